/*
 * Binds a phone number to a QQ or WeChat login. The user enters a phone, gets an SMS code and
 * submits, and every server call goes through LoginPresenter, which answers via the LoginBangding
 * callbacks. Sending a code first checks the phone with checkBindByPhone. isPhoneBind then either
 * offers to reuse the existing account or requests the code; a captcha demand leads to a swipe
 * captcha and a second request. A successful request starts a 60-second countdown. findView runs
 * in onCreateView, while setUp, which reads the launching intent's extras, runs later in
 * onActivityCreated.
 */
package com.ch999.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.view.SwipeCaptchaDialog;
import com.ch999.statistics.Statistics;
import com.ch999.user.LoginBangdingActivity;
import com.ch999.user.R;
import com.ch999.user.model.CheckBindPhoneResult;
import com.ch999.user.presenter.LoginPresenter;
import com.ch999.user.request.LoginConnector;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.KeyboardUtil;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NewLoginBangdingFragment extends BaseFragment implements View.OnClickListener, LoginConnector.LoginBangding{

    private LoginPresenter loginPresenter;
    private ImageView btn_close;
    private TextView mTitleHint;
    private EditText mInputPhone;
    private ImageView mClearInput;
    private TextView mBtnSendCode;
    private EditText mEtCode;
    private TextView mTvSendCode;
    private Button mBtnSubmit;
    private CountDownTimer mCountDownTimer;
    /**
     * This is passed to every code request but is never assigned here, so it stays empty.
     */
    private String mVerify = "";
    private String openid,mUnionId;
    private String mWeixinInfo;
    private String mbIndType,mNickname = "";
    /**
     * These are the bindType values expected in the launching intent; any other value falls
     * through to the non-QQ paths.
     */
    private final String TYPE_QQ = "1";  // QQ
    private final String TYPE_WX = "2";  // 微信

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        inflateView = inflater.inflate(R.layout.fragment_new_login_bangding, null);
        findView();
        return inflateView;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before setUp so that mWeixinInfo is ready when submit is pressed.
        getWeixinInfo();
        setUp();
        refreshView();
    }

    private void getWeixinInfo(){
        FragmentActivity activity = getActivity();
        // Only this host activity supplies the info. Under any other host, mWeixinInfo stays null.
        if(activity instanceof LoginBangdingActivity){
            mWeixinInfo = ((LoginBangdingActivity) activity).getWenxinInfo();
        }
    }

    @Override
    public void findView() {
        btn_close = inflateView.findViewById(R.id.btn_close);
        mTitleHint = inflateView.findViewById(R.id.tv_bind_hint);
        mInputPhone = inflateView.findViewById(R.id.input_phone_number);
        mClearInput = inflateView.findViewById(R.id.iv_clear_input);
        mBtnSendCode = inflateView.findViewById(R.id.btn_send_code);
        mEtCode = inflateView.findViewById(R.id.et_code);
        mTvSendCode = inflateView.findViewById(R.id.btn_send_code);
        mBtnSubmit = inflateView.findViewById(R.id.btn_submit);

        // setUp later replaces this hint with one naming the actual login type.
        mTitleHint.setText("绑定后，您可用微信或手机号登录" + getString(R.string.app_name));
        mClearInput.setOnClickListener(this);
        mBtnSendCode.setOnClickListener(this);
        mTvSendCode.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        loginPresenter = new LoginPresenter(this);
        btn_close.setOnClickListener(this);
        // The activity's intent must carry extras with openid, unionId, bindType and nickname.
        // Missing keys leave the fields null.
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        openid = bundle.getString("openid");
        mUnionId = bundle.getString("unionId");
        mbIndType = bundle.getString("bindType");
        mNickname = bundle.getString("nickname");

        // The login type and the phone label are drawn in black. Any bindType other than "2" is
        // labelled QQ.
        String hintHtml = "绑定后，您可用<font color =\"#000000\">" + (TYPE_WX.equals(mbIndType) ? "微信" : "QQ") + "</font>或<font color =\"#000000\">手机号</font>登录" + getString(R.string.app_name);
        mTitleHint.setText(Html.fromHtml(hintHtml));
        // The 100 ms delay gives the view time to attach before focus moves and the soft keyboard
        // opens.
        mInputPhone.postDelayed(() -> {
            mInputPhone.requestFocus();
            KeyboardUtil.showKeyboard(context, mInputPhone);
        }, 100);
        watchEdit(mInputPhone);
        // This only builds the timer. It is started when a code has been sent.
        buttontime();
    }

    @Override
    public void onClick(View v) {
        // Both send-code views resolve to the same id, so the tv_code branch is reached only when
        // a view with that id is clicked.
        if(v.getId() == R.id.btn_send_code || v.getId() == R.id.tv_code){
            String phone = mInputPhone.getText().toString();
            if (!Tools.isMobile(phone)) {
                CustomMsgDialog.showToastDilaog(getContext(), "请输入正确的手机号");
                return;
            }

            // tv_code asks for a code straight away, with the captcha flag false, after clearing
            // the old code. The other button checks the phone's binding first.
            if(v.getId() == R.id.tv_code){
                mEtCode.setText("");
                loginPresenter.bangdingDynamicPWD(context, phone, mVerify, false);
            }else{
                // The intent's type is mapped to the check's type: "1" stays "1", "2" becomes "0",
                // and anything else sends an empty string.
                String bindType = "";
                if("1".equals(mbIndType)) bindType = "1";
                else if("2".equals(mbIndType)) bindType = "0";
                loginPresenter.checkBindByPhone(context, phone, bindType);
            }
        }else if(v.getId() == R.id.iv_clear_input){
            mInputPhone.setText("");
        }else if(v.getId() == R.id.btn_close){
            onBackClick();
        }else if(v.getId() == R.id.btn_submit){
            String mobile = mInputPhone.getText().toString();
            String code = mEtCode.getText().toString();
            if (Tools.isEmpty(mobile)) {
                CustomMsgDialog.showToastWithoutWordCount(context, "手机号为空，请重新输入");
            } else if (Tools.isEmpty(code)) {
                CustomMsgDialog.showToastWithoutWordCount(context, "验证码为空，请重新输入");
            } else {
                // The progress dialog is closed by bangdingSucc, bangdingFailure, askCodeFailure
                // or showCodeImage.
                dialog.show();
                // The QQ login sends no WeChat info; every other type passes whatever the activity
                // supplied.
                if (TYPE_QQ.equals(mbIndType)) {
                    loginPresenter.loginWithUser(getActivity(),mbIndType,mUnionId,mobile,code,openid, "1", mNickname, null);
                } else {
                    loginPresenter.loginWithUser(getActivity(),mbIndType,mUnionId,mobile,code,openid, "1", mNickname, mWeixinInfo);
                }
            }
        }
    }

    private void showSwipeCaptcha(){
        SwipeCaptchaDialog dialog = SwipeCaptchaDialog.newInstance();
        // Once the swipe succeeds, the code request is repeated with the flag true and the phone
        // as it reads now.
        dialog.setResultListener(() -> {
            loginPresenter.bangdingDynamicPWD(context, mInputPhone.getText().toString(), mVerify, true);
        });
        dialog.show(getFragmentManager(),  SwipeCaptchaDialog.class.getName());
    }

    private void watchEdit(EditText editText){
        // skip(1) drops the emission RxTextView makes for the current text on subscribe. debounce
        // waits for 200 ms without typing and delivers off the main thread, hence observeOn before
        // the views are touched.
        RxTextView.textChanges(editText).skip(1).debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        // Submit is enabled by a non-empty phone alone. The empty-code check
                        // happens in onClick.
                        if(charSequence.length() > 0){
                            mClearInput.setVisibility(View.VISIBLE);
                            mBtnSubmit.setEnabled(true);
                            mBtnSubmit.setBackground(context.getResources().getDrawable(R.drawable.bg_quick_login_btn_mobile));
                        }else{
                            mClearInput.setVisibility(View.GONE);
                            mBtnSubmit.setEnabled(false);
                            mBtnSubmit.setBackground(context.getResources().getDrawable(R.drawable.bg_quick_login_btn_mobile_unselected));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void showVerifyCodeView(){
        // An 11-digit number is masked in the middle, for example 13812345678 becomes 138****5678.
        // Input that doesn't match is shown unchanged.
        String html = "已发送至<font color =\"#000000\">" + mInputPhone.getText().toString().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + "</font>，请在下方输入验证码";
        mTitleHint.setText(Html.fromHtml(html));
    }

    private void buttontime() {
        // The timer counts down 60 s with one tick per second, and the link is disabled until
        // onFinish.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(getActivity() != null) {
                    // Integer division floors the remaining time, so 59500 ms shows as 59.
                    mTvSendCode.setText(Html.fromHtml("" + millisUntilFinished / 1000 + "s重新获取"));
                    mTvSendCode.setTextColor(context.getResources().getColor(R.color.es_9c));
                    mTvSendCode.setClickable(false);
                }
            }

            @Override
            public void onFinish() {
                if (getActivity() != null) {
                    mTvSendCode.setText("重新发送");
                    mTvSendCode.setTextColor(getResources().getColor(R.color.es_r));
                    mTvSendCode.setClickable(true);

                }
            }
        };
    }

    @Override
    public void showDynamicPWD() {
        // 发送验证码成功
        showVerifyCodeView();
        // The timer is rebuilt only if it is missing. start() on the existing timer restarts the
        // 60 s count.
        if(mCountDownTimer == null) buttontime();
        mCountDownTimer.start();
    }

    @Override
    public void askCodeFailure(String error) {
        dialog.dismiss();
        CustomMsgDialog.showToastDilaog(context, error);
    }

    @Override
    public void bangdingSucc(Object object) {
        dialog.dismiss();
        // A successful bind closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void bangdingFailure(String error) {
        dialog.dismiss();
        mEtCode.setText("");
        CustomMsgDialog.showToastDilaog(context, error);
    }

    @Override
    public void showCodeImage(String code) {
        dialog.dismiss();
        // The server asked for a captcha, so the swipe dialog is shown instead of sending the
        // code.
        showSwipeCaptcha();
    }

    @Override
    public void isPhoneBind(boolean isBind, CheckBindPhoneResult object) {
        // Nothing happens unless the fragment is still alive, the check reported a bind, and a
        // result came back.
        if(isAlive() && isBind && object != null) {
            // The server's dialog is shown only when the phone already has an account and the
            // server asks for the dialog.
            if (object.isIsBind() && object.isDialogFlag()) {
                // 绑定原账号
                PririlixUITools.showDialogBeanMsg(context, object.getDialog(), (dialog, which) -> {
                    // 通知第三方登录
                    BusEvent busEvent = new BusEvent();
                    // Confirming posts event 10054 carrying the phone number, so a listener can
                    // log in with that account, and then closes the screen.
                    busEvent.setAction(10054);
                    busEvent.setContent(mInputPhone.getText().toString());
                    BusProvider.getInstance().post(busEvent);
                    getActivity().finish();
                }, (dialog, which) -> {
                    // Declining clears the phone so the user can enter a different one.
                    mInputPhone.setText("");
                });
            } else {
                // 发送验证码 获取验证码
                showVerifyCodeView();
                loginPresenter.bangdingDynamicPWD(context, mInputPhone.getText().toString(), mVerify, false);
            }
        }
    }

    public void onBackClick() {
        getActivity().finish();
    }

    public void onBackPress() {
        onBackClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        Statistics.getInstance().recordCustomView(getActivity(), "NewLoginBangdingFragment");
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled so its ticks stop after the fragment is gone.
        if(mCountDownTimer != null) mCountDownTimer.cancel();
        super.onDestroy();
    }
}
