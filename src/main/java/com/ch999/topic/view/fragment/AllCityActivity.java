/*
 * Hosts a city picker: it reads the "key", "optimize" and search-flag extras from its intent and
 * hands them unchanged to a TopicAllCityFragment under the same keys. The fragment replaces the
 * content of R.id.city_fragment with slide animations, while the toolbar only titles the screen
 * and closes it on back.
 */
package com.ch999.topic.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ch999.View.MDToolbar;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.ch999.topic.R;
import com.ch999.util.FullScreenUtils;
import com.gardevex.mylib.Tools.Logs;

public class AllCityActivity extends PririlixBaseActivity implements MDToolbar.OnMenuClickListener {

    private FragmentTransaction mFt;
    private FragmentManager mFm;
    private String mTitle = "切换城市"; //标题
    private MDToolbar mToolBar;
    private int mKey;
    private boolean mIsSearch;
    private int mOptimize = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allcity);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar),true);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mToolBar = (MDToolbar) findViewById(R.id.toolbar);
        // Defaults apply when an extra is missing: key 0, optimize 1 and the search flag true.
        mKey = getIntent().getIntExtra("key", 0);
        mOptimize = getIntent().getIntExtra("optimize",1);
        // The flag uses the key constant from TopciNearByStoreFragment, so sender and fragment
        // must share that constant.
        mIsSearch = getIntent().getBooleanExtra(TopciNearByStoreFragment.ISSEARCH,true);
        Logs.Debug("===mKey===" + mKey);
        // Kept so setUp can open the transaction that places the fragment.
        mFm = getSupportFragmentManager();
    }

    @Override
    public void setUp() {
        mToolBar.setBackIcon(R.mipmap.icon_back_black);
        mToolBar.setBackTitle("");
        mToolBar.setMainTitle(mTitle);
        mToolBar.setMainTitleColor(getResources().getColor(R.color.dark));
        mToolBar.setRightTitle("");
        mToolBar.setOnMenuClickListener(this);
        TopicAllCityFragment cityFragment = new TopicAllCityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key", mKey);
        bundle.putInt("optimize", mOptimize);
        bundle.putBoolean(TopciNearByStoreFragment.ISSEARCH,mIsSearch);
        cityFragment.setArguments(bundle);
        mFt = mFm.beginTransaction();
        mFt.setCustomAnimations(R.anim.slide_in , R.anim.slide_out);
        // Replacing rather than adding means any fragment already in the container is removed; the
        // transaction is not added to the back stack.
        mFt.replace(R.id.city_fragment, cityFragment).commit();
    }

    @Override
    public void refreshView() {

    }


    @Override
    public void onBackClick() {
        // Back from the toolbar closes the whole activity, not just the fragment.
        finish();
    }

    @Override
    public void onRigthClick() {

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
}
