/*
 * Home screen for a credit line. On every resume it asks the presenter for stage data, and
 * initData then fills the usable and total amounts, the ring chart, and a list of operation rows.
 * Each row is an OperationItem whose transitionFlag tells the adapter's click handler which
 * activity to open. mAllinBindFlag is set in initData and shared with the adapter, which uses it
 * to hide the arrow on, and stop navigation from, the bank-activation row. Loading and error
 * states go through mLoadingLayout, and a bus event with action 110041 also triggers a reload.
 */
package com.ch999.finance.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.UITools;
import com.ch999.finance.R;
import com.ch999.finance.activity.AllinCheckActivity;
import com.ch999.finance.activity.AuthManageActivity;
import com.ch999.finance.activity.BankCardInfoActivity;
import com.ch999.finance.common.RecyclerViewAdapterCommon;
import com.ch999.finance.common.RecyclerViewHolderCommon;
import com.ch999.finance.contract.StageHomeContract;
import com.ch999.finance.customize.CircleStrokeView;
import com.ch999.finance.data.PririlixStageEntity;
import com.ch999.finance.model.StageHomeModel;
import com.ch999.finance.presenter.StageHomePresenter;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class StageHomeActivity extends PririlixBaseActivity implements
        StageHomeContract.IPririlixStageView,
        LoadingLayoutConfig.IOnLoadingRepeat{
    /**
     * Switches between layers: prepared in setUp, set to CONTENT in initData and to ERROR in
     * onFail.
     */
    private LoadingLayout mLoadingLayout;
    private MDToolbar mToolbar;
    private CircleStrokeView mCircleStroke;
    private TextView mUsableAmount;
    private TextView mTotalAmount;
    private RecyclerView mOperationList;
    private OperationAdapter mOperationListAdapter;

    /**
     * Whether the bank account is already bound. initData writes it before handing new rows to the
     * adapter, so both binding and clicks read the current value.
     */
    private boolean mAllinBindFlag;

    /**
     * Assigned only in setPresenter. onResume calls it without a null check, so setPresenter must
     * have run by then.
     */
    private StageHomeContract.IPririlixStagePresenter mPresenter;

    /**
     * Flags stored in each OperationItem and compared with equals in bindItemEvent to pick the
     * target screen. The values only need to be distinct from one another.
     */
    private final static String TRANSITION_BANK_ACTIVE = "bank_active";
    private final static String TRANSITION_ALL_BILL = "all_bill";
    private final static String TRANSITION_WHITE_BILL = "white_bill";
    private final static String TRANSITION_REPAYMENT_RECORD = "repayment_record";
    private final static String TRANSITION_BANK_CARD = "bank_card";
    private final static String TRANSITION_CURRENT_BILL = "current_bill";
    private final static String TRANSITION_NEXT_BILL = "next_bill";
    private final static String TRANSITION_AUTH_MANAGE = "authority_management";
    private final static String TRANSITION_CREDIT_MANAGE = "credit_management";
    private final static String TRANSITION_CAPITAL_MANAGE = "capital_management";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stage_home);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.es_gr3));
        // Views are looked up first because setUp configures them and creates the presenter.
        findViewById();
        setUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, not only the first start, so the amounts reflect
        // changes made in the screens opened from here.
        mPresenter.getStageInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity as it is destroyed.
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.cancelTag(this);
    }

    @Override
    public void findViewById() {
        mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);

        mToolbar = (MDToolbar) findViewById(R.id.toolbar);
        mCircleStroke = (CircleStrokeView) findViewById(R.id.circle_stroke);

        mUsableAmount = (TextView) findViewById(R.id.usable_amount);
        mTotalAmount = (TextView) findViewById(R.id.total_amount);

        mOperationList = (RecyclerView) findViewById(R.id.operation_list);
    }

    @Override
    public void setUp() {
        // Built only for its side effect; this activity gets a reference to the presenter through
        // setPresenter, not from this expression.
        new StageHomePresenter(this.context, this, new StageHomeModel(this));

        mToolbar.setBackTitle("");
        mToolbar.setRightTitle("");
        mToolbar.setMainTitle(getString(R.string.comp_pririlix_short_name) + "白条");
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                StageHomeActivity.this.finish();
            }

            @Override
            public void onRigthClick() {

            }
        });

        // Puts the loading layout in its initial state and sends its retry callbacks,
        // onErrorRepeat and onNoNetworkRepeat, to this activity.
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);

        mOperationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mOperationListAdapter = new OperationAdapter();
        mOperationList.setAdapter(mOperationListAdapter);
    }

    @Override
    public void setPresenter(StageHomeContract.IPririlixStagePresenter pririlixStagePresenter) {
        this.mPresenter = pririlixStagePresenter;
    }

    @Subscribe
    public void onPostEvent(BusEvent busEvent){
        // Only action 110041 reloads stage data; every other bus event is ignored.
        if(busEvent.getAction() == 110041){
            mPresenter.getStageInfo();
        }
    }
    @Override
    public void initData(PririlixStageEntity data) {
        // Amounts are shown as the raw strings from the entity, with no formatting.
        mUsableAmount.setText(data.getUsableAmount());
        mTotalAmount.setText("总额度：" + data.getCreditAmount() + "\n" +
                "首付比例" + data.getOwnPaymentPer() + "%");


        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        // The ring fill is usable divided by total credit, as floats: 3000 / 10000 gives 0.3. A
        // non-numeric string throws NumberFormatException here. A credit amount of 0 does not
        // throw: it gives Infinity, or NaN when the usable amount is 0 too.
        mCircleStroke.setSweepPercent(Float.parseFloat(data.getUsableAmount()) / Float.parseFloat(data.getCreditAmount()));

        List<OperationItem> items = new ArrayList<>();
        mAllinBindFlag = data.isAllinBindFlag();
        // The bank-activation row is optional, but when it is present it is always first.
        // bindItemData's position == 0 check for hiding the arrow depends on this order.
        if(data.isAllinButtonFlag())
            items.add(new OperationItem(data.getAllinButtonName(), data.getAllinBindDesc(), TRANSITION_BANK_ACTIVE, false));
        // The title is the month number with a fixed suffix, so a latelyMonth of 5 gives a title
        // starting with 5. The detail is the amount still to pay.
        items.add(new OperationItem(data.getLatelyMonth() + "月待还", data.getLatelyMonthWaitPay(), TRANSITION_CURRENT_BILL, false));
        items.add(new OperationItem(data.getLatelyNextMonth() + "月待还", data.getLatelyNextMonthWaitPay(), TRANSITION_NEXT_BILL, false));
        items.add(new OperationItem("全部待还", data.getAllWaitPay(), TRANSITION_ALL_BILL, false));
        // showLine is true only on this row and the bank-card row, so the adapter shows the line
        // view for just those two.
        items.add(new OperationItem("白条账单", "", TRANSITION_WHITE_BILL, true));
        items.add(new OperationItem("还款记录", "", TRANSITION_REPAYMENT_RECORD, false));
        items.add(new OperationItem("银行卡", "", TRANSITION_BANK_CARD, true));
        items.add(new OperationItem("信用管理", "", TRANSITION_CREDIT_MANAGE, false));

        items.add(new OperationItem("资金授权管理", "", TRANSITION_CAPITAL_MANAGE, false));
        mOperationListAdapter.setData(items);
    }

    @Override
    public void onFail(String errorMsg) {
        // The error layer is shown, and its retry callbacks come back to this activity.
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }

    @Override
    public void refreshView() {

    }

    /**
     * One list row: its title, the detail text shown beside it, the navigation flag, and whether
     * its line view is visible.
     */
    private class OperationItem{
        private String title;
        private String detail;
        private String transitionFlag;
        private boolean showLine = false;

        OperationItem(String title, String detail, String transitionFlag, boolean showLine){
            this.title = title;
            this.detail = detail;
            this.transitionFlag = transitionFlag;
            this.showLine = showLine;
        }
    }

    /**
     * Inflates item_stage_operation for each row. bindItemData fills the texts, colours, line and
     * arrow, and bindItemEvent attaches the row's click handler.
     */
    private class OperationAdapter extends RecyclerViewAdapterCommon<OperationItem>{

        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_stage_operation);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon viewHolderCommon, OperationItem itemEntity, int position) {
            TextView title = (TextView) viewHolderCommon.getComponentView(R.id.title);
            TextView detail = (TextView) viewHolderCommon.getComponentView(R.id.detail);
            ImageView next = (ImageView) viewHolderCommon.getComponentView(R.id.next);
            View line = viewHolderCommon.getComponentView(R.id.line);
            if(itemEntity.showLine){
                line.setVisibility(View.VISIBLE);
            }else{
                line.setVisibility(View.GONE);
            }
            title.setText(itemEntity.title);

            // Numeric details are money amounts. For example, "0" shows as ¥0 in the dark colour
            // and "120.5" shows as ¥120.5 in the red colour. An empty detail skips this branch
            // because the emptiness check comes first.
            if(!TextUtils.isEmpty(itemEntity.detail) && Tools.isNumeric(itemEntity.detail)){
                detail.setTextColor(Double.valueOf(itemEntity.detail) == 0 ?
                        getResources().getColor(R.color.font_dark) :getResources().getColor(R.color.es_r));
                detail.setText("¥" + itemEntity.detail);
            }else{
                // Non-numeric text, including the empty details of the plain navigation rows, is
                // dark unless it contains the fixed bank-binding phrase, which makes it blue.
                detail.setTextColor(itemEntity.detail.contains("绑定新银行卡") ?
                        getResources().getColor(R.color.es_bl) : getResources().getColor(R.color.font_dark));
                detail.setText(itemEntity.detail);

                // Hides the arrow on the first row once the account is bound, matching the click
                // handler, which shows a message there instead of navigating.
                if(mAllinBindFlag && position == 0){
                    next.setVisibility(View.GONE);
                }else{
                    next.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        protected void bindItemEvent(RecyclerViewHolderCommon viewHolderCommon, OperationItem itemEntity, int position) {
            viewHolderCommon.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A bound bank row shows its detail text through UITools.showMsg and stops
                    // without navigating.
                    if(itemEntity.transitionFlag.equals(TRANSITION_BANK_ACTIVE)
                            && mAllinBindFlag){
                        UITools.showMsg(context, itemEntity.detail);
                        return;
                    }
                    Intent intent = new Intent();
                    if(itemEntity.transitionFlag.equals(TRANSITION_BANK_ACTIVE)
                            && !mAllinBindFlag){
                        // An unbound bank row opens AllinCheckActivity and passes the user's
                        // mobile number from BaseInfo.
                        intent.setClass(StageHomeActivity.this, AllinCheckActivity.class);
                        intent.putExtra("phone", BaseInfo.getInstance(context).getInfo().getUserMobile());
                    }else if(itemEntity.transitionFlag.equals(TRANSITION_CURRENT_BILL)){
                        intent.setClass(StageHomeActivity.this, CurrentBillActivity.class);
                        // Both month rows open CurrentBillActivity: the current-month row passes
                        // isNowMonth 1 and the next-month row passes 0.
                        intent.putExtra("isNowMonth", 1);
                    }else if(itemEntity.transitionFlag.equals(TRANSITION_NEXT_BILL)){
                        intent.setClass(StageHomeActivity.this, CurrentBillActivity.class);
                        intent.putExtra("isNowMonth", 0);
                    }else if(itemEntity.transitionFlag.equals(TRANSITION_ALL_BILL)){
                        intent.setClass(StageHomeActivity.this, AllBillActivity.class);
                    }else if(itemEntity.transitionFlag.equals(TRANSITION_WHITE_BILL)){
                        intent.setClass(StageHomeActivity.this, WhiteBillActivity.class);
                    }else if(itemEntity.transitionFlag.equals(TRANSITION_REPAYMENT_RECORD)){
                        intent.setClass(StageHomeActivity.this, PaymentRecordActivity.class);
                    }else if(itemEntity.transitionFlag.equals(TRANSITION_BANK_CARD)){
                        intent.setClass(StageHomeActivity.this, BankCardInfoActivity.class);
                    }else if(itemEntity.transitionFlag.equals(TRANSITION_AUTH_MANAGE)){
                        intent.setClass(StageHomeActivity.this, AuthManageActivity.class);
                    }else if(itemEntity.transitionFlag.equals(TRANSITION_CREDIT_MANAGE)){
                        intent.setClass(StageHomeActivity.this, CreditManageActivity.class);
                    }else if(itemEntity.transitionFlag.equals(TRANSITION_CAPITAL_MANAGE)){
                        intent.setClass(StageHomeActivity.this, CapitalManageActivity.class);
                    }
                    // Starts only if the intent resolves to an activity; a flag that matches no
                    // branch leaves the intent with no target class set.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
