/*
 * Shows one activity's products in a two-column grid with pull-to-refresh and load-more paging.
 * The activity arrives as a serialized ActData under the "data" argument. Each refresh or
 * load-more asks TopicActDetailPersent for a page by that activity's id, and the answer returns
 * through onSucc or onFail. Page 1 binds a new TopicDetailAdapter, while later pages are appended
 * to the list that adapter already shows. mPage is the shared paging state: refresh resets it,
 * load-more raises it and a failed load-more lowers it again.
 */
package com.ch999.topic.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.baseres.BaseFragment;
import com.ch999.baseres.BaseView;
import com.ch999.topic.R;
import com.ch999.topic.adapter.TopicDetailAdapter;
import com.ch999.topic.model.ActData;
import com.ch999.topic.model.TopicActDetailsData;
import com.ch999.topic.persenter.TopicActDetailPersent;
import com.gardevex.mylib.Tools.FinalActivity;

import java.util.ArrayList;
import java.util.List;

public class TopicActFragment extends BaseFragment implements BaseView {
    private ActData mActData;
    private View mRootView;
    private Context mContext;
    private RecyclerView mRecycler;
    private GridLayoutManager mGridLayoutManager;
    private TopicDetailAdapter mAdapter;
    private TopicActDetailsData mActDetailsData;
    private TopicActDetailPersent mPersent;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private int mPage=1;
    /**
     * mProList holds the page just received; mProList2 points at the list the adapter shows, so
     * later pages are appended to it.
     */
    private List<TopicActDetailsData.Moreproduct.ProductEntity> mProList = new ArrayList<>();
    private List<TopicActDetailsData.Moreproduct.ProductEntity> mProList2 = new ArrayList<>();
    private List<TopicActDetailsData.IndexEntity> mIndexList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView=inflater.inflate(R.layout.topic_fragment_act,null);
        FinalActivity.initInjectedView(this,mRootView);
        findView();
        return mRootView;
    }

    @Override
    public void findView() {
        mContext=getActivity();
        mRecycler= (RecyclerView) mRootView.findViewById(R.id.swipe_target);
        mSwipeToLoadLayout= (SwipeToLoadLayout) mRootView.findViewById(R.id.swipe_load_layout);
    }

    @Override
    public void onStart() {
        super.onStart();
        setUp();
        initSwipeEvent();
        // Showing the refresh indicator here starts the first load through the refresh listener
        // registered just above, so initSwipeEvent must run first.
        mSwipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void refreshView() {

    }

    private void initSwipeEvent() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 and emptying the shown list first makes stale rows
                // disappear before onSucc binds a fresh adapter.
                mPage=1;
                mProList2.clear();
                if(mAdapter!=null){
                    mAdapter.notifyDataSetChanged();
                }
                initData();
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPage++;
                initData();
            }
        });
    }

    private void initData() {
        // The "data" argument must hold a serialized ActData; its id selects the activity whose
        // products are fetched.
        mActData = (ActData) getArguments().getSerializable("data");
        mPersent =new TopicActDetailPersent(this);
        mPersent.getDetails(mContext,mPage,""+mActData.getId());
    }

    @Override
    public void setUp() {
        mGridLayoutManager = new GridLayoutManager(mContext, 2);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Rows the adapter marks as head views span both columns; every other row takes
                // one, so products sit two per row.
                return mAdapter.isHeadView(i) ? mGridLayoutManager.getSpanCount() : 1;
            }
        });
        mRecycler.setLayoutManager(mGridLayoutManager);
    }

    @Override
    public void onSucc(Object o) {
        if(mSwipeToLoadLayout.isRefreshing()){
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if(mSwipeToLoadLayout.isLoadingMore()){
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        mActDetailsData = (TopicActDetailsData) o;
        mIndexList = mActDetailsData.getIndex();
        mProList = mActDetailsData.getMoreproduct().getProduct();
        // Example: after a refresh mPage is 1, so a new adapter is bound to this page's list;
        // after a load-more it is 2 or more, so the products are appended to mProList2 and the
        // existing adapter is redrawn.
        if(mPage<2){
            mProList2=mProList;
            mAdapter = new TopicDetailAdapter(mActDetailsData,mProList,mContext);
            mRecycler.setAdapter(mAdapter);
        }else{
            mProList2.addAll(mProList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(String msg) {
        if(mSwipeToLoadLayout.isRefreshing()){
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if(mSwipeToLoadLayout.isLoadingMore()){
            mSwipeToLoadLayout.setLoadingMore(false);
            // Rolling back a failed load-more makes the next pull ask for the same page: if page 3
            // fails, mPage returns to 2 and the next load-more requests 3 again.
            if(mPage>1){
                mPage--;
            }
        }
    }

    @Override
    public void onLoading() {

    }
}
