/*
 * Lists the messages of one kind page by page, fetching through MsgDetailsPresenter into a
 * RecyclerView inside a swipe-to-load layout. onCreate reads the kind and title extras, builds the
 * adapter over mMsgDetailDatas, shows a dialog and calls setUp, which configures the toolbar and
 * requests page 1. Pull-down resets page to 1, and pull-up increments it, then requests it.
 * Results reach loadDateSuccess or loadFail, which read page to choose between replacing and
 * appending, and show empty or error states only while the adapter has no items.
 */
package com.ch999.msgcenter.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.BaseRecyclerViewDivider;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.msgcenter.R;
import com.ch999.msgcenter.adapter.MsgDetailAdapter;
import com.ch999.msgcenter.model.bean.MsgDetailData;
import com.ch999.msgcenter.presenter.MsgDetailsPresenter;
import com.ch999.statistics.Statistics;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MsgListActivity extends PririlixBaseActivity implements MsgDetailsViewAble,
    MDToolbar.OnMenuClickListener, LoadingLayoutConfig.IOnLoadingRepeat {


    SwipeToLoadLayout mSwipeToLoadLayout;
    RecyclerView rlv_msg_list;
    MDToolbar mdToolbar;
    /**
     * Message kind from the launching intent, passed to the adapter and to every presenter
     * request.
     */
    String kind;
    String title;


    private LoadingLayout mLoadingLayout;

    /**
     * 用来获取每条消息的列表数据
     */
    private List<MsgDetailData> mMsgDetailDatas;

    MsgDetailsPresenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        mPresenter = new MsgDetailsPresenter(this, this);
        // The adapter receives this same list instance, so loadDateSuccess changes the list and
        // then notifies the adapter.
        mMsgDetailDatas = new ArrayList<>();
        findViewById();
        // Both loadDateSuccess and loadFail dismiss the dialog shown here.
        SafeDialogHandler.INSTANCE.safeShowDailog(dialog);
        // getExtras() must not return null here, so the activity has to be launched with extras.
        kind=getIntent().getExtras().getString("kind");
        title=getIntent().getExtras().getString("title");
        mMsgDetailAdapter = new MsgDetailAdapter(context, mMsgDetailDatas,kind);
        rlv_msg_list.setAdapter(mMsgDetailAdapter);
        mLoadingLayout.prepare();
        // Tapping the loading layout runs setUp again, which requests page 1 again and reinstalls
        // the toolbar and swipe listeners.
        mLoadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUp();
            }
        });
        mLoadingLayout.setOnLoadingRepeatListener(this);
        setUp();
        // isPush becomes true whenever the extra is present, whatever its value.
        if (getIntent().hasExtra("isPush")) {
            isPush = true;
        }
        Statistics.getInstance().onCreate(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Statistics.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the OkHttp requests tagged with this context.
        new OkHttpUtils().cancelTag(context);
    }


    @Override
    public void findViewById() {
        mdToolbar = (MDToolbar) findViewById(R.id.toolbar);
        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_load_layout);
        mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        rlv_msg_list = (RecyclerView) findViewById(R.id.swipe_target);
        rlv_msg_list.setHasFixedSize(true);
        rlv_msg_list.setNestedScrollingEnabled(true);
        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_load_layout);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rlv_msg_list.setLayoutManager(manager);
        rlv_msg_list.addItemDecoration(
                new BaseRecyclerViewDivider(context, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void setUp() {
        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle(title);
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.es_b));
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(this);
        // The arguments are "0", the kind, the page number and the list view; the presenter was
        // constructed with this activity as its view.
        mPresenter.mySetAdapter("0", kind, 1, rlv_msg_list);
        mdToolbar.setToolbarBackgroud(getResources().getColor(R.color.es_w));
        initSwipeEvent();
    }
    private int mNowPage = 1;
    private MsgDetailAdapter mMsgDetailAdapter;
    private int mTotalPage = 1;
    boolean isPush = false;

    private void initSwipeEvent() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The request goes out before page is reset to 1, and loadDateSuccess reads page
                // only when the result arrives, clearing the list only if page is 1 by then.
                mPresenter.mySetAdapter("0", kind, 1, rlv_msg_list);
                page =1;
                // The refresh indicator stops at once instead of waiting for the data.
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });

        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; loadFail rolls it back, so a retry asks for the
                // same page again.
                page ++ ;
                mPresenter.mySetAdapter("0", kind, page ,rlv_msg_list);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });

    }
    /**
     * Current 1-based page: loadDateSuccess treats page 1 as a replace and any higher page as an
     * append.
     */
    int page=1;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void onBackClick() {

        finish();
    }

    @Override
    public void loadDateSuccess(List<MsgDetailData> msgDetailDataList) {
        SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
        if (page == 1) {
            mMsgDetailDatas.clear();
        }
        if (msgDetailDataList == null || msgDetailDataList.size() == 0) {
            if (page == 1) {
                // An empty first page shows the empty state only if the adapter reports no items.
                if (mMsgDetailAdapter.getItemCount() == 0) {
                    mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
                }
            } else {
                // An empty later page only shows a toast saying there are no more messages, and
                // the current items stay.
                CustomMsgDialog.showToastWithDilaog(context, "没有更多消息了！");
            }
        } else {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
            // Example: with 20 items shown and 20 more returned for page 2, position is 20, so the
            // list jumps to the first new item.
            int position = mMsgDetailDatas.size();
            mMsgDetailDatas.addAll(msgDetailDataList);
            mMsgDetailAdapter.notifyDataSetChanged();
            rlv_msg_list.scrollToPosition(position);
        }
    }

    @Override
    public void loadFail() {
        // Rolling back a failed load-more keeps page on the last page that loaded, and page never
        // drops below 1.
        if (page > 1) {
            page--;
        }
        SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
        // The error state replaces only an empty list, so existing items stay visible after a
        // failed request.
        if (mMsgDetailAdapter.getItemCount() == 0) {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }

    @Override
    public void onErrorRepeat() {

    }
}
