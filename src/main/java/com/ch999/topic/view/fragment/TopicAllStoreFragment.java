/*
 * Lists the stores of a city, or those matching a search keyword, in a vertical list inside a
 * SmartRefreshLayout and a LoadingLayout. The city id, city name, keyword, location and reload
 * flag come from the fragment arguments. The host activity's intent extras "mCityName" and
 * "mCurCityid" take precedence for the city. onResume decides whether to reload. setUp wires
 * refreshing and scrolling, then calls initData, which asks TopicStorePersent for the stores.
 * onSucc and onFail then switch between the list, the empty view and the error layer, and scroll
 * events are forwarded to a callback given through setScrollCallback.
 */
package com.ch999.topic.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ch999.topic.adapter.TopicAllStoreAdapter;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.persenter.TopicStorePersent;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class TopicAllStoreFragment extends BaseFragment implements BaseView, LoadingLayoutConfig.IOnLoadingRepeat {

    private Context mContext;
    private View mRootView;
    private List<StoreData2> mAllStoreList = new ArrayList<>();
    private RecyclerView mRecycler;
    private TopicAllStoreAdapter mAllStoreAdapter;
    private TopicStorePersent mAllStorePersent;

    private String mCityName = "";
    private int mCurCityid = 0;
    private String mSearchKeyWord = "";
    private LinearLayout mNothing;
    private boolean mReloadData = false;
    private String mLocation = "";
    private TopciNearByStoreFragment.recycleScrollCallback mCallBack;
    private RecyclerView.OnScrollListener mScrollListener;

    private boolean isFirstIn = true;
    private LoadingLayout mLoadingLayout;
    private TextView mTvText;
    private SmartRefreshLayout mSipeToLoadLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.topic_store_comment, null);
        findView();
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        // Tapping the loading layout, for example on the error layer, reruns setUp and so reloads
        // the stores.
        mLoadingLayout.setOnClickListener(view -> setUp());
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // tempCityId is only a candidate, because mCurCityid is updated in initData; comparing the
        // two detects a city change since the last load.
        int tempCityId = mCurCityid;
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            if (mBundle.containsKey("cityId")) {
                // The id arrives as a string, and a non-numeric value makes Integer.parseInt throw
                // NumberFormatException.
                tempCityId = Integer.parseInt(mBundle.getString("cityId"));
            }

            if (mBundle.containsKey("SearchKeyWord")) {
                mSearchKeyWord = mBundle.getString("SearchKeyWord");
            }

            if (mBundle.containsKey("location")) {
                mLocation = mBundle.getString("location");
            }

            if (mBundle.containsKey("resetData")) {
                mReloadData = mBundle.getBoolean("resetData", false);
            }
        }
        if (getActivity().getIntent().hasExtra("mCurCityid")) {
            tempCityId = getActivity().getIntent().getIntExtra("mCurCityid", 0);
        }
        // A reload happens on the first resume, on a changed city, whenever a keyword is set, or
        // when resetData is true. Example: resuming with the same city id and no keyword skips the
        // request, while any non-empty keyword reloads on every resume.
        if (isFirstIn || mCurCityid != tempCityId || !TextUtils.isEmpty(mSearchKeyWord) || mReloadData) {
            setUp();
        }
        isFirstIn = false;
    }

    @Override
    public void findView() {
        mContext = getActivity();
        mRecycler = mRootView.findViewById(R.id.swipe_target);
        mNothing = mRootView.findViewById(R.id.nothing);
        mTvText = mRootView.findViewById(R.id.tv_text);
        mSipeToLoadLayout = mRootView.findViewById(R.id.swipe_load_layout);
        mLoadingLayout = mRootView.findViewById(R.id.loading_layout);
        // This is the default empty-result text; onSucc and onFail replace it when a keyword
        // search finds nothing.
        mTvText.setText("该地区暂无门店\n支持免邮快递配送");
    }

    /**
     * The scroll listener of an earlier call is taken off first, so repeated setUp calls forward
     * each scroll to the callback once.
     */
    @Override
    public void setUp() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(layoutManager);
        mSipeToLoadLayout.setRefreshHeader(new ClassicsHeader(context));
        mSipeToLoadLayout.setRefreshFooter(new FalsifyFooter(context));
        // Pulling down reruns initData, which rereads the arguments and intent extras.
        mSipeToLoadLayout.setOnRefreshListener(refreshLayout -> {
            initData();
        });
        mRecycler.removeOnScrollListener(mScrollListener);
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (null != mCallBack) {
                    mCallBack.onScroll(recyclerView, dx, dy);
                }
            }
        };
        mRecycler.addOnScrollListener(mScrollListener);
        initData();
    }

    public void setScrollCallback(TopciNearByStoreFragment.recycleScrollCallback callback) {
        this.mCallBack = callback;
    }

    private void initData() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            if (mBundle.containsKey("cityId")) {
                mCurCityid = Integer.parseInt(mBundle.getString("cityId"));
                mCityName = mBundle.getString("cityName");
            }
        }

        // Intent extras override the city read from the arguments, so a city chosen by the host
        // activity wins.
        if (getActivity().getIntent().hasExtra("mCityName")) {
            mCityName = getActivity().getIntent().getStringExtra("mCityName");
        }
        if (getActivity().getIntent().hasExtra("mCurCityid")) {
            mCurCityid = getActivity().getIntent().getIntExtra("mCurCityid", 0);
        }

        // The request is skipped only when Tools.isEmpty judges the city id or name empty and
        // there is no keyword; a keyword alone is enough to search.
        if ((Tools.isEmpty(mCurCityid + "") || Tools.isEmpty(mCityName)) && TextUtils.isEmpty(mSearchKeyWord)) {
            return;
        }
        getData(mCurCityid, mSearchKeyWord, mLocation);
    }

    private void getData(int cityId, String searchKeyword, String location) {
        if (Tools.isEmpty(cityId + "")) return;
        Logs.Debug("======cityId===" + cityId);
        // Each request creates a new presenter, and its answer returns through onSucc or onFail.
        mAllStorePersent = new TopicStorePersent(this);
        mAllStorePersent.getAllStores(mContext, searchKeyword, location, "" + cityId);
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void onSucc(Object o) {
        mSipeToLoadLayout.finishRefresh();
        // The result must be a List of StoreData2. Every non-empty result builds a new adapter
        // instead of updating the old one.
        mAllStoreList = (List<StoreData2>) o;
        if (mAllStoreList.size() > 0) {
            mNothing.setVisibility(View.GONE);
            mAllStoreAdapter = new TopicAllStoreAdapter(mAllStoreList, getActivity());
            Bundle mBundle = getArguments();
            // An optional "select" argument is handed to the adapter before the adapter is
            // attached.
            if (mBundle != null && mBundle.containsKey("select")) {
                mAllStoreAdapter.setSelect(mBundle.getString("select"));
            }
            mRecycler.setAdapter(mAllStoreAdapter);
        } else {
            // With a keyword, the empty text becomes a no-match message; without one, the default
            // text stays.
            if (mTvText != null && !TextUtils.isEmpty(mSearchKeyWord)) {
                mTvText.setText("抱歉，没有您要找的门店");
            }
            mNothing.setVisibility(View.VISIBLE);
        }
        // The content layer is shown for both a filled list and an empty one.
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
    }

    @Override
    public void onFail(String msg) {
        mSipeToLoadLayout.finishRefresh();
        // A failure hides the empty view and shows the error layer, whose tap reruns setUp.
        mNothing.setVisibility(View.GONE);
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
        if (mTvText != null && !TextUtils.isEmpty(mSearchKeyWord)) {
            mTvText.setText("抱歉，没有您要找的门店");
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start records a custom page view under this fragment's name.
        Statistics.getInstance().recordCustomView(getActivity(),"TopicAllStoreFragment");
    }

    @Override
    public void onNoNetworkRepeat() {

    }

    @Override
    public void onErrorRepeat() {
        // A repeat request after an error only keeps the error layer shown; reloading goes through
        // the layout's click listener.
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
    }
}
