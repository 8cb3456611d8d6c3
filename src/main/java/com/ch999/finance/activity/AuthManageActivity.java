/*
 * Authentication-management screen with a toolbar whose back action closes it. Its public onClick
 * opens PersonalInfoActivity when the view with id tv_personal_info is tapped.
 */
package com.ch999.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ch999.View.MDToolbar;
import com.ch999.finance.R;
import com.ch999.jiujibase.view.PririlixBaseActivity;

public class AuthManageActivity extends PririlixBaseActivity{
    private MDToolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_manage);
        findViewById();
        setUp();
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void findViewById() {
        mToolbar = (MDToolbar) findViewById(R.id.toolbar);
    }

    @Override
    public void setUp() {
        mToolbar.setBackTitle("");
        mToolbar.setRightTitle("");
        mToolbar.setMainTitle("认证管理");
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                AuthManageActivity.this.finish();
            }

            @Override
            public void onRigthClick() {

            }
        });
    }

    /**
     * Public and taking a View, so it fits a click-handler signature; any id other than
     * tv_personal_info does nothing.
     */
    public void onClick(View view){
        if (view.getId() == R.id.tv_personal_info) {
            startActivity(new Intent(AuthManageActivity.this,PersonalInfoActivity.class));
        }
    }

}
