/*
 * Shows one bound third-party account from the intent extras and unbinds it through
 * LoginPresenter. onCreate fills in the type and nickname and wires the button, and onClick sends
 * the unbind request built from the extras. The presenter answers through the LoginFindPwd
 * callbacks: success toasts and closes the screen, while failure toasts the message and leaves the
 * screen open.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.user.R;
import com.ch999.user.presenter.LoginPresenter;
import com.ch999.user.request.LoginConnector;

/**
 * Shows the QQ or WeChat account ("type", "nickName") bound to the user and unbinds it; the
 * account manager reloads the bindings when it comes back.
 */
public class AccountUnbindActivity extends PririlixBaseActivity implements LoginConnector.LoginFindPwd, View.OnClickListener {

    private LoginPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_unbind);
        mPresenter = new LoginPresenter(this);
        // The type is shown after a fixed label, so a missing extra shows as "null" through string
        // concatenation.
        String type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.tv_unbind_type)).setText("已绑定" + type);
        ((TextView) findViewById(R.id.tv_unbind_nickname)).setText(getIntent().getStringExtra("nickName"));
        Button unbind = findViewById(R.id.btn_unbind);
        unbind.setText("解除绑定");
        unbind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any type other than "QQ", including a missing one, is sent as kind 1. For example, "QQ"
        // gives 2 and "WeChat" gives 1.
        int kind = "QQ".equals(getIntent().getStringExtra("type")) ? 2 : 1;
        // openid, unionid and nickName come straight from the intent extras. The true flag and the
        // empty and false trailing arguments are passed to the presenter unchanged.
        mPresenter.userBindOrUnBindManage(this, getIntent().getStringExtra("openid"), kind, true,
                getIntent().getStringExtra("unionid"), getIntent().getStringExtra("nickName"), "", false, "");
    }

    @Override
    public void onSucc(Object response) {
        CustomMsgDialog.showToastDilaog(this, "解绑成功");
        // The screen closes only after the server has accepted the unbind.
        finish();
    }

    @Override
    public void onFail(String msg) {
        CustomMsgDialog.showToastDilaog(this, msg);
    }

    /**
     * The callbacks below are not used by this screen and do nothing.
     */
    @Override
    public void onLoading() {
    }

    @Override
    public void getCodeSucc(Object object) {
    }

    @Override
    public void updatePwdSucc(Object object) {
    }
}
