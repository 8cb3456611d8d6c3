/*
 * Loads the order's payment detail through PayPresenter and rebuilds the pay-way list each time
 * showOrderLoadData runs. A row tap records the chosen way, then dispatches by its code: Alipay,
 * WeChat Pay and UnionPay go to presenter calls (UnionPay is aliPay with its first flag true),
 * while the white bill opens its own screen. Results come back through the IPayView callbacks. A
 * unified success closes the screen, and a white-bill return with RESULT_OK reloads the detail so
 * the amount and the rows refresh.
 */
package com.ch999.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.payment.model.bean.PaymentDetailData;
import com.ch999.payment.presenter.PayPresenter;
import com.ch999.payment.view.IPayView;

import java.util.Locale;

/**
 * The payment counter of an order ("orderNo", with its payment "type"): the amount left to pay
 * and one row per pay way the server offers. Alipay, WeChat Pay and UnionPay go through
 * PayPresenter to their SDKs; the white bill (instalment credit) opens WhiteBillPaymentActivity
 * for the same order. The result of a payment is shown under the pay ways.
 */
public class PayMentActivity extends PririlixBaseActivity implements IPayView {
    /**
     * Request code for WhiteBillPaymentActivity; onActivityResult reloads only for this code.
     */
    static final int REQUEST_WHITE_BILL = 1;

    private PayPresenter mPresenter;
    private String mOrderNo;
    private int mType;
    /**
     * The price from the latest detail load, passed to every pay call. It is 0 until the first
     * load, but no rows exist to tap before then.
     */
    private double mPrice;
    private TextView mOrder;
    private TextView mAmount;
    private TextView mResult;
    private LinearLayout mPayWays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackTitle("");
        toolbar.setRightTitle("");
        toolbar.setMainTitle("收银台");
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {
            }
        });
        mOrder = findViewById(R.id.tv_pay_order);
        mAmount = findViewById(R.id.tv_pay_amount);
        mResult = findViewById(R.id.tv_pay_result);
        mPayWays = findViewById(R.id.ll_pay_ways);
        mOrderNo = getIntent().getStringExtra("orderNo");
        // type defaults to 1 when absent. A missing orderNo is null and appears as "null" in the
        // order line.
        mType = getIntent().getIntExtra("type", 1);
        mOrder.setText("订单号：" + mOrderNo);
        mPresenter = new PayPresenter(this, this, this);
        loadData();
    }

    @Override
    public void loadData() {
        // Runs at start and again after a white-bill return; each response replaces the rows.
        mPresenter.paymentDetail(this, mType, mOrderNo, 0, 0, 0);
    }

    @Override
    public void showOrderLoadData(PaymentDetailData data, String dialog) {
        mPrice = data.getPrice();
        // Locale.US keeps the decimal point a dot; for example, 12.5 shows as ¥12.50.
        mAmount.setText(String.format(Locale.US, "¥%.2f", mPrice));
        // Cleared before the null check, so a detail without pay ways shows an empty list, not the
        // old rows.
        mPayWays.removeAllViews();
        if (data.getPayWays() == null) {
            return;
        }
        for (PaymentDetailData.PayWayBean way : data.getPayWays()) {
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_pay_way, mPayWays, false);
            // A disabled way still shows, with its reason in full-width parentheses, but it cannot
            // be tapped because the row is disabled.
            row.setText(way.isEnabled() ? way.getName() : way.getName() + "（" + way.getReason() + "）");
            row.setEnabled(way.isEnabled());
            // way is captured per row, so each row pays with its own entry.
            row.setOnClickListener(v -> pay(way));
            mPayWays.addView(row);
        }
    }

    private void pay(PaymentDetailData.PayWayBean way) {
        // Clears the previous result before a new attempt.
        mResult.setText("");
        // Recorded before the switch for every code, including unknown codes, which otherwise do
        // nothing.
        mPresenter.recordUserPayment(this, way.getId());
        switch (way.getCode()) {
            case "alipay":
                mPresenter.aliPay(false, mOrderNo, mPrice, null, mType, 0, getIntent());
                break;
            case "wechat":
                mPresenter.weixinPay(mOrderNo, mPrice, mType, 0);
                break;
            case "unionpay":
                mPresenter.aliPay(true, mOrderNo, mPrice, null, mType, 0, getIntent());
                break;
            case "baitiao":
                Intent intent = new Intent(this, WhiteBillPaymentActivity.class);
                intent.putExtra("page_title", "白条支付");
                intent.putExtra("order_id", mOrderNo);
                // The price is sent as text from String.valueOf; for example, 12.5 becomes "12.5".
                intent.putExtra("order_price", String.valueOf(mPrice));
                intent.putExtra("pay_type", mType);
                startActivityForResult(intent, REQUEST_WHITE_BILL);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A white-bill payment that left part of the order open comes back here for the rest.
        if (requestCode == REQUEST_WHITE_BILL && resultCode == RESULT_OK) {
            loadData();
        }
    }

    @Override
    public void onFail(String msg) {
        UITools.showMsg(this, msg);
    }

    @Override
    public void payByCBSuccess(String msg) {
        // A success reported here shows its message but, unlike onUnifyPayResult, leaves the
        // screen open.
        mResult.setText(msg);
    }

    @Override
    public void payByCBFail(String msg) {
        UITools.showMsg(this, msg);
    }

    @Override
    public void onUnifyPayResult(boolean success, String info) {
        // A failure keeps the screen open with the reason, so the user can try another pay way.
        mResult.setText(success ? "支付成功" : "未支付：" + info);
        if (success) {
            finish();
        }
    }
}
