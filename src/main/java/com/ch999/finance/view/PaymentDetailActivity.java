/*
 * Shows the details of one instalment bill: product, date, order number, principal, fees, total,
 * paid and outstanding amounts, and the list of instalments. onCreate finds the views, has setUp
 * create the presenter, then requests the detail for the order id passed in the intent.
 * bindPaymentDetailData fills the screen, while showRequestError shows a message and the empty
 * layer. Two ids kept from the loaded bill drive navigation: the platform order id opens the order
 * screen from the top area, and the bill's own id goes to InitiativePaymentActivity when early
 * settlement is offered. The activity stays registered in ActivityCollector from creation until
 * destroy.
 */
package com.ch999.finance.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.finance.R;
import com.ch999.finance.activity.ActivityCollector;
import com.ch999.finance.common.RecyclerViewAdapterCommon;
import com.ch999.finance.common.RecyclerViewHolderCommon;
import com.ch999.finance.contract.PaymentDetailContract;
import com.ch999.finance.data.PaymentDetailEntity;
import com.ch999.finance.model.PaymentDetailModel;
import com.ch999.finance.presenter.PaymentDetailPresenter;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;

/**
 * Desc: 账单详情
 */
public class PaymentDetailActivity extends PririlixBaseActivity implements PaymentDetailContract.IPaymentDetailView,
        LoadingLayoutConfig.IOnLoadingRepeat {
    /**
     * Intent extra key whose value onCreate passes to the presenter's getPaymentDetail.
     */
    public static final String PARAM_KEY_ORDER_ID = "order_id";

    private PaymentDetailContract.IPaymentDetailPresenter mPresenter;

    private LoadingLayout mLoadingLayout;
    private MDToolbar mToolbar;
    private RelativeLayout mTopArea;
    private TextView mPaymentName;
    private TextView mPaymentDate;
    private TextView mPaymentId;
    private TextView mPrincipalAmount;
    private TextView mServiceAmount;
    private TextView mTotalAmount;
    private TextView mPaidAmount;
    private RecyclerView mPaymentList;
    private PaymentDetailListAdapter mAdapter;
    /**
     * Platform order id from the loaded bill, sent to the order screen when the top area is
     * tapped. It stays null until bindPaymentDetailData runs.
     */
    private String mOrderId;

    private TextView tv_settle, tv_settleHint;
    /**
     * The bill's own id, passed as orderId to InitiativePaymentActivity. It is distinct from
     * mOrderId and is also null before data loads.
     */
    private String entityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.es_gr3));

        findViewById();
        setUp();

        // mPresenter is set only through setPresenter, so this request depends on that having
        // happened during setUp.
        mPresenter.getPaymentDetail(getIntent().getStringExtra(PARAM_KEY_ORDER_ID));
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        OkHttpUtils util = new OkHttpUtils();
        // Cancels HTTP requests registered under this activity as their tag.
        util.cancelTag(this);
    }

    @Override
    public void findViewById() {
        mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        mToolbar = (MDToolbar) findViewById(R.id.toolbar);
        mTopArea = (RelativeLayout) findViewById(R.id.top_area);
        mPaymentName = (TextView) findViewById(R.id.payment_name);
        mPaymentDate = (TextView) findViewById(R.id.payment_date);
        mPaymentId = (TextView) findViewById(R.id.payment_id);
        mPrincipalAmount = (TextView) findViewById(R.id.principal_amount);
        mServiceAmount = (TextView) findViewById(R.id.service_amount);
        mTotalAmount = (TextView) findViewById(R.id.total_amount);
        mPaidAmount = (TextView) findViewById(R.id.paid_amount);
        mPaymentList = (RecyclerView) findViewById(R.id.payment_list);

        tv_settle = (TextView) findViewById(R.id.tv_settle);
        tv_settleHint = (TextView) findViewById(R.id.tv_settleHint);
    }

    @Override
    public void setUp() {
        // Not stored here; the presenter reaches mPresenter only through setPresenter.
        new PaymentDetailPresenter(context, this, new PaymentDetailModel(this));

        mToolbar.setBackTitle("");
        mToolbar.setRightTitle("");
        mToolbar.setMainTitle("账单详情");
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {
            }
        });

        mPaymentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mPaymentList.setAdapter(mAdapter = new PaymentDetailListAdapter());

        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);

        mTopArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Routes to the order screen with the platform order id and payType "1". If tapped
                // before data loads, orderid is null.
                bundle.putString("orderid", mOrderId);
                bundle.putString("payType", "1");
                new MDRouters.Builder().bind(bundle).build(RoutersAction.ORDER)
                        .create((Context) context).go();
            }
        });
        tv_settle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, InitiativePaymentActivity.class);
                // Opens InitiativePaymentActivity with flag 1 and the bill id as orderId. The
                // button is only visible when bindPaymentDetailData finds early settlement
                // allowed.
                intent.putExtra("flag",1);
                intent.putExtra("orderId",entityId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void bindPaymentDetailData(PaymentDetailEntity data) {
        // When early settlement is allowed, the settle button appears along with the hint text
        // from getFreebagFlagDes. Otherwise both are removed from the layout.
        if(data.isAheadSettlementFlag()){
            tv_settle.setVisibility(View.VISIBLE);
            tv_settleHint.setVisibility(View.VISIBLE);
            tv_settleHint.setText(data.getFreebagFlagDes());
        }else{
            tv_settle.setVisibility(View.GONE);
            tv_settleHint.setVisibility(View.GONE);
        }
        mOrderId = data.getPlatOrderId();
        entityId = data.getId();
        mPaymentName.setText(data.getPlatGoodsName());
        mPaymentDate.setText(data.getCreateTime());
        mPaymentId.setText("订单号：" + data.getPlatOrderNo());
        mPrincipalAmount.setText(data.getPrincipalAmount());
        // The fee line parses the accrual and service amounts from strings and adds them, for
        // example 1.5 + 2.25 = 3.75. The sum is then formatted with Tools.valueFormat.
        mServiceAmount.setText(Tools.valueFormat(Double.valueOf(data.getAccrualAmount()) + Double.valueOf(data.getServiceAmount())));
        mTotalAmount.setText(data.getTotal());
        // Builds one line from the paid and unpaid amounts, e.g. paid 100 and unpaid 200 give
        // 已还100元，待还200元.
        mPaidAmount.setText("已还" + data.getPayAmount() + "元，待还" + data.getUnpayAmount() + "元");
        // Hands the instalment rows to the adapter before the content layer is revealed.
        mAdapter.setData(data.getInstallmentPayments());
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
    }

    @Override
    public void setPresenter(PaymentDetailContract.IPaymentDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showRequestError(String msg) {
        // Shows the message, then switches to the empty layer instead of the content.
        CustomMsgDialog.showToastWithDilaog(context, msg);
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void onErrorRepeat() {
    }

    @Override
    public void onNoNetworkRepeat() {
    }

    /**
     * Renders the instalment rows: preSetUp supplies the row layout, and bindItemData fills
     * period, amount and paid date for one row.
     */
    private class PaymentDetailListAdapter extends RecyclerViewAdapterCommon<PaymentDetailEntity.InstallmentPaymentsBean> {
        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_payment_detail);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon baseViewHolder, PaymentDetailEntity.InstallmentPaymentsBean model, int position) {
            TextView period = (TextView) baseViewHolder.getComponentView(R.id.id);
            TextView amount = (TextView) baseViewHolder.getComponentView(R.id.amount);
            TextView paidDate = (TextView) baseViewHolder.getComponentView(R.id.paid_date);

            period.setText(model.getPeriod());
            // The amount is prefixed with the priceicon string resource.
            amount.setText(getString(R.string.priceicon) + model.getAmount());
            paidDate.setText(model.getIsPayedDateStr());

            // Paid instalments have their amount and date in grey. Unpaid ones keep the amount
            // dark and show the date in the es_bl colour.
            if (model.isPayed()) {
                amount.setTextColor(getResources().getColor(R.color.font_gray));
                paidDate.setTextColor(getResources().getColor(R.color.font_gray));
            } else {
                amount.setTextColor(getResources().getColor(R.color.font_dark));
                paidDate.setTextColor(getResources().getColor(R.color.es_bl));
            }
        }
    }
}
