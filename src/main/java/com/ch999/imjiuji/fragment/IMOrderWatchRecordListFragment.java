/*
 * Renders one page of the browsing-history dialog: the history items for the "type" argument, with
 * pull-to-refresh and paged load-more. setUp builds the list, the presenter and the loading layer,
 * then calls refreshView, which resets currPage to 1 and requests. Load-more raises currPage and
 * then requests. Responses reach getUserBrowsingHistory, which creates the adapter on the first
 * success and later replaces or appends data depending on currPage. Tapping an item builds an
 * IMProductDataBean, posts it on the Otto bus under ImChatActivity's order-record action, and
 * stores it through IMProductDataRealmOperation.
 */
package com.ch999.imjiuji.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.BaseRecyclerViewDivider;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.imjiuji.R;
import com.ch999.imjiuji.activity.ImChatActivity;
import com.ch999.imjiuji.adapter.IMOrderRecorydapter;
import com.ch999.imjiuji.model.IMWatchRecordListNewBean;
import com.ch999.imjiuji.presenter.IMConversationPresenter;
import com.ch999.imjiuji.realm.object.IMProductDataBean;
import com.ch999.imjiuji.realm.operation.IMProductDataRealmOperation;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.statistics.Statistics;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IMOrderWatchRecordListFragment extends BaseFragment implements IMConversationPresenter.IOWRView {

    private LoadingLayout loadingLayout;

    private SwipeToLoadLayout mSwipeToLoadLayout;

    private IMConversationPresenter presenter;

    private RecyclerView mRecyclerView;

    private View mView;

    private Context context;

    /**
     * The 1-based page being requested. refreshView resets it, load-more raises it, and a failure
     * lowers it when it is above 1.
     */
    private int currPage;

    private IMOrderRecorydapter mAdapter;

    /**
     * Holds only the page list from the latest response. It is replaced each time, not accumulated
     * here.
     */
    private List<IMWatchRecordListNewBean.BrowsingHistoryV3ListBean> myOrderData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.im_fragment_order_watch_record_list, null);
        context = getActivity();
        findView();
        setUp();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this class with an empty parameter map on every resume.
        Statistics.getInstance().recordOrderProcess(getClass(), new HashMap<>());
    }

    @Override
    public void findView() {
        mSwipeToLoadLayout = mView.findViewById(R.id.swipe_load_layout);
        // refreshView re-enables load-more, and getUserBrowsingHistory turns it off again once the
        // last page is reached.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        loadingLayout = mView.findViewById(R.id.loadingLayout);
        mRecyclerView = mView.findViewById(R.id.swipe_target);
    }

    @Override
    public void setUp() {
        LinearLayoutManager mManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.addItemDecoration(new BaseRecyclerViewDivider(
                context, 1));
        // The presenter must exist before refreshView, because requestData calls it.
        presenter = new IMConversationPresenter(context, this);
        loadingLayout.prepare();
        loadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
        loadingLayout.setOnLoadingRepeatListener(new LoadingLayoutConfig.IOnLoadingRepeat() {
            @Override
            public void onErrorRepeat() {
                refreshView();
            }

            @Override
            public void onNoNetworkRepeat() {
                refreshView();
            }
        });
        // The first request is sent before initSwipe attaches the refresh and load-more listeners.
        refreshView();
        initSwipe();
    }

    private void initSwipe() {
        mSwipeToLoadLayout.setOnRefreshListener(() -> refreshView());
        mSwipeToLoadLayout.setOnLoadMoreListener(() -> {
            // The page number is raised before the request. A failed load-more rolls the number
            // back, and the next load-more asks for the same page again.
            currPage++;
            requestData();
        });
    }

    @Override
    public void refreshView() {
        // Resetting to page 1 and re-enabling load-more undoes any earlier last-page shutoff, so
        // the list can page again after a refresh.
        currPage = 1;
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        requestData();
    }

    private void requestData() {
        // The type comes from the "type" argument that the dialog puts on each page.
        presenter.getUserBrowsingHistory(getArguments().getString("type"), currPage);
    }

    @Override
    public void getUserBrowsingHistory(IMWatchRecordListNewBean imWatchRecordListNewBean) {
        loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        // Both swipe indicators stop on any success, whether a refresh or a load-more started the
        // request.
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
        myOrderData = imWatchRecordListNewBean.getBrowsingHistoryV3List();
        // The first success creates the adapter, empty view and click listener. The last-page
        // check is in the else branch, so it runs only from the second response on.
        if (mAdapter == null) {
            mAdapter = new IMOrderRecorydapter(context, myOrderData);
            View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_center, null);
            ((TextView) emptyView.findViewById(R.id.tv_empty_text)).setText("暂无相关商品");
            mAdapter.setEmptyView(emptyView);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new MyItemClickListener());
        } else {
            // Page 1 replaces the list, as after a refresh, and any later page is appended.
            if (currPage == 1) {
                mAdapter.setNewData(myOrderData);
            } else {
                mAdapter.addData(myOrderData);
            }
            // Load-more turns off when the next page would pass the total. For example, currPage 3
            // with pages 3 gives 4 > 3, so it is disabled, while currPage 2 with pages 3 keeps it
            // on.
            if ((currPage+1) > imWatchRecordListNewBean.getPages()) {
                mSwipeToLoadLayout.setLoadMoreEnabled(false);
            }
        }
    }

    @Override
    public void getUserBrowsingHistoryFail(String msg) {
        // The error layer is shown on any failure, including a failed load-more after content was
        // already visible.
        loadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
        // The page is rolled back so the next load-more asks for the same page. Page 1 is never
        // lowered.
        if (currPage > 1) {
            currPage--;
        }
        // The failure message from the presenter is shown to the user in a toast-style dialog.
        CustomMsgDialog.showToastWithDilaog(context, msg);
    }

    class MyItemClickListener implements IMOrderRecorydapter.OnItemClickListener {

        @Override
        public void onClickItem(IMWatchRecordListNewBean.BrowsingHistoryV3ListBean data) {
            // The price string is converted with PririlixTools.parseToDouble before being stored
            // in the bean.
            IMProductDataBean productDataBean = new IMProductDataBean(data.getImage(), data.getProductName(),
                    data.getColor(), PririlixTools.parseToDouble(data.getPrice()), data.getUqId(), data.getProductType(), data.getLink());
            BusEvent event = new BusEvent();
            event.setAction(ImChatActivity.POST_MESSAGE_ORDER_RECORD);
            event.setObject(productDataBean);
            // The event goes to every Otto subscriber registered for BusEvent, and the product is
            // then written to Realm.
            BusProvider.getInstance().post(event);
            IMProductDataRealmOperation.getInstance().insertOrUpdate(productDataBean);
        }

    }

}
