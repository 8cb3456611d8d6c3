/*
 * Shows one month's installment bill: a header with month, amount due and tips, plus a list of
 * payments that can be ticked for early repayment. onCreate runs findViewById, then setUp (which
 * builds the presenter and the list adapter), then asks the presenter for the bill; the presenter
 * answers through bindCurrentBillInfo, showError or paymentSuccess. checkedBeans, keyed by payment
 * id, is shared by the adapter's checkboxes and the refund button, which sends the selected ids to
 * InitiativePaymentActivity. isNowMonth, read from the intent, decides whether checkboxes,
 * remaining-day text and the refund button appear.
 */
package com.ch999.finance.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.finance.R;
import com.ch999.finance.activity.ActivityCollector;
import com.ch999.finance.common.RecyclerViewAdapterCommon;
import com.ch999.finance.common.RecyclerViewHolderCommon;
import com.ch999.finance.contract.CurrentBillContract;
import com.ch999.finance.data.CurrentBillEntity;
import com.ch999.finance.model.CurrentBillModel;
import com.ch999.finance.presenter.CurrentBillPresenter;
import com.ch999.finance.util.MyUtil;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/*
* 本期账单
* */

public class CurrentBillActivity extends PririlixBaseActivity implements CurrentBillContract.ICurrentBillView,
        LoadingLayoutConfig.IOnLoadingRepeat {
    private RecyclerView mPaymentList;
    private TextView mAmount;
    private LoadingLayout mLoadingLayout;
    private TextView mMonth;
    private TextView mDeclaration;
    private CurrentBillContract.ICurrentBillPresenter mPresenter;
    private MDToolbar mToolbar;
    private PaymentListAdapter mAdapter;
    private TextView tv_refund;

    /**
     * 1 (the intent default) shows checkboxes, day counters and the refund button; 0 hides the day
     * counters and checkboxes.
     */
    private int isNowMonth;
    /**
     * Selected payments keyed by payment id; rebuilt on each bill load with every payment, so all
     * start ticked.
     */
    Map<String, CurrentBillEntity.PaymentsBean> checkedBeans;
    private LinearLayout llHint;

    public static final String PARAM_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.es_gr3));
        setContentView(R.layout.activity_current_bill);
        findViewById();
        setUp();
        // setUp has already built the presenter, and mPresenter is only set through setPresenter,
        // so that assignment must be done before this request.
        isNowMonth = getIntent().getIntExtra("isNowMonth", 1);
        mPresenter.getCurrentBill(isNowMonth);

        // Registered here and removed in onDestroy so the collector only holds live instances.
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        // Cancels pending HTTP requests tagged with this activity so no callback reaches a
        // destroyed screen.
        new OkHttpUtils().cancelTag(this);
    }

    @Override
    public void findViewById() {
        mLoadingLayout = (LoadingLayout)findViewById(R.id.loading_layout);
        mToolbar = (MDToolbar)findViewById(R.id.toolbar);
        mMonth = (TextView) findViewById(R.id.month);
        mAmount = (TextView) findViewById(R.id.amount);
        mDeclaration = (TextView) findViewById(R.id.declaration);
        mPaymentList = (RecyclerView) findViewById(R.id.list);
        llHint = findViewById(R.id.llHint);
        tv_refund = findViewById(R.id.tv_refund);
        tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the selected ids into an array in HashMap iteration order, which has no
                // fixed order; the target screen gets them under "ids" with flag 0.
                String[] ids = new String[checkedBeans.size()];
                int i = 0;
                for (String key : checkedBeans.keySet()) {
                    ids[i] = key;
                    i++;
                }
                Intent intent = new Intent(context, InitiativePaymentActivity.class);
                intent.putExtra("flag", 0);
                intent.putExtra("ids", ids);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setUp() {
        // The presenter is handed this view and a model built on it; the activity keeps no direct
        // reference here.
        new CurrentBillPresenter(context,this,new CurrentBillModel(this));
        //设置标题
        mToolbar.setBackTitle("");
        mToolbar.setRightTitle("");
        mToolbar.setMainTitle("账单");

        //设置工具栏监听
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {

            }
        });

        mPaymentList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mPaymentList.setAdapter(mAdapter = new PaymentListAdapter());

        // Puts the loading layout into its waiting state until bindCurrentBillInfo or showError
        // picks a layer.
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);

    }

    /**
     * Binds each payment row: amount, period and goods name, optional free-bag lines, a day
     * counter and a checkbox whose icon mirrors membership in checkedBeans.
     */
    private class PaymentListAdapter extends RecyclerViewAdapterCommon<CurrentBillEntity.PaymentsBean> {

        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_payment_list);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon holder, final CurrentBillEntity.PaymentsBean itemEntity, int position) {
            TextView amount = (TextView) holder.getComponentView(R.id.amount);
            TextView declaration = (TextView) holder.getComponentView(R.id.left_date);
            TextView product = (TextView)holder.getComponentView(R.id.product);
            ImageView ivCheckbox = (ImageView) holder.getComponentView(R.id.ivCheckbox);
            TextView paymentDetail = (TextView) holder.getComponentView(R.id.payment_detail);
            TextView tvlhPrice = (TextView) holder.getComponentView(R.id.tvlhPrice);
            TextView tvlhService = (TextView) holder.getComponentView(R.id.tvlhService);
            if (isNowMonth == 1){
                ivCheckbox.setVisibility(View.VISIBLE);
            } else {
                ivCheckbox.setVisibility(View.GONE);
            }

            if (itemEntity.isFreeBagFlag()){
                tvlhPrice.setVisibility(View.VISIBLE);
                tvlhService.setVisibility(View.VISIBLE);
                tvlhPrice.setText(itemEntity.getFreeBagDes());
                tvlhService.setText(itemEntity.getFreeBagFlagDes());
            } else {
                tvlhPrice.setVisibility(View.GONE);
                tvlhService.setVisibility(View.GONE);
            }

            // The detail label is always hidden; row taps open PaymentDetailActivity instead.
            paymentDetail.setVisibility(View.GONE);
            amount.setText("¥"+itemEntity.getAmount());
            String deString = "";
            // Overdue days take precedence; only when there are none is the remaining-day count
            // shown.
            if (itemEntity.getOverDueDays() > 0 ){
                deString = "逾期"+itemEntity.getOverDueDays()+"天";
            } else {
                deString = "剩余"+itemEntity.getRestDays()+"天";
            }
            if (isNowMonth == 0){
                declaration.setVisibility(View.GONE);
            } else {
                // Colours from index 2 up to the first "天", i.e. just the number: "逾期3天" colours
                // index 2 to 3 giving "3", and "剩余12天" colours 2 to 4 giving "12".
                declaration.setText(MyUtil.changeTextColor(deString, getResources().getColor(R.color.es_r),2,deString.indexOf("天")));
            }
            product.setText("[第"+itemEntity.getPeriod()+"期]"+itemEntity.getGoodsName());

            if (checkedBeans.containsKey(itemEntity.getId())) {
                ivCheckbox.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_select_active));
            } else {
                ivCheckbox.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_select_disabled));
            }

        }

        @Override
        protected void bindItemEvent(RecyclerViewHolderCommon holder, final CurrentBillEntity.PaymentsBean itemEntity, int position) {
            holder.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CurrentBillActivity.this,PaymentDetailActivity.class);
                    // The detail screen is keyed by the installment order id, not the payment id
                    // used for selection.
                    intent.putExtra("order_id",itemEntity.getInstallmentOrderId());
                    startActivity(intent);
                }
            });

            holder.getComponentView(R.id.ivCheckbox).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View buttonView) {
                        // Toggles the payment in checkedBeans, then greys and disables the refund
                        // button when nothing is left selected, or makes it red and clickable
                        // otherwise.
                        if (checkedBeans.containsKey(itemEntity.getId())) {
                            checkedBeans.remove(itemEntity.getId());
                            if (checkedBeans.size() == 0) {
                                tv_refund.setBackgroundResource(R.drawable.bg_et_gray_corner_solid);
                                tv_refund.setClickable(false);
                            } else {
                                tv_refund.setBackgroundResource(R.drawable.bg_corner_red);
                                tv_refund.setClickable(true);
                            }
                            // Full rebind so every checkbox icon re-reads checkedBeans.
                            notifyDataSetChanged();
                        } else {
                            checkedBeans.put(itemEntity.getId(), itemEntity);
                            if (checkedBeans.size() == 0) {
                                tv_refund.setBackgroundResource(R.drawable.bg_et_gray_corner_solid);
                                tv_refund.setClickable(false);
                            } else {
                                tv_refund.setBackgroundResource(R.drawable.bg_corner_red);
                                tv_refund.setClickable(true);
                            }
                            notifyDataSetChanged();
                        }

                    }
                });
        }
    }

    @Override
    public void setPresenter(CurrentBillContract.ICurrentBillPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void bindCurrentBillInfo(final CurrentBillEntity currentBillEntity) {
        // Hidden first and shown again only when there are payments and isNowMonth is 1.
        tv_refund.setVisibility(View.GONE);
        //展示无账单视图
        if ("0.0".equals(currentBillEntity.getLatelyMonthWaitPay())
                && (currentBillEntity.getPayments() == null || currentBillEntity.getPayments().size() == 0)){
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
            return;
        }
        if (currentBillEntity.getPayments() != null && currentBillEntity.getPayments().size() > 0) {
            // A fresh map each load drops selections from a previous load; with no payments the
            // previous map is kept.
            checkedBeans = new HashMap<>();
            for (int i = 0; i < currentBillEntity.getPayments().size(); i++) {
                checkedBeans.put(currentBillEntity.getPayments().get(i).getId(), currentBillEntity.getPayments().get(i));
            }
        }
        // Full-width parentheses in the title become ASCII ones, e.g. "3月（本期）" becomes "3月(本期)".
        mMonth.setText(currentBillEntity.getTitle().replace("（","(").replace("）",")"));
        mAmount.setText(MyUtil.formatPrice(currentBillEntity.getLatelyMonthWaitPay()));
        // Both tips are joined with a comma and line break; a lone tips2 sets nothing and the
        // previous text stays.
        if (!TextUtils.isEmpty(currentBillEntity.getTips()) && !TextUtils.isEmpty(currentBillEntity.getTips2())){
            mDeclaration.setText(currentBillEntity.getTips() + ",\n" +currentBillEntity.getTips2());
        } else if (!TextUtils.isEmpty(currentBillEntity.getTips())) {
            mDeclaration.setText(currentBillEntity.getTips());
        }

        // 显示内容视图
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        if (currentBillEntity.getPayments() != null && currentBillEntity.getPayments().size() > 0) {
            mPaymentList.setVisibility(View.VISIBLE);
            llHint.setVisibility(View.GONE);
            mAdapter.setData(currentBillEntity.getPayments());
            if (isNowMonth == 1){
                tv_refund.setVisibility(View.VISIBLE);
            }
        } else {
            llHint.setVisibility(View.VISIBLE);
            mPaymentList.setVisibility(View.GONE);
        }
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

    @Override
    public void paymentSuccess(String msg) {
        CustomMsgDialog.showToastWithDilaog(context, msg);
        // Reloads the same month so the list and totals reflect the payment.
        mPresenter.getCurrentBill(isNowMonth);
    }

    @Override
    public void showError() {
        // 显示错误视图
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
    }

    @Override
    public void showResposeMsg(String msg) {
        CustomMsgDialog.showToastWithDilaog(context, msg);
    }
}
