/*
 * Runs an installment payment screen for one order, taking the order id, price, optional plan code
 * and source from the launching intent. judgeUser starts the chain: requestWhiteBillPrice loads
 * the plan list and picks a plan, then requestDealInfo fills the labels, the amount field and
 * usableAmount, and stores mWhiteBillInfo, which the commit button and the payment result read.
 * Editing the amount reloads the plan list after a two-second pause, and a bottom dialog lets the
 * user pick another plan by writing mPeriodCode. Commit either opens a signing route or asks for
 * the payment password, and the payment is sent only after validPayPsw and needAllinCheck succeed.
 * Bus events from other screens can reopen the password dialog or submit the payment directly.
 */
package com.ch999.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDProgressDialog;
import com.ch999.View.MDToolbar;
import com.ch999.commonModel.AllinCheckData;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.InputKeyPasswordDialog;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.payment.model.bean.DealInfoEntity;
import com.ch999.payment.model.bean.WhiteBillPriceEntity;
import com.ch999.payment.utils.RecyclerViewAdapterCommon;
import com.ch999.payment.utils.RecyclerViewHolderCommon;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import config.PreferencesProcess;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import okhttp3.Call;

public class WhiteBillPaymentActivity extends PririlixBaseActivity implements LoadingLayoutConfig.IOnLoadingRepeat, View.OnClickListener {
    /**
     * Only message code used with mHandler; every text change cancels the pending message with
     * this code before posting a new one, so only the last valid input triggers a reload.
     */
    private static final int MSG_SEARCH = 1;
    public static final String ORDER_ID = "order_id";
    public static final String ORDER_PRICE = "order_price";
    public static final String PAGE_TITLE = "page_title";
    public static final String PAY_TYPE = "pay_type";
    public static final String USABLE_AMOUNT = "usable_amount";
    private ImageView ivCheckbox;
    /**
     * Toggled by tapping either the checkbox icon or the hint text, and sent as the freebagFlag
     * parameter when the payment is submitted.
     */
    private boolean isChosedService = false;
    private TextView mCommit;
    private MDCoustomDialog mDialog;
    /**
     * Amount to split into installments. While empty, the plan request sends an empty string; it
     * is replaced by the debounced text and by the amount each deal info response returns.
     */
    private String mInstallmentAmount;
    private InputKeyPasswordDialog mKeyPasswordDialog;
    private LoadingLayout mLoadingLayout;
    private String mOrderId;
    private String mOrderPrice;
    /**
     * Selected plan code: taken from the intent if present, then set by the plan list response and
     * by each checkbox choice in the plan dialog. Deal info and payment requests send it as
     * periodsCode.
     */
    private String mPeriodCode;
    private MDProgressDialog mProgressDialog;
    private String mSource;
    private MDToolbar mToolbar;
    private TextView mWaitPay;
    private TextView mWhiteBillDetail;
    /**
     * Deal info from the last successful requestDealInfo; null before then, and read by the commit
     * button and by the payment success handler.
     */
    private DealInfoEntity mWhiteBillInfo;
    private LinearLayout mWhiteBillLayout;
    private TextView mWhiteBillOrderId;
    private TextView mWhiteBillOrderPrice;
    private TextView mWhiteBillPeriod;
    private ArrayList<WhiteBillPriceEntity> mWhiteBillPriceList;
    private EditText mWhiteBillTotal;
    private int payType;
    private TextView tvHInt;
    /**
     * Highest amount allowed, taken from the deal info response; the text watcher parses it only
     * after canTextListener turns true, which happens after this value is set.
     */
    String usableAmount;
    // Reloads the price list with the typed amount once input has settled
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj holds the field text as it was when the message was posted, so the request
            // uses that snapshot rather than re-reading the field.
            WhiteBillPaymentActivity.this.mInstallmentAmount = (String) msg.obj;
            // Passing true shows the progress dialog; on failure the screen then stays on its
            // current layer instead of switching to the empty layer.
            WhiteBillPaymentActivity.this.requestWhiteBillPrice(true);
        }
    };
    /**
     * Gates the amount watcher. It stays false until the first deal info arrives and is cleared
     * around programmatic setText calls, so filling the field does not itself validate or schedule
     * a reload.
     */
    private boolean canTextListener;
    /**
     * Set once when the edit icon is first tapped; nothing here resets it, so the edit branch of
     * onClick runs at most once.
     */
    private boolean isCanEdit;
    private ImageView ivEdit;
    private TextView tvErrorHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before setUp, which reads them; judgeUser goes last because it
        // starts the network chain that writes into those views.
        setContentView(R.layout.acitvity_white_bill_payment);
        findViewById();
        setUp();
        judgeUser();
    }

    @Override
    public void findViewById() {
        this.mToolbar = (MDToolbar) findViewById(R.id.toolbar);
        this.mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        this.mWhiteBillPeriod = (TextView) findViewById(R.id.white_bill_period);
        this.mWaitPay = (TextView) findViewById(R.id.wait_pay);
        this.mWhiteBillLayout = (LinearLayout) findViewById(R.id.white_bill_layout);
        this.mWhiteBillOrderId = (TextView) findViewById(R.id.order_id);
        this.mWhiteBillOrderPrice = (TextView) findViewById(R.id.order_price);
        this.mCommit = (TextView) findViewById(R.id.commit);
        this.mWhiteBillDetail = (TextView) findViewById(R.id.white_bill_detail);
        this.mWhiteBillTotal = (EditText) findViewById(R.id.white_bill_total);
        this.tvHInt = (TextView) findViewById(R.id.tvHint);
        this.ivCheckbox = (ImageView) findViewById(R.id.ivCheckbox);
        this.ivEdit = (ImageView) findViewById(R.id.ivEdit);
        this.tvErrorHint = (TextView) findViewById(R.id.tvErrorHint);
        // These three views report to this activity's onClick; the commit button and the plan row
        // get their own listeners elsewhere.
        this.tvHInt.setOnClickListener(this);
        this.ivCheckbox.setOnClickListener(this);
        this.ivEdit.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        // Registration lets onPostEvent receive bus events; onDestroy unregisters so a finished
        // screen no longer reacts.
        BusProvider.getInstance().register(this);
        this.mProgressDialog = new MDProgressDialog(this.context);
        this.mDialog = new MDCoustomDialog(this);
        this.mToolbar.setBackTitle("");
        this.mToolbar.setRightTitle("");
        this.mToolbar.setMainTitle(getIntent().getStringExtra(PAGE_TITLE));
        this.mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onRigthClick() {
            }

            @Override
            public void onBackClick() {
                WhiteBillPaymentActivity.this.finish();
            }
        });
        // Reads the order extras by their literal keys, which match the public key constants
        // above.
        this.mOrderPrice = getIntent().getStringExtra("order_price");
        this.mOrderId = getIntent().getStringExtra("order_id");
        this.payType = getIntent().getIntExtra("pay_type", 0);
        // The plan code is optional; without it, the plan list response falls back to a stored
        // index or the first plan.
        if (getIntent().hasExtra("period_code")) {
            this.mPeriodCode = getIntent().getStringExtra("period_code");
        }
        // Only the value "1" is passed on as source "1" in deal info requests; any other value,
        // including null, becomes "2".
        this.mSource = getIntent().getStringExtra("source");
        this.mLoadingLayout.prepare();
        // Retry callbacks from the loading layout land in onErrorRepeat and onNoNetworkRepeat,
        // which do nothing.
        this.mLoadingLayout.setOnLoadingRepeatListener(this);
        this.mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unsigned deal with a sign URL opens that URL instead of paying. Otherwise the
                // password dialog leads to validation, the extra check and then submission.
                if (!WhiteBillPaymentActivity.this.mWhiteBillInfo.isSignFlag() && !Tools.isEmpty(WhiteBillPaymentActivity.this.mWhiteBillInfo.getSignUrl())) {
                    new MDRouters.Builder().build(WhiteBillPaymentActivity.this.mWhiteBillInfo.getSignUrl()).create(WhiteBillPaymentActivity.this.context).go();
                } else {
                    WhiteBillPaymentActivity.this.showPwdDialog();
                }
            }
        });
        this.mWhiteBillTotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!WhiteBillPaymentActivity.this.canTextListener) {
                    return;
                }
                // Empty text and unparsable text both count as zero, because parseAmount returns
                // 0.0 on NumberFormatException. For example "abc" or "0" disable commit, show an
                // error hint and cancel any pending reload.
                if (Tools.isEmpty(s.toString()) || parseAmount(s.toString()) == 0.0d) {
                    WhiteBillPaymentActivity.this.tvErrorHint.setVisibility(View.VISIBLE);
                    WhiteBillPaymentActivity.this.mCommit.setBackgroundResource(R.drawable.bg_et_gray_corner_solid);
                    WhiteBillPaymentActivity.this.mCommit.setClickable(false);
                    WhiteBillPaymentActivity.this.tvErrorHint.setText("请输入正确的金额");
                    if (WhiteBillPaymentActivity.this.mHandler.hasMessages(MSG_SEARCH)) {
                        WhiteBillPaymentActivity.this.mHandler.removeMessages(MSG_SEARCH);
                    }
                } else if (parseAmount(s.toString()) > Double.parseDouble(WhiteBillPaymentActivity.this.usableAmount)) {
                    WhiteBillPaymentActivity.this.tvErrorHint.setVisibility(View.VISIBLE);
                    WhiteBillPaymentActivity.this.mCommit.setBackgroundResource(R.drawable.bg_et_gray_corner_solid);
                    WhiteBillPaymentActivity.this.mCommit.setClickable(false);
                    WhiteBillPaymentActivity.this.tvErrorHint.setText("输入金额不能超过最大可分期金额");
                    if (WhiteBillPaymentActivity.this.mHandler.hasMessages(MSG_SEARCH)) {
                        WhiteBillPaymentActivity.this.mHandler.removeMessages(MSG_SEARCH);
                    }
                } else {
                    // Valid input re-enables commit and restarts the debounce. Typing "1", "15",
                    // "150" within two seconds leaves only the "150" message, which reaches
                    // mHandler 2000 ms after the last keystroke.
                    WhiteBillPaymentActivity.this.tvErrorHint.setVisibility(View.GONE);
                    WhiteBillPaymentActivity.this.mCommit.setBackgroundResource(R.drawable.bg_corner_red);
                    WhiteBillPaymentActivity.this.mCommit.setClickable(true);
                    if (WhiteBillPaymentActivity.this.mHandler.hasMessages(MSG_SEARCH)) {
                        WhiteBillPaymentActivity.this.mHandler.removeMessages(MSG_SEARCH);
                    }
                    if (!TextUtils.isEmpty(s.toString())) {
                        Message msg = new Message();
                        msg.what = MSG_SEARCH;
                        msg.obj = s.toString();
                        WhiteBillPaymentActivity.this.mHandler.sendMessageDelayed(msg, 2000L);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels tagged requests and drops any queued reload so no callback or delayed message
        // touches the views after destroy.
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
        new OkHttpUtils().cancelTag(this);
        this.mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns 0.0 instead of throwing for text Double.parseDouble rejects, such as "" or "1.2.3",
     * so callers can treat bad input like zero.
     */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0.0d;
        }
    }

    /**
     * showDialog is false only for the first load from judgeUser. That first load shows the empty
     * layer on failure, while debounced reloads keep the content shown.
     */
    private void requestWhiteBillPrice(boolean showDialog) {
        if (showDialog) {
            this.mProgressDialog.show();
        }
        // Sends the order price and id, the member credentials from BaseInfo and the current
        // amount (empty string if none). The response is a list of plans.
        new OkHttpUtils().get().url("https://installment.shop.example/api/installment/installmentOrder/getInstallmentPriceList").param("ch999MemberID", BaseInfo.getInstance(this.context).getInfo().getUserId()).param("signTicket", BaseInfo.getInstance(this.context).getInfo().getSignTicket()).param("orderPrice", this.mOrderPrice).param("installmentAmount", Tools.isEmpty(this.mInstallmentAmount) ? "" : this.mInstallmentAmount).param("platOrderId", this.mOrderId).tag(this.context).build().execute(new ResultCallback<ArrayList<WhiteBillPriceEntity>>(this.context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object bean, String code, String msg, int id) {
                WhiteBillPaymentActivity.this.mWhiteBillPriceList = (ArrayList) bean;
                // Stored plan index, looked up under the order id followed by the user's zid, with
                // -1 when nothing is stored; this class reads the value but never writes it.
                int index = PreferencesProcess.getInt(WhiteBillPaymentActivity.this.mOrderId + BaseInfo.getInstance(WhiteBillPaymentActivity.this.context).getInfo().getZid(), -1);
                // Plan choice order: a plan code from the intent first, then the stored index,
                // then the first plan in the list.
                if (!TextUtils.isEmpty(WhiteBillPaymentActivity.this.mPeriodCode)) {
                    Iterator it = WhiteBillPaymentActivity.this.mWhiteBillPriceList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        WhiteBillPriceEntity mWhiteBillPriceEntity = (WhiteBillPriceEntity) it.next();
                        // Matches the intent code against each plan. If none matches, the label is
                        // left unchanged and mPeriodCode keeps the intent value.
                        if (WhiteBillPaymentActivity.this.mPeriodCode.equals(mWhiteBillPriceEntity.getPeriod())) {
                            // This branch shows the full description, while the other two strip it
                            // up to and including the full-width colon.
                            WhiteBillPaymentActivity.this.mWhiteBillPeriod.setText(mWhiteBillPriceEntity.getPerPriceDes());
                            WhiteBillPaymentActivity.this.mPeriodCode = mWhiteBillPriceEntity.getPeriod();
                            break;
                        }
                    }
                } else if (index != -1) {
                    WhiteBillPriceEntity whiteBillPriceEntity = WhiteBillPaymentActivity.this.mWhiteBillPriceList.get(index);
                    // indexOf returns -1 when the colon is missing, so substring(0) shows the
                    // whole text; "A：B" becomes "B".
                    WhiteBillPaymentActivity.this.mWhiteBillPeriod.setText(whiteBillPriceEntity.getPerPriceDes().substring(whiteBillPriceEntity.getPerPriceDes().indexOf("：") + 1));
                    WhiteBillPaymentActivity.this.mPeriodCode = whiteBillPriceEntity.getPeriod();
                } else {
                    WhiteBillPriceEntity whiteBillPriceEntity2 = WhiteBillPaymentActivity.this.mWhiteBillPriceList.get(0);
                    WhiteBillPaymentActivity.this.mWhiteBillPeriod.setText(whiteBillPriceEntity2.getPerPriceDes().substring(whiteBillPriceEntity2.getPerPriceDes().indexOf("：") + 1));
                    WhiteBillPaymentActivity.this.mPeriodCode = whiteBillPriceEntity2.getPeriod();
                }
                // The plan list alone does not fill the screen; deal info for the chosen plan and
                // amount does, and it also switches the layout to content.
                WhiteBillPaymentActivity.this.requestDealInfo(WhiteBillPaymentActivity.this.mPeriodCode, WhiteBillPaymentActivity.this.mInstallmentAmount);
                // Each successful response replaces this listener, so the dialog always shows the
                // newest list; the dialog view is inflated again on every tap.
                WhiteBillPaymentActivity.this.mWhiteBillLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View white_bill_view = WhiteBillPaymentActivity.this.getLayoutInflater().inflate(R.layout.dialog_white_bill, WhiteBillPaymentActivity.this.mDialog.getContentView(), false);
                        RecyclerView recyclerView = white_bill_view.findViewById(R.id.list);
                        recyclerView.setLayoutManager(new LinearLayoutManager(WhiteBillPaymentActivity.this.context, LinearLayoutManager.VERTICAL, false));
                        WhiteBillDialogListAdapter adapter = new WhiteBillDialogListAdapter();
                        recyclerView.setAdapter(adapter);
                        // Pre-selects by the stored index from this response. The adapter still
                        // checks by mPeriodCode first when one is set.
                        if (index != -1) {
                            adapter.setpreSelection(index);
                        }
                        adapter.setData(WhiteBillPaymentActivity.this.mWhiteBillPriceList);
                        // Confirming closes the dialog and requests deal info with whatever
                        // mPeriodCode the checkbox listener last stored.
                        white_bill_view.findViewById(R.id.deal).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WhiteBillPaymentActivity.this.mDialog.dismiss();
                                WhiteBillPaymentActivity.this.mProgressDialog.show();
                                WhiteBillPaymentActivity.this.requestDealInfo(WhiteBillPaymentActivity.this.mPeriodCode, WhiteBillPaymentActivity.this.mInstallmentAmount);
                            }
                        });
                        // The dialog sheet takes half the screen height and the full width,
                        // anchored at the bottom by createMDDialog.
                        WhiteBillPaymentActivity.this.createMDDialog(WhiteBillPaymentActivity.this.getResources().getDisplayMetrics().heightPixels / 2, WhiteBillPaymentActivity.this.getResources().getDisplayMetrics().widthPixels, white_bill_view);
                        WhiteBillPaymentActivity.this.mDialog.show();
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                WhiteBillPaymentActivity.this.mProgressDialog.dismiss();
                CustomMsgDialog.showToastWithDilaog(WhiteBillPaymentActivity.this.context, e.getLocalizedMessage());
                // Only the first load from judgeUser has no content to fall back on, so it alone
                // switches to the empty layer.
                if (!showDialog) {
                    WhiteBillPaymentActivity.this.mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
                }
            }
        });
    }

    /**
     * Plan list that behaves as a single choice: each checkbox is remembered by position so
     * checking one can uncheck the one before.
     */
    private class WhiteBillDialogListAdapter extends RecyclerViewAdapterCommon<WhiteBillPriceEntity> {
        private final SparseArray<CheckBox> checkBoxList;
        /**
         * Position of the currently checked row, 0 unless setpreSelection changes it before
         * binding.
         */
        private int preSelect;

        private WhiteBillDialogListAdapter() {
            this.checkBoxList = new SparseArray<>();
            this.preSelect = 0;
        }

        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_white_bill_price_dialog_list);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon holder, final WhiteBillPriceEntity itemEntity, final int position) {
            CheckBox checkBox = (CheckBox) holder.getComponentView(R.id.stage_checkbox);
            TextView priceTV = (TextView) holder.getComponentView(R.id.stage_price);
            TextView infoTV = (TextView) holder.getComponentView(R.id.stage_info);
            priceTV.setText(itemEntity.getPerPriceDes());
            infoTV.setText(itemEntity.getOwnPerDes());
            // The listener is attached before the initial setChecked below, so checking a row
            // while binding also updates mPeriodCode and the plan label.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Unchecking the old row fires this listener again with false, which does
                        // nothing, so there is no recursion.
                        if (WhiteBillDialogListAdapter.this.checkBoxList.get(WhiteBillDialogListAdapter.this.preSelect) != null) {
                            WhiteBillDialogListAdapter.this.checkBoxList.get(WhiteBillDialogListAdapter.this.preSelect).setChecked(false);
                        }
                        WhiteBillDialogListAdapter.this.preSelect = position;
                        WhiteBillPaymentActivity.this.mPeriodCode = itemEntity.getPeriod();
                        // Reads the label from mWhiteBillPriceList by position, which works
                        // because that same list is handed to setData.
                        WhiteBillPaymentActivity.this.mWhiteBillPeriod.setText(WhiteBillPaymentActivity.this.mWhiteBillPriceList.get(position).getPerPriceDes().substring(WhiteBillPaymentActivity.this.mWhiteBillPriceList.get(position).getPerPriceDes().indexOf("：") + 1));
                    }
                }
            });
            // A known plan code wins: the row with a matching period is checked. Only without a
            // code does preSelect decide.
            if (!TextUtils.isEmpty(WhiteBillPaymentActivity.this.mPeriodCode)) {
                if (WhiteBillPaymentActivity.this.mPeriodCode.equals(itemEntity.getPeriod())) {
                    checkBox.setChecked(true);
                }
            } else if (position == this.preSelect) {
                checkBox.setChecked(true);
            }
            // Stores the row's checkbox so the next selection can find and uncheck it by the
            // previous position.
            this.checkBoxList.put(position, checkBox);
        }

        /**
         * Has an effect on the initial checks only when called before setData binds the rows.
         */
        void setpreSelection(int pre) {
            this.preSelect = pre;
        }
    }

    private void requestDealInfo(String periodCode, String installmentAmount) {
        // Asks for the pay info of the chosen plan and amount with needSign set to true; the
        // response carries the signing state and URL the commit button checks.
        new OkHttpUtils().get().url("https://installment.shop.example/api/installment/installmentOrder/getBaitiaoPayInfo").param("ch999MemberID", BaseInfo.getInstance(this.context).getInfo().getUserId()).param("signTicket", BaseInfo.getInstance(this.context).getInfo().getSignTicket()).param("platOrderAmount", this.mOrderPrice).param("periodsCode", periodCode).param("platOrderId", this.mOrderId).param("source", "1".equals(this.mSource) ? "1" : "2").param("installmentAmount", installmentAmount).param("needSign", "true").tag(this.context).build().execute(new ResultCallback<DealInfoEntity>(this.context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object bean, String code, String msg, int id) {
                WhiteBillPaymentActivity.this.mProgressDialog.dismiss();
                WhiteBillPaymentActivity.this.mWhiteBillInfo = (DealInfoEntity) bean;
                // Refreshes the limit the amount watcher compares against, so a new plan or amount
                // can change what counts as too large.
                WhiteBillPaymentActivity.this.usableAmount = WhiteBillPaymentActivity.this.mWhiteBillInfo.getBaitiaoAmount();
                WhiteBillPaymentActivity.this.mWaitPay.setText(WhiteBillPaymentActivity.this.mWhiteBillInfo.getWaitPayDes());
                WhiteBillPaymentActivity.this.mWhiteBillOrderId.setText(WhiteBillPaymentActivity.this.mWhiteBillInfo.getTitle());
                WhiteBillPaymentActivity.this.mWhiteBillOrderPrice.setText(WhiteBillPaymentActivity.this.mWhiteBillInfo.getPlatOrderAmount());
                WhiteBillPaymentActivity.this.mWhiteBillDetail.setText("最高可分期金额：" + WhiteBillPaymentActivity.this.getResources().getString(R.string.priceicon) + WhiteBillPaymentActivity.this.usableAmount);
                // The server's amount replaces the local one; if it is empty, the field shows the
                // full usable amount instead.
                WhiteBillPaymentActivity.this.mInstallmentAmount = WhiteBillPaymentActivity.this.mWhiteBillInfo.getInstallmentAmount();
                // Turning the watcher off while the text is set stops this programmatic update
                // from being validated again and from queuing another reload.
                WhiteBillPaymentActivity.this.canTextListener = false;
                WhiteBillPaymentActivity.this.mWhiteBillTotal.setText(Tools.isEmpty(WhiteBillPaymentActivity.this.mInstallmentAmount) ? WhiteBillPaymentActivity.this.mWhiteBillInfo.getBaitiaoAmount() : WhiteBillPaymentActivity.this.mInstallmentAmount);
                // Moves the cursor to the end of whichever text was just placed in the field.
                WhiteBillPaymentActivity.this.mWhiteBillTotal.setSelection((Tools.isEmpty(WhiteBillPaymentActivity.this.mInstallmentAmount) ? WhiteBillPaymentActivity.this.mWhiteBillInfo.getBaitiaoAmount() : WhiteBillPaymentActivity.this.mInstallmentAmount).length());
                WhiteBillPaymentActivity.this.mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
                // setText replaces the old hint first, so the detail link appended below never
                // piles up across repeated responses.
                WhiteBillPaymentActivity.this.tvHInt.setText(WhiteBillPaymentActivity.this.mWhiteBillInfo.getFreebagDes() + WhiteBillPaymentActivity.this.mWhiteBillInfo.getFreebagDesRed());
                WhiteBillPaymentActivity.this.canTextListener = true;
                SpannableString ss = new SpannableString(" 详情");
                // The span covers the whole appended text, so tapping anywhere on it opens the
                // repayment detail page.
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Clears the highlight color so the tap leaves no colored background on
                        // the hint.
                        if (widget instanceof TextView) {
                            ((TextView) widget).setHighlightColor(WhiteBillPaymentActivity.this.getResources().getColor(android.R.color.transparent));
                        }
                        new MDRouters.Builder().build("https://m.shop.example/repayment/repayDetail.aspx").create(WhiteBillPaymentActivity.this.context).go();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the link color from the span but removes the default underline.
                        ds.setUnderlineText(false);
                    }
                }, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                WhiteBillPaymentActivity.this.tvHInt.append(ss);
                // Without LinkMovementMethod the TextView ignores taps on ClickableSpan.
                WhiteBillPaymentActivity.this.tvHInt.setMovementMethod(LinkMovementMethod.getInstance());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                WhiteBillPaymentActivity.this.mProgressDialog.dismiss();
                CustomMsgDialog.showToastDilaog(WhiteBillPaymentActivity.this.context, e.getLocalizedMessage());
                // Any deal info failure shows the empty layer, even on reloads, because the screen
                // cannot work without mWhiteBillInfo.
                WhiteBillPaymentActivity.this.mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
            }
        });
    }

    private void requestPayInstallment() {
        // The amount comes from the field text, not mInstallmentAmount, so an edit that has not
        // been debounced yet is still paid as shown.
        new OkHttpUtils().post().url("https://installment.shop.example/api/installment/installmentOrder/payInstallment").param("ch999MemberID", BaseInfo.getInstance(this.context).getInfo().getUserId()).param("signTicket", BaseInfo.getInstance(this.context).getInfo().getSignTicket()).param("platOrderAmount", this.mOrderPrice).param("platOrderId", this.mOrderId).param("platOrderNo", this.mOrderId).param("periodsCode", this.mPeriodCode).param("platOrderDate", "2017-11-11 23:23:23").param("source", "2").param("installmentAmount", this.mWhiteBillTotal.getText().toString()).param("freebagFlag", this.isChosedService ? "true" : "false").param("type", this.payType).tag(this.context).build().execute(new ResultCallback<String>(this.context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object bean, String code, String msg, int id) {
                WhiteBillPaymentActivity.this.mProgressDialog.dismiss();
                CustomMsgDialog.showToastWithDilaog(WhiteBillPaymentActivity.this.context, msg);
                // A positive remaining amount means the order is still partly unpaid. Otherwise a
                // bus event announces the payment.
                if (Double.valueOf(WhiteBillPaymentActivity.this.mWhiteBillInfo.getWaitPayAmount()).doubleValue() > 0.0d) {
                    // When the title extra equals this specific title, the caller gets RESULT_OK
                    // and this screen closes; any other title opens PayMentActivity to pay the
                    // rest.
                    if (WhiteBillPaymentActivity.this.getIntent().getStringExtra("page_title").equals("白条支付")) {
                        WhiteBillPaymentActivity.this.setResult(Activity.RESULT_OK);
                        WhiteBillPaymentActivity.this.finish();
                        return;
                    }
                    Intent intent = new Intent(WhiteBillPaymentActivity.this, PayMentActivity.class);
                    intent.putExtra("remain_pay", 1);
                    intent.putExtra("orderNo", WhiteBillPaymentActivity.this.mOrderId);
                    WhiteBillPaymentActivity.this.startActivity(intent);
                    return;
                }
                BusEvent mBusEvent = new BusEvent();
                mBusEvent.setAction(19075633);
                BusProvider.getInstance().post(mBusEvent);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                WhiteBillPaymentActivity.this.mProgressDialog.dismiss();
                CustomMsgDialog.showToastWithDilaog(WhiteBillPaymentActivity.this.context, e.getLocalizedMessage());
            }
        });
    }

    /**
     * The progress dialog stays up on success because needAllinCheck shows it again and continues
     * the chain; only failure dismisses it here.
     */
    private void validPayPsw(String paypsw) {
        this.mProgressDialog.show();
        // The t parameter carries the current time in milliseconds with each call.
        new OkHttpUtils().post().url("https://m.shop.example/app/3_0/UserHandler.ashx").param("act", "ValidtPayPwd").param("payPwd", paypsw).param("userid", BaseInfo.getInstance(this.context).getInfo().getUserId()).param("t", new Date().getTime() + "").tag(this.context).build().execute(new ResultCallback<String>(this.context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object bean, String code, String msg, int id) {
                WhiteBillPaymentActivity.this.needAllinCheck();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                WhiteBillPaymentActivity.this.mProgressDialog.dismiss();
                // A failed check only explains the error; the password dialog is not reopened, so
                // the user has to commit again.
                UITools.showMsgAndClick_one(WhiteBillPaymentActivity.this.context, "温馨提示", "支付密码验证失败，请重新输入。", "确定", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Decides whether an extra check route must run before paying. Without that need, the payment
     * is sent at once.
     */
    public void needAllinCheck() {
        this.mProgressDialog.show();
        new OkHttpUtils().post().url("https://installment.shop.example/api/installment/installmentOrder/needAllinCheck").param("t", new Date().getTime() + "").tag(this.context).build().execute(new ResultCallback<AllinCheckData>(this.context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object bean, String code, String msg, int id) {
                AllinCheckData allinCheckData = (AllinCheckData) bean;
                // When the check is needed, the phone number is passed to the allinCheck route,
                // and the payment waits for a bus event that calls requestPayInstallment.
                if (allinCheckData.isNeedAllinCheck()) {
                    WhiteBillPaymentActivity.this.mProgressDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", allinCheckData.getPhone());
                    new MDRouters.Builder().build("allinCheck").bind(bundle).create(WhiteBillPaymentActivity.this.context).go();
                    return;
                }
                // The progress dialog stays shown here until requestPayInstallment's callbacks
                // dismiss it.
                WhiteBillPaymentActivity.this.requestPayInstallment();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                WhiteBillPaymentActivity.this.mProgressDialog.dismiss();
                CustomMsgDialog.showToastWithDilaog(WhiteBillPaymentActivity.this.context, e.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The checkbox icon and the hint text run the same toggle, switching isChosedService and
        // its icon.
        if (id == R.id.ivCheckbox) {
            if (this.isChosedService) {
                this.isChosedService = false;
                this.ivCheckbox.setImageBitmap(UITools.readBitMap(this.context, R.mipmap.icon_select_disabled));
                return;
            }
            this.isChosedService = true;
            this.ivCheckbox.setImageBitmap(UITools.readBitMap(this.context, R.mipmap.icon_select_active));
        } else if (id != R.id.tvHint) {
            // Enables the amount field once, hides the edit icon by giving it a transparent image
            // and making it unclickable, then focuses the field and toggles the soft keyboard.
            if (id == R.id.ivEdit && !this.isCanEdit) {
                this.tvErrorHint.setVisibility(View.GONE);
                this.isCanEdit = true;
                this.mWhiteBillTotal.setEnabled(true);
                this.ivEdit.setImageResource(android.R.color.transparent);
                this.ivEdit.setClickable(false);
                this.mWhiteBillTotal.setFocusable(true);
                this.mWhiteBillTotal.setFocusableInTouchMode(true);
                this.mWhiteBillTotal.requestFocus();
                ((InputMethodManager) getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else if (this.isChosedService) {
            this.isChosedService = false;
            this.ivCheckbox.setImageBitmap(UITools.readBitMap(this.context, R.mipmap.icon_select_disabled));
        } else {
            this.isChosedService = true;
            this.ivCheckbox.setImageBitmap(UITools.readBitMap(this.context, R.mipmap.icon_select_active));
        }
    }

    /**
     * Reuses the one mDialog instance: removeAllViews drops the previous content before the new
     * view is set, and create applies size, animation and gravity.
     */
    private void createMDDialog(int height, int width, View view) {
        this.mDialog.setBackgroundColor(Color.TRANSPARENT);
        this.mDialog.removeAllViews();
        this.mDialog.setCustomView(view);
        this.mDialog.setWindowAnimations(R.style.ProductDetailDialogAnimation);
        this.mDialog.setDialog_height(height);
        this.mDialog.setDialog_width(width);
        this.mDialog.setGravity(Gravity.BOTTOM);
        this.mDialog.create();
    }

    /**
     * When the intent carries a member id, it must match the logged-in user, or the screen only
     * shows a message and closes on confirm. Without that extra, loading starts directly.
     */
    private void judgeUser() {
        if (getIntent().hasExtra("ch999MemberId")) {
            String id = getIntent().getStringExtra("ch999MemberId");
            if (id.equals(BaseInfo.getInstance(this.context).getInfo().getUserId())) {
                requestWhiteBillPrice(false);
                return;
            } else {
                UITools.showMsgAndClick_one(this.context, "温馨提示", "无法使用白条支付！请用下单会员账号登录" + getString(R.string.comp_pririlix_short_name) + "APP后进行扫码！", "确定", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WhiteBillPaymentActivity.this.finish();
                    }
                });
                return;
            }
        }
        requestWhiteBillPrice(false);
    }

    /**
     * Reacts to two action codes: the first reopens the password dialog unless the content is "0",
     * which instead shows a signing failure toast; the second submits the payment directly.
     */
    @Subscribe
    public void onPostEvent(BusEvent mBusEvent) {
        int action = mBusEvent.getAction();
        if (action != 110039) {
            if (action == 110041) {
                requestPayInstallment();
            }
        } else if (!"0".equals(mBusEvent.getContent())) {
            showPwdDialog();
        } else {
            CustomMsgDialog.showToastDilaog(this.context, "签署失败，请重试！");
        }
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
     * Creates the dialog once and keeps it. A password entry starts validation, and the reset
     * action opens the payPassword route with flag 2.
     */
    private void showPwdDialog() {
        if (this.mKeyPasswordDialog == null) {
            InputKeyPasswordDialog inputKeyPasswordDialog = new InputKeyPasswordDialog(this.context);
            this.mKeyPasswordDialog = inputKeyPasswordDialog;
            inputKeyPasswordDialog.create();
            this.mKeyPasswordDialog.setOnClickListener(new InputKeyPasswordDialog.onClickListener() {
                @Override
                public void onPassword(String password) {
                    WhiteBillPaymentActivity.this.validPayPsw(password);
                }

                @Override
                public void onResetPassword() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", 2);
                    new MDRouters.Builder().bind(bundle).build("payPassword").create(WhiteBillPaymentActivity.this.context).go();
                }
            });
        }
        // Shows the cached dialog on every call, whether it was just created or reused.
        SafeDialogHandler.INSTANCE.safeShowDailog(this.mKeyPasswordDialog);
    }
}
