/*
 * Edits one profile field carried by an UpdateInfoData extra. onCreate shows the field name, fills
 * in the current value chosen by updateCode and wires the save button. onClick writes the trimmed
 * input back into the same object and posts the whole object as JSON through
 * UserPersonInfoPresenter. The presenter answers through peosonInfoView: success toasts and closes
 * the screen, and both failure callbacks toast their message.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.user.R;
import com.ch999.user.model.UpdateInfoData;
import com.ch999.user.presenter.UserPersonInfoPresenter;
import com.ch999.user.request.UserConnector;
import com.gardevex.mylib.Tools.Tools;

/**
 * Edits one field of the user's profile: "project" names it, "update" carries the change with
 * its updateCode (1 nickname, 2 user name, 3 email, 5 real name). Saved, the screen closes and
 * the user info screen reloads the profile.
 */
public class UserInfoUpdateActivity extends PririlixBaseActivity implements UserConnector.peosonInfoView, View.OnClickListener {

    private EditText mValueText;
    private UpdateInfoData mUpdateBean;
    private UserPersonInfoPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_update);
        mPresenter = new UserPersonInfoPresenter(this);
        // The "update" extra must be an UpdateInfoData, because currentValue and onClick read it
        // without a null check.
        mUpdateBean = (UpdateInfoData) getIntent().getSerializableExtra("update");
        ((TextView) findViewById(R.id.tv_update_project)).setText(getIntent().getStringExtra("project"));
        mValueText = findViewById(R.id.et_update_value);
        mValueText.setHint("请输入" + getIntent().getStringExtra("project"));
        mValueText.setText(currentValue());
        Button save = findViewById(R.id.btn_update_save);
        save.setText("保存");
        save.setOnClickListener(this);
    }

    /**
     * Maps updateCode to the field shown for editing. Any other code, such as 4, starts with an
     * empty box.
     */
    private String currentValue() {
        switch (mUpdateBean.getUpdateCode()) {
            case 1:
                return mUpdateBean.getNickName();
            case 2:
                return mUpdateBean.getUserName();
            case 3:
                return mUpdateBean.getEmail();
            case 5:
                return mUpdateBean.getRealName();
            default:
                return "";
        }
    }

    @Override
    public void onClick(View v) {
        // Input is trimmed before the empty check, so input of only spaces is refused and
        // surrounding spaces are never saved.
        String value = mValueText.getText().toString().trim();
        if (Tools.isEmpty(value)) {
            CustomMsgDialog.showToastDilaog(this, "请输入" + getIntent().getStringExtra("project"));
            return;
        }
        // Uses the same code table as currentValue. With an unknown code no field changes, but the
        // object is still posted.
        switch (mUpdateBean.getUpdateCode()) {
            case 1:
                mUpdateBean.setNickName(value);
                break;
            case 2:
                mUpdateBean.setUserName(value);
                break;
            case 3:
                mUpdateBean.setEmail(value);
                break;
            case 5:
                mUpdateBean.setRealName(value);
                break;
            default:
                break;
        }
        // Every field of the object is serialized, so the other profile fields go to the server
        // with the values the intent carried.
        mPresenter.updateMyInfo(this, JSON.toJSONString(mUpdateBean));
    }

    /**
     * The function id is ignored because this screen makes only one kind of request.
     */
    @Override
    public void askSucc(int function, Object object) {
        CustomMsgDialog.showToastDilaog(this, "修改成功");
        finish();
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
