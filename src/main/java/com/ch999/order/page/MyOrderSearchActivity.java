/*
 * Drives the order search screen: the search box, a history chip tap and autoRefresh all go
 * through search, which records the keyword in mHistory and asks OrderSearchPresenter for matching
 * orders. Results arrive in getOrderHisDataSuc, which stores them in mOrderData, hands them to the
 * adapter and switches the loading layer, while saved history arrives in getOrderSearchHisDataSuc.
 * showHistory uses mOrderData to decide whether the history panel or the results are visible, so
 * once a search returns non-null data the history panel stays hidden. Row and button taps look
 * orders up by position in mOrderData, so the adapter and mOrderData must always hold the same
 * list.
 */
package com.ch999.order.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.order.adapter.NewOrderListAdapter;
import com.ch999.order.databinding.ActivityOrderSearchBinding;
import com.ch999.order.databinding.ItemOrderSearchHistoryBinding;
import com.ch999.order.model.bean.ButtonsBean;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.model.bean.OrderSearchHistoryShowBean;
import com.ch999.order.model.contract.OrderSearchAble;
import com.ch999.order.presenter.OrderBtnClickPresenter;
import com.ch999.order.presenter.OrderSearchPresenter;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.gardevex.mylib.Routers.MDRouters;
import com.xugter.xflowlayout.XFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the user's orders of the category the order list was showing ("ordersType", tab
 * "typeId"): the keywords searched before are offered (and can be cleared), the orders found are
 * listed as in the order list, with the same row and button clicks.
 */
public class MyOrderSearchActivity extends PririlixBaseActivity implements OrderSearchAble,
        OrderBtnClickPresenter.OrderBtnClickView {

    private ActivityOrderSearchBinding mBinding;
    private OrderSearchPresenter mPresenter;
    private OrderBtnClickPresenter mBtnPresenter;
    private NewOrderListAdapter mAdapter;
    private NewMyOrderData mOrderData;
    /**
     * Keywords, newest first: replaced from the server by getOrderSearchHisDataSuc and prepended
     * locally by search. It is the only data the history flow layout reads.
     */
    private final List<String> mHistory = new ArrayList<>();
    /**
     * Default used when the intent has no extras; this value and mTypeId go unchanged into every
     * search request.
     */
    private String mOrdersType = "mine";
    private int mTypeId;
    /**
     * The last keyword searched, kept so autoRefresh can repeat the search; empty means no search
     * has run yet.
     */
    private String mKeyword = "";
    private XFlowLayout.Adapter mHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityOrderSearchBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // getExtras is null when the activity starts without extras; the field defaults then stay.
        if (getIntent().getExtras() != null) {
            mOrdersType = getIntent().getExtras().getString("ordersType", "mine");
            mTypeId = getIntent().getExtras().getInt("typeId", 0);
        }
        mPresenter = new OrderSearchPresenter(this);
        mBtnPresenter = new OrderBtnClickPresenter(this, this);
        // Starts on the content layer so the history panel is visible before any search runs.
        mBinding.loadingLayout.prepare();
        mBinding.loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        mBinding.orderSearchRecycle.setLayoutManager(new LinearLayoutManager(this));
        // Created with no data; changeData in getOrderHisDataSuc supplies the orders later.
        mAdapter = new NewOrderListAdapter(this, null);
        mAdapter.setOnItemClickListener(new NewOrderListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View v, String s) {
                // position indexes mOrderData's list. That list is set before changeData hands the
                // same data to the adapter, so any row that exists has a matching entry.
                String url = mOrderData.getOrderData().get(position).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    new MDRouters.Builder().build(url).create(MyOrderSearchActivity.this).go();
                }
            }

            @Override
            public void onButtonClick(int parentPosition, int position) {
                NewMyOrderData.OrderDataBean bean = mOrderData.getOrderData().get(parentPosition);
                // The id becomes a string by concatenation; for example, id 123 becomes "123".
                ButtonsBean.OrderExtraData extraData = new ButtonsBean.OrderExtraData("" + bean.getId(),
                        bean.getTradeDate(), bean.getBusiness(), bean.getDeliveryType());
                // position picks the button within this order's own button list.
                mBtnPresenter.handleButtonClick(extraData, bean.getButtons().get(position));
            }
        });
        mBinding.orderSearchRecycle.setAdapter(mAdapter);
        mBinding.toolbar.centerSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Handles both the keyboard's search action and a hardware Enter key. Returning true
            // marks the event as handled.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(v.getText().toString().trim());
                return true;
            }
            return false;
        });
        // Only empties the text box; the results and the history stay as they were.
        mBinding.toolbar.btnClear.setOnClickListener(v -> mBinding.toolbar.centerSearchEdit.setText(""));
        mBinding.toolbar.cancel.setOnClickListener(v -> finish());
        // Asks the server to delete the history and clears the local list without waiting for a
        // reply, so the panel empties at once.
        mBinding.searchHistoryOperation.ivIshoDelete.setOnClickListener(v -> {
            mPresenter.deleteOrderSearchHisList(this);
            mHistory.clear();
            showHistory();
        });
        mHistoryAdapter = new XFlowLayout.Adapter() {
            @Override
            public int getItemCount() {
                return mHistory.size();
            }

            @Override
            public View getItemViewByPos(int pos) {
                // Each call inflates a new item view for the keyword at pos.
                ItemOrderSearchHistoryBinding item = ItemOrderSearchHistoryBinding.inflate(
                        LayoutInflater.from(MyOrderSearchActivity.this), mBinding.searchList, false);
                String keyword = mHistory.get(pos);
                item.tvIpshText.setText(keyword);
                // search skips keywords already in mHistory, so a tapped chip keeps its place in
                // the list.
                item.getRoot().setOnClickListener(v -> {
                    mBinding.toolbar.centerSearchEdit.setText(keyword);
                    search(keyword);
                });
                return item.getRoot();
            }
        };
        mBinding.searchList.setAdapter(mHistoryAdapter);
        // First shows the empty list, which brings up the empty-history flag; the server's history
        // replaces it when it arrives.
        showHistory();
        mPresenter.getOrderSearchHisList(this);
    }

    /** Lists the orders matching the keyword; an empty keyword searches nothing. */
    private void search(String keyword) {
        // Box input is trimmed by the caller. An empty keyword only shows a toast: no request is
        // sent and mKeyword keeps its old value.
        if (TextUtils.isEmpty(keyword)) {
            CustomMsgDialog.showToastDilaog(this, "请输入搜索内容");
            return;
        }
        mKeyword = keyword;
        // New keywords go to the front and repeats are neither added nor moved. For example, with
        // [a, b], searching c gives [c, a, b], and then searching b leaves the list as it is.
        if (!mHistory.contains(keyword)) {
            mHistory.add(0, keyword);
        }
        mBinding.loadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
        // This screen only ever requests page 1 with 20 rows.
        mPresenter.getOrderSearchList(this, mOrdersType, mTypeId, 1, 20, keyword);
    }

    private void showHistory() {
        // Any non-null result counts as searching, even one with no orders, so after such a search
        // the history panel hides and the loading layout shows the result state.
        boolean searching = mOrderData != null;
        mBinding.searchListLayout.setVisibility(searching ? View.GONE : View.VISIBLE);
        // The empty flag shows only while the history panel is showing and mHistory is empty.
        mBinding.historyEmptyFlag.setVisibility(!searching && mHistory.isEmpty() ? View.VISIBLE : View.GONE);
        mHistoryAdapter.notifyDataChanged();
    }

    @Override
    public void getOrderHisDataSuc(Object object, Boolean isCache) {
        // A null object leaves mOrderData null, so showHistory below brings the history panel
        // back.
        mOrderData = (NewMyOrderData) object;
        mAdapter.changeData(mOrderData);
        // Null data, a null list and an empty list all count as empty.
        boolean empty = mOrderData == null || mOrderData.getOrderData() == null || mOrderData.getOrderData().isEmpty();
        mBinding.loadingLayout.setDisplayViewLayer(empty ? 1 : 4);
        showHistory();
    }

    @Override
    public void getOrderHisDataFail(String message) {
        mBinding.loadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
        CustomMsgDialog.showToastDilaog(this, message);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getOrderSearchHisDataSuc(Object object, Boolean isCache) {
        // Replaces the whole list with the server's, dropping any keyword that search prepended
        // before this response arrived.
        mHistory.clear();
        if (object != null) {
            // Unchecked cast: every element must be an OrderSearchHistoryShowBean, or the loop
            // throws ClassCastException.
            for (OrderSearchHistoryShowBean bean : (List<OrderSearchHistoryShowBean>) object) {
                mHistory.add(bean.getKeyword());
            }
        }
        showHistory();
    }

    @Override
    public void getOrderSearchHisDataFail(String message) {
        // On failure the current list is kept and the panel is only redrawn.
        showHistory();
    }

    @Override
    public void autoRefresh() {
        // Repeats the last search if there was one; before any search it does nothing.
        if (!TextUtils.isEmpty(mKeyword)) {
            search(mKeyword);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showToastMsg(String msg) {
        CustomMsgDialog.showToastDilaog(this, msg);
    }

    @Override
    public void showLoading(boolean show) {
    }
}
