/*
 * Handles the verification step of a password change. On open it requests a code (tag 0); on
 * success it shows the target phone and starts a 60-second resend countdown. When the code input
 * is complete, it submits the code with the new password (tag 1). A success code of 0 routes to
 * the login page, sets result 10001 and closes. Any failure shows the message as a toast.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.user.R;
import com.ch999.user.presenter.UserPresenter;
import com.ch999.user.request.UserConnector;
import com.ch999.util.FullScreenUtils;
import com.gardevex.mylib.Routers.MDRouters;

public class CheckCodeActivity extends PririlixBaseActivity implements MDToolbar.OnMenuClickListener, UserConnector.CheckCodeView {

    private MDToolbar mMdToolbar;
    /**
     * 手机信息
     */
    private TextView mPhoneInfoTv;
    private VerificationCodeView mCodeVcv;
    private TextView mSendCodeTv;
    private UserPresenter mPresenter;
    private CountDownTimer mCountDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_code);
        FullScreenUtils.setFullScreenDefault(this, null, true);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mMdToolbar = (MDToolbar) findViewById(R.id.tl_check_toolbar);
        mPhoneInfoTv =  (TextView) findViewById(R.id.tv_check_phone_info);
        mCodeVcv =  (VerificationCodeView) findViewById(R.id.vcv_check_code);
        mSendCodeTv = (TextView) findViewById(R.id.tv_check_send);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setUp() {
        mMdToolbar.setBackTitle("");
        mMdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mMdToolbar.setMainTitle("");
        mMdToolbar.setMainTitleColor(getResources().getColor(R.color.es_b));
        mMdToolbar.setRightTitle("");
        mMdToolbar.setOnMenuClickListener(this);
        // Must run before the code request, because the tag 0 success path calls start() on the
        // timer this creates.
        showTime();
        mPresenter = new UserPresenter(this);
        mPresenter.getCheckCode(0,this);
        // Starting this screen requires extras containing "newPwd"; getExtras() returns null when
        // none were passed.
        String newPwd = getIntent().getExtras().getString("newPwd");
        //重新发送验证码
        mSendCodeTv.setOnClickListener((v)-> {
                mPresenter.getCheckCode(0,this);
        });
        mCodeVcv.setInputCompleteListener((value)-> {
            mPresenter.checkCodeUpdatePwd(1,this,newPwd,value);
        });

    }

    private void showTime() {
        // The label shows whole seconds left, e.g. 42500 ms becomes 42; the button stays disabled
        // until onFinish.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendCodeTv.setEnabled(false);
                mSendCodeTv.setText((millisUntilFinished / 1000) + "S后重新发送");
            }
            @Override
            public void onFinish() {
                mSendCodeTv.setEnabled(true);
                mSendCodeTv.setText("重新发送");
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from updating the text view after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void onSucc(int tag, Object o) {
        switch (tag) {
            case 0:
                String mPhone = o.toString();
                mPhoneInfoTv.setText("验证码已发送至"+mPhone+"的手机上，请注意查看");
                //开始重新发送的倒计时
                mCountDownTimer.start();
                break;
            // Result of submitting the code and new password; the server message is shown whether
            // or not the code is 0.
            case 1:
                JSONObject jsonResult = JSON.parseObject(o.toString());
                if(jsonResult != null) {
                    CustomMsgDialog.showToastDilaog(this,jsonResult.getString("userMsg"));
                    if (jsonResult.getInteger("code")== 0) {
                        String url = "https://m.shop.example/login";
                        new MDRouters.Builder().build(url).create(this).go();
                        setResult(10001);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onFail(int tag, String msg) {
        CustomMsgDialog.showToastDilaog(this,msg);
    }
}
