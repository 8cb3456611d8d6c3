/*
 * Shows the comment list for one news item on its own screen, built on BaseNewsListActivity, with
 * the item passed in as a JSON string under the "data" intent extra, as
 * VideoNewsActivity.onClickHot sends it. The toolbar offers back and share, and share packs the
 * loaded item's link text, title and URL into a ShareData for MyShareActivity. Otto bus events
 * arrive between onCreate and onDestroy and are handed to handleReplyComments. Taps on the
 * toolbar, the title or the hot entry clear any pending reply.
 */
package com.ch999.news.view;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.ch999.View.MDToolbar;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.news.R;
import com.ch999.news.model.CommentsData;
import com.ch999.news.presenter.DetailPresenter;
import com.ch999.news.widget.BottomInputView;
import com.ch999.statistics.Statistics;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

/**
 * 单独的评论列表
 */
public class SingleCommentsListActivity extends BaseNewsListActivity implements MDToolbar.OnMenuClickListener,BottomInputView.BottomInputViewListener{

    private MDToolbar mdToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before setUp and unregistered in onDestroy, so onPostEvent receives bus
        // events only while this screen exists.
        BusProvider.getInstance().register(this);
        setUp();
    }

    @Override
    CommentsData getNewsData() {
        // Parses the JSON from the "data" extra back into CommentsData; the sender writes it with
        // JSON.toJSONString.
        return JSON.parseObject(getIntent().getExtras().getString("data"),CommentsData.class);
    }

    @Override
    int getNewsId() {
        // Fixed at 0, where the video screen reads an "id" extra; this screen's item comes only
        // from getNewsData.
        return 0;
    }

    @Override
    int[] getViewParams() {
        // Layout first, then the loading view, list, bottom input and swipe layout ids, in the
        // same order VideoNewsActivity returns them.
        return new int[]{R.layout.actvity_single_comments_list,R.id.loading_layout, R.id.swipe_target,R.id.bottom_input_view,R.id.swipe_load_layout};
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void findViewById() {
        mdToolbar = (MDToolbar)findViewById(R.id.toolbar);
    }

    @Override
    public void setUp() {
        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle(getString(R.string.comp_pririlix_short_name)+"头条");
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mdToolbar.setRightTitle("");
        mdToolbar.setRightIcon(R.mipmap.icon_share_black);
        mdToolbar.setOnMenuClickListener(this);
        mdToolbar.setOnClickListener(v->{
            resetReplyState();
        });
        // The presenter is created after the toolbar setup and gets this activity as its view.
        presenter = new DetailPresenter(context,this);
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onRigthClick() {
        //分享
        Intent intent = new Intent(context, MyShareActivity.class);
        Bundle bundle = new Bundle();

        // Share content is read from mDetailData at the moment the share icon is tapped.
        ShareData shareData = new ShareData(mDetailData.getLinkcontent(), 3);
        shareData.setTitle(mDetailData.getLinktitle());
        shareData.setUrl(mDetailData.getLinkurl());
        bundle.putSerializable("data", shareData);
        intent.putExtras(bundle);
        startActivity(intent);
        // The share screen slides in from the bottom; 0 sets no exit animation for this screen.
        overridePendingTransition(R.anim.in_bottom2top, 0);
    }

    @Subscribe
    public void onPostEvent(BusEvent busEvent){
        handleReplyComments(busEvent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop so the statistics service sees each visible period of this screen.
        Statistics.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    @Override
    public void onClickTitle() {
        resetReplyState();
    }

    @Override
    public void onClickHot() {
        resetReplyState();
        // After clearing reply state, jumps the comment list back to its first row.
        mCommentLayout.scrollToPosition(0);

    }

    @Override
    public void refreshView() {

    }
}
