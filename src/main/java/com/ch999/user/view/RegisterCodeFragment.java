/*
 * Runs the registration step where the user types the verification code sent to the phone number
 * in the host activity's "phone" extra, and calls back into RegisterPresenter. Android lifecycle
 * order matters: onCreateView inflates and binds views in findView, then onActivityCreated runs
 * setUp, which creates the presenter, reads the phone, syncs the next button, attaches the pin
 * watcher and starts a 60-second resend countdown. Typing enables the next button and submits
 * automatically once four characters are entered. Resending goes through a swipe captcha before
 * registerCodeAgain. The presenter answers through securitySuccess, securityFailure and
 * showRegisterCode.
 */
package com.ch999.user.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.View.PinEntryView;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.view.SwipeCaptchaDialog;
import com.ch999.statistics.Statistics;
import com.ch999.user.R;
import com.ch999.user.RegisterPasswordActivity;
import com.ch999.user.presenter.RegisterPresenter;
import com.ch999.user.request.RegisterConnector;
import com.ch999.user.util.UserUtils;
import com.gardevex.mylib.Tools.Tools;

public class RegisterCodeFragment extends BaseFragment implements View.OnClickListener, RegisterConnector.RegisterCode, MDToolbar.OnMenuClickListener {

    private MDToolbar mdToolbar;
    private Button btn_next;
    private TextView desc, btn_code;
    /**
     * Read once in setUp from the intent extras; used for every code submission and forwarded on
     * success.
     */
    private String exter_phone;
    private RegisterPresenter registerPresenter;
    private PinEntryView pinview;
    /**
     * Created by buttontime, started by showRegisterCode and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Stays null until createShowCodeImage runs, which is why securityFailure checks it before
     * dismissing.
     */
    private MDCoustomDialog mMdCoustomDialog;
    private ImageView mImgCodeImage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflateView is inherited from BaseFragment. With a null parent the root's layout_
        // attributes are not applied.
        inflateView = inflater.inflate(R.layout.fragment_register_code, null);
        findView();
        return inflateView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUp must run after findView has bound the views, because it configures them directly.
        loadData();
        setUp();
    }

    @Override
    public void findView() {
        mdToolbar = (MDToolbar) inflateView.findViewById(R.id.toolbar);
        desc = (TextView) inflateView.findViewById(R.id.desc);
        btn_code = (TextView) inflateView.findViewById(R.id.btn_code);
        btn_next = (Button) inflateView.findViewById(R.id.btn_next);
        pinview = (PinEntryView) inflateView.findViewById(R.id.pinview);
        btn_code.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        // The fragment itself is the presenter's callback target for the RegisterCode results.
        registerPresenter = new RegisterPresenter(this);
        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle("填写验证码");
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(this);

        // The host activity must be started with extras; getExtras() is dereferenced without a
        // null check.
        exter_phone = getActivity().getIntent().getExtras().getString("phone");

        // Renders "+86 " plus the phone number in dark grey after the sent-code notice.
        desc.setText(Html.fromHtml("验证码已经发送 <font color =\"#333333\">+86 " + exter_phone + "</font>"));
        pinview.setFocusable(true);
        pinview.setFocusable(true);
        pinview.setSelected(true);
        pinview.setFocusableInTouchMode(true);
        // Mirrors the watcher's logic for text already in the pin view, because the watcher is
        // attached later (watchPinView) and does not fire for existing text. A pre-filled
        // four-character code is submitted right away.
        if (Tools.isEmpty(pinview.getText().toString())) {
            btn_next.setEnabled(false);
            btn_next.setBackground(context.getResources().getDrawable(R.drawable.btn_red_normal));
            btn_next.setTextColor(context.getResources().getColor(R.color.es_w));
        } else {
            btn_next.setEnabled(true);
            btn_next.setBackground(context.getResources().getDrawable(R.drawable.btn_orange_press));
            btn_next.setTextColor(context.getResources().getColor(R.color.es_w));
            if (pinview.getText().toString().length() == 4) {
                registerPresenter.subRegisterCode(context, exter_phone, pinview.getText().toString());
            }
        }

        watchPinView(pinview);

        // buttontime only builds the timer; showRegisterCode starts it, so resend stays disabled
        // for the first 60 seconds.
        buttontime();
        showRegisterCode();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_code) {
            showSwipeCaptcha();
        } else if (id == R.id.btn_next) {
            // Submits whatever is entered, even fewer than four characters; the button is enabled
            // only for non-empty input.
            registerPresenter.subRegisterCode(context, exter_phone, pinview.getText().toString());
        }
    }

    private void showSwipeCaptcha() {
        //滑动验证下，返回验证码
        SwipeCaptchaDialog dialog = SwipeCaptchaDialog.newInstance();
        // Runs after the swipe captcha passes and resends the code with an empty image-code
        // argument.
        dialog.setResultListener(() -> {
            String phone = getActivity().getIntent().getExtras().getString("phone");
            registerPresenter.registerCodeAgain(context, phone, "");
        });
        dialog.show(getFragmentManager(), SwipeCaptchaDialog.class.getName());
    }

    /**
     * 获取验证码
     */
    public void createShowCodeImage() {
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
            String phone = getActivity().getIntent().getExtras().getString("phone");
            registerPresenter.registerCodeAgain(context, phone, mCodeInput);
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
    public void onBackClick() {
        getActivity().finish();
    }

    @Override
    public void refreshView() {

    }

    private void watchPinView(PinEntryView pinview) {
        pinview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text disables the button. Any text enables it, and exactly four characters
                // triggers a submit. Typing 1,2,3,4 submits once on the fourth character; deleting
                // one and retyping submits again.
                if (Tools.isEmpty(editable.toString())) {
                    btn_next.setEnabled(false);
                    btn_next.setBackground(context.getResources().getDrawable(R.drawable.btn_red_normal));
                    btn_next.setTextColor(context.getResources().getColor(R.color.es_w));
                } else {
                    btn_next.setEnabled(true);
                    btn_next.setBackground(context.getResources().getDrawable(R.drawable.btn_orange_press));
                    btn_next.setTextColor(context.getResources().getColor(R.color.es_w));
                    if (editable.toString().length() == 4) {
                        registerPresenter.subRegisterCode(context, exter_phone, pinview.getText().toString());
                    }
                }
            }
        });
    }


    @Override
    public void securitySuccess() {
        // Passes the phone and the entered code to the password step, then finishes so Back does
        // not return here.
        Intent intentRigth = new Intent(getActivity(), RegisterPasswordActivity.class);
        intentRigth.putExtra("phone", exter_phone);
        intentRigth.putExtra("verifyCode", pinview.getText().toString());
        startActivity(intentRigth);
        getActivity().finish();
    }

    @Override
    public void securityFailure(String msg) {
        // Closes the image-captcha dialog, if one was ever created, before showing the error.
        if (mMdCoustomDialog != null) {
            mMdCoustomDialog.dismiss();
        }
        if (Tools.isEmpty(msg)) {
            // Falls back to a generic wrong-code message when the presenter supplies none.
            UITools.showMsg(context, "验证码错误");
        } else {
            UITools.showMsg(context,msg);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Statistics.getInstance().recordCustomView(getActivity(), "RegisterCodeFragment");
    }

    @Override
    public void onDestroy() {
        // Stops ticks from reaching views after the fragment is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void buttontime() {

        // Counts down 60 seconds in 1-second ticks; with 45000 ms left the label reads "45S"
        // (integer division).
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can arrive after detachment, so updates stop when there is no activity.
                if (getActivity() == null) return;
                btn_code.setText(Html.fromHtml(millisUntilFinished / 1000 + "S"));

                // Resource lookups through context are applied only while the fragment is
                // attached.
                if (isAdded()) {
                    btn_code.setTextColor(context.getResources().getColor(R.color.es_gr));
                    btn_code.setBackground(context.getResources().getDrawable(R.drawable.bg_big_corne_gray_shork));
                    btn_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                }

                // Keeps the resend control unclickable for the whole countdown.
                btn_code.setEnabled(false);
                btn_code.setClickable(false);
            }

            @Override
            public void onFinish() {
                if (getActivity() == null) return;
                // When the countdown ends, the label changes to the re-fetch text and the control
                // becomes clickable again.
                btn_code.setText("重新获取");
                if (isAdded()) {
                    btn_code.setTextColor(Color.rgb(0x66, 0x79, 0xb3));
                    btn_code.setBackground(context.getResources().getDrawable(R.drawable.bg_big_corner_shork));
                    btn_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                }

                btn_code.setEnabled(true);
                btn_code.setClickable(true);
            }
        };
    }

    @Override
    public void showRegisterCode() {
        // Restarts the existing timer, rebuilding it first if it is absent.
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        } else {
            buttontime();
            mCountDownTimer.start();
        }
    }
}
