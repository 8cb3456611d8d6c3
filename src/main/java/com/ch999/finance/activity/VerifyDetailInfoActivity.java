/*
 * Hosts the bank card verification flow in a single fragment container with the action bar hidden.
 * setUp either reuses a fragment the FragmentManager restored into the container or adds a new
 * BankCardVerfiyFragment. onAddFragment later swaps other fragments into the same container.
 * onStart and onStop report to the statistics singleton.
 */
package com.ch999.finance.activity;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ch999.finance.R;
import com.ch999.finance.view.BankCardVerfiyFragment;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.gardevex.mylib.Tools.Logs;

/**
 * 银行卡信息填写
 *
 */
public class VerifyDetailInfoActivity extends PririlixBaseActivity {


    private BankCardVerfiyFragment mFragmentView;

    @Override
    public void findViewById() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_verfiybaseinfo);

        //初始化页面
        findViewById();
        //初始化数据
        setUp();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

        }


    }

    /**
     * The landscape orientation is requested only if it is not already the requested one.
     */
    public void setLANDSCAPE() {
        int orientation = getRequestedOrientation();
        if (orientation != android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void setUp() {
        // Adds a new fragment to the container with add, not replace, unless one was restored.
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the container already holds the restored fragment.
        // Adding another one would stack a second fragment over it.
        Fragment restored = fragmentManager.findFragmentById(R.id.verifyBaseInfo_frame);
        if (restored != null) {
            // If the restored fragment is of another type, for example one put there by
            // onAddFragment, mFragmentView stays null.
            if (restored instanceof BankCardVerfiyFragment) {
                mFragmentView = (BankCardVerfiyFragment) restored;
            }
            return;
        }
        mFragmentView = new BankCardVerfiyFragment();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //先添加fragment 到容器
        transaction.add(R.id.verifyBaseInfo_frame, mFragmentView);

        transaction.commit();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        Statistics.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    public void onAddFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes the current fragment, and nothing is added to the back stack. Back
        // therefore leaves the activity instead of returning to the previous step. Every fragment
        // gets the same tag "tag".
        transaction.replace(R.id.verifyBaseInfo_frame, fragment, "tag");

        transaction.commit();

        // Logs the simple class name of each fragment swapped in.
        Logs.Debug(fragment.getClass().getSimpleName());
    }


}
