/*
 * Shows the user's invoice history as a paged list with pull-to-refresh and a guarded pull-up
 * load-more. onResume and the gestures set isRefresh and call refreshView, which works out the
 * page and asks InvoicePresenter for it. The replies come back through onSucc and onFail. Success
 * is handled only for request code 12, where the InvoiceHistory records replace or extend the
 * list, and failure only for code 3. The page and isRefresh fields are shared between the request
 * side and these callbacks.
 */
package com.ch999.order.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.order.R;
import com.ch999.order.adapter.InvoiceAdapter;
import com.ch999.order.model.bean.InvoiceData;
import com.ch999.order.model.bean.InvoiceHistory;
import com.ch999.order.presenter.InvoicePresenter;
import com.ch999.order.view.baseview.IInvoiceView;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class MyInvoicesActivity extends PririlixBaseActivity implements View.OnClickListener, IInvoiceView {
    private MDToolbar mdToolbar;
    private Context mContext;
    private InvoiceAdapter invoiceAdapter;
    /**
     * Rows shown by the adapter. A refresh replaces it and a load-more appends to it in place. Its
     * size decides whether load-more may run.
     */
    private List<InvoiceData> invoiceData;
    private InvoicePresenter invoicePresenter;
    private int page = 1;
    private boolean isRefresh;
    private ImageView mBackImg;
    private LoadingLayout loadingLayout;
    private RecyclerView rv;
    protected SmartRefreshLayout mSwipeLoadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinvoice);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
        mContext = this;
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mBackImg = findViewById(R.id.back);
        loadingLayout = findViewById(R.id.loading_layout);
        rv = findViewById(R.id.rv);
        mSwipeLoadLayout = findViewById(R.id.swipe_load_layout);
        mdToolbar = findViewById(R.id.toolbar);

        initSwipeEvent();
        mBackImg.setOnClickListener(this);

    }

    private void initSwipeEvent() {
        mSwipeLoadLayout.setRefreshHeader(new ClassicsHeader(context));
        mSwipeLoadLayout.setRefreshFooter(new ClassicsFooter(context));
        mSwipeLoadLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            refreshView();
        });
        // Lets the user pull up even when only a few rows are visible. The size check below then
        // decides whether a request is actually sent.
        mSwipeLoadLayout.setEnableLoadMoreWhenContentNotFull(true);
        mSwipeLoadLayout.setEnableAutoLoadMore(false);
        mSwipeLoadLayout.setOnLoadMoreListener(refreshLayout -> {
            // Counts the whole list built so far, not the last page. Example: a first page of 7
            // rows blocks load-more with a toast, while 10 rows allow page 2 to be requested.
            if (invoiceData != null && invoiceData.size() >= 10) {
                isRefresh = false;
                refreshView();
            } else {
                CustomMsgDialog.showToastWithDilaog(context, "没有更多数据");
                // The footer has to be closed by hand here, because no request goes out and so no
                // callback will close it.
                mSwipeLoadLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void setUp() {
        mdToolbar.setBackTitle("");
        mdToolbar.setMainTitle("我的发票");
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {

            }
        });
        loadingLayout.prepare();
        invoicePresenter = new InvoicePresenter(this);
        // invoiceData is normally still null here. Rows reach the adapter later through
        // updateData.
        invoiceAdapter = new InvoiceAdapter(invoiceData, context);
        rv.setAdapter(invoiceAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every time the screen returns to the front, the list is shown as loading and restarts
        // from page 1.
        loadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
        isRefresh = true;
        refreshView();
    }


    @Override
    public void refreshView() {
        // Refresh resets to page 1 and load-more moves one page on. A failed load-more undoes the
        // increment in onFail, so the same page is asked for again next time.
        if (isRefresh)
            page = 1;
        else
            page++;
        invoicePresenter.getMyInvoiceHistory(context, page);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }

    }

    @Override
    public void onSucc(int what, Object result) {
        if (what == 12) {
            mSwipeLoadLayout.finishRefresh();
            mSwipeLoadLayout.finishLoadMore();
            InvoiceHistory data = (InvoiceHistory) result;
            // The rows are read from the records of the InvoiceHistory reply.
            List<InvoiceData> dataList = data.getRecords();
            if (dataList != null && dataList.size() > 0) {
                if (isRefresh) {
                    loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
                    invoiceData = dataList;
                } else {
                    // Reached only after the load-more guard has seen a list of at least 10 rows,
                    // so invoiceData already holds an earlier page here.
                    invoiceData.addAll(dataList);
                }
                invoiceAdapter.updateData(invoiceData);
            } else {
                // An empty page shows the empty layer on a refresh, but on a load-more it only
                // shows an "no more data" toast and keeps the rows.
                if (isRefresh) {
                    loadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA, "暂无发票信息", "", Gravity.CENTER);

                } else {
                    CustomMsgDialog.showToastWithDilaog(context,"没有更多数据");
                }

            }

        }

    }

    @Override
    public void onFail(int what, String error) {
        if (what == 3) {
            mSwipeLoadLayout.finishRefresh();
            mSwipeLoadLayout.finishLoadMore();
            // A failed refresh replaces the view with the error layer. A failed load-more keeps
            // the rows, shows a toast and steps the page back.
            if (isRefresh)
                loadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
            else {
                page--;
                CustomMsgDialog.showToastDilaog(context, error);
            }
        }


    }

}
