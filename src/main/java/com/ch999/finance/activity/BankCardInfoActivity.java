/*
 * Hosts the user's bank card fragment in the verifyBaseInfo_frame container. onAddFragment lets
 * later steps replace it with other fragments on the back stack. Requests tagged with this
 * activity are cancelled on destroy, and start and stop are reported to Statistics.
 */
package com.ch999.finance.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ch999.finance.R;
import com.ch999.finance.view.MyBankCardFragment;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.gardevex.baselib.http.OkHttpUtils;

public class BankCardInfoActivity extends PririlixBaseActivity{

    private MyBankCardFragment mFragmentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verfiybaseinfo);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {

    }


    @Override
    public void refreshView() {

    }

    @Override
    public void setUp() {
        // A new fragment is built on every call but added only while the frame is empty; after
        // recreation the restored fragment stays and this instance is never shown.
        mFragmentView = new MyBankCardFragment();
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentById(R.id.verifyBaseInfo_frame) != null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.verifyBaseInfo_frame, mFragmentView);

        transaction.commit();
    }

    @Override
    public void loadData() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils okHttpUtils=new OkHttpUtils();
        okHttpUtils.cancelTag(this);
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
    /**
     * Replaces the current fragment with f and records the step on the back stack, so Back brings
     * the previous fragment back; every entry uses the same "tag" name.
     */
    public void onAddFragment(Fragment f) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        String TAG = "tag";

        ft.replace(R.id.verifyBaseInfo_frame, f, TAG);
        ft.addToBackStack(TAG);
        ft.commit();

    }
}
