/*
 * Shows a paged list of topics in a RecyclerView wrapped in a SwipeToLoadLayout. onCreateView
 * finds the views and configures the toolbar and list, then onStart attaches the refresh and
 * load-more listeners and switches on refreshing. Each request goes through
 * TopicStrangePersent.getStrange with the current page, and the result comes back to onSucc or
 * onFail. mNowPage and mTotalPage are shared between the load-more listener and onSucc, and they
 * decide whether a result replaces the list or is appended to it. The adapter is built once over
 * mAllDataList, which is changed in place for every page.
 */
package com.ch999.topic.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.statistics.Statistics;
import com.ch999.topic.R;
import com.ch999.topic.adapter.TopicStrangeAdapter;
import com.ch999.topic.model.TopicUnusualToCampData;
import com.ch999.topic.persenter.TopicStrangePersent;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.mylib.Tools.Logs;

import java.util.ArrayList;
import java.util.List;

public class TopicUnusualToCampFragment extends BaseFragment implements BaseView, MDToolbar.OnMenuClickListener, LoadingLayoutConfig.IOnLoadingRepeat {

    private LoadingLayout mLoadingLayout;
    private View mRootView;
    private TopicStrangePersent mStrangePersent;
    private RecyclerView mRecycler;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private TopicStrangeAdapter mStrangeAdapter;
    private MDToolbar mToolBar;
    private TopicUnusualToCampData mData;
    /**
     * mList points at the list from the latest response, while mAllDataList is the single list the
     * adapter reads, so it must only be cleared or appended to and never reassigned.
     */
    private List<TopicUnusualToCampData.ListBean> mList = new ArrayList<>();
    private List<TopicUnusualToCampData.ListBean> mAllDataList = new ArrayList<>();
    private Context mContext;
    private String mTitle = "稀奇集中营";
    /**
     * Pages are 1-based, and mTotalPage starts at 1, so a load-more before any response reaches
     * the "no more" branch.
     */
    private int mNowPage = 1, mTotalPage = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.topic_unusual_tocamp, null);
        findView();
        setUp();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listeners are attached before setRefreshing so that the refresh this triggers has a
        // handler. Nothing else in the shown code calls loadData for the first page.
        initSwipeEvent();
        mSwipeToLoadLayout.setRefreshing(true);
        Statistics.getInstance().recordCustomView(getActivity(),"TopicUnusualToCampFragment");

    }

    private void initSwipeEvent() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mNowPage = 1;
                loadData();
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Equality check: with a total of 3 pages, after pages 1, 2 and 3 have loaded
                // mNowPage is 3, so the toast is shown and no request is made. The load-more
                // spinner is therefore stopped by hand here.
                if (mNowPage == mTotalPage) {
                    CustomMsgDialog.showToastWithDilaog(mContext, "没有更多话题啦");
                    mSwipeToLoadLayout.setLoadingMore(false);
                }else {
                    // The page is incremented before the request, so onSucc sees mNowPage other
                    // than 1 and appends.
                    mNowPage++;
                    loadData();
                }
            }
        });
    }

    @Override
    public void findView() {
        mRecycler = (RecyclerView) mRootView.findViewById(R.id.swipe_target);
        mSwipeToLoadLayout = (SwipeToLoadLayout) mRootView.findViewById(R.id.swipe_load_layout);
        mToolBar = (MDToolbar) mRootView.findViewById(R.id.toolbar);
        mLoadingLayout = (LoadingLayout) mRootView.findViewById(R.id.loading_layout);
    }

    @Override
    public void loadData() {
        // The presenter receives this fragment as its view, so results arrive through onSucc or
        // onFail.
        mStrangePersent = new TopicStrangePersent(this);
        mStrangePersent.getStrange(mContext, mNowPage);
    }

    @Override
    public void setUp() {
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        // mContext is only set here, so setUp must run before any loadData call.
        mContext = getActivity();
        mToolBar.setBackIcon(R.mipmap.icon_back_black);
        mToolBar.setBackTitle("");
        mToolBar.setMainTitle(mTitle);
        mToolBar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mToolBar.setRightTitle("");
        mToolBar.setOnMenuClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(manager);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onSucc(Object data) {
        // Both indicators are cleared because either a refresh or a load-more may have started the
        // request.
        if (mSwipeToLoadLayout.isRefreshing())
            mSwipeToLoadLayout.setRefreshing(false);
        if (mSwipeToLoadLayout.isLoadingMore())
            mSwipeToLoadLayout.setLoadingMore(false);
        // The cast expects the presenter to deliver a TopicUnusualToCampData.
        mData = (TopicUnusualToCampData) data;
        mTotalPage = mData.getTotalpage();
        mList.clear();
        mList = mData.getList();
        // Page 1 replaces the shown items. The adapter is created only on the first result and
        // then kept, since it holds mAllDataList itself.
        if (mNowPage == 1) {
            mAllDataList. clear();
            mAllDataList. addAll(mList);
            if (mStrangeAdapter == null) {
                mStrangeAdapter = new TopicStrangeAdapter(mAllDataList, getActivity());
                mRecycler.setAdapter(mStrangeAdapter);
            }
            mStrangeAdapter.notifyDataSetChanged();
        } else {
            // Later pages are appended, and the list scrolls down 400 pixels to bring the new rows
            // into view.
            mAllDataList. addAll(mList);
            mStrangeAdapter.notifyDataSetChanged();
            mRecycler.smoothScrollBy(0, 400);
        }
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
    }

    @Override
        public void onFail(String message) {
        Logs.Debug("=======jiazai===");
        if (mSwipeToLoadLayout.isRefreshing())
            mSwipeToLoadLayout.setRefreshing(false);
        if (mSwipeToLoadLayout.isLoadingMore())
            mSwipeToLoadLayout.setLoadingMore(false);
        // Any failure, whether on page 1 or a later page, switches the layout to its error layer.
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
    }


    @Override
    public void onBackClick() {
        getActivity().finish();
    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }
}
