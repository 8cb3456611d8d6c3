/*
 * Shows the user's repayment records. onCreate binds the views, sets up the loading layout and
 * toolbar, creates the presenter and then requests the records. The presenter answers through
 * onSucc or onFail with the action code it was given. A success fills the rate texts and flattens
 * the grouped repayments into one list of header and content rows for the RecyclerView adapter. A
 * failure shows a toast and switches the loading layout to its error layer. Requests tagged with
 * this activity are cancelled in onDestroy.
 */
package com.ch999.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.finance.R;
import com.ch999.finance.adapter.HonourRecordAdapter;
import com.ch999.finance.data.RepaymentsEntity;
import com.ch999.finance.model.RepaymentEntityWrapp;
import com.ch999.finance.presenter.HonourRecordPresenter;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class HonourRecordActivity extends PririlixBaseActivity implements HonourRecordPresenter.RequestCallback, View.OnClickListener, LoadingLayoutConfig.IOnLoadingRepeat{


    private MDToolbar mToolbar;
    private RecyclerView rvPayments;
    private HonourRecordPresenter presenter;
    private TextView tvRate,tvRateDesc,tvPaymentsDesc;
    private LoadingLayout mLoadingLayout;
    private LinearLayout ll_top;
    /**
     * Action code passed to the presenter and echoed back in onSucc and onFail, so the callback
     * knows which request produced the result.
     */
    private static final int GET_REPAYMENTS = 0;
    /**
     * Only a result carrying this request code together with RESULT_OK triggers a reload in
     * onActivityResult.
     */
    private static final int REQUEST_UPDATE = 10010;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hnourrecord);
        // This order matters: views must be bound before setUp uses them, and setUp creates the
        // presenter that loadData calls.
        findViewById();
        setUp();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        new OkHttpUtils().cancelTag(this);
    }

    @Override
    public void findViewById() {
        mToolbar = (MDToolbar) findViewById(R.id.toolbar);
        tvRate = (TextView) findViewById(R.id.tvRate);
        tvRateDesc = (TextView) findViewById(R.id.tvRateDesc);
        tvPaymentsDesc = (TextView) findViewById(R.id.tvRepaymentsDesc);
        rvPayments = (RecyclerView) findViewById(R.id.rvPayments);
        mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        // The header is 40% of the screen width tall. For example, a 1080 px wide screen gives 432
        // px; the cast truncates any fraction.
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.4));
        ll_top.setLayoutParams(layoutParams);

    }

    @Override
    public void setUp() {
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        // Tapping the loading layout shows the loading layer and reruns setUp before requesting
        // again. setUp builds a fresh presenter and rebinds the toolbar listeners.
        mLoadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
                setUp();
                loadData();
            }
        });
        mToolbar.setBackTitle("");
        mToolbar.setRightTitle("");
        mToolbar.setMainTitle("履约记录");
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {
            }
        });
        presenter = new HonourRecordPresenter(this,this);
    }

    @Override
    public void loadData() {
        super.loadData();
        presenter.getRepayments(GET_REPAYMENTS);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onSucc(int action, Object result) {
        // The dialog is dismissed before the action is checked, so a progress dialog shown by
        // onActivityResult closes on any result.
        dialog.dismiss();
        if (action ==GET_REPAYMENTS){
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
            // The cast relies on the presenter delivering a RepaymentsEntity for GET_REPAYMENTS.
            RepaymentsEntity entity = (RepaymentsEntity) result;
            tvRate.setText(entity.getRate());
            tvRateDesc.setText(entity.getRateDesc());
            tvPaymentsDesc.setText(entity.getRepaymentsDesc());
            // One header row is added per period, then one content row per item. For example, two
            // periods with 3 and 1 items give 6 rows: header, 3 contents, header, 1 content. A
            // period with no items still yields its header.
            List<RepaymentEntityWrapp> list = new ArrayList<>();
            for (RepaymentsEntity.RepaymentsBean bean : entity.getRepayments()){
                list.add(new RepaymentEntityWrapp(RepaymentEntityWrapp.PAYMENTS_HEADER,bean.getTime()));
                for (RepaymentsEntity.RepaymentsBean.ItemBean itemBean : bean.getItem()){
                    list.add(new RepaymentEntityWrapp(RepaymentEntityWrapp.PAYMENTS_CONTENT,itemBean));
                }
            }
            // A new layout manager and adapter are built on every success, so a reload replaces
            // the whole list instead of appending to it.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvPayments.setLayoutManager(layoutManager);
            HonourRecordAdapter adapter = new HonourRecordAdapter(context,list);
            rvPayments.setAdapter(adapter);
        }
    }

    @Override
    public void onFail(int action, String errMsg) {
        dialog.dismiss();
        // The failure message from the presenter is shown as is.
        CustomMsgDialog.showToastWithDilaog(this, errMsg);
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
    }

    @Override
    public void onClick(View view) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload after returning keeps the current layer and shows the progress dialog instead;
        // onSucc or onFail dismisses it.
        if (requestCode == REQUEST_UPDATE && resultCode == RESULT_OK){
            dialog.show();
            presenter.getRepayments(GET_REPAYMENTS);
        }
    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }
}
