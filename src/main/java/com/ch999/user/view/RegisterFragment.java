/*
 * Runs the first registration screen, where the phone number and the SMS code are entered in one
 * form. Requesting a code checks the phone (non-empty, then Tools.isMobile) and passes a swipe
 * captcha before RegisterPresenter.registerCode runs. The presenter answers with showCodePage,
 * which starts the 60-second countdown and focuses the code field, or with askFailure. The next
 * button validates both fields and snapshots them into mEtPhoneNum and mCode before
 * subRegisterCode, while the inherited progress dialog is shown. securitySuccess forwards that
 * snapshot to RegisterPasswordActivity. A debounced watcher on the phone field toggles the clear
 * icon and the next button.
 */
package com.ch999.user.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.view.SwipeCaptchaDialog;
import com.ch999.statistics.Statistics;
import com.ch999.user.R;
import com.ch999.user.RegisterCodeActivity;
import com.ch999.user.RegisterPasswordActivity;
import com.ch999.user.presenter.RegisterPresenter;
import com.ch999.user.request.RegisterConnector;
import com.ch999.user.util.UserUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.KeyboardUtil;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RegisterFragment extends BaseFragment implements View.OnClickListener, RegisterConnector.RegisterPhone, MDToolbar.OnMenuClickListener {
    private MDToolbar mdToolbar;
    private EditText et_phone_num, et_password;
    private Button btn_register_next;
    private TextView tv_service_agreement;
    private RegisterPresenter registerPresenter;
    /**
     * Root view inflated in onCreateView and used by findView to bind the child views.
     */
    private View inflaterView;
    private ImageView mCancelBtn;
    private TextView mAskCode;
    private CountDownTimer mCountDownTimer;

    private ImageView mImgCodeImage;
    private MDCoustomDialog mMdCoustomDialog;
    /**
     * Snapshot of the phone at submit time. securitySuccess forwards it, so later edits to the
     * field do not change what is passed on.
     */
    private String mEtPhoneNum;
    /**
     * Code snapshot taken together with mEtPhoneNum when next is pressed.
     */
    private String mCode;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflaterView = inflater.inflate(R.layout.fragment_register, null);
        findView();
        return inflaterView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
        setUp();
    }

    @Override
    public void findView() {
        et_phone_num = (EditText) inflaterView.findViewById(R.id.et_phone_num);
        et_password = (EditText) inflaterView.findViewById(R.id.et_password);
        tv_service_agreement = (TextView) inflaterView.findViewById(R.id.tv_service_agreement);
        btn_register_next = (Button) inflaterView.findViewById(R.id.btn_register_next);
        mdToolbar = (MDToolbar) inflaterView.findViewById(R.id.toolbar);
        mCancelBtn = (ImageView) inflaterView.findViewById(R.id.iv_cancel);
        mAskCode = (TextView) inflaterView.findViewById(R.id.tv_coder);
        // The agreement label's text comes from UserUtils, which also supplies the link opened on
        // tap.
        tv_service_agreement.setText(UserUtils.getPrivatePolicyTitle(context));
        et_phone_num.setOnClickListener(this);
        tv_service_agreement.setOnClickListener(this);
        btn_register_next.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mAskCode.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        registerPresenter = new RegisterPresenter(this);
        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle("注册");
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mdToolbar.setRightTitle("");
        mdToolbar.setRightTitleColor(getResources().getColor(R.color.font_gray));
        mdToolbar.setOnMenuClickListener(this);


        // Prefills the phone only when the "phone" extra passes Tools.isMobile. The extras bundle
        // is dereferenced without a null check, so the host activity must supply it.
        if (Tools.isMobile(getActivity().getIntent().getExtras().getString("phone"))) {
            et_phone_num.setText(getActivity().getIntent().getExtras().getString("phone"));
        }
        // Sets the initial clear-icon and button state here, because the watcher skips its first
        // emission.
        if (!(Tools.isEmpty(et_phone_num.getText().toString()))) {
            mCancelBtn.setVisibility(View.VISIBLE);
            btn_register_next.setEnabled(true);
        } else {
            mCancelBtn.setVisibility(View.GONE);
            btn_register_next.setEnabled(false);
        }
        watchEdit(et_phone_num);
        // Builds the countdown without starting it; it starts only when showCodePage reports a
        // code was sent.
        buttontime();
    }

    private void watchEdit(EditText editText) {
        // RxTextView emits the current text on subscribe, and skip(1) drops it because setUp
        // already handled it. The 200 ms debounce collapses fast typing into one update. Debounce
        // delivers on a background scheduler, so observeOn moves the view updates to the main
        // thread.
        RxTextView.textChanges(editText).skip(1).debounce(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                if (charSequence.length() > 0) {
                    mCancelBtn.setVisibility(View.VISIBLE);
                    btn_register_next.setEnabled(true);
                } else {

                    mCancelBtn.setVisibility(View.GONE);
                    btn_register_next.setEnabled(false);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    private void buttontime() {
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stops updates once the fragment has no activity.
                if (getActivity() == null) return;
                mAskCode.setText(Html.fromHtml(millisUntilFinished / 1000 + "S"));
                // During the countdown the control is both unselected and disabled; onFinish flips
                // both back.
                mAskCode.setSelected(false);
                mAskCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                if (getActivity() == null) return;
                mAskCode.setText("重新获取");
                mAskCode.setEnabled(true);
                mAskCode.setSelected(true);
            }
        };
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The bundle is used only by the service-agreement branch.
        Bundle bundle = new Bundle();
        if (i == R.id.btn_register_next) {

            // Checks run in order: phone empty, then code empty. This branch does not apply the
            // isMobile check used for code requests.
            mEtPhoneNum = et_phone_num.getText().toString();
            if (TextUtils.isEmpty(mEtPhoneNum)) {
                UITools.showMsg(context, "请输入手机号码");
                return;
            }

            mCode = et_password.getText().toString();
            if (TextUtils.isEmpty(mCode)) {
                UITools.showMsg(context, "请输入验证码");
                return;
            }
            registerPresenter.subRegisterCode(context, mEtPhoneNum, mCode);
            // The inherited progress dialog stays up until askFailure, showCodePage or
            // securityFailure closes it.
            dialog.show();

        } else if (i == R.id.tv_service_agreement) {
            bundle.putString("webViewTitle", "服务协议");
            // Opens the privacy-policy link titled "服务协议" through MDRouters.
            new MDRouters.Builder().bind(bundle).build(UserUtils.getPrivatePolicyLink()).create(context).go();

        } else if (i == R.id.iv_cancel) {
            // Clearing the field lets the debounced watcher hide the clear icon and disable next
            // about 200 ms later.
            et_phone_num.setText("");

        } else if (i == R.id.tv_coder) {
            // Example: "12345" is non-empty but fails Tools.isMobile, so the wrong-number message
            // is shown and no captcha appears.
            String account = et_phone_num.getText().toString();
            if (TextUtils.isEmpty(account)) {
                UITools.showMsg(context, "请输入手机号码");
                return;
            } else if (!Tools.isMobile(account)) {
                UITools.showMsg(context, "请输入正确的手机号");
                return;
            }

            showSwipeCaptcha();
        }
    }

    private void showSwipeCaptcha() {
        //滑动验证下，返回验证码
        SwipeCaptchaDialog dialog = SwipeCaptchaDialog.newInstance();
        // After the swipe captcha passes, requests the code using the current field text and an
        // empty image code.
        dialog.setResultListener(() -> {
            String phone = et_phone_num.getText().toString();
            registerPresenter.registerCode(context, phone, "");
        });
        dialog.show(getFragmentManager(), SwipeCaptchaDialog.class.getName());
    }


    /**
     * 获取验证码
     */
    public void creageShowCodeImage() {
        mMdCoustomDialog = new MDCoustomDialog(context);
        View dialogLayout = View.inflate(getContext(), R.layout.layout_code_image, null);
        ((TextView) dialogLayout.findViewById(R.id.code_title)).setText("注册验证");
        EditText mEtCodeInput = (EditText) dialogLayout.findViewById(R.id.edit_input_code);
        mImgCodeImage = (ImageView) dialogLayout.findViewById(R.id.img_code_img);
        UserUtils.glideImg(context, mImgCodeImage);
        mImgCodeImage.setOnClickListener(v -> {
            UserUtils.glideImg(context, mImgCodeImage);
        });
        dialogLayout.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            String mCodeInput = mEtCodeInput.getText().toString();
            String phone = et_phone_num.getText().toString();
            registerPresenter.registerCode(context, phone, mCodeInput);
        });
        dialogLayout.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            mMdCoustomDialog.dismiss();
        });
        mMdCoustomDialog.setCustomView(dialogLayout);
        mMdCoustomDialog.setBackgroundColor(Color.TRANSPARENT);
        mMdCoustomDialog.setGravity(Gravity.CENTER);
        mMdCoustomDialog.create();
        mMdCoustomDialog.show();


    }

    @Override
    public void askFailure(String msg) {
        dialog.cancel();
        // An exact image-captcha-error message only reloads the image, keeping the dialog open for
        // another try; any other failure closes the dialog.
        if (mImgCodeImage != null && msg.equals("图片验证码错误")) {
            UserUtils.glideImg(context, mImgCodeImage);
        } else {
            if (mMdCoustomDialog != null) {
                mMdCoustomDialog.dismiss();
            }

        }
        // A message starting with the already-registered prefix opens a one-button prompt that
        // leads to login instead of a toast.
        if (msg.startsWith("该手机号已经注册过，用户名为")) {
            //一段提示
            UITools.showMsgAndClick_one(getContext(), "温馨提示", msg, "去登录", false, (dialog1, which) -> {
                //点击提示框中的去登录
                SafeDialogHandler.INSTANCE.safeDismissDialog((Dialog) dialog1);
                // When the host intent carries "fromLogin", a bus event with action 10050 and the
                // phone number is posted. Otherwise the account-login route opens with the phone
                // as "account". Both paths finish this activity.
                if (getActivity().getIntent().hasExtra("fromLogin")) {
                    //用户名登录界面--->一段提示 -----》推送到登录界面，相当于用户点击新用户注册
                    BusEvent mBusEvent = new BusEvent();
                    mBusEvent.setAction(10050);
                    mBusEvent.setContent(et_phone_num.getText().toString());
                    BusProvider.getInstance().post(mBusEvent);
                } else {
                    //点击注册按钮去账号登录界面的
                    Bundle bundle = new Bundle();
                    bundle.putString("account", et_phone_num.getText().toString());
                    new MDRouters.Builder().bind(bundle).build(RoutersAction.ACOUNT_LOGIN).create(context).go();
                }
                getActivity().finish();
            });
        } else {
            // Any other failure message is shown as a toast dialog.
            CustomMsgDialog.showToastDilaog(context, msg);
        }
    }

    @Override
    public void showCodePage(Object obj) {
        // The success toast appears only if the image-captcha dialog was created; the timer then
        // restarts, and focus and the keyboard move to the code field.
        dialog.cancel();
        if (mMdCoustomDialog != null) {
            CustomMsgDialog.showToastDilaog(context, "获取验证码成功");
            mMdCoustomDialog.dismiss();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        } else {
            buttontime();
            mCountDownTimer.start();
        }

        et_password.requestFocus();
        KeyboardUtil.showKeyboard(context, et_password);
    }


    public void openRegisterCodeActivity() {
        // Hands the typed phone to RegisterCodeActivity under the same "phone" extra key that
        // RegisterCodeFragment reads.
        Intent intentRigth = new Intent(getActivity(), RegisterCodeActivity.class);
        intentRigth.putExtra("phone", et_phone_num.getText().toString());
        getActivity().startActivity(intentRigth);
        getActivity().finish();
    }

    @Override
    public void securitySuccess() {
        // Uses the snapshot taken on the next click, not the fields' current contents.
        Intent intentRigth = new Intent(getActivity(), RegisterPasswordActivity.class);
        intentRigth.putExtra("phone", mEtPhoneNum);
        intentRigth.putExtra("verifyCode", mCode);
        startActivity(intentRigth);
        getActivity().finish();
    }


    @Override
    public void securityFailure(String msg) {
        // Closes the progress dialog and any image-captcha dialog, then shows the presenter's
        // message.
        dialog.dismiss();
        if (mMdCoustomDialog != null) {
            mMdCoustomDialog.dismiss();
        }
        CustomMsgDialog.showToastDilaog(context, msg);
    }

    @Override
    public void onBackClick() {
        getActivity().finish();
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onStart() {
        super.onStart();
        Statistics.getInstance().recordCustomView(getActivity(), "RegisterFragment");
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so no ticks touch views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
