/*
 * Shows headline news as scrollable tabs over a ViewPager. setUp asks NewsPresenter for the data,
 * and onSucc builds one tab per category, attaches a fresh NewsFragment for each and selects the
 * tab matching the launching intent. An optional newId extra supplies the category to preselect
 * (new_cid) and the news id handed to every fragment (new_id). The adapter reads data, so it is
 * created only after onSucc has stored the result.
 */
package com.ch999.news.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.news.R;
import com.ch999.news.contract.INewsView;
import com.ch999.news.model.HNewsData;
import com.ch999.news.presenter.NewsPresenter;
import com.ch999.statistics.Statistics;
import com.google.android.material.tabs.TabLayout;

public class NewsActivity extends PririlixBaseActivity implements INewsView, View.OnClickListener, MDToolbar.OnMenuClickListener {
    MDToolbar mdToolbar;
    private TabLayout tabFindFragmentTitle;
    private ViewPager vpFindFragmentPager;
    private RelativeLayout loading;
    private NewsPageAdapter adapter;
    private HNewsData data;
    private NewsPresenter presenter;
    Context mContext;
    /**
     * News id parsed from the newId extra and handed to every fragment as id. It is 0 when the
     * extra is absent.
     */
    int new_id = 0;
    /**
     * Category id parsed from the newId extra and used in onSucc to choose the initial tab. It is
     * 0 when the extra is absent.
     */
    int new_cid = 0;
    String newId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong);
        mContext = this;
        Bundle extras = getIntent().getExtras();
        if (getIntent().hasExtra("newId")) {
            newId = extras.getString("newId");
            // Expects text after a '#' holding two integers joined by '-'. For "x#12-345", new_cid
            // becomes 12 and new_id becomes 345. Without the '#', the '-' or numeric parts, the
            // parsing throws.
            String[] newsArray = newId.split("#")[1].split("-");
            new_cid = Integer.parseInt(newsArray[0]);
            new_id = Integer.parseInt(newsArray[1]);
        }
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mdToolbar = (MDToolbar) findViewById(R.id.toolbar);
        tabFindFragmentTitle = (TabLayout) findViewById(R.id.tab_FindFragment_title);
        vpFindFragmentPager = (ViewPager) findViewById(R.id.vp_FindFragment_pager);
        loading = (RelativeLayout) findViewById(R.id.loading);
    }

    @Override
    public void setUp() {
        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle(getString(R.string.comp_pririlix_short_name) + "头条");
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(this);

        presenter = new NewsPresenter(mContext, this);
        // Requests the headline data that onSucc turns into tabs.
        presenter.getNewsList(0, 0);
    }

    @Override
    public void onSucc(HNewsData obj) {
        this.data = obj;
        // Existing tabs are removed first, so a repeated result does not duplicate them.
        tabFindFragmentTitle.removeAllTabs();
        for (int i = 0; i < obj.getTabs().size(); i++) {
            TabLayout.Tab tab = tabFindFragmentTitle.newTab();
            TextView textView = new TextView(this);
            textView.setTextSize(UITools.getXmlDef(this, com.ch999.baseres.R.dimen.es_font14));
            textView.setGravity(Gravity.CENTER);
            textView.setText(obj.getTabs().get(i).getName());
            tab.setCustomView(textView);
            tabFindFragmentTitle.addTab(tab);
        }
        // The adapter is created only after data is set, because getCount, getItem and
        // getPageTitle all read its tab list.
        adapter = new NewsPageAdapter(getSupportFragmentManager());
        vpFindFragmentPager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current one alive instead of recreating their
        // fragments.
        vpFindFragmentPager.setOffscreenPageLimit(4);
        tabFindFragmentTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabFindFragmentTitle.setupWithViewPager(vpFindFragmentPager);
        // Selecting a tab enlarges its text and unselecting shrinks it back, but only when the tab
        // has a custom TextView.
        tabFindFragmentTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    textView.setTextSize(UITools.getXmlDef(NewsActivity.this, com.ch999.baseres.R.dimen.es_font16));
                    textView.setTextColor(0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    textView.setTextSize(UITools.getXmlDef(NewsActivity.this, com.ch999.baseres.R.dimen.es_font14));
                    textView.setTextColor(888888);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Selects each tab whose id equals new_cid. If several match, the last one selected stays
        // current.
        for (int i = 0; i < obj.getTabs().size(); i++) {
            if (obj.getTabs().get(i).getId() == new_cid) {
                tabFindFragmentTitle.getTabAt(i).select();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tab_FindFragment_title) {
            new_cid = tabFindFragmentTitle.getSelectedTabPosition();
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRigthClick() {

    }

    /**
     * 获取历史新闻成功
     */
    @Override
    public void onSuccMore(HNewsData result) {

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

    /**
     * 适配器
     */
    private class NewsPageAdapter extends FragmentStatePagerAdapter {

        public NewsPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new NewsFragment whose arguments carry that tab's id as cid and the
            // same new_id for every tab.
            Fragment fragment = new NewsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("cid", data.getTabs().get(position).getId());
            bundle.putInt("id", new_id);

            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count equals the number of tabs in the last result.
            return data.getTabs().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data.getTabs().get(position).getName();
        }
    }
}
