/*
 * Re-verifies a user's password so they can log in again. On each resume it loads the re-login
 * info (display name and hint) through LoginPresenter, which answers via onSucc or onFail, and the
 * loading layout switches between its loading, content and error layers. Submitting checks the
 * network and the password, then either logs in at once or first shows a swipe captcha once the
 * presenter has asked for verification through showCodeImage. The click handler, the captcha
 * dialogs and the login callbacks share the mNeedVerify flag and the mVerify code. On success it
 * stores the user id, starts push and messaging, posts a bus event and finishes with RESULT_OK.
 */
package com.ch999.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.IMPririlixHelper;
import com.ch999.jiujibase.util.JMessageHelper;
import com.ch999.jiujibase.util.JPushUtils;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.jiujibase.view.SwipeCaptchaDialog;
import com.ch999.user.model.ReLoginInfo;
import com.ch999.user.presenter.LoginPresenter;
import com.ch999.user.request.LoginConnector;
import com.ch999.user.util.UserUtils;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.UserData;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import config.PreferencesProcess;

public class SafeVerificationActivity extends PririlixBaseActivity implements View.OnClickListener, LoginConnector.LoginView {
    private Context mContext;
    private LoginPresenter presenter;
    private LoadingLayout loadingLayout;
    private TextView tvSubmit, tvUserid, textHint;
    private ImageView mBackImg, ivIcon, mImgCodeImage;
    private EditText etPwd;
    private ReLoginInfo reLoginInfo;
    /**
     * Password read at submit time, kept so the captcha and code-image callbacks can resend the
     * same password later.
     */
    String mPassword;
    private MDCoustomDialog mMdCoustomDialog;
    /**
     * Image code typed into the code dialog and passed to every login call; it is cleared to an
     * empty string after use or on cancel.
     */
    private String mVerify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar),true);
        setContentView(R.layout.activity_safeverify);
        // Views must be bound before setUp, because setUp calls prepare on loadingLayout.
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mBackImg = findViewById(R.id.back);
        loadingLayout = findViewById(R.id.loading_layout);
        tvUserid = findViewById(R.id.userid);
        textHint = findViewById(R.id.text);
        etPwd = findViewById(R.id.et_password);
        ivIcon = findViewById(R.id.iv_password_hide);
        tvSubmit = findViewById(R.id.submit);
        ivIcon.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        mBackImg.setOnClickListener(this);
        // The submit button is clickable and red only while the field has text; clearing the field
        // greys it out and disables clicks.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    tvSubmit.setClickable(true);
                    tvSubmit.setBackgroundResource(R.drawable.bg_red_20_btn);
                } else {
                    tvSubmit.setClickable(false);
                    tvSubmit.setBackgroundResource(R.drawable.bd_gray_stroke_pass);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setUp() {
        mContext = this;
        // The presenter is created here, and onResume (which always follows onCreate) uses it
        // through refreshView.
        presenter = new LoginPresenter(this);
        loadingLayout.prepare();
        // Both the error retry and the no-network retry reload the re-login info.
        loadingLayout.setOnLoadingRepeatListener(new LoadingLayoutConfig.IOnLoadingRepeat() {
            @Override
            public void onErrorRepeat() {
                refreshView();
            }

            @Override
            public void onNoNetworkRepeat() {
                refreshView();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the password screen opened by
        // showSafeDialog fetches fresh info.
        refreshView();
    }

    @Override
    public void refreshView() {
        // The loading layer stays up until onSucc or onFail replaces it.
        loadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
        presenter.getReLoginInfo(context);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.iv_password_hide) {
            // Compares against the shared singleton instance, so any other transformation,
            // including the default password mask, switches to visible text on tap.
            if (etPwd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPwd.selectAll();
                ivIcon.setImageResource(R.mipmap.ic_invisible);
            } else {
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPwd.selectAll();
                ivIcon.setImageResource(R.mipmap.ic_visible);
            }
        } else if (id == R.id.submit) {
            // The keyboard is hidden and the progress dialog shown before the checks. Each branch
            // that does not call login dismisses the dialog itself, and the login paths leave it
            // to the login callbacks.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            dialog.show();
            mPassword = etPwd.getText().toString();

            if (Tools.isNetworkAvailable(context)) {
                if (Tools.isEmpty(mPassword)) {
                    dialog.dismiss();
                    CustomMsgDialog.showToastDilaog(context, "密码为空，请重新输入");
                } else {
                    // mNeedVerify is only set by showCodeImage after a login attempt asked for
                    // verification, so the first submit goes straight to login.
                    if (mNeedVerify) {
                        showSwipeCaptcha();
                    } else {
                        // The username comes from reLoginInfo, which onSucc fills.
                        presenter.login(this, reLoginInfo.getUserName(), mPassword, 2, mVerify, "", "");
                    }
                }
            } else {
                // The settings button opens the system settings in a new task; cancel just closes
                // the prompt.
                UITools.showMsgAndClick(context, "温馨提示", "当前网络不可用,请先进行网络设置！", "设置", "取消", false, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }, (dialog, which) -> dialog.dismiss());
                dialog.dismiss();
            }
        }
    }

    /**
     * The swipe captcha reports only success through its result listener, and login is sent then
     * with the stored password and the current mVerify.
     */
    private void showSwipeCaptcha(){
        SwipeCaptchaDialog dialog = SwipeCaptchaDialog.newInstance();
        dialog.setResultListener(() -> {
            presenter.login(this, reLoginInfo.getUserName(), mPassword, 2, mVerify, "", "");
        });
        dialog.show(getSupportFragmentManager(),SwipeCaptchaDialog.class.getName());
    }

    /**
     * False until showCodeImage first fires; reset to false on a successful login.
     */
    private boolean mNeedVerify;

    /**
     * Builds and shows a dialog with an image code and an input. Tapping the image reloads it
     * through UserUtils.glideImg. OK sends login with the typed code, and Cancel clears the code
     * and closes both the progress dialog and this dialog. The image view is kept in a field so
     * that showLoginFailed can reload it.
     */
    public void creageShowCodeImage() {
        mMdCoustomDialog = new MDCoustomDialog(context);
        View dialogView = View.inflate(context, R.layout.layout_code_image, null);
        EditText mImgCode = dialogView.findViewById(R.id.edit_input_code);
        mImgCodeImage = dialogView.findViewById(R.id.img_code_img);

        UserUtils.glideImg(mContext, mImgCodeImage);
        mImgCodeImage.setOnClickListener(v -> UserUtils.glideImg(mContext, mImgCodeImage));

        dialogView.findViewById(R.id.btn_ok).setOnClickListener(v -> {

            dialog.show();
            mVerify = mImgCode.getText().toString();
            presenter.login(this, reLoginInfo.getUserName(), mPassword, 2, mVerify, "", "");
            // The code was already passed to login, so clearing it only keeps later submits from
            // resending it.
            mVerify = "";
        });

        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            mVerify = "";
            dialog.dismiss();
            mMdCoustomDialog.dismiss();
        });

        mMdCoustomDialog.setCustomView(dialogView);
        mMdCoustomDialog.setBackgroundColor(Color.TRANSPARENT);
        mMdCoustomDialog.setGravity(Gravity.CENTER);
        mMdCoustomDialog.create();
        mMdCoustomDialog.show();
    }

    @Override
    public void onSucc(Object model) {
        loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        // The model is cast to ReLoginInfo; submitting before this has run would leave reLoginInfo
        // unset for the login calls.
        reLoginInfo = (ReLoginInfo) model;
        tvUserid.setText(reLoginInfo.getDisplayName());
        textHint.setText(reLoginInfo.getMsg());

    }

    @Override
    public void onFail(String msg) {
        // The error layer offers a retry, which calls refreshView through the repeat listener set
        // in setUp.
        loadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
        CustomMsgDialog.showToastDilaog(context, msg);
    }

    @Override
    public void onLoading() {

    }


    @Override
    public void showLoginSuccess(UserData data) {
        // Ignores the callback when the activity is no longer alive.
        if (!isAlive()) return;
        dialog.dismiss();
        // Cleared so the next login attempt starts without a captcha.
        mNeedVerify = false;
        // The same user id goes to preferences, a cookie and the push alias.
        PreferencesProcess.putString("userid", data.getExtra().getUserInfo().getUserId());
        Tools.setCookie(context, ".shop.example", "userid=" + data.getExtra().getUserInfo().getUserId());
        JPushUtils.getInstance().setAligsUserID(data.getExtra().getUserInfo().getUserId());
        IMPririlixHelper.getInstance().initIM();
        JMessageHelper.getInstance().initJpushMessage();
        BusEvent event = new BusEvent();
        event.setAction(110047);
        BusProvider.getInstance().post(event);
        presenter.getUserInfo(context);//登录成功时获取个人信息
        // Tells the caller that login succeeded before the screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoginFailed(String msg) {
        dialog.dismiss();
        // If the code dialog exists and the failure is the wrong-code message, a new image is
        // loaded and the dialog stays open for another try. Any other failure closes the code
        // dialog if one was made. The toast shows in both cases.
        if (mImgCodeImage != null && msg.equals("验证码错误")) {
            UserUtils.glideImg(mContext, mImgCodeImage);
        } else {
            if (mMdCoustomDialog != null)
                mMdCoustomDialog.dismiss();
        }

        CustomMsgDialog.showToastDilaog(context, msg);

    }

    @Override
    public void showCodeImage(String msg) {
        dialog.dismiss();
        // On the first request the swipe captcha is shown without a message, and later requests
        // only toast the message. The flag is set afterwards in both cases, so every later submit
        // goes through the captcha first.
        if (!mNeedVerify) {
            showSwipeCaptcha();
        } else {
            CustomMsgDialog.showToastDilaog(context, msg);
        }
        mNeedVerify = true;
    }

    /**
     * 提示密码安全弹框
     */
    @Override
    public void showSafeDialog(String name, int stats) {
        // this.dialog is the progress dialog field, because the lambda parameters below shadow the
        // name dialog.
        this.dialog.dismiss();
        // Confirm opens LoginFindPwdActivity with the account name and stats so the password can
        // be changed; cancel only closes the prompt.
        UITools.showMsgAndClick(context, "温馨提示", "密码过于简单，可能存在风险，需要修改密码后才能登录", "确定", "取消", false, (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent(context, LoginFindPwdActivity.class);
            intent.putExtra("action", 10025);
            intent.putExtra("str", name);
            intent.putExtra("stats", stats);
            startActivity(intent);
        }, (dialog, which) -> dialog.dismiss());

    }

    @Override
    public void showBangding(Object model, Bundle bundle) {

    }

    @Override
    public void showDynamicPWD() {

    }
}
