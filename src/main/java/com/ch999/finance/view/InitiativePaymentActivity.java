/*
 * Lets a user pay the current installment bills or settle an installment order early, chosen by
 * the "flag" intent extra: 0 pays the bills named in "ids", and any other value settles the order
 * in "orderId". setUp loads the amount, a description and the offered pay ways from the loan API,
 * and shows one radio button for each way. Confirming with the bank-card way runs a chain:
 * payment-password check, then needAllinCheck, then requestPayPayment or aheadSettlement, each of
 * which opens RefundResultActivity with the outcome. The other way hands off to PaymentPresenter,
 * whose onSucc and onFail callbacks open the payment route or the result screen. The activity
 * listens on the Otto bus, and an event with action 110041 resumes the bank-card chain at the
 * payment step.
 */
package com.ch999.finance.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ch999.View.MDProgressDialog;
import com.ch999.View.MDToolbar;
import com.ch999.commonModel.AllinCheckData;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.finance.R;
import com.ch999.finance.activity.ActivityCollector;
import com.ch999.finance.data.AheadSettlementInfo;
import com.ch999.finance.data.PaySuccessEntity;
import com.ch999.finance.data.RefundresultEntity;
import com.ch999.finance.presenter.PaymentPresenter;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.RequestUtil;
import com.ch999.jiujibase.view.InputKeyPasswordDialog;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.MyHttp;
import com.gardevex.mylib.http.RequestParams;
import com.gardevex.mylib.http.iface.ObjectHandler;
import com.gardevex.mylib.http.iface.TextHandler;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 *
 * 主动还款页面
 */

public class InitiativePaymentActivity extends PririlixBaseActivity implements View.OnClickListener, PaymentPresenter.PaymentCallback {

    private TextView tvRefund;//确认还款/确认结清

    private int flag;//0主动还款 1提前结清
    private String orderId;//1提前结清传递是订单id
    private String[] ids;//0主动还款传递是当期账单id
    private MDProgressDialog mProgressDialog;
    /**
     * Time in milliseconds of the latest confirm tap. It is passed as the "time" extra to every
     * RefundResultActivity launch from this screen.
     */
    private long mTimeStart;
    private TextView tvHint1;
    private TextView tvHint2;
    private TextView tvAmount;
    private MDToolbar mToolbar;
    private RadioGroup rgPayway;

    /**
     * Request types sent to PaymentPresenter and returned in onSucc and onFail. needAllinCheck and
     * onPostEvent also compare flag against OTHER_PAYWAY_AHEAD's value 0, so flag 0 (bill payment)
     * selects requestPayPayment there.
     */
    private static final int OTHER_PAYWAY_AHEAD = 0;
    private static final int OTHER_PAYWAY_ACTIVE = 1;
    private RadioButton rb_payway_bankcard;
    private RadioButton rb_payway_other;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initiativepayment);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.es_gr3));
        // Views must be bound before setUp, which writes the toolbar and hint texts and whose
        // loaders later fill the radio buttons.
        findViewById();
        setUp();
        ActivityCollector.addActivity(this);
        // Registering here and unregistering in onDestroy limits onPostEvent to the lifetime of
        // this screen.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        BusProvider.getInstance().unregister(this);
        // Asks OkHttpUtils to cancel any requests that carry this activity as their tag.
        new OkHttpUtils().cancelTag(this);
    }

    @Override
    public void findViewById() {
        mToolbar = findViewById(R.id.toolbar);
        tvRefund = findViewById(R.id.tvRefund);
        tvHint1 = findViewById(R.id.tv_hint1);
        tvHint2 = findViewById(R.id.tv_hint2);
        tvAmount = findViewById(R.id.tvAmount);
        rgPayway = (RadioGroup) findViewById(R.id.rg_payway);
        rb_payway_bankcard = (RadioButton) findViewById(R.id.rb_payway_bankcard);
        rb_payway_other = (RadioButton) findViewById(R.id.rb_payway_other);

        tvRefund.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        // mDialog and paymentPresenter are created before any request starts, so the password
        // check and the presenter path find them set.
        mDialog = new MDCoustomDialog(InitiativePaymentActivity.this);
        paymentPresenter = new PaymentPresenter(InitiativePaymentActivity.this, this);
        // With no "flag" extra the default 0 applies, so the screen acts as bill payment and then
        // needs a non-empty "ids" array.
        flag = getIntent().getIntExtra("flag", 0);
        orderId = getIntent().getStringExtra("orderId");
        ids = getIntent().getStringArrayExtra("ids");
        mToolbar.setBackTitle("");
        mToolbar.setRightTitle("");
        mToolbar.setMainTitle(flag == 0 ? "主动还款" : "提前结清");
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                InitiativePaymentActivity.this.finish();
            }

            @Override
            public void onRigthClick() {

            }
        });
        tvRefund.setText(flag == 0 ? "确认还款" : "确认结清");
        tvHint1.setText(flag == 0 ? "还款" : "结清");

        // Only one loader runs per screen. Both fill tvHint2, tvAmount and the pay-way buttons
        // from the server reply.
        if (flag == 0) {
            payPaymentInfo(ids);
        } else {
            getAheadSettlementInfo(orderId);
        }

    }

    /**
     * Loads the early-settlement quote for orderId, sending the member id and sign ticket from
     * BaseInfo. The handler is built with the key "data" and delivers an AheadSettlementInfo.
     */
    private void getAheadSettlementInfo(final String orderId) {
        RequestParams params = new RequestParams();
        params.put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId());
        params.put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket());
        params.put("orderId", orderId);
        String url = "https://loan.example/api/installment/installmentOrder/getAheadSettlementInfo";
        MyHttp.get(url, params, new ObjectHandler<AheadSettlementInfo>("data") {
            @Override
            public void onFailur(String errMsg, Exception e) {
                // If the quote cannot be loaded, the only button of the message dialog finishes
                // the activity, because there is no amount to settle.
                UITools.showMsgAndClick_one(context, "温馨提示", errMsg, "确定", false,
                        (dialog, which) -> InitiativePaymentActivity.this.finish());
            }

            @Override
            public void onSuccess(int code, AheadSettlementInfo response) {
                tvHint2.setText(response.getDes());
                tvAmount.setText("¥" + response.getTotal());
                List<AheadSettlementInfo.PayWaysBean> payWays = response.getPayWays();
                // Only the names "bank" and "other" are handled; other names are skipped. A button
                // is made visible only when its way is listed. Both buttons sit in one RadioGroup,
                // so if the server marks both as checked, the one listed last stays checked.
                for (AheadSettlementInfo.PayWaysBean payWay : payWays) {
                    if (payWay.getName().equals("bank")) {
                        rb_payway_bankcard.setVisibility(View.VISIBLE);
                        rb_payway_bankcard.setText(payWay.getTitle());
                        if (payWay.isCheck()) {
                            rb_payway_bankcard.setChecked(true);
                        } else {
                            rb_payway_bankcard.setChecked(false);
                        }
                    }
                    if (payWay.getName().equals("other")) {
                        rb_payway_other.setVisibility(View.VISIBLE);
                        rb_payway_other.setText(payWay.getTitle());
                        if (payWay.isCheck()) {
                            rb_payway_other.setChecked(true);
                        } else {
                            rb_payway_other.setChecked(false);
                        }
                    }

                }
            }
        });
    }

    /**
     * Loads the amount due for the given bill ids. The "data" payload arrives as a string and is
     * parsed here with fastjson, reading amountDes, amount and a payWays array whose items carry
     * name, title and check.
     */
    private void payPaymentInfo(String[] ids) {
        RequestParams params = new RequestParams();
        params.put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId());
        params.put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket());
        // Joins the ids with commas: {"11","12"} builds "11,12,", and the substring drops the last
        // character to give "11,12". There must be at least one id; with none the end index is -1
        // and substring throws.
        StringBuilder idsBuilder = new StringBuilder();
        for (String id : ids) {
            idsBuilder.append(id + ",");
        }
        params.put("ids", idsBuilder.substring(0, idsBuilder.length() - 1));
        String url = "https://loan.example/api/installment/installmentOrder/payPaymentInfo";
        MyHttp.get(url, params, new ObjectHandler<String>("data") {
            @Override
            public void onFailur(String errMsg, Exception e) {
                UITools.showMsgAndClick_one(context, "温馨提示", errMsg, "确定", false,
                        (dialog, which) -> InitiativePaymentActivity.this.finish());
            }

            @Override
            public void onSuccess(int code, String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                tvHint2.setText(jsonObject.getString("amountDes"));
                tvAmount.setText("¥" + jsonObject.getString("amount"));
                // Same button handling as getAheadSettlementInfo, but each item is read by key
                // from the raw JSON object.
                JSONArray keyList = jsonObject.getJSONArray("payWays");
                for (int i = 0; i < keyList.size(); i++) {
                    JSONObject keyObject = keyList.getJSONObject(i);
                    if (keyObject.getString("name").equals("bank")) {
                        rb_payway_bankcard.setVisibility(View.VISIBLE);
                        rb_payway_bankcard.setText(keyObject.getString("title"));
                        if (keyObject.getBoolean("check")) {
                            rb_payway_bankcard.setChecked(true);
                        } else {
                            rb_payway_bankcard.setChecked(false);
                        }
                    }
                    if (keyObject.getString("name").equals("other")) {
                        rb_payway_other.setVisibility(View.VISIBLE);
                        rb_payway_other.setText(keyObject.getString("title"));
                        if (keyObject.getBoolean("check")) {
                            rb_payway_other.setChecked(true);
                        } else {
                            rb_payway_other.setChecked(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Does nothing; the two loaders' callbacks fill the screen.
     */
    @Override
    public void refreshView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRefund:
                // The time is taken before either branch, so both the bank-card chain and the
                // presenter path report the moment of this tap.
                mTimeStart = System.currentTimeMillis();
                int radioButtonId = rgPayway.getCheckedRadioButtonId();
                RadioButton checkedRadioButton = rgPayway.findViewById(radioButtonId);
                // Tag "0" means the bank card, which needs the payment password. Tag "1" means
                // another payway, which goes through the presenter. If no radio button is checked,
                // the id is -1, findViewById returns null and nothing happens. Any other tag does
                // nothing.
                if (checkedRadioButton == null) {
                    break;
                }
                String tag = (String) checkedRadioButton.getTag();
                if ("0".equals(tag)) {
                    showPwdDialog();
                } else if ("1".equals(tag)) {
                    // dialog is inherited rather than declared here. It stays up until onSucc or
                    // onFail dismisses it.
                    dialog.show();
                    if (flag == 0) {
                        // Same comma join as in payPaymentInfo, with the same need for at least
                        // one id.
                        StringBuilder idsBuilder = new StringBuilder();
                        for (String id : ids) {
                            idsBuilder.append(id + ",");
                        }
                        // The type passed here comes back unchanged in onSucc or onFail, which
                        // accept only these two types.
                        paymentPresenter.payActive(OTHER_PAYWAY_ACTIVE, idsBuilder.substring(0, idsBuilder.length() - 1));
                    } else {
                        paymentPresenter.payAhead(OTHER_PAYWAY_AHEAD, orderId);
                    }
                }

                break;

            default:
                break;
        }
    }

    private InputKeyPasswordDialog mKeyPasswordDialog;
    private MDCoustomDialog mDialog;
    private PaymentPresenter paymentPresenter;

    private void showPwdDialog() {
        // The dialog and its listener are built on the first tap and reused on later taps.
        if (mKeyPasswordDialog == null) {
            mKeyPasswordDialog = new InputKeyPasswordDialog(context);
            mKeyPasswordDialog.create();
            mKeyPasswordDialog.setOnClickListener(new InputKeyPasswordDialog.onClickListener() {
                @Override
                public void onResetPassword() {
                    Bundle mBundle = new Bundle();
                    // Opens the "payPassword" route with flag 2 in the bundle. The password dialog
                    // itself is left unchanged.
                    mBundle.putInt("flag", 2);
                    MDRouters.Builder build = new MDRouters.Builder().bind(mBundle).build("payPassword");
                    MDRouters mdRouters = build.create(context);
                    mdRouters.go();
                }

                @Override
                public void onPassword(String password) {
                    validPayPsw(password);
                }
            });
        }
        mKeyPasswordDialog.show();
    }

    /**
     * Posts the entered password with act ValidtPayPwd, the user id and a timestamp.
     * mProgressDialog is created lazily here. needAllinCheck, requestPayPayment and
     * aheadSettlement call show on it without a null check, so they depend on it having been
     * created here first.
     */
    private void validPayPsw(String payPwd) {
        if (mProgressDialog == null) {
            mProgressDialog = new MDProgressDialog(context);
        }
        mProgressDialog.show();
        RequestParams params = new RequestParams();
        params.put("act", "ValidtPayPwd");
        params.put("payPwd", payPwd);
        params.put("userid", BaseInfo.getInstance(InitiativePaymentActivity.this.context).getInfo().getUserId());
        // A timestamp is added to each request so repeated validations produce distinct requests.
        params.put("t", "" + new Date().getTime());
        String URL = "https://mobile.example/app/3_0/UserHandler.ashx";
        MyHttp.post(URL, params, new TextHandler() {
            @Override
            public void onSuccess(int status, String success) {
                try {
                    org.json.JSONObject object = new org.json.JSONObject(success);
                    // Status 1 means the password was accepted: mDialog is closed and the progress
                    // dialog stays up for needAllinCheck. Any other status hides the progress
                    // dialog and shows the server's msg, or a default retry text when msg is
                    // empty.
                    if (object.optInt("status") == 1) {
                        mDialog.dismiss();
                        needAllinCheck();
                    } else {
                        mProgressDialog.dismiss();
                        UITools.showMsgAndClick_one(context, "温馨提示",
                                Tools.isEmpty(object.optString("msg")) ? "支付密码验证失败，请重新输入。" : object.optString("msg"), "确定", false, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged, and no dialog is shown for
                    // it.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                mProgressDialog.dismiss();
                CustomMsgDialog.showToastWithDilaog(context, "支付密码验证失败，请重新输入。");
            }
        });
    }

    /**
     * Asks the loan API whether an extra check is needed, using the headers built by
     * RequestUtil.initHeader plus a timestamp. If it is needed, the "allinCheck" route opens with
     * the returned phone and no payment starts on that path. onPostEvent runs the same payment
     * dispatch when action 110041 arrives.
     */
    public void needAllinCheck() {
        mProgressDialog.show();
        RequestParams params = RequestUtil.initHeader(context);
        params.put("t", new Date().getTime());
        String URL = "https://loan.example/api/installment/installmentOrder/needAllinCheck";
        MyHttp.post(URL, params, new ObjectHandler<AllinCheckData>("data") {
            @Override
            public void onFailur(String errMsg, Exception e) {
                mProgressDialog.dismiss();
                CustomMsgDialog.showToastWithDilaog(context, errMsg);
            }

            @Override
            public void onSuccess(int code, AllinCheckData response) {
                if (response.isNeedAllinCheck()) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("phone", response.getPhone());
                    new MDRouters.Builder().build("allinCheck")
                            .bind(mBundle)
                            .create(context)
                            .go();
                } else {
                    // flag 0 matches OTHER_PAYWAY_AHEAD's value, so bill payment goes to
                    // requestPayPayment and any other flag goes to aheadSettlement.
                    if (flag == OTHER_PAYWAY_AHEAD) {
                        requestPayPayment();
                    } else {
                        aheadSettlement();
                    }
                }
            }
        });
    }

    /**
     * Pays the bills by posting the comma-joined ids to payPayment. On failure
     * RefundResultActivity gets flag 0 and the error text as "hint". On success it gets the entity
     * as "EXTRACT" and the entity's code as "flag". Both cases pass mTimeStart as "time".
     */
    public void requestPayPayment() {
        mProgressDialog.show();
        RequestParams params = new RequestParams();
        params.put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId());
        params.put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket());
        // Needs a non-empty ids array for the same reason as payPaymentInfo's join.
        StringBuilder idsBuilder = new StringBuilder();
        for (String id : ids) {
            idsBuilder.append(id + ",");
        }
        params.put("ids", idsBuilder.substring(0, idsBuilder.length() - 1));
        String url = "https://loan.example/api/installment/installmentOrder/payPayment";
        MyHttp.post(url, params, new ObjectHandler<RefundresultEntity>("data") {
            @Override
            public void onFailur(String errMsg, Exception e) {
                mProgressDialog.dismiss();
                Intent mIntent = new Intent(context, RefundResultActivity.class);
                mIntent.putExtra("flag", 0);
                mIntent.putExtra("hint", errMsg);
                mIntent.putExtra("time", mTimeStart);
                startActivity(mIntent);
            }

            @Override
            public void onSuccess(int code, RefundresultEntity response) {
                mProgressDialog.dismiss();
                Intent mIntent = new Intent(context, RefundResultActivity.class);
                mIntent.putExtra("time", mTimeStart);
                mIntent.putExtra("EXTRACT", response);
                mIntent.putExtra("flag", response.getCode());
                startActivity(mIntent);
            }
        });
    }

    /**
     * Settles the whole order by posting orderId to aheadSettlement. The result screen is launched
     * exactly as in requestPayPayment: flag 0 with a hint on failure, and the entity with its code
     * on success.
     */
    public void aheadSettlement() {
        mProgressDialog.show();
        RequestParams params = new RequestParams();
        params.put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId());
        params.put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket());
        params.put("orderId", orderId);
        String url = "https://loan.example/api/installment/installmentOrder/aheadSettlement";
        MyHttp.post(url, params, new ObjectHandler<RefundresultEntity>("data") {
            @Override
            public void onFailur(String errMsg, Exception e) {
                mProgressDialog.dismiss();
                Intent mIntent = new Intent(context, RefundResultActivity.class);
                mIntent.putExtra("time", mTimeStart);
                mIntent.putExtra("flag", 0);
                mIntent.putExtra("hint", errMsg);
                startActivity(mIntent);
            }

            @Override
            public void onSuccess(int code, RefundresultEntity response) {
                mProgressDialog.dismiss();
                Intent mIntent = new Intent(context, RefundResultActivity.class);
                mIntent.putExtra("time", mTimeStart);
                mIntent.putExtra("EXTRACT", response);
                mIntent.putExtra("flag", response.getCode());
                startActivity(mIntent);
            }
        });
    }

    /**
     * Presenter success for either pay type. The PaySuccessEntity's type and its payId, turned
     * into a string as "orderNo", are sent to the RoutersAction.PAYMENT route. For any other type,
     * only the dialog is closed.
     */
    @Override
    public void onSucc(int type, Object data) {
        dialog.dismiss();
        if (type == OTHER_PAYWAY_AHEAD || type == OTHER_PAYWAY_ACTIVE) {
            PaySuccessEntity responseEntity = (PaySuccessEntity) data;
            Bundle mBundle = new Bundle();
            mBundle.putInt("type", responseEntity.getType());
            mBundle.putString("orderNo", responseEntity.getPayId() + "");
            new MDRouters.Builder()
                    .bind(mBundle)
                    .build(RoutersAction.PAYMENT)
                    .create(context).go();
        }
    }

    /**
     * Presenter failure mirrors the failure branch of requestPayPayment: RefundResultActivity
     * opens with flag 0, the tap time and the message as "hint".
     */
    @Override
    public void onFail(int type, String s) {
        dialog.dismiss();
        if (type == OTHER_PAYWAY_AHEAD || type == OTHER_PAYWAY_ACTIVE) {
            Intent intent = new Intent(context, RefundResultActivity.class);
            intent.putExtra("time", mTimeStart);
            intent.putExtra("flag", 0);
            intent.putExtra("hint", s);
            startActivity(intent);
        }
    }

    /**
     * A bus event with action 110041 runs the same flag dispatch as needAllinCheck's no-check
     * branch, and any other action is ignored. The payment methods it calls show mProgressDialog,
     * so they rely on an earlier password check having created it.
     */
    @Subscribe
    public void onPostEvent(BusEvent busEvent) {
        if (busEvent.getAction() == 110041) {
            if (flag == OTHER_PAYWAY_AHEAD) {
                requestPayPayment();
            } else {
                aheadSettlement();
            }
        }
    }
}
