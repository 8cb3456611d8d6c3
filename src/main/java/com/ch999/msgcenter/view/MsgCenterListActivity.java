/*
 * Shows one message-center category, chosen by the intent's itemType: type 4 gets a
 * ConversationListFragment, any other type a MsgCenterListFragment filled by MsgCenterPresenter.
 * setUp reads the extras, sets up the toolbar and requests page 1. The presenter answers through
 * refreshData or loadMoreData, which keep the latest page data; loadMoreEnable uses it to decide
 * whether page currentPage+1 may be requested. The fragment's refresh and load-more callbacks, and
 * events from the Otto bus the activity joins in onCreate and leaves in onDestroy, all lead into
 * refresh or loadMore.
 */
package com.ch999.msgcenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ch999.View.MDToolbar;
import com.ch999.chatjiuji.fragment.ConversationListFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.msgcenter.R;
import com.ch999.msgcenter.contract.MsgCenterContract;
import com.ch999.msgcenter.model.bean.MsgCenterDataModel;
import com.ch999.msgcenter.model.bean.MsgCenterNewData;
import com.ch999.msgcenter.model.bean.NewEditionMsgCenterData;
import com.ch999.msgcenter.presenter.MsgCenterPresenter;
import com.ch999.msgcenter.tools.MsgCenterRealmOperation;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import config.PreferencesProcess;

import java.util.List;

public class MsgCenterListActivity extends PririlixBaseActivity implements MDToolbar.OnMenuClickListener, MsgCenterContract.IMsgCenterView, ConversationListFragment.ConversationListCllback, MsgCenterListFragment.MsgCenterListCallback {
    private ConversationListFragment conversationListFragment;
    private MsgCenterContract.IMsgCenterPresenter presenter;
    private MsgCenterListFragment msgCenterListFragment;
    private FragmentManager mFragmentManager;
    /**
     * Read from the itemType extra and -1 when absent; refresh sends it to the presenter for every
     * type, including 4.
     */
    private int mItemType;
    private String mAvatarUrl;
    private String mTitleName;
    /**
     * The latest page data from the presenter; it stays null until the first response, which keeps
     * loadMoreEnable false.
     */
    private NewEditionMsgCenterData newEditionMsgCenterData;
    private FrameLayout mRootView;
    private MDToolbar mMDToolbar;
    /**
     * Only carried forward to the no-disturb settings screen by onRigthClick.
     */
    private boolean openNotDisturb;

    private boolean isRefresh = false; // 刷新执行标识
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center_list);
        // Pairs with unregister in onDestroy; without it onPostEvent never receives events.
        BusProvider.getInstance().register(this);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mRootView = (FrameLayout) findViewById(R.id.msg_list_container);
        mMDToolbar = (MDToolbar) findViewById(R.id.toolbar);
    }

    @Override
    public void setUp() {
        presenter = new MsgCenterPresenter(context, this);
        isRefresh = false;
        Intent intent = this.getIntent();
        // Without an intent, no fragment is added and nothing is loaded.
        if (intent != null) {
            mItemType = intent.getIntExtra("itemType", -1);
            openNotDisturb = intent.getBooleanExtra("noDisturb", false);
            mTitleName = intent.getStringExtra("itemName");
            mAvatarUrl = intent.getStringExtra("avatar");
            mMDToolbar.setBackTitle("");
            mMDToolbar.setBackIcon(R.mipmap.icon_back_black);
            mMDToolbar.setMainTitle(mTitleName);
            mMDToolbar.setRightTitle("");
            mMDToolbar.setRightVisibility(View.GONE);
            mMDToolbar.setMainTitleColor(this.getResources().getColor(R.color.es_b));
            mMDToolbar.setOnMenuClickListener(this);
            initOrChangeFragment(mItemType);
            isRefresh = false;
            refresh();
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRigthClick() {
        // Passes the same four extras this screen was opened with to the no-disturb settings
        // route, so that screen can rebuild its title and state.
        Bundle mBundle = new Bundle();
        mBundle.putInt("itemType", mItemType);
        mBundle.putString("itemName", mTitleName);
        mBundle.putString("avatar", mAvatarUrl);
        mBundle.putBoolean("noDisturb", openNotDisturb);
        new MDRouters.Builder().build(RoutersAction.MSG_NO_DISTURB_SETTING).bind(mBundle).create(this).go();
    }

    @Override
    public void stateContent() {

    }

    @Override
    public void stateEmpty() {

    }

    @Override
    public void stateError() {
        // Only ends the pull-to-refresh spinner; the list keeps its previous contents.
        if (msgCenterListFragment != null)
            msgCenterListFragment.finishRefresh();
    }

    // 加载更多
    private void loadMore() {
        // Guarded by loadMoreEnable, which also updates the footer: with currentPage 2 of
        // totalPage 3 it requests page 3, and with currentPage 3 of 3 it requests nothing.
        if (loadMoreEnable()) {
            presenter.getMsgCenterData(mItemType + "", isRefresh, newEditionMsgCenterData.getCurrentPage() + 1);
        }
    }
    // 首次加载/刷新
    private void refresh() {
        // Always asks for page 1; refreshData replaces the list with the result rather than
        // appending to it.
        presenter.getMsgCenterData(mItemType + "", isRefresh, 1);
    }

    /**
     * Hides whichever fragments exist, then adds or shows the one for the type, all in one
     * transaction. It tests the field mItemType, not the itemType parameter, so the field must be
     * set first, as setUp does.
     */
    private void initOrChangeFragment(int itemType) {
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (msgCenterListFragment != null) transaction.hide(msgCenterListFragment);
        if (conversationListFragment != null) transaction.hide(conversationListFragment);
        if (mItemType != 4) {
            if (msgCenterListFragment == null) {
                msgCenterListFragment = new MsgCenterListFragment();
                msgCenterListFragment.setCenterListCallback(this);
                transaction.add(R.id.msg_list_container, msgCenterListFragment);
            } else {
                transaction.show(msgCenterListFragment);
            }
        } else {
            if (conversationListFragment == null) {
                conversationListFragment = new ConversationListFragment();
                conversationListFragment.setConversationListCllback(this);
                transaction.add(R.id.msg_list_container, conversationListFragment);
            } else {
                transaction.show(conversationListFragment);
            }
        }
        transaction.commit();
    }

    @Override
    public void refreshData(NewEditionMsgCenterData newEditionMsgCenterData) {
        // Skipped while the activity is finishing, so a late response does not touch fragments
        // being torn down.
        if (isFinishing()) {
            return;
        }
        this.newEditionMsgCenterData = newEditionMsgCenterData;
        newEditionMsgCenterData.getClearTip();
        PreferencesProcess.getBoolean("msg_clear_first", true).booleanValue();
        // A list with at least one item counts as content; a null or empty list counts as empty.
        if (this.newEditionMsgCenterData.getMsgList() != null && this.newEditionMsgCenterData.getMsgList().size() >= 1) {
            stateContent();
        } else {
            stateEmpty();
        }
        // For type 4 this fragment is null, so the data is stored but not shown.
        if (msgCenterListFragment != null)
            msgCenterListFragment.setMsgDetailDataList(newEditionMsgCenterData.getMsgList());
    }

    @Override
    public void refreshDataV3(MsgCenterNewData msgCenterNewData) {

    }

    @Override
    public void loadMoreData(NewEditionMsgCenterData newEditionMsgCenterData) {
        // Replaces the stored page data before appending, so the next loadMoreEnable compares the
        // new currentPage.
        this.newEditionMsgCenterData = newEditionMsgCenterData;
        if (msgCenterListFragment != null) {
                msgCenterListFragment.addMsgDetailDataList(newEditionMsgCenterData.getMsgList());
        }
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void requestMsgUnread() {

    }

    @Override
    public void showLoading() {
        SafeDialogHandler.INSTANCE.safeShowDailog(dialog);
    }

    @Override
    public void hideLoading() {
        SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
    }

    @Override
    public void showMessage(String message) {
        // Empty messages and those containing the word Exception are dropped, so raw error text is
        // not shown as a toast.
        if (!Tools.isEmpty(message) && !message.contains("Exception")) {
            CustomMsgDialog.showToastWithDilaog(context, message);
        }
    }

    @Override
    public boolean loadMoreEnable() {
        // Besides giving the answer, this keeps the fragment's footer in step: when no pages
        // remain, it ends any pending load-more and disables it.
        boolean enable = newEditionMsgCenterData != null && newEditionMsgCenterData.getCurrentPage() < newEditionMsgCenterData.getTotalPage();
        // Item type 4 has no message list fragment, so there is no footer to update.
        if (msgCenterListFragment == null) return enable;
        if (!enable) msgCenterListFragment.finishLoadmore();
        msgCenterListFragment.setLoadMoreEnable(enable);
        return enable;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
        new OkHttpUtils().cancelTag(context);
    }

    @Subscribe
    public void onPostEvent(BusEvent event) {
        // Clears the hidden flag on the queue whose ID is the event content, then reloads page 1.
        if (event.getAction() == 110026) {//删除技师
            String querueID = event.getContent();
            MsgCenterRealmOperation.getInstance()
                    .closeServiceJiShi(querueID, false);
            // 刷新数据
            refresh();
        } else if (event.getAction() == 110047) {
            isRefresh = false;
            refresh();
        }
        else if (event.getAction() == 110027) {
            // isRefresh becomes true only when isAlive reports false, and that value goes with the
            // page 1 request.
            if (this.isAlive()) {
                isRefresh = false;
            } else {
                isRefresh = true;
            }
            refresh();
        }
    }

    @Override
    public void topImSuccess(MsgCenterDataModel model, int position) {

    }

    @Override
    public void topServiceSuccess(MsgCenterDataModel model) {

    }

    @Override
    public void updateUserSuccess() {

    }

    @Override
    public void delServiceSuccess(MsgCenterDataModel data) {

    }

    @Override
    public void delImSuccess(MsgCenterDataModel data) {

    }

    @Override
    public void cleanMsgSuccess() {

    }

    @Override
    public void refreshHeader(int all, List<NewEditionMsgCenterData.MsgTopIconData> msgTopIconDatas) {

    }

    @Override
    public void callbackLoadMore() {
        // Both callbacks reset isRefresh first, so the requests they start never carry a true
        // value left by an earlier bus event.
        isRefresh = false;
        loadMore();
    }

    @Override
    public void callbackRefresh() {
        isRefresh = false;
        refresh();
    }

    @Override
    public void callbackScrolled(int dx, int dy) {

    }
}
