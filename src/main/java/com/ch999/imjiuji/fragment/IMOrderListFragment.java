/*
 * Shows one tab's paged order list inside IMOrderListDialogFragment and posts a tapped order to
 * the chat screen. setUp creates the presenter and calls refreshView, which resets to page 1.
 * requestData sends the "type" argument, the parent's search key and currPage, and load-more
 * raises currPage first. The success callback replaces or appends adapter data and turns load-more
 * off after the last page. The failure callback shows the error layer and steps the page back. A
 * tap builds an IMOrderDataBean, posts it on the bus and stores it through
 * IMOrderDataRealmOperation.
 */
package com.ch999.imjiuji.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.BaseRecyclerViewDivider;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.imjiuji.R;
import com.ch999.imjiuji.activity.ImChatActivity;
import com.ch999.imjiuji.adapter.IMOrderListAdapter;
import com.ch999.imjiuji.model.IMOrderListNewBean;
import com.ch999.imjiuji.presenter.IMConversationPresenter;
import com.ch999.imjiuji.realm.object.IMOrderDataBean;
import com.ch999.imjiuji.realm.object.IMOrderNameBean;
import com.ch999.imjiuji.realm.operation.IMOrderDataRealmOperation;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.statistics.Statistics;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import java.util.HashMap;

public class IMOrderListFragment extends BaseFragment implements IMConversationPresenter.IOLView {
    private Context context;
    private View mView;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private LoadingLayout loadingLayout;
    private IMConversationPresenter presenter;
    /**
     * 1-based page of the latest request; raised before a load-more request and lowered again if
     * that request fails.
     */
    private int currPage;
    private IMOrderListAdapter mAdapter;
    /**
     * Holds only the latest response, so after a load-more it holds that page's orders and types,
     * which setEmptyView and the click listener read.
     */
    private IMOrderListNewBean myOrderData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.im_fragment_order_list, null);
        context = getActivity();
        findView();
        // findView must run first, because setUp uses the views it binds.
        setUp();
        return mView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        Statistics.getInstance().recordOrderProcess(getClass(), new HashMap<>());
    }

    @Override
    public void findView() {
        mSwipeToLoadLayout = mView.findViewById(R.id.swipe_load_layout);
        loadingLayout = mView.findViewById(R.id.loadingLayout);
        mRecyclerView = mView.findViewById(R.id.swipe_target);
    }

    @Override
    public void setUp() {
        LinearLayoutManager llm = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.addItemDecoration(new BaseRecyclerViewDivider(context, LinearLayoutManager.VERTICAL));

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
        refreshView();
        initSwipe();
    }


    private void initSwipe() {
        mSwipeToLoadLayout.setOnRefreshListener(() -> refreshView());

        mSwipeToLoadLayout.setOnLoadMoreListener(() -> {
            // The page is raised before the request and is rolled back if the request fails.
            currPage++;
            requestData();
        });
    }

    @Override
    public void refreshView() {

        currPage = 1;
        // 上拉刷新;
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        loadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
        requestData();
    }

    private void requestData() {
        // The parent must be IMOrderListDialogFragment or the cast throws. The "type" argument
        // comes from the parent's initTablayout.
        presenter.getUserOrderByType(getArguments().getString("type"), ((IMOrderListDialogFragment) getParentFragment()).getKey(), currPage);
    }

    @Override
    public void getUserOrderByTypeSucc(IMOrderListNewBean bean) {
        loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
        myOrderData = bean;

        // The first response only creates the adapter and sets the empty or content layer. The
        // last-page check below runs only once an adapter already exists.
        if (mAdapter == null) {
            mAdapter = new IMOrderListAdapter(context, bean.getOrderData());
            mRecyclerView.setAdapter(mAdapter);
            setEmptyView();
        } else {
            if (currPage == 1) {
                mAdapter.setNewData(bean.getOrderData());
                setEmptyView();
            } else {
                mAdapter.addData(bean.getOrderData());
            }
            // Example: currPage 3 with totalPage 3 gives 4 > 3, so load-more turns off; at
            // currPage 2 it stays on.
            if ((currPage + 1) > bean.getTotalPage()) {
                mSwipeToLoadLayout.setLoadMoreEnabled(false);
            }
        }

        // A new click listener is set after every successful response.
        mAdapter.setOnItemClickListener(new MyItemClickListener());
    }

    private void setEmptyView() {
        // Decided from the latest response only, and called only when data is created or replaced,
        // not when a page is appended.
        if (myOrderData.getOrderData() == null || myOrderData.getOrderData().size() == 0) {
            loadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
        } else {
            loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        }
    }

    @Override
    public void getUserOrderByTypeFail(String msg) {
        loadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
        // Only load-more pages step back, e.g. a failed page 3 leaves currPage 2, so the next
        // load-more asks for 3 again; a failed refresh stays at 1.
        if (currPage > 1) {
            currPage--;
        }
        CustomMsgDialog.showToastWithDilaog(context, msg);
    }

    class MyItemClickListener implements IMOrderListAdapter.OnItemClickListener {

        @Override
        public void onClick(IMOrderListNewBean.OrderDataBean bean) {


            // Uses the first product's image and name, so an order needs at least one product. The
            // order name comes from the first entry of the latest response's types.
            IMOrderDataBean orderData = new IMOrderDataBean(bean.getId(), bean.getProducts().get(0).getImg(),
                    bean.getProducts().get(0).getProductName(), bean.getSubDate(), bean.getUrl(), PririlixTools.parseToDouble(bean.getPay()));
            orderData.setOderName(new IMOrderNameBean(myOrderData.getTypes().get(0).getValue(), myOrderData.getTypes().get(0).getLabel()));
            BusEvent event = new BusEvent();
            // The event carries the order with action POST_MESSAGE_ORDER for the bus subscriber.
            // The same bean is then saved through insertOrUpdate.
            event.setAction(ImChatActivity.POST_MESSAGE_ORDER);
            event.setObject(orderData);
            BusProvider.getInstance().post(event);

            IMOrderDataRealmOperation.getInstance().insertOrUpdate(orderData);

        }
    }
}
