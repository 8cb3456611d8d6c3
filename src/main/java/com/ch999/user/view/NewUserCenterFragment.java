/*
 * Shows the signed-in user's member center and keeps it in step with the server. setUp first
 * renders defaults bundled in assets, then loadData asks UserPresenter for fresh data. The
 * presenter answers through the centerPort callbacks: showUserInfo fills the header, assets grid,
 * menu list and head ads, onSuccToken draws the member barcode, and the other callbacks handle
 * staff, pay-password and failures. mCenterData is the shared snapshot that click handlers, the
 * stay timer and the ad carousel read. Two timers run from here: a CountDownTimer that reports how
 * long the page is viewed, and a Timer that rotates the head ads every five seconds.
 */
package com.ch999.user.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.MyGridView;
import com.ch999.commonUI.UITools;
import com.ch999.facedetect.activity.FaceDetectorActivity;
import com.ch999.facedetect.request.FaceDetectRequest;
import com.ch999.facedetect.util.Util;
import com.ch999.imjiuji.realm.operation.IMUserInfoRealmOperation;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.IMSPManager;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.statistics.Statistics;
import com.ch999.user.R;
import com.ch999.user.UserSettingActivity;
import com.ch999.user.adapter.NewAccountAdapter;
import com.ch999.user.adapter.NewUserFunctionAdapter;
import com.ch999.user.adapter.ServiceStaffAdapter;
import com.ch999.user.adapter.UserTopAdvAdapter;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.model.PointOverBean;
import com.ch999.user.model.ServiceStaffBean;
import com.ch999.user.presenter.UserPresenter;
import com.ch999.user.request.UserConnector;
import com.ch999.user.util.UserFragmentFactory;
import com.ch999.user.widget.VipUpgradeDialog;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.StatusBarUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ryan.baselib.util.ThreadUtils;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;

import config.PreferencesProcess;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.kaelaela.verticalviewpager.VerticalViewPager;

/**
 * 个人中心主页
 *
 **/
public class NewUserCenterFragment extends BaseFragment implements View.OnClickListener, UserConnector.centerPort {

    private Context mContext;

    private ImageView mTextSetting1;
    private NestedScrollView mScrollView;
    private ImageView mWeiChatImg;
    private TextView mWeiChatTxt;
    private TextView tvUserName1;
    private CircleImageView mUserFace;
    private CircleImageView ivUserFace1;
    private ImageView ivBGToolbar;
    private ImageView ivBGUserinfo;
    private ConstraintLayout mLayoutVipAd;
    private TextView mUserName;
    private TextView mLoginTips;
    private TextView mRegisterBtn;
    private AppCompatTextView mTextMemberLabel;
    private AppCompatTextView mTextRights;
    private AppCompatImageView mImageCrown;
    private AppCompatImageView mTextMissionCentre;
    private AppCompatImageView mImageMemberIcon;
    private TextView mUserCodeNum;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView iv_top_adv_bg;
    private VerticalViewPager vvp_top_adv;
    private UserTopAdvAdapter userTopAdvAdapter;

    // 滑动偏移值
    private float lastF;
    /**
     * Set to false by setUserCodeContent(false); the next onResume restores it to true and may
     * then open the login page it deferred.
     */
    private boolean mIsReady = true;
    private LinearLayout mUserCodeContent;
    /**
     * Requested expanded state of the member-code panel, re-applied on every onResume;
     * setUserCodeContent sets it true and tapping the panel title resets it to false.
     */
    private boolean mIsExpansion = false;
    private ImageView mUserCodeIndicator;

    // adapter
    private NewUserFunctionAdapter mActionAdapter;
    private UserPresenter mPresenter;
    private RecyclerView mUserFunctionLayout;
    private View twoLevelFloor;
    private MyGridView mUserAccountLayout;
    private LinearLayout mWeiChatLayout;
    private LinearLayout mClassLayout;
    /**
     * Set in setUp to 48dp in pixels; twice this value is the scroll distance over which the
     * compact toolbar fades in.
     */
    private int mToolbarHeight;
    private ImageView mUserCode;
    private TextView tvClassDistance;
    private RelativeLayout mUserCodeTitle;
    private NewAccountAdapter mUserAccountAdapter;
    /**
     * Replaced with an empty object at the start of each loadData, then with the parsed reply in
     * showUserInfo, so readers see either placeholder or last-loaded data.
     */
    private NewUserCenterData mCenterData;
    private ServiceStaffAdapter mStaffAdapter;
    private ViewGroup mLayoutStaffs;
    private TextView mBtnMoreStaff;
    private RecyclerView mRvStaffs;


    private TwoLevelHeader twoLevelHeader;
    /**
     * Time of the last page-view record; visibleForUser uses it to skip records less than one
     * second apart.
     */
    private long lastRecordOPTime;

    /**
     * Created only once, by the first setHeadAdvertisingData with items; while it is non-null,
     * later data reuses the running task. Cancelled and cleared in onDestroy.
     */
    private Timer topAdvTimer;
    private TimerTask topAdvTask;
    /**
     * Current ad page; the timer thread advances it and the UI thread reads it to move the pager.
     */
    private int topAdvIndex = 0;

    /**
     * Cleared only in showGuideDilaog in the code here.
     */
    private boolean needShowGuideDialog;

    private ImageView iv_integral_img;
    private TextView tv_integral_text;
    private LinearLayout ll_integral;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's own layout params are not resolved against a
        // container.
        inflateView = inflater.inflate(R.layout.fragmen_new_user, null);
        FullScreenUtils.setFullScreenDefault(getActivity(), inflateView.findViewById(R.id.fake_status_bar), false);
        mContext = getContext();
        // Registered before any data is loaded so onPostEvent can receive refresh and face-detect
        // events; onDestroy unregisters it.
        BusProvider.getInstance().register(this);
        // findView must run before setUp, because setUp configures and reads the views it looks
        // up.
        findView();
        setUp();
        return inflateView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
        // Cancelling the timer and task stops the five-second ad rotation from posting to a pager
        // whose fragment is gone.
        if (topAdvTimer != null) {
            topAdvTimer.cancel();
            topAdvTimer = null;
        }
        if (topAdvTask != null) {
            topAdvTask.cancel();
            topAdvTask = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An "openCamera" key in the arguments starts face detection as soon as the view exists,
        // whatever value it holds.
        if (getArguments() != null) {
            if (getArguments().containsKey("openCamera")) {
                openFaceDetector();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private TranslateAnimation inFromUp;
    private TranslateAnimation outFormUp;

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hide and show transactions on this fragment arrive here instead of through onResume and
        // onPause, so the stay timer is started and stopped here as well.
        super.onHiddenChanged(hidden);
        Logs.Debug("testshow-->hidden---newusercenterfragment:" + hidden);
        if (!hidden) {
            visibleForUser();
        } else {
            inVisibleForUser();
        }
    }

    /***
     * 可见时统计此页面的停留时长
     */
    private void visibleForUser() {
        // Example: shown at 5000 ms and again at 5800 ms, the second showing is not recorded
        // because only 800 ms passed.
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastRecordOPTime > 1000) {
            ((Statistics) (Statistics.getInstance())).recordOrderProcess(this.getClass(), new HashMap());
            lastRecordOPTime = nowTime;
        }

        // Restarts the stay countdown only when logged in, the server gave a positive stay and no
        // countdown is already running. mCenterData is never null here once setUp has run
        // loadData.
        if (PririlixTools.isLogin(context)) {
            if (mCenterData.getStay() > 0) {
                if (mCountDownTimerStay == null) {
                    stayTimeReport(mCenterData.getStay());
                }
            }
        }
    }

    /***
     * 不可见时停止停留时长计时
     */
    private void inVisibleForUser() {
        // Cancelling drops the partial countdown, so a report is sent only after one full
        // uninterrupted stay.
        if (mCountDownTimerStay != null) {
            mCountDownTimerStay.cancel();
            mCountDownTimerStay = null;
        }
    }

    private CountDownTimer mCountDownTimerStay;

    @Override
    public void loadData() {
        // The fresh empty object means getStay reads as its default until the presenter replies.
        mCenterData = new NewUserCenterData();
        mPresenter.askNewUserCenter(context);

        if (PririlixTools.isLogin(context)) {
            mPresenter.getServiceStaffs(context);
            // The member token is refreshed only while the code panel is on screen; otherwise it
            // is requested when the panel is expanded.
            if (mUserCodeContent.isShown()) {
                mPresenter.askUserToken(context);
            }
        } else {
            // Logged-out users never see the service staff section.
            mLayoutStaffs.setVisibility(View.GONE);
        }
    }

    @Override
    public void findView() {
        mScrollView = (NestedScrollView) inflateView.findViewById(R.id.user_scroll_view);
        mTextMemberLabel = inflateView.findViewById(R.id.text_member_label);
        mTextRights = inflateView.findViewById(R.id.text_rights);
        mImageCrown = inflateView.findViewById(R.id.image_member_crown);
        mUserFace = (CircleImageView) inflateView.findViewById(R.id.iv_user_face);
        mUserName = (TextView) inflateView.findViewById(R.id.tv_user_name);
        mLoginTips = (TextView) inflateView.findViewById(R.id.tv_login_tips);
        tvUserName1 = inflateView.findViewById(R.id.tv_userName1);
        mRegisterBtn = (TextView) inflateView.findViewById(R.id.tv_register_btn);
        mClassLayout = (LinearLayout) inflateView.findViewById(R.id.ll_user_class);
        mWeiChatLayout = (LinearLayout) inflateView.findViewById(R.id.ll_weiChat);
        mWeiChatImg = inflateView.findViewById(R.id.iv_weiChat);
        mWeiChatTxt = inflateView.findViewById(R.id.tv_weiChat);
        mUserAccountLayout = (MyGridView) inflateView.findViewById(R.id.mgv_my_account);
        mUserFunctionLayout = (RecyclerView) inflateView.findViewById(R.id.mly_function);
        mRefreshLayout = (SmartRefreshLayout) inflateView.findViewById(R.id.refreshLayout);
        twoLevelFloor = inflateView.findViewById(R.id.second_floor);
        twoLevelHeader = inflateView.findViewById(R.id.twoLevelHeader);
        mImageMemberIcon = inflateView.findViewById(R.id.image_member_icon);
        mUserCode = (ImageView) inflateView.findViewById(R.id.userCode);
        mUserCodeNum = (TextView) inflateView.findViewById(R.id.userCondeNum);
        mUserCodeContent = (LinearLayout) inflateView.findViewById(R.id.userCodeContent);
        mUserCodeIndicator = (ImageView) inflateView.findViewById(R.id.userCodeIndicator);
        mUserCodeTitle = (RelativeLayout) inflateView.findViewById(R.id.userCodeTitle);
        tvClassDistance = (TextView) inflateView.findViewById(R.id.tv_user_class_distance);
        ll_integral = inflateView.findViewById(R.id.ll_integral);
        iv_integral_img = inflateView.findViewById(R.id.iv_integral_img);
        tv_integral_text = inflateView.findViewById(R.id.tv_integral_text);


        mLayoutStaffs = inflateView.findViewById(R.id.ll_service_staffs);
        mBtnMoreStaff = inflateView.findViewById(R.id.btn_more_service_staffs);
        mRvStaffs = inflateView.findViewById(R.id.rv_service_staffs);

        ivUserFace1 = (CircleImageView) inflateView.findViewById(R.id.iv_user_face1);
        mTextSetting1 = inflateView.findViewById(R.id.iv_setting1);

        mTextMissionCentre = inflateView.findViewById(R.id.text_misson_center);

        ivBGToolbar = (ImageView) inflateView.findViewById(R.id.iv_bg_toolbar1);
        ivBGUserinfo = (ImageView) inflateView.findViewById(R.id.iv_bg_userinfo);

        mLayoutVipAd = inflateView.findViewById(R.id.layout_vip_ad);
        iv_top_adv_bg = inflateView.findViewById(R.id.iv_top_adv_bg);
        vvp_top_adv = inflateView.findViewById(R.id.vvp_top_adv);

        mTextMemberLabel.setOnClickListener(this);
        mLoginTips.setOnClickListener(this);
        mTextRights.setOnClickListener(this);
        mImageCrown.setOnClickListener(this);

        tvClassDistance.setOnClickListener(this);
        mUserFace.setOnClickListener(this);
        ivUserFace1.setOnClickListener(this);
        mUserName.setOnClickListener(this);
        mWeiChatLayout.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        mImageMemberIcon.setOnClickListener(this);
        mUserCodeTitle.setOnClickListener(this);
        mUserCode.setOnClickListener(this);
        mTextSetting1.setOnClickListener(this);
        mBtnMoreStaff.setOnClickListener(this);

        // Puts a 14-size right arrow at the end of the "more staff" button; the drawable is sized
        // in advance so setCompoundDrawables can use it as is.
        this.mBtnMoreStaff.setCompoundDrawables(null, null,
                PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_right, 14),
                null);

        mStaffAdapter = new ServiceStaffAdapter();

        mRvStaffs.setAdapter(mStaffAdapter);

        // 设置高度
        View fake_status_bar1 = inflateView.findViewById(R.id.fake_status_bar1);
        // Copies the placeholder's current params and sets its height to the status bar height, so
        // the content below starts under the status bar.
        android.widget.LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(fake_status_bar1.getLayoutParams());
        linearParams.height = StatusBarUtil.getStatusBarHeight(activity);
        fake_status_bar1.setLayoutParams(linearParams);

        // Each of four columns gets a quarter of the screen width less 24dp. Example: 1080 px wide
        // at density 3 gives (1080 - 72) / 4 = 252 px for the avatar block.
        int accountWant = (mContext.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(mContext, 24)) / 4;
        LinearLayout.LayoutParams userFaceParam = new LinearLayout.LayoutParams(accountWant, LinearLayout.LayoutParams.WRAP_CONTENT);
        inflateView.findViewById(R.id.rl_user_face).setLayoutParams(userFaceParam);

    }

    @Override
    public void setUp() {
        mToolbarHeight = UITools.dip2px(context, 48);
        // The close callback tells the presenter the upgrade dialog was dismissed; the listener
        // type expects a return value, and null is given.
        mVipUpgradeDialog = new VipUpgradeDialog(getContext());
        mVipUpgradeDialog.setOnCloseListener(() -> {
            mPresenter.memberDialogClose(getContext());
            return null;
        });
        // Turns off nested scrolling so the menu list scrolls with the outer NestedScrollView
        // rather than on its own.
        mUserFunctionLayout.setNestedScrollingEnabled(false);
        ivBGToolbar.setVisibility(View.GONE);
        ivUserFace1.setVisibility(View.GONE);
        tvUserName1.setVisibility(View.GONE);
        // The presenter must exist before loadData runs at the end of setUp; every later request
        // goes through it.
        mPresenter = new UserPresenter(NewUserCenterFragment.this);
        userTopAdvAdapter = new UserTopAdvAdapter(getActivity().getSupportFragmentManager());

        // Pulling to refresh reruns loadData; showUserInfo or onFail ends the refresh animation.
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Keeps the second-floor view just above the pull offset, capped so it never
                // slides past the layout bottom. Example: offset 200, floor 600, layout 1500 gives
                // min(-400, 900) = -400.
                twoLevelFloor.setTranslationY(Math.min(offset - twoLevelFloor.getHeight(), mRefreshLayout.getLayout().getHeight() - twoLevelFloor.getHeight()));
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }

        });
        twoLevelFloor.setVisibility(View.INVISIBLE);
        // The two-level header is disabled here, so its listener, which opens face detection,
        // fires only if two-level is enabled elsewhere.
        twoLevelHeader.setEnableTwoLevel(false);
        twoLevelHeader.setOnTwoLevelListener(refreshLayout -> {
            openFaceDetector();
            return false;
        });
        // Scroll position maps to a 0..1 ratio. Example: mToolbarHeight 144 px gives a maximum of
        // 288, so scrollY 144 yields 0.5, and anything from 288 up yields 1.
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            float maxHeight = mToolbarHeight * 2.0f;
            if (scrollY <= 0) {
                Logs.Debug("test:currentY <= minHeight");
                changeToolBarStats(0);
            } else if (scrollY >= maxHeight) {
                Logs.Debug("test:currentY >= maxHeight");
                changeToolBarStats(1);
            } else {
                Logs.Debug("test:currentY >= other");
                float percent = scrollY / maxHeight;
                changeToolBarStats(percent);
            }
        });
        mUserName.setAlpha(1.0f);
        mRegisterBtn.setAlpha(1.0f);
        // Both slides move vertically by 48% of the animated view's own height over 500 ms: one
        // out upward, the other back down into place.
        outFormUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.48f);
        inFromUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.48f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        outFormUp.setDuration(500);
        inFromUp.setDuration(500);

        // The assets JSON is parsed and shown right after the request is sent, so the page has
        // default content before the server replies.
        Type jsonType = new TypeToken<NewUserCenterData>() {
        }.getType();
        NewUserCenterData centerData = new Gson().fromJson(Tools.getJsonForAssets(context, "newUserCenterDefault.json"), jsonType);
        loadData();
        showUserInfo(centerData);

    }

    /**
     * 根据滑动比例切换标题栏的透明度和头像、昵称的显示
     *
     * @param scrollY 滑动比例（0~1）
     */
    public void changeToolBarStats(float scrollY) {
        // The first call makes the compact toolbar views visible; the ratio check below may then
        // hide the avatar and name again.
        if (ivBGToolbar.getVisibility() == View.GONE) {
            ivBGToolbar.setVisibility(View.VISIBLE);
            ivUserFace1.setVisibility(View.VISIBLE);
            tvUserName1.setVisibility(View.VISIBLE);
        }
        // Repeated ratios of exactly 1 skip the alpha and visibility updates. Any other value,
        // including a repeated partial ratio, redraws.
        if (lastF == 1 && scrollY == lastF) {

        } else {
            ivBGToolbar.setAlpha(scrollY);
            // Above 0.75 the compact avatar and name show. Example: with a range of 288 px, that
            // happens once scrollY passes 216.
            if (scrollY > 0.75) {
                ivUserFace1.setVisibility(View.VISIBLE);
                tvUserName1.setVisibility(View.VISIBLE);
            } else {
                ivUserFace1.setVisibility(View.INVISIBLE);
                tvUserName1.setVisibility(View.INVISIBLE);
            }
        }
        lastF = scrollY;

    }

    @Override
    public void onResume() {
        // 加载数据
        loadData();
        super.onResume();
        Logs.Debug("testshow-->onresume---newusercenterfragment---isvisible:" + isVisible());
        // Stay timing starts only if the fragment is actually shown; hidden fragments start it
        // later in onHiddenChanged.
        if (isVisible()) {
            visibleForUser();
        }
        mRefreshLayout.requestFocus();
        //刷新未准备跳转到登录页，重新进入页面需跳转到登录页
        if (!mIsReady) {
            mIsReady = true;
            if ((mUserName.getText().toString().equals("登录 ") && !Tools.isEmpty(BaseInfo.getInstance(mContext).getInfo().getUserId()))
                    || (Tools.isEmpty(BaseInfo.getInstance(mContext).getInfo().getUserId()))) {
                new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(context).go();
                return;
            }
        }
        // Re-applies the saved expansion state. Expanding also asks for a fresh token when a user
        // id is stored.
        setUserCodemExpansion(mIsExpansion);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logs.Debug("testshow-->onPause---newusercenterfragment---isvisible:" + isVisible());
        // Pausing stops the stay countdown so time in the background is not counted.
        inVisibleForUser();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Bundle bundle = new Bundle();
        if (id == R.id.iv_setting1) {
            // Settings opens with the user bean from the current snapshot, which may still be the
            // asset default.
            UserSettingActivity.startActivity(getContext(), UserFragmentFactory.Setting, mCenterData.getUser());
        } else if (id == R.id.tv_user_name || id == R.id.tv_register_btn || id == R.id.tv_login_tips) {
            // Login opens when no user id is stored, or when the name label equals the literal in
            // the condition while an id is stored. Otherwise the tap does nothing.
            if ((mUserName.getText().toString().equals("登录 ") && !Tools.isEmpty(BaseInfo.getInstance(mContext).getInfo().getUserId()))
                    || (Tools.isEmpty(BaseInfo.getInstance(mContext).getInfo().getUserId()))) {
                new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(context).go();
            }
        } else if (id == R.id.ll_weiChat) {
            if (mCenterData != null) {
                // The binding page opens only when a snapshot exists.
                new MDRouters.Builder().build("https://m.mall.example/wechat/bind").create(mContext).go();
            }
        } else if (id == R.id.iv_user_face || id == R.id.iv_user_face1) {
            if ((mUserName.getText().toString().equals("登录 ") && !Tools.isEmpty(BaseInfo.getInstance(mContext).getInfo().getUserId()))
                    || (Tools.isEmpty(BaseInfo.getInstance(mContext).getInfo().getUserId()))) {
                new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(context).go();
            } else {
                UserSettingActivity.startActivity(getContext(), UserFragmentFactory.Setting, mCenterData.getUser());
            }
        } else if (id == R.id.image_member_icon || id == R.id.text_member_label || id == R.id.text_rights || id == R.id.image_member_crown) {
            openVipPage();
        } else if (id == R.id.userCodeTitle) {
            // A manual toggle clears the saved expansion, so the next onResume collapses the
            // panel. The new state is the opposite of the current visibility.
            mIsExpansion = false;
            setUserCodemExpansion(!mUserCodeContent.isShown());
        } else if (id == R.id.userCode) {
            // Tapping the barcode asks for a new token; onSuccToken redraws it.
            mPresenter.askUserToken(context);
        } else if (id == R.id.tv_user_class_distance) {
            // The level page opens only when user, level and a non-empty link are all present.
            if (mCenterData != null) {
                if (mCenterData.getUser() != null) {
                    if (mCenterData.getUser().getLevel() != null) {
                        if (!Tools.isEmpty(mCenterData.getUser().getLevel().getLink())) {
                            new MDRouters.Builder().build(mCenterData.getUser().getLevel().getLink()).create(context).go();
                        }
                    }
                }
            }
        } else if (id == R.id.btn_more_service_staffs) {
            new MDRouters.Builder().build("https://m.mall.example/member/order/service-staffs?from=member").create(context).go();
        }
    }

    /**
     * 跳转到vip相关
     */
    private void openVipPage() {
        // Navigation runs 300 ms after the tap. A null snapshot opens login; otherwise the level
        // URL is used, falling back to the "user_vipclub" route when the URL is empty.
        mImageCrown.postDelayed(() -> {
            if (mCenterData != null) {
                if (mCenterData.getUser() != null) {
                    if (!Tools.isEmpty(mCenterData.getUser().getLevel().getUrl())) {
                        new MDRouters.Builder().build(mCenterData.getUser().getLevel().getUrl()).create(context).go();
                    } else {
                        new MDRouters.Builder().build("user_vipclub").create(context).go();
                    }
                }
            }
            // 没登陆
            else {
                new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(context).go();
            }
        }, 300);
    }

    private VipUpgradeDialog mVipUpgradeDialog;

    /**
     * Marks the code panel to be expanded on the next onResume. When isReady is true and the login
     * condition holds, login opens now; when it is false, onResume does the check.
     */
    public void setUserCodeContent(boolean isReady) {
        this.mIsReady = isReady;
        mIsExpansion = true;
        if (isReady && ((mUserName.getText().toString().equals("登录 ") && !Tools.isEmpty(BaseInfo.getInstance(mContext).getInfo().getUserId()))
                || (Tools.isEmpty(BaseInfo.getInstance(mContext).getInfo().getUserId())))) {
            new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(context).go();
        }
    }

    private void setUserCodemExpansion(boolean bl) {
        // Collapsing hides the panel and rotates the indicator from -180 back to 0. Expanding does
        // the reverse. fillAfter keeps the final angle after the 200 ms animation.
        if (!bl) {
            mUserCodeContent.setVisibility(View.GONE);
            RotateAnimation rotateAnimation = new RotateAnimation(-180, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setDuration(200);
            rotateAnimation.setInterpolator(new AccelerateInterpolator());
            mUserCodeIndicator.startAnimation(rotateAnimation);

        } else {
            // A token is requested only when a user id is stored.
            if (!TextUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
                mPresenter.askUserToken(context);
            }
            mUserCodeContent.setVisibility(View.VISIBLE);
            RotateAnimation rotateAnimation = new RotateAnimation(0, -180,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setDuration(200);
            rotateAnimation.setInterpolator(new AccelerateInterpolator());
            mUserCodeIndicator.startAnimation(rotateAnimation);
        }
    }

    @Override
    public void showUserInfo(Object obj) {
        // Closes any loading dialog and lets the pull-to-refresh header finish after 1200 ms. The
        // same method renders both the asset defaults and server replies.
        dialog.dismiss();
        mRefreshLayout.finishRefresh(1200);
        mCenterData = (NewUserCenterData) obj;
        // The avatar URL is also written to the shared base info and to the IM user cache for the
        // current IM uid, so other screens show the same picture.
        BaseInfo.getInstance(context).update("userface", mCenterData.getUser().getAvatar());
        // tempName is used for the compact toolbar: the nickname, or the username when the
        // nickname is empty.
        String tempName = mCenterData.getUser().getNickName();
        if (Tools.isEmpty(tempName)) {
            tempName = mCenterData.getUser().getUsername();
        }
        AsynImageUtil.display(mCenterData.getUser().getAvatar(), mUserFace);
        AsynImageUtil.display(mCenterData.getUser().getAvatar(), ivUserFace1);
        IMUserInfoRealmOperation.getInstance().updateAvatar(IMSPManager.getLong("currentUid"), mCenterData.getUser().getAvatar());
        AsynImageUtil.display(mCenterData.getHeadBgImgSmall(), ivBGToolbar);
        AsynImageUtil.display(mCenterData.getHeadBgImgSmall(), ivBGUserinfo);
        final NewUserCenterData.UserBean.IntegralBean integral = mCenterData.getUser().getIntegral();
        // Each render replaces the mission centre click. The click runs a login check, then opens
        // the integral link captured from this snapshot.
        mTextMissionCentre.setOnClickListener(v -> BaseInfo.getInstance(context).checkLogin().subscribe(aBoolean -> {
                    new MDRouters.Builder().build(integral.getLink()).create(context).go();
                }
        ));

        TextPaint tp = mUserName.getPaint();

        // A user id of 0 takes the logged-out layout: larger "登录" text, login tips and register
        // button shown, level row hidden.
        if (mCenterData.getUser().getUserId() == 0) {
            mClassLayout.setVisibility(View.GONE);
            tvUserName1.setText("未登录");
            mUserName.setText("登录");
            mUserName.setTextSize(20);
            mLoginTips.setVisibility(View.VISIBLE);
            mRegisterBtn.setVisibility(View.VISIBLE);
            tp.setFakeBoldText(false);
        } else {
            mClassLayout.setVisibility(View.VISIBLE);
            mRegisterBtn.setVisibility(View.GONE);
            mLoginTips.setVisibility(View.GONE);
            mUserName.setTextSize(16);
            mUserName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tp.setFakeBoldText(true);
            // The large name shows the username when the nickname is empty or equal to it;
            // otherwise it shows the nickname.
            if (Tools.isEmpty(mCenterData.getUser().getNickName()) || mCenterData.getUser().getNickName().equals(mCenterData.getUser().getUsername())) {
                mUserName.setText(mCenterData.getUser().getUsername());
            } else {
                mUserName.setText(mCenterData.getUser().getNickName());
            }

            tvUserName1.setText(tempName);
            AsynImageUtil.display(mCenterData.getUser().getLevel().getIcon(), mImageMemberIcon);
            tvClassDistance.setText(mCenterData.getUser().getLevel().getGrowthValue() + " 成长值");
            // 微信
            AsynImageUtil.display(mCenterData.getUser().getWechat().getIcon(), mWeiChatImg);
            // The WeChat badge shows if either its text or its icon is non-empty.
            if (!TextUtils.isEmpty(mCenterData.getUser().getWechat().getText()) || !TextUtils.isEmpty(mCenterData.getUser().getWechat().getIcon())) {
                mWeiChatLayout.setVisibility(View.VISIBLE);
            } else {
                mWeiChatLayout.setVisibility(View.GONE);
            }
            // With no text the badge shrinks to an 18dp square with 3dp side padding, showing only
            // the icon. With text it wraps its content at 18dp high with 5dp padding.
            if (Tools.isEmpty(mCenterData.getUser().getWechat().getText())) {
                mWeiChatLayout.getLayoutParams().width = UITools.dip2px(context, 18);
                mWeiChatLayout.getLayoutParams().height = UITools.dip2px(context, 18);
                mWeiChatLayout.setPadding(UITools.dip2px(context, 3), 0, UITools.dip2px(context, 3), 0);
                mWeiChatTxt.setVisibility(View.GONE);
            } else {
                mWeiChatLayout.setPadding(UITools.dip2px(context, 5), 0, UITools.dip2px(context, 5), 0);
                mWeiChatLayout.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                mWeiChatLayout.getLayoutParams().height = UITools.dip2px(context, 18);
                mWeiChatTxt.setVisibility(View.VISIBLE);
                mWeiChatTxt.setText(mCenterData.getUser().getWechat().getText());
                mWeiChatTxt.setTextColor(context.getResources().getColor(R.color.es_w));
            }
            // The upgrade dialog is given this reply's reminder content.
            mVipUpgradeDialog.showUpgradeContent(mCenterData.getMemberUpgradeRemind());

            // Same guard as visibleForUser: one countdown at a time, and only for a positive stay.
            if (mCenterData.getStay() > 0) {
                if (mCountDownTimerStay == null) {
                    stayTimeReport(mCenterData.getStay());
                }
            }
        }
        // 我的资产
        if (mCenterData.getProperty() != null) {
            // The assets grid is rebuilt only when the reply has a property list; otherwise the
            // previous adapter data stays.
            setUserAccountAdapter(mCenterData.getProperty(), mCenterData.getPointOverVO());
        }

        mUserAccountLayout.setOnItemClickListener((parent, view, position, id) -> {
            if (mCenterData.getProperty() != null) {
                NewUserCenterData.PropertyBean propertyBean = mCenterData.getProperty().get(position);
                // An item whose title contains the short name plus "白条" first checks login. It
                // then shows the loading dialog and asks whether a pay password is set;
                // isPayPwdSet continues the flow.
                if (propertyBean.getTitle().contains(getString(R.string.comp_pririlix_short_name) + "白条")) {
                    if (Tools.isEmpty(BaseInfo.getInstance(mContext).getInfo().getUserId())) {
                        new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(context).go();
                    } else {
                        dialog.show();
                        mPresenter.checkHavePayPwd(context);
                    }
                } else {
                    if (!Tools.isEmpty(propertyBean.getLink())) {
                        // The link matching the fixed string in this condition gets "#balance"
                        // appended; any other non-empty link opens unchanged, and an empty link
                        // does nothing.
                        if (propertyBean.getLink().equals("https://m.mall.example/user/myyue.aspx")) {
                            new MDRouters.Builder().build(propertyBean.getLink() + "#balance").create(context).go();
                        } else {
                            new MDRouters.Builder().build(mCenterData.getProperty().get(position).getLink()).create(context).go();
                        }

                    }
                }
            }
        });

        // 我的功能
        if (mCenterData.getMenu() != null) {
            setUserFunctionAdapter(mCenterData.getMenu());
        }


        // 用户code
        if (!TextUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
            inflateView.findViewById(R.id.ll_user_qrcode).setVisibility(View.VISIBLE);
        } else {
            inflateView.findViewById(R.id.ll_user_qrcode).setVisibility(View.GONE);
        }
        // Ads are set last, after the header, so the background margin change applies to a fully
        // filled header.
        setHeadAdvertisingData();
    }

    private void stayTimeReport(int duration) {
        // Counts down duration seconds with one-second ticks. Example: a stay of 30 reports once
        // after 30000 ms of continuous visibility.
        mCountDownTimerStay = new CountDownTimer(1000L * duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logs.Debug("countdown:millisUntilFinished" + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                Logs.Debug("countdown:finish" + "->" + "统计上报停留时长");
                Map map = new HashMap();
                map.put("tag", "memberStay");
                map.put("name", "个人中心停留时长");
                // The report's value is the user id from the snapshot current when the countdown
                // finishes.
                map.put("value", "" + mCenterData.getUser().getUserId());
                ((Statistics) Statistics.getInstance()).recordClickView(mContext, "个人中心停留时长", map);
                mCountDownTimerStay.cancel();
                // Clearing the field lets visibleForUser or showUserInfo start a new countdown
                // later.
                mCountDownTimerStay = null;
            }
        }.start();
    }


    public void showGuideDilaog(String url) {
        // An empty URL shows nothing and leaves the guide flag untouched.
        if (Tools.isEmpty(url)) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_guide, null);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        AsynImageUtil.display(url, iv_img);
        // The dialog can be cancelled, and a tap on its background or close button dismisses it. A
        // tap on the image is consumed and does nothing.
        final MDCoustomDialog dialog = CustomMsgDialog.createDialog(context, view, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getDialog().setCancelable(true);
        dialog.show();
        view.setOnClickListener(v -> dialog.dismiss());
        iv_img.setOnClickListener(v -> {

        });
        iv_close.setOnClickListener(v -> dialog.dismiss());
        // The preference is cleared as soon as the guide is shown, so it is stored as seen even if
        // dismissed at once.
        PreferencesProcess.putBoolean("userCenterGuideNeedShow", false);
        needShowGuideDialog = false;
    }

    private void setHeadAdvertisingData() {
        NewUserCenterData.HeadAdvertisingBean headAdvertising = mCenterData.getHeadAdvertising();
        // Ads show only when the items list is non-null and non-empty; otherwise the ad area is
        // removed.
        if (headAdvertising != null && headAdvertising.getItems() != null && headAdvertising.getItems().size() > 0) {
            setAdVisibility(true);
            AsynImageUtil.display(headAdvertising.getBackgroundImg(), iv_top_adv_bg);
            final List<NewUserCenterData.HeadAdvertisingBean.ItemsBean> items = headAdvertising.getItems();
            List<UserTopAdvItemFragment> fragments = new ArrayList<>();
            for (NewUserCenterData.HeadAdvertisingBean.ItemsBean item : items) {
                fragments.add(UserTopAdvItemFragment.newInstance(item));
            }
            userTopAdvAdapter.setFragments(fragments);
            vvp_top_adv.setAdapter(userTopAdvAdapter);
            // The offscreen limit equals the page count, so every ad page stays created while the
            // pager rotates.
            vvp_top_adv.setOffscreenPageLimit(fragments.size());
            vvp_top_adv.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Rebinding returns the pager to the page index the timer last reached.
            vvp_top_adv.setCurrentItem(topAdvIndex);
            // On the first run the index starts at 0 and the task uses the page list from this
            // call.
            if (topAdvTimer == null) {
                topAdvIndex = 0;
                topAdvTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The index wraps after the last page. With 3 pages it runs 1, 2, 0, 1, ….
                        if (topAdvIndex >= fragments.size() - 1) {
                            topAdvIndex = 0;
                        } else {
                            topAdvIndex++;
                        }
                        ThreadUtils.runOnUiThread(() -> {
                            // Jumping back to page 0 is instant, so the pager does not visibly
                            // scroll back through every page.
                            if (topAdvIndex == 0) {
                                vvp_top_adv.setCurrentItem(topAdvIndex, false);
                            } else {
                                vvp_top_adv.setCurrentItem(topAdvIndex);
                            }
                        });
                    }
                };
                topAdvTimer = new Timer();
                // The first rotation happens after 5 s, then every 5 s.
                topAdvTimer.schedule(topAdvTask, 5 * 1000, 5 * 1000);
            }
        } else {
            setAdVisibility(false);
        }
    }

    private void setAdVisibility(boolean visible) {
        // Showing the ad strip adds a 38dp bottom margin under the header background; hiding it
        // removes the margin.
        int bottom = visible ? 38 : 0;
        int visibility = visible ? View.VISIBLE : View.GONE;
        mLayoutVipAd.setVisibility(visibility);
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivBGUserinfo.getLayoutParams();
        layoutParams.bottomMargin = UITools.dip2px(context, bottom);
        ivBGUserinfo.setLayoutParams(layoutParams);
    }

    private void setUserAccountAdapter(List<NewUserCenterData.PropertyBean> list, PointOverBean pointOverVO) {
        // One grid column per property item. The list must be non-null here, because its size is
        // read before the null check below.
        mUserAccountLayout.setNumColumns(list.size());
        PointOverBean pointOver = null;
        if (list != null && !list.isEmpty()) {
            if (pointOverVO != null && pointOverVO.isShow()){
                pointOver = pointOverVO;
            }
            // Only the last item carries the point-expiry bean, and it gets null unless the server
            // marked it for display.
            list.get(list.size() - 1).setMyPointOverVO(pointOver);
        }
        // The adapter is created once and given new data after that. The second argument is null
        // in both paths.
        if (mUserAccountAdapter == null) {
            mUserAccountAdapter = new NewAccountAdapter(mContext, this, list, null);
            mUserAccountLayout.setAdapter(mUserAccountAdapter);
        } else {
            mUserAccountAdapter.changeData(list, null);
        }
    }

    /**
     * Same single-creation rule as the assets grid. The list gets a vertical LinearLayoutManager
     * on first use.
     */
    private void setUserFunctionAdapter(List<NewUserCenterData.MenuBean> list) {
        if (mActionAdapter == null) {
            mActionAdapter = new NewUserFunctionAdapter(mContext, this, list);
            mUserFunctionLayout.setLayoutManager(new LinearLayoutManager(mContext));
            mUserFunctionLayout.setAdapter(mActionAdapter);
        } else {
            mActionAdapter.changeData(list);
        }
    }

    @Override
    public void onSuccToken(String code) {
        // A hidden code panel is shown when a non-empty code arrives.
        if (!inflateView.findViewById(R.id.ll_user_qrcode).isShown()) {
            if (!TextUtils.isEmpty(code)) {
                inflateView.findViewById(R.id.ll_user_qrcode).setVisibility(View.VISIBLE);
            }
        }
        mUserCodeNum.setText(code);
        // The barcode encodes "A" followed by the code, drawn at 300 x 65 dp.
        Bitmap barcode = PririlixTools.creatBarcode("A" + code, UITools.dip2px(getActivity(), 300), UITools.dip2px(getActivity(), 65));
        mUserCode.setImageBitmap(barcode);
    }

    @Override
    public void onFailToken(String msg) {
        // Token failures are sent to crash reporting as a caught exception, and the code panel is
        // hidden if showing.
        CrashReport.postCatchedException(new Throwable(msg));
        if (inflateView.findViewById(R.id.ll_user_qrcode).isShown()) {
            inflateView.findViewById(R.id.ll_user_qrcode).setVisibility(View.GONE);
        }
    }

    @Override
    public void isPayPwdSet(Boolean isSet) {
        dialog.dismiss();
        // Without a pay password the "payPassword" route opens with flag 0 and isBaitiao set. With
        // one, the presenter checks qualification, and onSucc handles the reply.
        if (!isSet) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 0);
            bundle.putBoolean("isBaitiao", true);
            new MDRouters.Builder().bind(bundle).build("payPassword").create(context).go();
        } else {
            mPresenter.askIfQualified(context);
        }
    }

    @Override
    public void onGetServiceStaffs(boolean isOk, List<ServiceStaffBean> staffs) {
        // Replies that arrive after the fragment is gone are ignored.
        if (!isAlive()) {
            return;
        }
        if (isOk && staffs != null && !staffs.isEmpty()) {
            mLayoutStaffs.setVisibility(View.VISIBLE);
            mStaffAdapter.setNewData(staffs);
        } else {
            mLayoutStaffs.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSucc(Object obj) {
        // Reads data.code from the qualification reply as text. "14" opens the "baitiao" route;
        // any other code opens the detail page.
        String code = JSON.parseObject(obj.toString()).getJSONObject("data").getInteger("code").toString();
        if (!code.equals("14")) {
            dialog.dismiss();
            new MDRouters.Builder().build("https://baitiao.mall.example/m/detail")
                    .create(context).go();
        } else {
            dialog.dismiss();
            new MDRouters.Builder().build("baitiao")
                    .create(getContext()).go();
        }
    }

    @Override
    public void onFail(String msg) {
        dialog.dismiss();
        // Ends the pull-to-refresh header at once so a failed load does not leave it spinning.
        mRefreshLayout.finishRefresh();
        // Any message other than this auth one only shows a toast. The auth message shows a
        // one-button dialog that logs the user out and opens login.
        if (!msg.equals("鉴权失败，需要重新登录")) {
            CustomMsgDialog.showToastDilaog(mContext, msg);
        } else {
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PririlixTools.loginOut(context);
                    new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(context).go();
                }
            };
            UITools.showMsgAndClick_one(context, "温馨提示", msg, "确定", false, onClickListener);
        }

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onLoading() {
    }

    @Subscribe
    public void onPostEvent(BusEvent event) {
        int action = event.getAction();
        if (action == 110047) { //刷新数据
            loadData();
        } else if (action == 10048) {
            openFaceDetector();
        }
    }

    /**
     * 打开人脸识别
     */
    private void openFaceDetector() {
        // Asks for camera permission first. On grant it sets the face module's static base URL and
        // minimum score before launching, with no transition animation. On denial it shows the
        // service dialog for the given code.
        new RxPermissions(getActivity()).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                FaceDetectRequest.BASE_URL = "https://m.mall.example";
                Util.MIN_SCORE = 1;
                startActivity(new Intent(getActivity(), FaceDetectorActivity.class));
                getActivity().overridePendingTransition(0, 0);
            } else {
                UITools.showServiceDialog(getContext(), 16789508);
            }
        });
    }
}
