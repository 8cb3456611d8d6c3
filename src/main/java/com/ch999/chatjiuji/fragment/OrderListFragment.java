/*
 * Shows one type of the user's orders in a pull-to-refresh list. The order type comes from the
 * "type" argument; refreshView asks ConversationPresenter for it, and the presenter answers
 * through getUserOrderByTypeSucc or getUserOrderByTypeFail, which stop the loading indicators and
 * then either swap the adapter's data or show the error. Tapping an order posts it on the event
 * bus, saves it locally, and closes the host activity.
 */
package com.ch999.chatjiuji.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.chatjiuji.R;
import com.ch999.chatjiuji.activity.ChatActivity;
import com.ch999.chatjiuji.adapter.OrderListAdapter;
import com.ch999.chatjiuji.database.OrderDataBean;
import com.ch999.chatjiuji.model.OrderDataListBean;
import com.ch999.chatjiuji.operation.OrderDataRealmOperation;
import com.ch999.chatjiuji.presenter.ConversationPresenter;
import com.ch999.commonUI.BaseRecyclerViewDivider;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.statistics.Statistics;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import java.util.HashMap;
import java.util.List;

public class OrderListFragment extends com.ch999.baseres.BaseFragment  implements ConversationPresenter.IOLView {
    private View mView;
    private RecyclerView mRecyclerView;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private OrderListAdapter mAdapter;
    private Context context;
    private List<OrderDataBean> myOrderData;
    private ConversationPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_order_list,null);
        context  = getActivity();
        // findView must run first because setUp uses the views it looks up.
        findView();
        setUp();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Statistics.getInstance().recordOrderProcess(this.getClass(), new HashMap<>());
    }

    @Override
    public void findView() {
        mSwipeToLoadLayout = ((SwipeToLoadLayout) mView.findViewById(R.id.swipe_load_layout));
        // Only pull-to-refresh is used; the load-more listener below just clears its state.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mRecyclerView = ((RecyclerView) mView.findViewById(R.id.swipe_target));
    }

    @Override
    public void setUp() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new BaseRecyclerViewDivider(context,
                LinearLayoutManager.VERTICAL));
        // myOrderData is still null here unless an earlier load set it; the success callback fills
        // the adapter later.
        mAdapter = new OrderListAdapter(context, myOrderData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyItemClickListener());
        presenter = new ConversationPresenter(context,this);
        // Starts the first load; the dialog shown next is dismissed by either callback.
        refreshView();
        SafeDialogHandler.INSTANCE.safeShowDailog(dialog);
        initSwipe();
    }

    private void initSwipe(){
        mSwipeToLoadLayout.setOnRefreshListener(()->refreshView());
        mSwipeToLoadLayout.setOnLoadMoreListener(()-> mSwipeToLoadLayout.setLoadingMore(false));
    }



    @Override
    public void refreshView() {
        // Requires fragment arguments, since null arguments throw here; the same type is reused on
        // every pull-to-refresh.
        String crtOrderType = getArguments().getString("type");
        presenter.getUserOrderByType(crtOrderType);
    }

    @Override
    public void getUserOrderByTypeSucc(OrderDataListBean beans) {
        SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
        // The new list replaces the old one, so click positions index the same list the adapter
        // shows.
        myOrderData = beans.getList();
        // An adapter is created only if none exists; otherwise the existing one receives the new
        // list.
        if( mAdapter == null){
            mAdapter = new OrderListAdapter(context,myOrderData);
            mRecyclerView.setAdapter(mAdapter);
        }else {
            mAdapter.chagngeData(myOrderData);
        }
    }

    @Override
    public void getUserOrderByTypeFail(String e) {
        // On failure the refresh spinner is reset as well.
        SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
        mSwipeToLoadLayout.setRefreshing(false);
        // The string from the presenter is shown through CustomMsgDialog.
        CustomMsgDialog.showToastWithDilaog(context,e);
    }

    /**
     * Handles a tap on a row by handing that order to subscribers of the
     * ChatActivity.POST_MESSAGE_ORDER action and leaving the list.
     */
    class MyItemClickListener implements OrderListAdapter.OnItemClickListener{
        @Override
        public void onClick(int position) {
            BusEvent busEvent = new BusEvent();
            // order selected event
            busEvent.setAction(ChatActivity.POST_MESSAGE_ORDER);
            busEvent.setObject(myOrderData.get(position));
            BusProvider.getInstance().post(busEvent);
            // The tapped order is also written to the local order store before the activity
            // closes.
            OrderDataRealmOperation.getInstance().insertOrUpdate(myOrderData.get(position));
            // Closes the activity holding this list once the order has been posted.
            getActivity().finish();

        }
    }

}
