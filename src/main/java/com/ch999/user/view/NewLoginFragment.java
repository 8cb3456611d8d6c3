/*
 * Runs the login screen, which offers two modes: an SMS code sent to a mobile number, or an
 * account name and password. QQ and WeChat login buttons are also present. View clicks go through
 * onClick into LoginPresenter. The presenter reports back through the LoginView callbacks
 * (showLoginSuccess, showLoginFailed, showCodeImage, showDynamicPWD, showBangding and others),
 * which update the widgets. Fields such as showCodeType, mNeedVerify, mVerify, mType and
 * needBindAccount carry state between the click that starts a request and the callback or captcha
 * that finishes it. On success, the login is persisted, the screen routes to the target named in
 * the launching intent, and the activity finishes.
 */
package com.ch999.user.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.BusAction;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.IMPririlixHelper;
import com.ch999.jiujibase.util.IMSPManager;
import com.ch999.jiujibase.util.JGApplication;
import com.ch999.jiujibase.util.JMessageHelper;
import com.ch999.jiujibase.util.JPushUtils;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.SharePreferenceManager;
import com.ch999.jiujibase.view.SwipeCaptchaDialog;
import com.ch999.statistics.Statistics;
import com.ch999.user.LoginBangdingActivity;
import com.ch999.user.LoginFindPwdActivity;
import com.ch999.user.R;
import com.ch999.user.presenter.LoginPresenter;
import com.ch999.user.request.LoginConnector;
import com.ch999.user.util.OneKeyConfigUtils;
import com.ch999.user.util.UserUtils;
import com.ch999.user.widget.CustomerClickableSpan;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.UserData;
import com.ch999.util.WXData;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.KeyboardUtil;
import com.gardevex.mylib.utils.SharePrefUtil;
import com.squareup.otto.Subscribe;
import com.tencent.tauth.Tencent;

import config.PreferencesProcess;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NewLoginFragment extends BaseFragment implements View.OnClickListener, LoginConnector.LoginView {

    //手机号编辑
    private EditText mInputUsername;
    //密码
    private EditText mInputPassword;
    //登录方式标题
    private TextView mLoginTypeTitle;
    //提示
    private TextView mLoginTypeTips;
    //登录模式切换
    private TextView mLoginTypeChange;
    //登录
    private Button mLoginBtn;
    //删除手机号
    private ImageView mCancelUser;
    //显示密码
    private ImageView mHidePass;
    //删除密码
    private ImageView mCancelPass;
    //忘记密码下划线
    private TextView mFindPwdLine;
    //获取验证码
    private TextView mAskCode;
    //忘记密码
    private TextView mFindPwdBtn;
    //QQ登录
    private ImageView mImgQQ;
    //微信登录
    private ImageView mImgWeiChat;
    //86
    private TextView mUserNameHint;
    //下划线
    private TextView mUserNameLine;
    /**
     * Assigned in onCreateView and set to null in onDestroy, so it is only usable between those
     * two lifecycle calls.
     */
    private Context mContext;
    //验证码输入
    private EditText mInputCode;
    //登录协议
    private TextView mLoginAgreementTv;

    private ImageView ivClose;

    private LoginPresenter loginPresenter;
    /**
     * Target opened after a successful login when no "key" extra matches; read from the activity's
     * "redirect" extra in onActivityCreated.
     */
    private String mRedirect = "";

    private String mPhone;
    private String mUsername;
    private String mPassword;
    /**
     * Captcha answer passed to every login and SMS request; creageShowCodeImage fills it just
     * before a retry and resets it to "" afterwards. mType just below holds "q" or "w" from the
     * social buttons, and showLoginSuccess and onResume read it.
     */
    private String mVerify;
    //第三方登录方式 q:QQ w:微信
    private String mType = "";
    private CountDownTimer mCountDownTimer;
    private MDCoustomDialog mMdCoustomDialog;
    private ImageView mImgCodeImage;
    /**
     * Set by showCodeImage when a captcha is demanded, so the next login click goes through
     * showSwipeCaptcha instead of calling login directly; reset whenever the mode changes or a
     * request succeeds.
     */
    private boolean mNeedVerify;
    /**
     * Value 1 (codePassword) means the SMS code mode with mInputCode, and 2 (codeLogin) means the
     * password mode with mInputPassword. The default of 1 starts in code mode, so the first tap on
     * the mode switch moves to password mode.
     */
    public int showCodeType = 1; //1验证码登录 2密码登录
    public int codeLogin = 2;
    public int codePassword = 1;
    /**
     * WeChat authorization code received through onPostEvent and handed to loadWXUserInfo in
     * onResume.
     */
    private String mWXCode = "";
    public static String WX_LOGIN = "NewsLoginFragment_WX_Login";
    private String mAccount= "";
    /**
     * Lets changeLoginType refill the username with the stored mobile; clearInput and
     * switchToPhoneLogin turn it off so an explicitly set number is not overwritten.
     */
    private boolean showLoginHistory = true;
    /**
     * Set by showBangding while an account-binding screen is open; showLoginSuccess reads it to
     * decide whether to save the login type, then clears it.
     */
    private boolean needBindAccount = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        inflateView = inflater.inflate(R.layout.fragment_login_new, null);
        FullScreenUtils.setFullScreenDefault(getActivity(),inflateView.findViewById(R.id.fake_status_bar),true);
        // The view is inflated without a parent, and the fake status bar is adjusted before
        // findView looks up the widgets.
        mContext = getActivity();
        findView();
        return inflateView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy; without it onPostEvent
        // would never receive the WeChat code.
        BusProvider.getInstance().register(this);
        //获取路由过来的外链
        if (getActivity().getIntent().hasExtra("redirect")) {
            mRedirect = getActivity().getIntent().getStringExtra("redirect");
        }
        PririlixTools.loginOut(context);
        // setUp runs after loadData and creates loginPresenter, which onResume and every click
        // handler depend on.
        loadData();
        setUp();
    }

    @Subscribe
    public void onPostEvent(BusEvent busEvent) {
        // A LOGIN_WX event carries the WeChat code. The other handled action copies its content
        // into the username field, which fires the text watchers like any typed input.
        if (busEvent.getAction() == BusAction.LOGIN_WX) {
            mWXCode = busEvent.getContent();
        } else if (busEvent.getAction() == 10050) {
            mInputUsername.setText(busEvent.getContent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If a user id is already stored, the screen fetches the profile and closes. Otherwise,
        // after a WeChat attempt (mType "w"), it loads the WeChat user with whatever code
        // onPostEvent last stored.
        if (!Tools.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
            loginPresenter.getUserInfo(getContext());
            getActivity().finish();
        } else if (mType.equals("w")) {
            loginPresenter.loadWXUserInfo(getActivity(), mWXCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, loginPresenter.uiListener);
        super.onPause();
    }

    //快捷登录
    public void doQuickLogin(String where) {
        // Simulates a tap, so the quick login takes the same onClick path, including the progress
        // dialog and mType, as a real tap; any other value does nothing.
        if (LoginPresenter.WEICHAT.equals(where)) {
            mImgWeiChat.performClick();
        } else if (LoginPresenter.QQ.equals(where)) {
            mImgQQ.performClick();
        }
    }

    public void clearInput() {
        // Turning off showLoginHistory and blanking mAccount keeps the next changeLoginType from
        // refilling the username from history.
        showLoginHistory = false;
        mAccount = "";
        mInputUsername.setText("");
        mInputPassword.setText("");
        mInputCode.setText("");
    }

    public void switchToPhoneLogin(String phoneNum) {
        // Deferred by 100 ms through the view's handler, then forced into code mode with mPhone
        // already set. Because changeLoginType(true) only clears mPhone's text when it is not a
        // mobile number, a valid number survives the switch.
        mLoginTypeChange.postDelayed(() -> {
            showLoginHistory = false;
            mAccount = phoneNum;
            mPhone = phoneNum;
            mInputUsername.setText(phoneNum);
            mInputPassword.setText("");
            mInputCode.setText("");
            changeLoginType(true);
        },100);
    }

    @Override
    public void findView() {
        ivClose = inflateView.findViewById(R.id.btn_close);
        mInputUsername = (EditText) inflateView.findViewById(R.id.et_username);
        mInputPassword = (EditText) inflateView.findViewById(R.id.et_password);
        mInputCode = (EditText) inflateView.findViewById(R.id.et_code);
        mLoginTypeTitle = (TextView) inflateView.findViewById(R.id.tv_login_type_title);
        mLoginTypeTips = (TextView) inflateView.findViewById(R.id.tv_login_tips);
        mLoginTypeChange = (TextView) inflateView.findViewById(R.id.tv_login_type_change);
        mLoginBtn = (Button) inflateView.findViewById(R.id.btn_user_login);
        mCancelUser = (ImageView) inflateView.findViewById(R.id.iv_username_cancle);
        mHidePass = (ImageView) inflateView.findViewById(R.id.iv_password_hide);
        mCancelPass = (ImageView) inflateView.findViewById(R.id.iv_pwd_cancle);
        mFindPwdLine = (TextView) inflateView.findViewById(R.id.tv_login_findpwd_line);
        mAskCode = (TextView) inflateView.findViewById(R.id.tv_code);
        mFindPwdBtn = (TextView) inflateView.findViewById(R.id.tv_login_findpwd);
        mImgQQ = (ImageView) inflateView.findViewById(R.id.iv_qq_login);
        mImgWeiChat = (ImageView) inflateView.findViewById(R.id.iv_wechat_login);
        mUserNameHint = (TextView) inflateView.findViewById(R.id.tv_username);
        mUserNameLine = (TextView) inflateView.findViewById(R.id.tv_username_line);
        mLoginAgreementTv = (TextView) inflateView.findViewById(R.id.tv_login);

        // Every widget here shares the single onClick dispatcher, keyed by view id; the close
        // button is wired later in setUp.
        mLoginTypeChange.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        mCancelUser.setOnClickListener(this);
        mCancelPass.setOnClickListener(this);
        mAskCode.setOnClickListener(this);
        mFindPwdBtn.setOnClickListener(this);
        mImgQQ.setOnClickListener(this);
        mImgWeiChat.setOnClickListener(this);
        mHidePass.setOnClickListener(this);

        initLoginAgreement();
    }

    //登录协议
    private void initLoginAgreement() {
        mLoginAgreementTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mLoginAgreementTv.setTextColor(Color.parseColor("#BFBFBF"));
        // The text is an 8-character prefix, the policy title, and the 7-character suffix
        // "和《隐私政策》". The span offsets below depend on those fixed lengths.
        String agreementStart = "登录即代表您同意" + UserUtils.getPrivatePolicyTitle(context) + "和《隐私政策》";
        Spannable link = new SpannableString(agreementStart);
        // Covers the title only, from index 8 to length minus 7. For example, a 6-character title
        // gives a length of 21, so the span is [8,14).
        link.setSpan(new CustomerClickableSpan(v ->
                new MDRouters.Builder()
                        .build(UserUtils.getPrivatePolicyLink())
                        .create(context)
                        .go()
        ), 8, agreementStart.length() - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Covers the last 6 characters "《隐私政策》" and skips "和"; with a length of 21 this is
        // [15,21).
        link.setSpan(new CustomerClickableSpan(v ->
                        new MDRouters.Builder()
                                .build("https://m.shop.example/doc/privacy")
                                .create(context)
                                .go()
                ), agreementStart.length() - 6, agreementStart.length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mLoginAgreementTv.setText(link);
        mLoginAgreementTv.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod makes the ClickableSpans respond to taps, and the transparent
        // highlight hides the press flash.
        mLoginAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setUp() {
        ivClose.setOnClickListener(this);
        // The presenter is created here, not in onCreateView, so onResume and click handling can
        // run only after onActivityCreated.
        loginPresenter = new LoginPresenter(this);
        if (!Tools.isEmpty(BaseInfo.getInstance(mContext).getInfo().getUserMobile())) {
            String userMobile = BaseInfo.getInstance(mContext).getInfo().getUserMobile();
            String mobile = Tools.isEmpty(userMobile) ? "" : userMobile;
            mInputUsername.setText(mobile);
        }
        // RxTextView emits the current text on subscribe, and watchEdit drops that first emission
        // with skip(1), so the initial state of the login button is set by hand here.
        if (Tools.isEmpty(mInputUsername.getText().toString())) {
            mCancelUser.setVisibility(View.GONE);
            mLoginBtn.setEnabled(false);
            mLoginBtn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_quick_login_btn_mobile_unselected));
            mLoginBtn.setTextColor(mContext.getResources().getColor(R.color.es_w));
        } else {
            mCancelUser.setVisibility(View.VISIBLE);
            mLoginBtn.setEnabled(true);
            mLoginBtn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_quick_login_btn_mobile));
            mLoginBtn.setTextColor(mContext.getResources().getColor(R.color.es_w));
        }
        // From here on, the username watcher enables the login button whenever the field is
        // non-empty. The password watcher only toggles its clear icon.
        watchEdit(mInputUsername, mCancelUser);  //监听输入
        watchEditPwd(mInputPassword, mCancelPass);
        mImgWeiChat.setVisibility(View.VISIBLE);
        String lastLoginType = SharePrefUtil.getString("last_login_type");
        if (LoginPresenter.QQ.equals(lastLoginType)) {
        } else if (LoginPresenter.WEICHAT.equals(lastLoginType)) {
        }
    }

    private void showOneKeyLogin() {
        OneKeyLoginManager.getInstance().setAuthThemeConfig(OneKeyConfigUtils.getUiConfig(mContext));
        OneKeyLoginManager.getInstance().openLoginAuth(true, (int i, String s) -> {
            Log.e("getOpenLoginAuthStatus", "code:" + i + "   result:" + s);
        }, (int i, String s) -> {
            Log.e("getOneKeyLoginStatus", "code:" + i + "   result:" + s);
            if (i == 1000) {
                JSONObject jsonObject = JSON.parseObject(s);
                String token = jsonObject.getString("token");
                if (!Tools.isEmpty(token)) {
                    showDialog();
                    loginPresenter.getUserInfoValidToken(getActivity(), token);
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                }
            }
        });

        OneKeyLoginManager.getInstance().setActionListener((code, result, response) -> {
            if (code == 2) {
                PreferencesProcess.putBoolean("AgreementOneKeyLogin", result == 1 ? true : false);
            }
        });
    }

    private String getUserInfo() {
        // Sources are tried in order: the intent's "account" extra, the "tempusername" preference
        // saved on each login click, the profile mobile, and finally "". The result is also kept
        // in mAccount.
        if (getActivity().getIntent().hasExtra("account")) {
            mAccount = getActivity().getIntent().getExtras().getString("account");
        } else {
            mAccount = PreferencesProcess.getString("tempusername", "");
        }

        if (Tools.isEmpty(mAccount) && !Tools.isEmpty(BaseInfo.getInstance(mContext).getInfo().getUserMobile())) {
            mAccount = BaseInfo.getInstance(mContext).getInfo().getUserMobile();
        }
        if (Tools.isEmpty(mAccount)) mAccount = "";
        return mAccount;
    }

    private void showDialog() {
        // Both helpers go through SafeDialogHandler, so they can be called from callbacks that
        // arrive while the fragment's window is gone.
        SafeDialogHandler.INSTANCE.safeShowDailog(dialog);
    }

    private void hideDialog() {
        SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
    }

    @Override
    public void onClick(View v) {
        final int i = v.getId();
        // Refreshed on every click, so the find-password and SMS branches use the field's current
        // text.
        mPhone = mInputUsername.getText().toString();
        if (i == R.id.btn_user_login) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            showDialog();

            mUsername = mInputUsername.getText().toString();
            //1验证码  2密码
            mPassword = (showCodeType == codePassword ? mInputCode : mInputPassword).getText().toString();
            // Saved before validation, so getUserInfo can restore the typed account next time even
            // if this login fails.
            PreferencesProcess.putString("tempusername", mUsername);

            if (Tools.isNetworkAvailable(context)) {
                if (Tools.isEmpty(mUsername)) {
                    dialog.dismiss();
                    CustomMsgDialog.showToastDilaog(context, "账号为空，请重新输入");
                } else if (Tools.isEmpty(mPassword)) {
                    dialog.dismiss();
                    CustomMsgDialog.showToastDilaog(context, showCodeType == codePassword ? "验证码为空，请重新输入" : "密码为空，请重新输入");
                } else {
                    //检查是否需要验证图片
                    if (mNeedVerify) {
                        // Forcing codeLogin makes the swipe-captcha result listener take its login
                        // branch instead of resending the SMS.
                        showCodeType = codeLogin;
                        showSwipeCaptcha();
                    } else {
                        // Empty values were rejected above, so the presenter always receives
                        // non-empty credentials here.
                        loginPresenter.login(getActivity(), mUsername, mPassword, showCodeType, mVerify, "", "");
                    }
                }
            } else {
                UITools.showMsgAndClick(context, "温馨提示", "当前网络不可用,请先进行网络设置！", "设置", "取消", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Launched with NEW_TASK because it is started from a context that may not
                        // be an activity.
                        Intent wifiSettingsIntent = new Intent("android.settings.SETTINGS");
                        wifiSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(wifiSettingsIntent);
                    }

                }, (dialog, which) -> dialog.dismiss());
                dialog.dismiss();
            }
        } else if (i == R.id.tv_login_type_change) {
            // In password mode (2) this passes true and switches to code mode; in code mode it
            // passes false and switches back.
            changeLoginType(showCodeType == codeLogin ? true : false);
        } else if (i == R.id.tv_code) {
            mInputCode.setHint("请输入验证码");
            mInputCode.setText("");
            if (!TextUtils.isEmpty(mPhone)) {
                if (Tools.isMobile(mPhone)) {
                    // Setting showCodeType here means a later captcha retry from showSwipeCaptcha
                    // or creageShowCodeImage resends the SMS instead of logging in.
                    showCodeType = codePassword;
                    loginPresenter.dynamicPWD(context, mPhone, mVerify, false);
                } else {
                    CustomMsgDialog.showToastWithoutWordCount(mContext, "请输入正确的手机号");
                }
            } else {
                CustomMsgDialog.showToastDilaog(mContext, "手机号不能为空");
            }
        } else if (i == R.id.tv_login_findpwd) {
            Intent findPwdIntent = new Intent(context, LoginFindPwdActivity.class);
            // Passes whatever is typed, valid or not, to pre-fill the recovery screen.
            findPwdIntent.putExtra("phone", mPhone);
            startActivity(findPwdIntent);
        } else if (i == R.id.iv_username_cancle) {
            mInputUsername.setText("");
        } else if (i == R.id.iv_pwd_cancle) {
            mInputPassword.setText("");
        } else if (i == R.id.iv_password_hide) {
            // Toggles by comparing the current transformation with the shared HideReturns
            // instance; selectAll is called in both directions.
            if (mInputPassword.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                mInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mInputPassword.selectAll();
                mHidePass.setImageResource(R.mipmap.ic_invisible_new);
            } else {
                mInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mInputPassword.selectAll();
                mHidePass.setImageResource(R.mipmap.ic_visible_new);
            }

        } else if (i == R.id.iv_qq_login) {
            showDialog();
            // mType stays set until showLoginSuccess clears it. Until then, onResume retries the
            // WeChat load on every resume ("w"), and it decides which last_login_type is saved.
            mType = "q";
            loginPresenter.loginSocial(this, LoginPresenter.QQ);
        } else if (i == R.id.iv_wechat_login) {
            showDialog();
            mType = "w";
            loginPresenter.loginSocial(this, LoginPresenter.WEICHAT);
        } else if (i == R.id.btn_close) {
            getActivity().finish();
        }

    }

    //切换登录方式
    private void changeLoginType(boolean change) {
        // true builds the SMS-code layout and sets showCodeType to 1; false builds the
        // account/password layout and sets it to 2. Both reset mNeedVerify and clear the code or
        // password input.
        if (change) {
            //密码
            mHidePass.setVisibility(View.GONE);
            mFindPwdBtn.setVisibility(View.INVISIBLE);
            mFindPwdLine.setVisibility(View.INVISIBLE);
            mCancelPass.setVisibility(View.INVISIBLE);

            mInputPassword.setVisibility(View.GONE);
            mInputCode.setVisibility(View.VISIBLE);
            mInputCode.setText("");

            mInputUsername.setHint("请输入手机号");
            mLoginTypeTitle.setText("验证码登录");
            mLoginTypeTips.setText("若该手机号未注册，我们将自动为您注册");

            mUserNameHint.setVisibility(View.VISIBLE);
            mUserNameHint.setText("+86");
            mUserNameLine.setVisibility(View.VISIBLE);

            mAskCode.setVisibility(View.VISIBLE); //获取验证码
            mAskCode.setText("获取验证码");

            mInputUsername.setInputType(InputType.TYPE_CLASS_PHONE);   //输入类型为电话
            mNeedVerify = false;
            // The SMS request and login click read this value, so it must change together with the
            // visible inputs.
            showCodeType = codePassword;

            mLoginTypeChange.setText("密码登录");
            // Refills the stored mobile only when history is allowed and the typed text is not a
            // valid mobile; otherwise keeps a valid number and clears anything else.
            if (showLoginHistory && !Tools.isMobile(mPhone) && !Tools.isEmpty(BaseInfo.getInstance(getContext()).getInfo().getUserMobile())) {
                mInputUsername.setText(BaseInfo.getInstance(getContext()).getInfo().getUserMobile());
            } else {
                if (!Tools.isMobile(mPhone)) {
                    mInputUsername.setText("");
                }
            }
        } else {
            // Switching to password mode also replaces the username with getUserInfo's result,
            // discarding a phone number typed in code mode.
            showCodeType = codeLogin;
            mLoginTypeChange.setText("验证码登录");
            //密码
            mHidePass.setVisibility(View.VISIBLE);
            mFindPwdBtn.setVisibility(View.VISIBLE);
            mFindPwdLine.setVisibility(View.VISIBLE);

            mAskCode.setVisibility(View.GONE);
            mAskCode.setText("");
            mInputUsername.setHint("请输入账号");

            mInputPassword.setVisibility(View.VISIBLE);
            mInputPassword.setText("");
            mInputCode.setVisibility(View.GONE);

            mLoginTypeTitle.setText("密码登录");
            mLoginTypeTips.setText("欢迎使用九机网，祝您购物愉快");
            mUserNameHint.setVisibility(View.GONE);
            mUserNameLine.setVisibility(View.GONE);

            mInputUsername.setInputType(InputType.TYPE_CLASS_TEXT);
            mNeedVerify = false; //重置验证码
            mInputUsername.setText(getUserInfo());
        }
    }

    @Override
    public void showLoginSuccess(UserData user) {
        // These writes happen before the isAlive check, so the account, IM flags and last login
        // type are saved even if the fragment is already gone.
        PreferencesProcess.putString("tempusername",user.getUserinfo().getUsername());
        String loginType;
        // While a binding screen opened by showBangding is pending (needBindAccount true), "" is
        // stored as the last login type. Otherwise "q" or "w" is mapped to the presenter's QQ or
        // WeChat constant, and plain logins store "".
        if (!needBindAccount) {
            //绑定成功或者直接登录成功 记录登录方式到本地 用于显示上次登录
            loginType = mType.equals("q") ? LoginPresenter.QQ : (mType.equals("w") ? LoginPresenter.WEICHAT : "");
        } else {
            //非绑定成功 直接登录成功 则不记录
            loginType = "";
        }
        SharePreferenceManager.setNeedGetSignature(true);
        IMSPManager.putBool("NeedGetSignature", true);
        IMSPManager.putBool("NeedGetHistoryConversation", true);
        SharePrefUtil.putString("last_login_type", loginType);
        needBindAccount = false;
        // Everything below touches views, the dialog or the activity, so it stops once the
        // fragment is no longer alive.
        if (!isAlive()) return;
        mType = "";
        hideDialog();
        mNeedVerify = false;
        PreferencesProcess.putString("userid", user.getExtra().getUserInfo().getUserId());
        // The user id is stored both as a preference and as a cookie, so web pages opened later
        // see the same login.
        Tools.setCookie(context, ".shop.example", "userid=" + user.getExtra().getUserInfo().getUserId());
        JPushUtils.getInstance().setAligsUserID(user.getExtra().getUserInfo().getUserId());
        IMPririlixHelper.getInstance().initIM();
        JMessageHelper.getInstance().initJpushMessage();
        BusEvent _event = new BusEvent();
        // Broadcasts the login to other bus subscribers; the numeric action is shared with them.
        _event.setAction(110047);
        BusProvider.getInstance().post(_event);

        if (getActivity() == null) {
            return;
        }
        // The "key" extra picks the destination (message center, chat, main tab 0 with chat set,
        // or recharge page). Only if no key matches does mRedirect apply; with neither, the screen
        // simply closes.
        if (getActivity().getIntent().hasExtra("key") && getActivity().getIntent().getStringExtra("key").equals("MSG")) {
            new MDRouters.Builder().build(RoutersAction.MSGCENTER).create(context).go();
        } else if (getActivity().getIntent().hasExtra("key") && getActivity().getIntent().getStringExtra("key").equals("CHAT")) {
            JGApplication.gotoChatView(mContext, "", null, 0L);
        } else if (getActivity().getIntent().hasExtra("key") && getActivity().getIntent().getStringExtra("key").equals("MAIN")) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 0);
            bundle.putBoolean("chat", true);
            new MDRouters.Builder().bind(bundle).build(RoutersAction.MAIN).create(context).go();
        } else if (getActivity().getIntent().hasExtra("key") && getActivity().getIntent().getStringExtra("key").equals("TopicRecharge")) {
            new MDRouters.Builder().build("https://m.shop.example/operator/Recharge.aspx").create(context).go();
        } else if (!Tools.isEmpty(mRedirect)) {
            new MDRouters.Builder().build(mRedirect).create(context).go();
        }

        // An "AData" extra is echoed back as an OK result, so a caller using
        // startActivityForResult gets its data back after login.
        if (getActivity().getIntent().hasExtra("AData")) {
            Intent i = new Intent();
            i.putExtra("AData", getActivity().getIntent().getExtras().getString("AData"));
            getActivity().setResult(Activity.RESULT_OK, i);
        }
        // Refreshes the profile before the activity finishes, as onResume does for an already
        // logged-in user.
        loginPresenter.getUserInfo(getContext());
        getActivity().finish();
    }


    @Override
    public void showLoginFailed(String data) {
        hideDialog();
        needBindAccount = false;
        // A wrong captcha answer reloads the image in the still-open captcha dialog so the user
        // can retry. Any other failure closes that dialog instead.
        if (mImgCodeImage != null && data.equals("验证码错误")) {
            UserUtils.glideImg(mContext, mImgCodeImage);
        } else if (mMdCoustomDialog != null) {
            mMdCoustomDialog.dismiss();
        }
        CustomMsgDialog.showToastDilaog(context, data);
    }

    @Override
    public void showCodeImage(String data) {
        hideDialog();
        // The first captcha demand opens the swipe captcha; while mNeedVerify is already set,
        // later demands only show the server message.
        if (!mNeedVerify) {
            showSwipeCaptcha();
        } else {
            CustomMsgDialog.showToastDilaog(context, data);
        }
        mNeedVerify = true;
    }

    private void showSwipeCaptcha() {
        SwipeCaptchaDialog dialog = SwipeCaptchaDialog.newInstance();
        // On a passed swipe, the interrupted request is replayed according to showCodeType. Code
        // mode resends the SMS with the verify flag true; otherwise login runs again with the
        // saved username, password and mVerify.
        dialog.setResultListener(() -> {
            //1验证码  2密码
            if (showCodeType == codePassword) {
                loginPresenter.dynamicPWD(context, mPhone, mVerify, true);
            } else {
                loginPresenter.login(getActivity(), mUsername, mPassword, showCodeType, mVerify, "", "");
            }
        });
        dialog.show(getFragmentManager(), SwipeCaptchaDialog.class.getName());
    }

    public void creageShowCodeImage() {
        // Builds the image-captcha dialog. Tapping the image reloads it, OK replays the pending
        // SMS or login request with the typed answer, and Cancel discards the answer and dismisses
        // everything.
        mMdCoustomDialog = new MDCoustomDialog(context);
        View view = View.inflate(getContext(), R.layout.layout_code_image, null);
        EditText editText = view.findViewById(R.id.edit_input_code);
        mImgCodeImage = (ImageView) view.findViewById(R.id.img_code_img);
        UserUtils.glideImg(mContext, mImgCodeImage);
        mImgCodeImage.setOnClickListener(v -> UserUtils.glideImg(mContext, mImgCodeImage));
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            showDialog();
            // mVerify is passed by value to the presenter, so clearing it right after does not
            // affect the request in flight.
            mVerify = editText.getText().toString();
            if (showCodeType == codePassword) {
                loginPresenter.dynamicPWD(context, mPhone, mVerify, true);
            } else {
                loginPresenter.login(getActivity(), mUsername, mPassword, showCodeType, mVerify, "", "");
            }
            mVerify = "";
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            mVerify = "";
            hideDialog();
            mMdCoustomDialog.dismiss();
        });
        mMdCoustomDialog.setCustomView(view);
        mMdCoustomDialog.setBackgroundColor(Color.TRANSPARENT);
        mMdCoustomDialog.setGravity(Gravity.CENTER);
        mMdCoustomDialog.create();
        mMdCoustomDialog.show();
    }

    @Override
    public void showDynamicPWD() {
        // Called once the SMS has been sent. The timer is created lazily on first use and
        // restarted on later sends, and the code field gets focus and the keyboard.
        dialog.cancel();
        if (mMdCoustomDialog != null) {
            mMdCoustomDialog.dismiss();
        }
        mNeedVerify = false;
        if (mCountDownTimer != null) mCountDownTimer.start();
        else {
            buttontime();
            mCountDownTimer.start();
        }
        mInputCode.requestFocus();
        KeyboardUtil.showKeyboard(context, mInputCode);
        // The sent-to number is saved as the profile mobile, so setUp and changeLoginType can
        // pre-fill it later.
        BaseInfo.getInstance(context).update("mobile", mInputUsername.getText().toString());
    }


    @Override
    public void showSafeDialog(String phone, int stats) {
        // The dialog cannot be cancelled, and its only button opens the password-change screen
        // with the phone and status from the presenter.
        UITools.showMsgAndClick_one(context, "温馨提示", "密码过于简单，可能存在风险，需要修改密码后才能登录", "确定", false, (dialog1, which) -> {
            dialog.dismiss();
            //修改密码
            Intent intent = new Intent(context, LoginFindPwdActivity.class);
            intent.putExtra("action", 10025);
            intent.putExtra("str", phone);
            intent.putExtra("stats", stats);
            startActivity(intent);
        });
    }

    /**
     * new绑定弹出
     */
    @Override
    public void showBangding(Object data, Bundle extra) {
        hideDialog();
        // Set before the binding screen opens, so a login completed after binding is not saved as
        // a QQ or WeChat last login type. The presenter's extras are forwarded unchanged.
        needBindAccount = true;
        Intent i = new Intent(context, LoginBangdingActivity.class);
        i.putExtras(extra);
        if (data instanceof WXData) {
            // Only WeChat data is forwarded, serialized to JSON under "weixinInfo"; other data
            // types add nothing.
            i.putExtra("weixinInfo", JSON.toJSONString((WXData) data));
        }
        mContext.startActivity(i);
    }

    @Override
    public void onSucc(Object data) {
        // Shows the presenter's result as a toast; data must not be null because toString is
        // called on it.
        hideDialog();
        CustomMsgDialog.showToastDilaog(context, data.toString());
    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void refreshView() {

    }

    private void watchEdit(EditText et, ImageView iv_cancle) {
        // debounce waits for 200 ms of no typing and emits on a background scheduler, so
        // observeOn(mainThread) is required before views are touched.
        RxTextView.textChanges(et).skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        // Any non-empty text enables the login button, and empty text disables it;
                        // no format check is made here.
                        if (charSequence.length() > 0) {
                            iv_cancle.setVisibility(View.VISIBLE);
                            mLoginBtn.setEnabled(true);
                            mLoginBtn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_quick_login_btn_mobile));
                            mLoginBtn.setTextColor(mContext.getResources().getColor(R.color.es_w));
                        } else {
                            iv_cancle.setVisibility(View.GONE);
                            mLoginBtn.setEnabled(false);
                            mLoginBtn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_quick_login_btn_mobile_unselected));
                            mLoginBtn.setTextColor(mContext.getResources().getColor(R.color.es_w));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void watchEditPwd(EditText et, ImageView iv_cancle) {
        // Same pipeline as watchEdit, but it only shows or hides the clear icon and leaves the
        // login button alone.
        RxTextView.textChanges(et).skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        if (charSequence.length() > 0) {
                            iv_cancle.setVisibility(View.VISIBLE);
                        } else {
                            iv_cancle.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 发送短信验证码后60s后重新发送
     */
    private void buttontime() {
        // Counts down 60 s in 1 s steps, keeping the resend button disabled until onFinish
        // re-enables it.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 防止在handler调用到界面时，已经退出登录界面，但进行页面的操作
                if (getActivity() == null)
                    return;
                mAskCode.setSelected(false);
                mAskCode.setEnabled(false);
                // Integer division truncates, for example 42,300 ms left shows "42s重新获取".
                mAskCode.setText(Html.fromHtml(millisUntilFinished / 1000 + "s重新获取"));
                mAskCode.setTextColor(ContextCompat.getColor(context, R.color.es_9c));
            }

            @Override
            public void onFinish() {
                // A tick or finish can arrive after the fragment has detached, so the activity
                // check prevents touching views that no longer exist.
                if (getActivity() == null)
                    return;
                mAskCode.setEnabled(true);
                mAskCode.setSelected(true);
                mAskCode.setText("重新获取");
                mAskCode.setTextColor(ContextCompat.getColor(context, R.color.es_r));
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released, the countdown is cancelled and the bus subscription is
        // dropped, so no timer tick or bus event reaches the fragment afterwards.
        if (loginPresenter != null)
            loginPresenter.logOut(this);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        BusProvider.getInstance().unregister(this);
        mContext = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the progress dialog with the view, so it does not outlive the layout it was
        // shown over.
        hideDialog();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Each start of the fragment is recorded as a view of "LoginFragment".
        Statistics.getInstance().recordCustomView(getActivity(), "LoginFragment");
    }

}
