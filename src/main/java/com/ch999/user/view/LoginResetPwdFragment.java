/*
 * Second step of finding a password: the user types a new password twice, and it is sent with the
 * account name and SMS code carried by the host activity's intent. onCreateView inflates the
 * layout, then findView binds the fields and setUp creates the presenter, so the presenter exists
 * before any click. A click validates the input and shows the progress dialog. onSucc dismisses
 * the dialog, reopens the login page and finishes the host with result 10002.
 */
package com.ch999.user.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.user.LoginActivity;
import com.ch999.user.R;
import com.ch999.user.presenter.LoginPresenter;
import com.ch999.user.request.LoginConnector;
import com.ch999.user.util.LoginFragmentFactory;

/**
 * Find password, second step: the new password for the account ("name") whose SMS code ("code")
 * the first step took. A set password goes back to the login with result 10002.
 */
public class LoginResetPwdFragment extends BaseFragment implements LoginConnector.LoginFindPwd, View.OnClickListener {

    private EditText mNewPwd;
    private EditText mConfirmPwd;
    private LoginPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateView = inflater.inflate(R.layout.fragment_login_reset_pwd, container, false);
        findView();
        setUp();
        return inflateView;
    }

    @Override
    protected void findView() {
        mNewPwd = inflateView.findViewById(R.id.et_new_pwd);
        mConfirmPwd = inflateView.findViewById(R.id.et_confirm_pwd);
        Button submit = inflateView.findViewById(R.id.btn_reset_pwd);
        submit.setOnClickListener(this);
    }

    @Override
    protected void setUp() {
        mPresenter = new LoginPresenter(this);
    }

    @Override
    public void onClick(View v) {
        String password = mNewPwd.getText().toString();
        // Length is checked before the match, so a short password is refused even when both fields
        // agree; "abc12" (5 characters) stops here.
        if (password.length() < 6) {
            CustomMsgDialog.showToastDilaog(context, "密码长度至少6位");
            return;
        }
        if (!password.equals(mConfirmPwd.getText().toString())) {
            CustomMsgDialog.showToastDilaog(context, "两次输入的密码不一致");
            return;
        }
        // The name and code are read from the host activity's intent, which must carry them from
        // the first step.
        Intent intent = getActivity().getIntent();
        dialog.show();
        mPresenter.setPwd(context, intent.getStringExtra("name"), intent.getStringExtra("code"), password);
    }

    @Override
    public void onSucc(Object response) {
        dialog.dismiss();
        CustomMsgDialog.showToastDilaog(context, "密码重置成功");
        // With CLEAR_TOP, if a LoginActivity is already in the task, the screens above it are
        // cleared and it is shown on the UserLogin page.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("tag", LoginFragmentFactory.UserLogin);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // The result is set before finish so that whoever started the host activity receives
        // 10002.
        getActivity().setResult(10002);
        getActivity().finish();
    }

    @Override
    public void onFail(String msg) {
        // Failure handling, including any message, is left to BaseFragment.
        super.onFail(msg);
    }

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
