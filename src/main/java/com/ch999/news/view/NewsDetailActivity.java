/*
 * Shows an article screen built on BaseNewsListActivity. It supplies the news id and layout ids,
 * places a header with title, text and reading count above the comment list, and refills that
 * header whenever a load succeeds. The reading count comes from the intent at setup, while the
 * title and text come from the loaded data. onClickHot hands the whole loaded article to
 * SingleCommentsListActivity as JSON.
 */
package com.ch999.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ch999.View.MDToolbar;
import com.ch999.news.R;
import com.ch999.news.model.CommentsData;
import com.ch999.news.widget.NewsCommentsLayout;

/**
 * An article (news type 1): its title, text and reading count above its comments, with the
 * comment input below. Opened with the news id under "id" (and "readNum").
 */
public class NewsDetailActivity extends BaseNewsListActivity implements MDToolbar.OnMenuClickListener {
    private MDToolbar mToolbar;
    private TextView mTitle;
    private TextView mContent;
    private TextView mReadNum;

    @Override
    int getNewsId() {
        // The intent must carry extras, because getExtras() returns null without them. A missing
        // "id" reads as 0.
        return getIntent().getExtras().getInt("id");
    }

    @Override
    int[] getViewParams() {
        // The ids carry no labels, so their order is their meaning: layout, loading view, list,
        // input bar, swipe layout.
        return new int[]{R.layout.activity_news_detail, R.id.loading_layout, R.id.swipe_target, R.id.bottom_input_view, R.id.swipe_load_layout};
    }

    @Override
    CommentsData getNewsData() {
        return null;
    }

    @Override
    public void findViewById() {
        // Inflating with a null parent means the header root's own layout parameters are not
        // applied at this point.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_news_detail_header, null);
        ((NewsCommentsLayout) findViewById(R.id.swipe_target)).setHeader(headView);
        mTitle = headView.findViewById(R.id.tv_title);
        mContent = headView.findViewById(R.id.tv_content);
        mReadNum = headView.findViewById(R.id.tv_read_num);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setBackTitle(" ");
        mToolbar.setBackIcon(R.mipmap.icon_back_black);
        mToolbar.setMainTitle("今日头条");
        mToolbar.setRightTitle("");
        mToolbar.setOnMenuClickListener(this);
    }

    @Override
    public void setUp() {
        if (getIntent().hasExtra("readNum")) {
            mReadNum.setText(getIntent().getExtras().getString("readNum") + "阅读");
        }
    }

    @Override
    public void onSucc(Object data) {
        super.onSucc(data);
        // Clears the load-more spinner on success, before the header is refilled.
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        mTitle.setText(mDetailData.getLinktitle());
        mContent.setText(mDetailData.getLinkcontent());
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onClickHot() {
        Intent intent = new Intent(context, SingleCommentsListActivity.class);
        intent.putExtra("data", JSON.toJSONString(mDetailData));
        startActivity(intent);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRigthClick() {

    }
}
