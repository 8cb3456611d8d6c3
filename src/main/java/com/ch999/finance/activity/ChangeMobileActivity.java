/*
 * Changes the user's mobile number through three presenter requests, each told apart by a request
 * code. A tap on send asks for a code (REQUEST_CODE). A tap on change verifies the entered code
 * (VERIFY_CODE), and success then requests the number change (REQUEST_UPDATE) with the user id
 * from BaseInfo. onSucc starts the 60 s resend countdown after a code is sent, and finishes with
 * RESULT_OK once the dialog for a successful change is dismissed. Any failure closes the progress
 * dialog and shows the message, and Back ends with RESULT_CANCELED.
 */
package com.ch999.finance.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.finance.R;
import com.ch999.finance.presenter.ChangeMobilePresenter;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.gardevex.baselib.http.OkHttpUtils;

public class ChangeMobileActivity extends PririlixBaseActivity implements ChangeMobilePresenter.RequestListener{

    /**
     * Passed to the presenter and received again in onSucc; the three values must stay distinct
     * for the dispatch there to work.
     */
    private static final int REQUEST_CODE = 0;
    private static final int REQUEST_UPDATE = 1;
    private static final int VERIFY_CODE = 2;
    private MDToolbar mToolbar;
    private EditText etMobile;
    private EditText etCode;
    private TextView tvSend;
    private TextView tvChange;
    private ChangeMobilePresenter presenter;
    /**
     * A single shared timer, started after each successful send. A tick at 42000 ms shows "42" and
     * greys out and disables the send label; onFinish restores the blue style and the send text.
     */
    private CountDownTimer timer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long l) {
            tvSend.setBackgroundResource(R.drawable.stroke_aaa_corner_4);
            tvSend.setTextColor(Color.parseColor("#aaaaaa"));
            tvSend.setClickable(false);
            tvSend.setFocusable(false);
            tvSend.setText(String.valueOf(l / 1000));
        }

        @Override
        public void onFinish() {
            tvSend.setTextColor(Color.parseColor("#1875f0"));
            tvSend.setBackgroundResource(R.drawable.rect_blue_corner_4);
            tvSend.setClickable(true);
            tvSend.setFocusable(true);
            tvSend.setText("发送验证码");
        }
    };
    /**
     * Attached to both fields. It enables change only when the mobile has exactly 11 characters
     * starting with "1" and the code is not empty: "13800000000" with "1234" enables it, while a
     * 10-character mobile or an empty code disables it.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Reads both fields instead of charSequence, because the same watcher serves both
            // inputs.
            String s = etCode.getText().toString();
            String mobile = etMobile.getText().toString();
            if (mobile.length() == 11 && mobile.startsWith("1") && !TextUtils.isEmpty(s)){
                setViewEnable(tvChange,true);
            }else {
                setViewEnable(tvChange,false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile);
        findViewById();
        setUp();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.cancelTag(this);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void findViewById() {
        mToolbar = (MDToolbar) findViewById(R.id.toolbar);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etCode = (EditText) findViewById(R.id.et_code);
        tvSend = (TextView) findViewById(R.id.tv_send);
        tvChange = (TextView) findViewById(R.id.tv_change);
        etMobile.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
    }

    @Override
    public void setUp() {
        mToolbar.setBackTitle("");
        mToolbar.setRightTitle("");
        mToolbar.setMainTitle("更换电话号码");
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onRigthClick() {

            }
        });
        presenter = new ChangeMobilePresenter(this, this);
    }

    /**
     * Switches background, enabled, focusable and clickable together on tvChange, so the look
     * always matches whether it can be tapped.
     */
    private void setViewEnable(View view, boolean isInput) {
        tvChange.setBackgroundResource(isInput ? R.drawable.solid_blue_corner_4 : R.drawable.solid_aaa_corner_4);
        tvChange.setEnabled(isInput);
        tvChange.setFocusable(isInput);
        tvChange.setClickable(isInput);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_send){
            String s = etMobile.getText().toString();
            // Same 11-character, leading-"1" rule as the watcher. The progress dialog shown here
            // is closed in onSucc or onFail.
            if (s.length() == 11 && s.startsWith("1")){
                dialog.show();
                presenter.verifyMobile(REQUEST_CODE,s);
            }else{
                CustomMsgDialog.showToastWithDilaog(this,"请输入正确的手机号");
            }
        }else if (view.getId() == R.id.tv_change){
            String s = etMobile.getText().toString();
            if (s.length() == 11 && s.startsWith("1")){
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)){
                    CustomMsgDialog.showToastWithDilaog(this,"请输入验证码");
                }else{

                    dialog.show();
                    // Only the code is verified here; the number change is requested from onSucc
                    // after VERIFY_CODE succeeds.
                    presenter.checkCode(VERIFY_CODE,s,code);
                }
            }else{
                CustomMsgDialog.showToastWithDilaog(this,"请输入正确的手机号");
            }
        }
    }

    @Override
    public void onSucc(int requestCode, String msg) {
        if (requestCode == REQUEST_CODE){
            dialog.dismiss();
            CustomMsgDialog.showToastWithDilaog(this,msg);
            timer.start();
        }else if (requestCode == REQUEST_UPDATE){
            dialog.dismiss();
            // If no dialog comes back, no dismiss listener is set, so the screen stays open with
            // no result set.
            MDCoustomDialog successDialog = CustomMsgDialog.showToastWithDilaog(this, msg);
            if (successDialog != null){
                successDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Result and finish wait until the user dismisses the success dialog.
                        ChangeMobileActivity.this.setResult(Activity.RESULT_OK);
                        ChangeMobileActivity.this.finish();
                    }
                });
            }
        }else if (requestCode == VERIFY_CODE){
            // The fields are read again when verification succeeds, so edits made while it was
            // pending go into the change request; the progress dialog stays up until the change
            // request answers.
            String mobile = etMobile.getText().toString();
            String code = etCode.getText().toString();
            presenter.changeMobile(REQUEST_UPDATE, mobile, BaseInfo.getInstance(context).getInfo().getUserId(), code);
        }
    }

    @Override
    public void onFail(int REQUEST_CODE, String msg) {
        dialog.dismiss();
        CustomMsgDialog.showToastWithDilaog(this,msg);
    }

    @Override
    public void onBackPressed() {
        // Any back exit, from the toolbar or the system, reports RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
