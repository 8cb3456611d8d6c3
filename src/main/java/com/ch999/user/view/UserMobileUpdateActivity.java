/*
 * Changes the phone number with two requests from one screen. The get-code button asks the
 * presenter to send a code to the typed number, and the submit button sends the number with that
 * code. Both buttons share onClick, and the presenter answers on askSucc with a function id that
 * tells the two apart. After the change succeeds, the new number is written into BaseInfo and the
 * screen closes.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.user.R;
import com.ch999.user.model.UpdateInfoData;
import com.ch999.user.presenter.UserPersonInfoPresenter;
import com.ch999.user.request.UserConnector;
import com.gardevex.mylib.Tools.Tools;

/**
 * Changes the user's phone number ("update" holds the current one): a code is sent to the new
 * number and the number is changed with it.
 */
public class UserMobileUpdateActivity extends PririlixBaseActivity implements UserConnector.peosonInfoView, View.OnClickListener {

    private EditText mMobile;
    private EditText mCode;
    private UserPersonInfoPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_mobile_update);
        mPresenter = new UserPersonInfoPresenter(this);
        // A missing extra shows an empty current number instead of failing.
        UpdateInfoData data = (UpdateInfoData) getIntent().getSerializableExtra("update");
        ((TextView) findViewById(R.id.tv_current_mobile)).setText(data == null ? "" : data.getMobile());
        mMobile = findViewById(R.id.et_new_mobile);
        mCode = findViewById(R.id.et_mobile_code);
        Button getCode = findViewById(R.id.btn_mobile_getcode);
        getCode.setText("获取验证码");
        getCode.setOnClickListener(this);
        Button submit = findViewById(R.id.btn_mobile_submit);
        submit.setText("确定");
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String mobile = mMobile.getText().toString();
        // The number is checked for both buttons, so neither request is made with a number that
        // fails Tools.isMobile.
        if (!Tools.isMobile(mobile)) {
            CustomMsgDialog.showToastDilaog(this, "请输入正确的手机号");
            return;
        }
        if (v.getId() == R.id.btn_mobile_getcode) {
            mPresenter.getCode(this, mobile);
        } else if (Tools.isEmpty(mCode.getText().toString())) {
            CustomMsgDialog.showToastDilaog(this, "验证码为空，请重新输入");
        } else {
            // The second argument is passed as an empty string; the code typed in the box is the
            // one sent.
            mPresenter.updateMobile(this, mobile, "", mCode.getText().toString());
        }
    }

    @Override
    public void askSucc(int function, Object object) {
        if (function == UserPersonInfoPresenter.USER_INFO_SEND_CODE) {
            CustomMsgDialog.showToastDilaog(this, "验证码已发送");
        } else {
            // The box is read again, so the stored number is whatever is typed when the reply
            // arrives. The server's reply object becomes the toast text through String.valueOf.
            BaseInfo.getInstance(this).update("mobile", mMobile.getText().toString());
            CustomMsgDialog.showToastDilaog(this, String.valueOf(object));
            finish();
        }
    }

    @Override
    public void askFail(int function, String message) {
        CustomMsgDialog.showToastDilaog(this, message);
    }

    @Override
    public void failure(String message) {
        CustomMsgDialog.showToastDilaog(this, message);
    }

    @Override
    public void postUplodImageSuccess(Object object) {
    }
}
