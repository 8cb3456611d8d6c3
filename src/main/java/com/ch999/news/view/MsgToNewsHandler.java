/*
 * Turns a news id from a message into the matching detail screen. The constructor asks
 * DetailPresenter for the news data, and onSuccMsgToNews opens an article, picture or video
 * activity depending on the returned type. Only onSuccMsgToNews and onFail act; the other view
 * callbacks are empty.
 */
package com.ch999.news.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.news.contract.IDetailView;
import com.ch999.news.model.CommentsData;
import com.ch999.news.presenter.DetailPresenter;
import com.gardevex.mylib.Tools.Tools;

public class MsgToNewsHandler implements IDetailView {
    private View inflateView;
    private DetailPresenter detailPresenter;
    private int msg_NewsId = 0;
    private Context context;
    private CommentsData detailData=new CommentsData();

    public MsgToNewsHandler(int msg_newsId, Context context) {
        detailPresenter = new DetailPresenter(context, this);
        this.context = context;
        this.msg_NewsId = msg_newsId;
        // Loading starts inside the constructor, so creating the object is the only call needed.
        detailPresenter.loadData(msg_NewsId + "#", 1);
    }

    @Override
    public void onSucc(Object obj) {

    }

    @Override
    public void onSuccZan(int position, String type, String message) {

    }

    @Override
    public void onSuccComment(int position, int mType) {

    }

    @Override
    public void onFail(String msg) {
        CustomMsgDialog.showToastWithDilaog(context, msg);
    }

    @Override
    public void onSuccMsgToNews(Object obj, boolean isCache) {
        // A non-cached result is always used, but a cached one only when the network is
        // unavailable. For example, cached data arriving while online is ignored.
        if (!isCache || isCache && !Tools.isNetworkAvailable(context)) {
            detailData = (CommentsData) obj;
            intentDetail(detailData.getType());
        }
    }

    private void intentDetail(int type) {
        // Type 1 opens the article screen and type 3 the video screen, both with the id plus the
        // review count as readNum text. Type 2 opens the picture screen with the id only. Any
        // other type opens nothing.
        switch (type) {
            case 1:
                Intent articleIntent = new Intent(context, NewsDetailActivity.class);
                articleIntent.putExtra("id", msg_NewsId);
                articleIntent.putExtra("readNum", detailData.getReview() + "");
                context.startActivity(articleIntent);
                break;
            case 2:
                //图片
                Intent intent = new Intent(context, PicNewsActivity.class);
                intent.putExtra("id", msg_NewsId);
                context.startActivity(intent);
                break;
            case 3:
                //视频
                Intent videoIntent = new Intent(context, VideoNewsActivity.class);
                videoIntent.putExtra("id", msg_NewsId);
                videoIntent.putExtra("readNum", detailData.getReview() + "");
                context.startActivity(videoIntent);
                break;
        }
    }

    @Override
    public void setViewPager(int data, String url) {

    }

    @Override
    public void setReView(Object data) {

    }
}
