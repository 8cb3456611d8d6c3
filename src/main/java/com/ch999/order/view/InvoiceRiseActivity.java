/*
 * Shows the user's invoice titles as a paged list with pull-to-refresh and manual load-more, and
 * lets each entry be made the default, edited, deleted or, when the activity was opened with a
 * "getTitle" extra, handed back to the caller. Gestures and onResume set isRefresh and call
 * loadData, which works out the page and asks InvoicePresenter for it. The presenter answers
 * through onSucc and onFail, keyed by a request code: 1 is the list page, while 2 and 5 carry a
 * message string and restart the list from page 1. The page and isRefresh fields are shared by the
 * request side and the callbacks, so the callbacks read the isRefresh value that was current when
 * the request went out.
 */
package com.ch999.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.order.R;
import com.ch999.order.adapter.InvoiceRiseAdapter;
import com.ch999.order.model.bean.InvoiceRiseData;
import com.ch999.order.presenter.InvoicePresenter;
import com.ch999.order.view.baseview.IInvoiceView;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.gardevex.mylib.Routers.MDRouters;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.Serializable;
import java.util.List;

public class InvoiceRiseActivity extends PririlixBaseActivity implements View.OnClickListener, IInvoiceView {
    private MDToolbar mdToolbar;
    private InvoiceRiseAdapter riseAdapter;
    /**
     * Holds the rows shown by the adapter. It is replaced by a refresh result and extended in
     * place by load-more results.
     */
    private List<InvoiceRiseData> riseDataList;
    private InvoicePresenter invoicePresenter;
    /**
     * The 1-based page of the most recent list request. A failed load-more steps it back by one.
     */
    private int page = 1;
    /**
     * True for requests that restart the list from page 1, false for load-more. The list callbacks
     * read it to choose between replacing the rows and appending to them.
     */
    private boolean isRefresh;
    private ImageView mBackImg;
    private LoadingLayout loadingLayout;
    private RecyclerView rv;
    private Button addTitle;
    protected SmartRefreshLayout mSwipeLoadLayout;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoicerise);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mBackImg = findViewById(R.id.back);
        loadingLayout = findViewById(R.id.loading_layout);
        rv = findViewById(R.id.rv);
        addTitle = findViewById(R.id.addTitle);
        mSwipeLoadLayout = findViewById(R.id.swipe_load_layout);
        mdToolbar = findViewById(R.id.toolbar);

        initSwipeEvent();
        addTitle.setOnClickListener(this);
        mBackImg.setOnClickListener(this);

    }

    private void initSwipeEvent() {
        mSwipeLoadLayout.setRefreshHeader(new ClassicsHeader(context));
        mSwipeLoadLayout.setRefreshFooter(new ClassicsFooter(context));
        // Pulling down resets to page 1. Pulling up asks for the next page, and only does so on
        // this gesture because auto load-more is turned off below.
        mSwipeLoadLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            loadData();
        });
        mSwipeLoadLayout.setEnableAutoLoadMore(false);
        mSwipeLoadLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            loadData();
        });
    }

    @Override
    public void setUp() {
        mdToolbar.setBackTitle("");
        mdToolbar.setMainTitle("发票抬头");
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
        // The adapter starts with whatever riseDataList holds at this point. Data arrives later
        // through updateData.
        riseAdapter = new InvoiceRiseAdapter(riseDataList, context);
        rv.setAdapter(riseAdapter);
        riseAdapter.setListerner(new InvoiceRiseAdapter.ClickListerner() {
            @Override
            public void setDefault(int pos) {
                // Tapping "default" on a row that is already the default does nothing, so no
                // confirm dialog appears and no request is sent.
                if (riseDataList.get(pos).isIsdefaut()) {
                    return;
                }
                UITools.showMsgAndClick(context, "温馨提示",
                        "设置为默认抬头", "是", "否", false,
                        (dialog, which) -> {

                            // The row id is read when the user confirms, not when the dialog
                            // opens. The list is refreshed through the code-2 or code-5 success
                            // path.
                            invoicePresenter.setDefault(context, riseDataList.get(pos).getId() + "");

                            dialog.dismiss();
                        }, (dialog, which) -> {
                            dialog.dismiss();
                        });


            }

            @Override
            public void edit(int pos) {
                Bundle bundle = new Bundle();
                bundle.putString("invoiceId", riseDataList.get(pos).getId() + "");
                // Opens the edit screen for the tapped title by id. When the user comes back,
                // onResume reloads the list, so the edits appear without any extra call.
                new MDRouters.Builder().build("invoiceEdit").bind(bundle)
                        .create(context).go();
            }

            @Override
            public void delete(int pos) {
                UITools.showMsgAndClick(context, "温馨提示",
                        "删除发票抬头", "是", "否", false,
                        (dialog, which) -> {
                            invoicePresenter.deleteTitle(context, riseDataList.get(pos).getId() + "");
                            dialog.dismiss();
                        }, (dialog, which) -> {
                            dialog.dismiss();
                        });
            }

            @Override
            public void itemClick(int pos) {
                // Rows only act as a selection when the caller asked for a title. Otherwise
                // tapping the row body does nothing.
                if (getIntent().hasExtra("getTitle")) {
                    Intent intent = new Intent();
                    // The whole InvoiceRiseData row is cast to Serializable and passed back under
                    // "titleName".
                    intent.putExtra("titleName", (Serializable) riseDataList.get(pos));
                    // The caller looks for result code RETURE_INVOICE_TITLE, not RESULT_OK; both
                    // sides must change together.
                    setResult(InvoiceActivity.RETURE_INVOICE_TITLE, intent);
                    finish();
                }
            }

        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first open and on every return to this screen, so the list is always reloaded
        // from page 1 with the loading layer shown.
        loadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
        isRefresh = true;
        loadData();
    }

    @Override
    public void loadData() {
        // Example: after pages 1 and 2 have loaded, a load-more asks for page 3. If that fails,
        // onFail sets page back to 2, so the next load-more asks for page 3 again.
        if (isRefresh)
            page = 1;
        else
            page++;
        invoicePresenter.getTitleList(context, page);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.addTitle) {
            new MDRouters.Builder().build("invoiceEdit").create(context).go();
        }
    }

    @Override
    public void onSucc(int what, Object result) {
        if (what == 1) {
            // Both finish calls run for every list reply, because the code cannot tell which
            // gesture was active.
            mSwipeLoadLayout.finishRefresh();
            mSwipeLoadLayout.finishLoadMore();
            List<InvoiceRiseData> data = (List<InvoiceRiseData>) result;
            if (data != null && data.size() > 0) {
                if (isRefresh) {
                    loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
                    // The adapter gets the same list object that later load-more pages are
                    // appended to.
                    riseDataList = data;
                    riseAdapter.updateData(data);
                } else {
                    // Load-more appends to the list from the last refresh; if no refresh has
                    // succeeded yet, this page starts the list.
                    if (riseDataList == null) {
                        loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
                        riseDataList = data;
                    } else {
                        riseDataList.addAll(data);
                    }
                    riseAdapter.updateData(riseDataList);
                }
            } else {
                // An empty reply means different things by mode: no titles at all on a refresh,
                // and the end of the list on a load-more.
                if (isRefresh) {
                    loadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA, "暂无发票抬头", "", Gravity.CENTER);

                } else {
                    CustomMsgDialog.showToastWithDilaog(context,"没有更多数据");
                }

            }

        }else if (what == 2){
            CustomMsgDialog.showToastWithDilaog(context,(String)result);

            // The reload always restarts at page 1, even after a load-more.
            isRefresh = true;
            loadData();

        }else if (what == 5){
            // Shows the message string for code 5 and reloads from page 1, the same way as code 2.
            CustomMsgDialog.showToastWithDilaog(context,(String)result);

            isRefresh = true;
            loadData();

        }

    }

    @Override
    public void onFail(int what, String error) {
        if (what == 1) {
            mSwipeLoadLayout.finishRefresh();
            mSwipeLoadLayout.finishLoadMore();
            // A failed refresh swaps the whole view to the error layer. A failed load-more keeps
            // the rows, shows a toast and undoes the page increment made in loadData.
            if (isRefresh)
                loadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
            else {
                page--;
                CustomMsgDialog.showToastDilaog(context, error);
            }

        }else if (what == 2){
            // A failure for code 2 or code 5 only shows the error. The list is not reloaded.
            CustomMsgDialog.showToastDilaog(context,error);

        }else if (what == 5){
            CustomMsgDialog.showToastDilaog(context,error);

        }


    }

    @Override
    public void refreshView() {

    }
}
