/*
 * Hosts the first step of information verification in one fragment container with the action bar
 * hidden. The integer "flag" extra chooses the starting fragment. Values 1 and 2 show
 * InitialInfoVerfiyResultFragment with the title and tips extras forwarded as arguments; any other
 * value shows PhoneVerfiyFragment. Later steps call onAddFragment to replace the shown fragment,
 * optionally on the back stack. Tagged requests are cancelled on destroy, and statistics are
 * reported on start and stop.
 */
package com.ch999.finance.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ch999.baseres.BaseFragment;
import com.ch999.finance.R;
import com.ch999.finance.view.InitialInfoVerfiyResultFragment;
import com.ch999.finance.view.PhoneVerfiyFragment;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Tools.Tools;

/**
 * 信息填写
 *
 */
public class VerifyInitialInfoActivity extends PririlixBaseActivity {


    private BaseFragment mFragmentView;
    /**
     * Defaults to 0 when the extra is absent, which selects phone verification.
     */
    private int flag;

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
    protected void onDestroy() {
        super.onDestroy();
        new OkHttpUtils().cancelTag(this);

    }


    @Override
    public void setUp() {
        flag = getIntent().getIntExtra("flag", 0);
        // Flags 1 and 2 build the same bundle, differing only in the flag value the result
        // fragment receives.
        if (flag == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 1);
            bundle.putString("title", getIntent().getStringExtra("title"));
            bundle.putString("tips", getIntent().getStringExtra("tips"));
            bundle.putString("tipsHint", getIntent().getStringExtra("tipsHint"));
            mFragmentView = new InitialInfoVerfiyResultFragment();
            mFragmentView.setArguments(bundle);
        } else if (flag == 2) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 2);
            bundle.putString("title", getIntent().getStringExtra("title"));
            bundle.putString("tips", getIntent().getStringExtra("tips"));
            bundle.putString("tipsHint", getIntent().getStringExtra("tipsHint"));
            mFragmentView = new InitialInfoVerfiyResultFragment();
            mFragmentView.setArguments(bundle);
        } else {
            mFragmentView = new PhoneVerfiyFragment();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // If a fragment was restored into the container, setUp returns without adding one. The
        // fragment just built above is then never attached.
        if (fragmentManager.findFragmentById(R.id.verifyBaseInfo_frame) != null) {
            return;
        }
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

    public void onAddFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is tagged with the caller's tag, so it can be looked up later by that name.
        transaction.replace(R.id.verifyBaseInfo_frame, fragment, tag);

        // A back stack entry is pushed only for a non-empty tag, letting Back return to the
        // replaced fragment. The entry name is always "tag", whatever tag was passed. With a null
        // or empty tag, the replaced fragment cannot be returned to.
        if (!Tools.isEmpty(tag)) {
            transaction.addToBackStack("tag");
        }
        transaction.commit();

    }


}
