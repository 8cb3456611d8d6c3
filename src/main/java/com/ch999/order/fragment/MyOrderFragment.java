/*
 * Shows one tab of the user's order list, or the evaluation list when the isEvaluate argument is
 * set, in a pull-to-refresh RecyclerView fed by MyorderPresenter. Pull-to-refresh, onResume and
 * scroll-driven paging each set mPage and mPageSize and then call askData. Results come back
 * through onSucc or onFail. Because results carry an isCache flag, one request can produce both a
 * cached and a network result, and mResponseFlag decides which one is applied. Taps on rows and on
 * row buttons go to the router or to OrderBtnClickPresenter, and that presenter calls back through
 * the isAlive-guarded view methods.
 */
package com.ch999.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.NullFooter;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.AutoLoadRecyclerView;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.order.R;
import com.ch999.order.adapter.NewOrderListAdapter;
import com.ch999.order.model.bean.ButtonsBean;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.model.contract.MyOrderConnector;
import com.ch999.order.presenter.MyorderPresenter;
import com.ch999.order.presenter.OrderBtnClickPresenter;
import com.ch999.statistics.Statistics;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.squareup.otto.Subscribe;

import java.util.List;

public class MyOrderFragment extends BaseFragment implements MyOrderConnector.MyOrderView, LoadingLayoutConfig.IOnLoadingRepeat, OrderBtnClickPresenter.OrderBtnClickView {
    private NewOrderListAdapter mAdapter;
    private LoadingLayout mLoadingLayout;
    private AutoLoadRecyclerView mRecycler;
    private SmartRefreshLayout mSwipeToLoadLayout;
    private TextView mTabHint;
    private MyorderPresenter mPresenter;
    private OrderBtnClickPresenter mBtnPresenter;

    private int mTypeId;
    private String mBusiness;
    /**
     * One-based page last requested; loadMoreData raises it only while it is below the total page
     * count of the current data.
     */
    private int mPage = 1;
    /**
     * Position of the last tapped row. The next non-empty result scrolls back to it and then
     * resets it to 0, so position 0 never causes a scroll.
     */
    private int mIndex = 0;
    private int mPageSize = 20;
    private NullFooter footer;
    /**
     * Adapter item count after the last non-empty result. Refresh and resume use it as the page
     * size, so one page-1 request reloads as many items as were shown, for example 60 after three
     * pages of 20.
     */
    private int mCount = 20;
    public static final String TAG = "tag.MyOrderFragment";
    private NewMyOrderData mOrderData;
    private boolean isEvaluate = false;
    /**
     * Gate for scroll paging. It is cleared when a page is requested and on empty results, and set
     * again only after a non-empty result, so one scroll burst cannot fire several page requests.
     */
    private boolean isNeedAutoRefresh = false;
    /**
     * Response state for the current request: 0 means nothing has arrived yet, 1 means the cache
     * arrived first or was dropped, and 2 means the network arrived first.
     */
    private int mResponseFlag = 0;

    /**
     * Registered in onActivityCreated and unregistered in onDestroy. Only this one action triggers
     * a refresh; all other bus events are ignored.
     */
    @Subscribe
    public void onPostEvent(BusEvent ev) {
        if (ev.getAction() == 10044) {
            mSwipeToLoadLayout.autoRefresh();
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // context is assigned before findView, because setUp and initSwipeEvent build views and
        // the layout manager from it.
        inflateView = inflater.inflate(R.layout.fragment_myorder,null);
        context=getActivity();
        findView();
        return inflateView;
    }


    @Override
    public void onDestroy() {
        // 取消请求数据的ongoing call
        new OkHttpUtils().cancelTag(getContext());
        // Unregistering here matches the register call in onActivityCreated, so a destroyed
        // fragment stops receiving refresh events.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BusProvider.getInstance().register(this);
        setUp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen reloads from page 1, with a size large enough to cover
        // everything already loaded, so the visible list stays the same length.
        mPageSize = mCount;
        mPage = 1;
        askData();
    }

    @Override
    public void findView() {
        mSwipeToLoadLayout = inflateView.findViewById(R.id.refresh_layout);
        mRecycler = inflateView.findViewById(R.id.swipe_target);
        mLoadingLayout = inflateView.findViewById(R.id.loading_layout);
        mTabHint = inflateView.findViewById(R.id.tv_tab_hint);

    }

    @Override
    public void setUp() {
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        // A tap anywhere on the loading layout starts a refresh; retries work through this path,
        // not through the empty repeat callbacks.
        mLoadingLayout.setOnClickListener(view -> mSwipeToLoadLayout.autoRefresh());

        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);

        // The fragment expects arguments to be set. Missing keys fall back to 0, null and false.
        mTypeId = getArguments().getInt("orderType");
        mBusiness = getArguments().getString("business");
        isEvaluate = getArguments().getBoolean("isEvaluate", false);

        mPresenter = new MyorderPresenter(this);
        mBtnPresenter = new OrderBtnClickPresenter(getActivity(), this);
        mSwipeToLoadLayout.autoRefresh();
        initSwipeEvent();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecycler.setLayoutManager(manager);
        // mOrderData is still null here; onSucc later passes real data through changeData.
        mAdapter = new NewOrderListAdapter(context, mOrderData);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyItemClickListener());
        mTabHint.setOnClickListener(view -> {
            // The hint is only clickable when the current data carries a non-empty tab link.
            if (mOrderData != null && !Tools.isEmpty(mOrderData.getTabLink())) {
                new MDRouters.Builder().build(mOrderData.getTabLink()).create(context).go();
            }
        });
    }

    public void initSwipeEvent() {
        mSwipeToLoadLayout.setRefreshHeader(new ClassicsHeader(context));
        footer = new NullFooter(context);
        footer.mTitleText.setText("");
        mSwipeToLoadLayout.setRefreshFooter(footer);
        // A pull resets paging and the restore index, then requests page 1 sized to the current
        // item count.
        mSwipeToLoadLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            mIndex = 0;
            mPageSize = mCount;
            askData();
        });
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int scrollIndex = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // Loads more when the last visible row is within five of the end while the
                    // user scrolls down. For example, with 20 orders, reaching position 16 passes
                    // the check because 16 > 15.
                    if (scrollIndex > mOrderData.getOrderData().size() - 5 && mRecycler.isMoveDown() && isNeedAutoRefresh) {
                        loadMoreData();
                    }
                }
            }
        });
    }

    private void loadMoreData() {
        // Cleared before the request so further scroll events wait for the next non-empty result.
        isNeedAutoRefresh = false;
        if (mOrderData != null && mPage < mOrderData.getTotalPage()) {
            mPage++;
            askData();
        } else {
            // When no pages remain, the footer shows a no-more message and the load-more animation
            // stops.
            footer.mTitleText.setText("没有更多了");
            mSwipeToLoadLayout.finishLoadMore();
        }
    }


    private void askData() {
        // Each new request resets the state so the first result of either kind is accepted.
        mResponseFlag = 0;
        if (!isEvaluate) mPresenter.newOrderListPort(context, mBusiness, mTypeId, mPage, mPageSize);
        else mPresenter.getEvaluateCenter(context, mTypeId, mPage, mPageSize);
    }


    @Override
    public void onSucc(Object data, Boolean isCache) {

        // A cached result that arrives after the network result is stale and is dropped. The flag
        // moves to 1, so any later result is applied.
        if (isCache && mResponseFlag == 2) {
            mResponseFlag = 1;
            return;
        }

        // Only the first result of a request records its source. When the cache arrives first, the
        // flag stays 1 and the network result that follows still replaces it.
        if (mResponseFlag == 0) {
            mResponseFlag = isCache ? 1 : 2;
        }

        NewMyOrderData newData = (NewMyOrderData) data;
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);

        // Page 1 replaces the whole data set, even from cache, which gives a quick first render.
        // Later pages append only network rows, so cached rows are never doubled.
        if (mPage == 1) {
            if (!isCache) {
                mSwipeToLoadLayout.finishRefresh();
            }
            mOrderData = newData;
        } else {
            if (!isCache) {
                mSwipeToLoadLayout.finishRefresh();
                mSwipeToLoadLayout.finishLoadMore();
                mOrderData.getOrderData().addAll(newData.getOrderData());
            }
        }
        if (mOrderData != null && !Tools.isEmpty(mOrderData.getTabMessage())) {
            mTabHint.setVisibility(View.VISIBLE);
            mTabHint.setText(mOrderData.getTabMessage());
        } else {
            mTabHint.setVisibility(View.GONE);
        }
        // An empty or missing list shows the server-supplied empty page, which may have up to two
        // buttons. A cached empty result leaves the current layer unchanged.
        if (mOrderData == null || mOrderData.getOrderData() == null || mOrderData.getOrderData().size() <= 0) {
            // 缓存数据不显示空页面
            if (!isCache && mOrderData != null) {
                NewMyOrderData.EmptyDataBean emptyDataBean = mOrderData.getEmptyData();
                if (emptyDataBean != null) {
                    List<NewMyOrderData.EmptyDataBean.ButtonsBean> buttonsBeans = emptyDataBean.getButtons();
                    // A missing button becomes empty text and an empty link; its click handler
                    // then does nothing because of the isEmpty check.
                    String firstButtonText = buttonsBeans != null && buttonsBeans.size() > 0 ? buttonsBeans.get(0).getText() : "";
                    String secondButtonText = buttonsBeans != null && buttonsBeans.size() > 1 ? buttonsBeans.get(1).getText() : "";
                    String firstButtonLink = buttonsBeans != null && buttonsBeans.size() > 0 ? buttonsBeans.get(0).getLink() : "";
                    String secondButtonLink = buttonsBeans != null && buttonsBeans.size() > 1 ? buttonsBeans.get(1).getLink() : "";

                    mLoadingLayout.setDisplayViewEmptyAndBtn(emptyDataBean.getTitle(), -1, firstButtonText,
                            view -> {
                                if (!Tools.isEmpty(firstButtonLink))
                                    new MDRouters.Builder().build(firstButtonLink).create(context).go();
                            },
                            secondButtonText,
                            view -> {
                                if (!Tools.isEmpty(secondButtonLink))
                                    new MDRouters.Builder().build(secondButtonLink).create(context).go();
                            });
                } else {
                    mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
                }
            }
            // Paging stays off on an empty list, so scrolling cannot request further pages until a
            // refresh brings in rows.
            isNeedAutoRefresh = false;
        } else {
            if (mAdapter == null) {
                mAdapter = new NewOrderListAdapter(context, mOrderData);
                mRecycler.setAdapter(mAdapter);
            } else {
                // The adapter from setUp is normally present; the null branch only covers the case
                // where it has not been created.
                mAdapter.changeData(mOrderData);
            }
            // This records how many items are shown, so the next refresh or resume can reload them
            // all in one request.
            mCount = mAdapter.getItemCount();
            if (mIndex != 0) {
                mRecycler.scrollToPosition(mIndex);
                mIndex = 0;
            }
            isNeedAutoRefresh = true;
        }
    }


    /**
     * Both refresh and load-more animations are stopped, because a failure may end either kind of
     * request.
     */
    @Override
    public void onFail(String reason) {
        mSwipeToLoadLayout.finishRefresh();
        mSwipeToLoadLayout.finishLoadMore();
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
    }

    /**
     * The loading layout's repeat callbacks are left empty; the layout's click listener handles
     * retry instead.
     */
    @Override
    public void onErrorRepeat() {
    }

    @Override
    public void onNoNetworkRepeat() {
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void onLoading(String message, boolean needForce) {
        // A forced message shows a toast and reloads the list. Otherwise a one-button notice is
        // shown, and its button only closes it.
        if (needForce) {
            CustomMsgDialog.showToastWithDilaog(context, message);
            mSwipeToLoadLayout.autoRefresh();
        } else {
            UITools.showMsgAndClick_one(context, "温馨提示", message, "知道了", false, (dialog, which) -> dialog.dismiss());
        }
    }
    @Override
    public void showLoading(boolean display) {
        // Presenter callbacks may arrive after the fragment has gone away, so each view method
        // returns early when it is no longer alive.
        if(!isAlive()) return;
        if(dialog!=null){
            if (display) {
                SafeDialogHandler.INSTANCE.safeShowDailog(dialog);
            } else {
                SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
            }
        }
    }

    @Override
    public void showToastMsg(String message) {
        if(!isAlive()) return;
        CustomMsgDialog.showToastDilaog(context, message);
    }

    @Override
    public void autoRefresh() {
        if(!isAlive()) return;
        mSwipeToLoadLayout.autoRefresh();
    }

    @Override
    public void finishActivity() {
        if(!isAlive()) return;
        getActivity().finish();
    }

    class MyItemClickListener implements NewOrderListAdapter.OnItemClickListener {
        @Override
        public void onClick(int position, View view, String url) {
            // Stored before navigating, so the reload in onResume can scroll back to this row.
            mIndex = position;
            if (mOrderData != null && mOrderData.getOrderData() != null && mOrderData.getOrderData().size() > 0) {
                if (!Tools.isEmpty(mOrderData.getOrderData().get(position).getUrl()))
                    new MDRouters.Builder().build(mOrderData.getOrderData().get(position).getUrl()).create(context).go();
            }
        }


        @Override
        public void onButtonClick(int parentPosition, int position) {
            if (mOrderData != null && mOrderData.getOrderData() != null && mOrderData.getOrderData().size() > 0) {
                NewMyOrderData.OrderDataBean bean = mOrderData.getOrderData().get(parentPosition);
                ButtonsBean.OrderExtraData extraData = new ButtonsBean.OrderExtraData("" + bean.getId(), bean.getTradeDate(),
                        bean.getBusiness(), bean.getDeliveryType());
                // Position indexes the tapped row's own button list, while parentPosition picks
                // the order.
                ButtonsBean buttonsBean = bean.getButtons().get(position);

                // checkSubmitInvoice 已处理时不再走通用按钮处理
                if (mBtnPresenter.checkSubmitInvoice(extraData.getOrderId(), buttonsBean, mBusiness)) {
                    return;
                }
                mBtnPresenter.handleButtonClick(extraData, buttonsBean);
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The page view is recorded each time the fragment becomes visible.
        Statistics.getInstance().recordCustomView(getActivity(), "MyOrderFragment");
    }

}
