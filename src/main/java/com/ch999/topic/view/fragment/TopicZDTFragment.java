/*
 * Shows the stores for one city in a list, with a pull-to-refresh header and an empty-state panel.
 * The city id and name are read first from the fragment arguments "cityId" and "cityName" and then
 * overridden by the activity intent extras "mCityName" and "mCurCityid". initData asks
 * TopicZtdPersent.getZtdSt for that city whenever the id is not empty. It is called from setUp
 * when both id and name are known, from every onResume, and from each pull-down refresh. onSucc
 * installs a fresh adapter for a non-empty result or shows the empty panel, and onFail shows the
 * error layer.
 */
package com.ch999.topic.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.baseres.BaseFragment;
import com.ch999.baseres.BaseView;
import com.ch999.statistics.Statistics;
import com.ch999.topic.R;
import com.ch999.topic.adapter.TopicZtdAdapter;
import com.ch999.topic.model.TopicZtdData;
import com.ch999.topic.persenter.TopicZtdPersent;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TopicZDTFragment extends BaseFragment implements BaseView, LoadingLayoutConfig.IOnLoadingRepeat {
    private Context mContext;
    private LinearLayout mNothing;
    private RecyclerView mRecyeler;
    private SmartRefreshLayout mSwipeToLoadLayout;
    private TopicZtdAdapter mZtdAdapter;
    private TopicZtdPersent mZtdPersent;
    private TextView mTvText;
    private View mRootView;
    private LoadingLayout mLoadingLayout;
    private List<TopicZtdData> mZtdDataList = new ArrayList<>();
    /**
     * Both values default to empty, so no request is made until a city has been supplied.
     */
    private String mCityid = "", mCityName="";

    @Override
    public void findView() {
        mRecyeler = (RecyclerView) mRootView.findViewById(R.id.swipe_target);
        mNothing = (LinearLayout) mRootView.findViewById(R.id.nothing);
        mTvText = (TextView) mRootView.findViewById(R.id.tv_text);
        mSwipeToLoadLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.swipe_load_layout);
        mLoadingLayout = (LoadingLayout) mRootView.findViewById(R.id.loading_layout);
    }

    @Override
    public void setUp() {
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        // Tapping the loading layout runs all of setUp again: it re-reads the city, may load it,
        // and reinstalls the refresh header, footer and listener.
        mLoadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUp();
            }
        });
        mContext = getActivity();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyeler.setLayoutManager(manager);
        mTvText.setText("该地区暂无"+getString(R.string.comp_pririlix_short_name)+"小店");
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCityid = bundle.getString("cityId");
            mCityName = bundle.getString("cityName");
        }
        // Values passed in the activity's intent take precedence over the arguments
        if (getActivity().getIntent().hasExtra("mCityName")) {
            mCityName =getActivity().getIntent().getStringExtra("mCityName");
        }
        if (getActivity().getIntent().hasExtra("mCurCityid")) {
            // Because the id is read with getIntExtra and a default of 0, a non-int extra under
            // this key produces "0". That value is not empty, so it still triggers a request.
            mCityid =getActivity().getIntent().getIntExtra("mCurCityid",0)+"";
        }

        // Needs both id and name here, whereas onResume loads using the id alone.
        if (!Tools.isEmpty(mCityid)&&!Tools.isEmpty(mCityName)) {
            initData(mCityid);
        }

        mSwipeToLoadLayout.setRefreshHeader(new ClassicsHeader(context));
        // No load-more listener is set, so only a pull-down reloads the list.
        mSwipeToLoadLayout.setRefreshFooter(new FalsifyFooter(context));
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData(mCityid);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initData(mCityid);

    }

    public void initData(String cityId){
        // An empty id skips the request, so the spinner and loading layer stay as they are.
        if(!Tools.isEmpty(""+cityId))
        {
            Logs.Debug("======cityId==="+cityId);
            mZtdPersent = new TopicZtdPersent(this);
            mZtdPersent.getZtdSt(mContext,cityId);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.topic_store_comment, null);
        findView();
        setUp();
        return mRootView;
    }


    @Override
    public void refreshView() {

    }

    @Override
    public void onLoading() {

    }


    @Override
    public void onSucc(Object data) {
        // The refresh header is finished first, whatever the result turns out to be.
        mSwipeToLoadLayout. finishRefresh();
        // The cast expects the presenter to deliver a List of TopicZtdData, which replaces the
        // previous list entirely.
        mZtdDataList = (List<TopicZtdData>) data;
        if (mZtdDataList.size() > 0) {
            mNothing.setVisibility(View.GONE);
            // A new adapter is created on each success instead of notifying the old one.
            mZtdAdapter = new TopicZtdAdapter(mZtdDataList, mContext);
            mRecyeler.setAdapter(mZtdAdapter);
        } else {
            // An empty result only shows the empty panel, so any adapter already attached stays in
            // place.
            mNothing.setVisibility(View.VISIBLE);
        }
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);

    }

    @Override
    public void onFail(String message) {
        mSwipeToLoadLayout. finishRefresh();
        // The empty panel is hidden so that only the error layer shows.
        mNothing.setVisibility(View.GONE);
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }

    @Override
    public void onStart() {
        super.onStart();
        Statistics.getInstance().recordCustomView(getActivity(),"TopicZDTFragment");
    }
}
