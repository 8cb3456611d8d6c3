package com.ch999.news;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.news.adapter.NewsReplyAdapter;
import com.ch999.news.view.NewsActivity;
import com.ch999.news.view.PicNewsActivity;
import com.ch999.news.view.ReplyCommentListActivity;
import com.ch999.news.view.VideoNewsActivity;
import com.ch999.news.widget.NewsCommentsLayout;
import com.ch999.product.ProductServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// Its own sandbox (a package name that holds no class makes the configuration differ), so the
// statistics singleton these screens start does not reach StatisticsTest.
@Config(instrumentedPackages = "com.ch999.msgnews.sandbox")
public class NewsTest {

    @Rule
    public final ProductServerRule server = new ProductServerRule();

    /** The news route shows the category tabs of the server's list. */
    @Test
    public void newsListShowsTabs() {
        NewsActivity news = server.open("news", null, NewsActivity.class);
        ProductServerRule.waitFor(() -> ProductServerRule.texts(news.getWindow().getDecorView()).contains("评测"));
        assertTrue(ProductServerRule.texts(news.getWindow().getDecorView()).contains("头条"));
    }

    /** A video news opened by its route shows its title and its comments. */
    @Test
    public void videoNewsShowsTitleAndComments() {
        Bundle extras = new Bundle();
        extras.putInt("id", 103);
        extras.putString("author", "视频组");
        VideoNewsActivity video = server.open("NewsVideo", extras, VideoNewsActivity.class);
        NewsCommentsLayout comments = video.findViewById(R.id.swipe_target);
        ProductServerRule.waitFor(() -> comments.getCommentsData() != null && !comments.getCommentsData().isEmpty());
        assertTrue(comments.getCommentsData().stream().anyMatch(c -> "开箱不错".equals(c.getContent())));
    }

    /** A picture news opened by its route loads its article. */
    @Test
    public void picNewsOpens() {
        Bundle extras = new Bundle();
        extras.putInt("id", 102);
        PicNewsActivity pic = server.open("NewsPic", extras, PicNewsActivity.class);
        ProductServerRule.waitFor(() -> ProductServerRule.texts(pic.getWindow().getDecorView()).contains("门店很漂亮")
                || ProductServerRule.texts(pic.getWindow().getDecorView()).contains("门店开业图集"));
    }

    /** A comment's reply list shows the comment; a reply posted from it is listed. */
    @Test
    public void replyIsPostedAndListed() {
        Bundle extras = new Bundle();
        extras.putInt("id", 103);
        VideoNewsActivity video = server.open("NewsVideo", extras, VideoNewsActivity.class);
        ReplyCommentListActivity.startAction(video, "103", "c3");
        ReplyCommentListActivity replies = ProductServerRule.startedActivity(ReplyCommentListActivity.class);
        TextView name = replies.findViewById(R.id.tv_name);
        ProductServerRule.waitFor(() -> "读者丙".contentEquals(name.getText()));
        replies.onSend(false, "同感");
        RecyclerView list = replies.findViewById(R.id.recyclerView);
        ProductServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue("同感".equals(((NewsReplyAdapter) list.getAdapter()).getData().get(0).getContent()));
    }
}
