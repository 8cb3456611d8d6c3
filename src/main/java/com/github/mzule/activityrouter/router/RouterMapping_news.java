/*
 * Registers the news routes for the video, picture and article screens and the news list.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.news.view.NewsActivity;
import com.ch999.news.view.NewsDetailActivity;
import com.ch999.news.view.PicNewsActivity;
import com.ch999.news.view.VideoNewsActivity;

public final class RouterMapping_news {
    public static final void map() {
        ExtraTypes extra;
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // id becomes an int for NewsVideo, as it does for NewsPic below.
        extra.setIntExtra("id".split(","));
        Routers.map("NewsVideo", VideoNewsActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        extra.setIntExtra("id".split(","));
        // The :id path segment is typed int here, so /article/105 gives NewsDetailActivity the int
        // 105.
        Routers.map("https://m.store.example/article/:id", NewsDetailActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // The news list declares no typed parameters.
        Routers.map("news", NewsActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        extra.setIntExtra("id".split(","));
        Routers.map("NewsPic", PicNewsActivity.class, null, extra);
    }
}
