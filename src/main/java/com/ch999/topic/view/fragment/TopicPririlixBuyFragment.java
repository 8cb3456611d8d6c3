/*
 * Hosts a tabbed pager of activity categories under a toolbar whose title is the
 * comp_pririlix_short_name string followed by "Buy". onCreateView runs findView, setUp and
 * loadData in that order. setUp needs the views and sets mContext, which loadData passes to
 * TopicPririLixBuyPersent. When the ActData list arrives, onSucc adds a tab for each entry and
 * binds a TopicTabAdapter to the pager. onFail shows the error in a toast dialog.
 */
package com.ch999.topic.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.topic.R;
import com.ch999.topic.adapter.TopicTabAdapter;
import com.ch999.topic.model.ActData;
import com.ch999.topic.persenter.TopicPririLixBuyPersent;
import com.google.android.material.tabs.TabLayout;
import com.gardevex.mylib.Tools.Logs;

import java.util.ArrayList;
import java.util.List;

public class TopicPririlixBuyFragment extends BaseFragment implements BaseView, MDToolbar.OnMenuClickListener {
    private Context mContext;
    private View mRootView;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private String mTitle;
    private TopicPririLixBuyPersent mTopicPririLixBuyPersent;
    private List<ActData> mActList = new ArrayList<>();
    private MDToolbar mToolBar;
    private TopicTabAdapter mTabAdapter;

    @Override
    public void findView() {
        mTabLayout = mRootView.findViewById(R.id.tab_FindFragment_title);
        mViewPager = mRootView.findViewById(R.id.vp_FindFragment_pager);
        mToolBar = mRootView.findViewById(R.id.toolbar);
    }

    @Override
    public void loadData() {
        mTopicPririLixBuyPersent = new TopicPririLixBuyPersent(this);
        mTopicPririLixBuyPersent.PririlixBuy(mContext);
    }

    @Override
    public void setUp() {
    mTitle = getString(R.string.comp_pririlix_short_name)+"Buy";
    mContext = getActivity();
    mToolBar.setBackIcon(R.mipmap.icon_back_black);
    mToolBar.setBackTitle("");
    mToolBar.setMainTitle(mTitle);
    mToolBar.setMainTitleColor(getResources().getColor(R.color.font_dark));
    mToolBar.setOnMenuClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.topic_jiujibuy, null);
        findView();
        setUp();
        loadData();
        return mRootView;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onSucc(Object o) {
        // Results that arrive after the fragment is detached are dropped, so the views and the
        // child manager are not touched then.
        if (!isAdded()) return;
        mActList = (List<ActData>) o;
        // Each ActData gets one tab labelled with its name, and scrollable mode keeps many tabs
        // from being squeezed.
        for (int i = 0; i < mActList.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mActList.get(i).getName()));
        }
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The pager pages belong to this fragment, so they go to its child manager.
        mTabAdapter = new TopicTabAdapter(getChildFragmentManager(), mActList);
        mViewPager.setAdapter(mTabAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onFail(String msg) {
        Logs.Debug("==msg==" + msg);
        // The message is shown with a fixed error label in front of it.
        CustomMsgDialog.showToastWithDilaog(context, "返回错误" + msg);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onBackClick() {
        // The back icon finishes the whole host activity, not only this fragment.
        getActivity().finish();
    }

    @Override
    public void onRigthClick() {

    }
}
