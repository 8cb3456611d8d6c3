/*
 * Builds and runs the home screen: a collapsing top bar with area, search and scan controls over a
 * tab strip whose pages are child HomeSubFragment instances, wrapped in a pull-to-refresh layout
 * that can also pull down into a second-level floor image. Data reaches it in two ways:
 * HomePresenter calls back onSucc, onSuccGetCityInfo and onFailedGetCityInfo, and Otto bus events
 * arrive in onPostEvent, often carrying the same label, tab-bar, background, drop-down and
 * search-ad payloads. onResume drives each visit: reload the style list when the city changed,
 * fetch user info, check location services and permission, and refresh the area label. The
 * AppBarLayout offset feeds updateTopView, which resizes the search box and fades the area row,
 * and the static fields mTabIndex, mIndexVisitity and mTopAndBottomOffset share the current tab
 * and scroll state with other classes. Location results update BaseInfo and a city cookie, then
 * call setUp again, so the home data follows the chosen area.
 */
package com.ch999.home.view;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ch999.View.NoScrollViewPager;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.adapter.baseadapter.CommonFragmentPagerAdapter;
import com.ch999.home.model.bean.BgHomeModelBean;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.DropDownFloatBean;
import com.ch999.home.model.bean.HomeData;
import com.ch999.home.model.bean.HomeLabelBean;
import com.ch999.home.model.bean.HomeTopFloatBean;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.home.model.bean.TabbarBean;
import com.ch999.home.presenter.HomePresenter;
import com.ch999.home.view.baseview.IHomeView;
import com.ch999.home.view.widget.CustomClassicHeader;
import com.ch999.jiujibase.RxTools.location.LocationSubscriber;
import com.ch999.jiujibase.RxTools.location.RxLocation;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.util.SensorManagerHelper;
import com.ch999.statistics.Statistics;
import com.ch999.util.BaseData;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.StatusBarUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.gardevex.mylib.utils.Gps;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;

import config.PreferencesProcess;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements IHomeView, View.OnClickListener {
    /**
     * Request code for the system location-settings screen; onActivityResult matches it to re-run
     * the service check when the user comes back.
     */
    private static final int FOR_RESULT_LOCATION_SERVICE = 0x883;
    /**
     * Index of the only tab that may use pull-to-refresh; setRefreshEnable, updateIndex and the
     * refresh-enable bus event all compare mTabIndex against it.
     */
    public static final int HOME_REFRESH_TABINDEX = 0;
    /**
     * Static, so it is shared by every instance and readable from outside; updateIndex writes it
     * on every page change.
     */
    public static int mTabIndex;
    /**
     * Per-tab flag saying whether the scroll-to-top button should show; a missing entry counts as
     * false in setTopBtnShow.
     */
    public static Map<Integer, Boolean> mIndexVisitity = new HashMap<>();
    /**
     * Last AppBarLayout offset as a positive number of pixels; updateTopView writes it and tells
     * the child pages to re-check their refresh state only when it changes.
     */
    public static int mTopAndBottomOffset = 0;
    private TextView mTvShopDistance;
    private SlidingTabLayout mTabLayout;
    protected AppBarLayout mAppBarLayout;
    private CircleImageView mBtnUp;
    private NoScrollViewPager mViewPager;
    private HomePresenter mPresenter;
    private Button mGoLoginBtn;

    /**
     * isHidden is read by the shake listener to ignore shakes while hidden; isLastRefreshEnable
     * remembers tab 0's refresh state; needShowBirthdayDialog marks a built birthday dialog still
     * waiting to be shown.
     */
    private boolean isHidden, isLastRefreshEnable = false, needShowBirthdayDialog;
    private View mRootView;
    private LinearLayout mScanLl, llArea, llSearch;
    /**
     * mOffset is the top button's vertical slide distance (16dp); mSearchHeight and mTopScanHeight
     * are pixel heights from the screen width in calculateTopViewHeight.
     */
    private int mOffset, mSearchHeight, mTopScanHeight;

    private ImageView mIvFloatAdv;
    /**
     * Shared by the margin animator, so the float ad's state is read back from rightMargin: 10dp
     * means shown, minus half the size means tucked away.
     */
    private FrameLayout.LayoutParams mFloatAdvLayoutParams;
    private int mFloatAdvSize;
    private RelativeLayout mLoginRl;
    private Dialog locationServiceDialog;
    private CustomClassicHeader mRefreshHeader;
    private View mTwoLevelFloor;
    private TwoLevelHeader mTwoLevelHeader;
    private ImageView mIvTwoLevel;
    /**
     * Mirrors what was last passed to TwoLevelHeader.setEnableTwoLevel, so
     * setTwoLevelRefreshEnable only calls it on a real change.
     */
    private boolean isTwoLevelRefreshEnable = false;
    private float mTwoLevelMaxDragRate;
    private SmartRefreshLayout mRefreshLayout;
    private PopupWindow mShakePopup;
    private ViewFlipper mVfSearch;
    private String mSearchAdLink;
    private ImageView mIvSearchAd;

    private RelativeLayout mTopBarView;
    private ImageView mIvFakeStatusBar, mIvBgHome;
    private FrameLayout mContentView;
    public TextView tvArea;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and wired only once per fragment instance; a later
        // onCreateView returns the same view tree without running findView again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home2, container, false);
            FullScreenUtils.setFullScreenDefault(getActivity(),mRootView.findViewById(R.id.fake_status_bar),false);
            findView();
        }
        // A new presenter is made on every onCreateView, even when the root view is reused, and
        // the device identifier is posted each time.
        mPresenter = new HomePresenter(getContext(), this);
        mPresenter.postIMEI(getActivity());
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logs.Debug("testshow-->onresume---homefragment---isvisible:"+isVisible());

        // Records a visit only when the fragment is actually visible; hidden-to-shown switches are
        // handled in onHiddenChanged instead.
        if (isVisible())visibleForUser();
        if (getContext()!=null){
            int cityId = BaseInfo.getInstance(getContext()).getInfo().getCityId();
            // Reloads home data when no city is set (id 0) or when the stored city differs from
            // the one setUp last loaded, e.g. after the user picks another city.
            if (cityId==0||mCurrentCityId!=cityId)setUp();
        }
        getUserInfo();
        location();
        setCityNameView();

        // Checks the login state 300 ms later; initLoginState returns early when the fragment is
        // no longer alive by then.
        new Handler().postDelayed(this::initLoginState,300);
    }

    /**
     * Builds the area label as city name plus a space and the nearest store name, and shows the
     * store distance only when it is non-empty.
     */
    private void setCityNameView() {
        if (getContext() == null) return;
        String address = "";
        String distance = "";
        if (mNearStoreInfo != null) {
            if (!Tools.isEmpty(mNearStoreInfo.getName())) address = " " + mNearStoreInfo.getName();
            distance = mNearStoreInfo.getDistance();
        }
        // An empty distance, including none because no store info is known yet, hides the distance
        // view rather than showing blank text.
        if (Tools.isEmpty(distance)) {
            mTvShopDistance.setVisibility(View.GONE);
        } else {
            mTvShopDistance.setVisibility(View.VISIBLE);
            mTvShopDistance.setText(distance);
        }

        BaseData data = BaseInfo.getInstance(getContext()).getInfo();
        if (data == null) return;
        String name = "";
        // Falls back to the default city name when no city name is stored; if both are empty the
        // label keeps its previous text.
        if (!Tools.isEmpty(data.getCityName())) name = data.getCityName();
        else {
            String areaName = data.getDefaultCityName();
            if (!Tools.isEmpty(areaName)) name = areaName;
        }
        if (!Tools.isEmpty(name)) {
            tvArea.setText((name + address));
        }
    }

    /**
     * Shows the login bar when BaseInfo has no user id, otherwise hides it with INVISIBLE so it
     * keeps its space in the layout.
     */
    private void initLoginState(){
        if (!isAlive())return;
        if (Tools.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())){
            mLoginRl.setVisibility(View.VISIBLE);
        } else {
            mLoginRl.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Asks OkHttpUtils to cancel pending requests tagged with this context, so responses do
        // not arrive against a view that is being torn down.
        if (getContext() != null) new OkHttpUtils().cancelTag(getContext());

        // Dismisses the location-service dialog so it does not outlive the view; the field still
        // holds it, so showLocationServiceDialog reuses it next time.
        if (locationServiceDialog != null) locationServiceDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops shake detection started by setShakeListener; the helper exists only after a style
        // list with a valid shake ad arrived.
        if (mSensorHelper != null) mSensorHelper.stop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logs.Debug("testshow-->hidden---homefragment:"+hidden);

        // isHidden is read by the shake callback, so shakes are ignored while another top-level
        // page covers this one.
        this.isHidden = hidden;
        BusEvent busEvent = new BusEvent();
        busEvent.setAction(110037);
        // The hidden state goes out as the text "true" or "false" in the event content, not as the
        // event object.
        busEvent.setContent(hidden+"");
        BusProvider.getInstance().post(busEvent);
        if (!hidden) {
            BusEvent cartRefresh = new BusEvent();
            cartRefresh.setAction(10057);
            BusProvider.getInstance().post(cartRefresh);
            visibleForUser();
            // A birthday dialog built while the fragment was hidden is shown here, once showing is
            // allowed and the dialog is not already on screen.
            if (canShowBirthdayDialog && needShowBirthdayDialog) {
                if (mBirthdayDialog != null && !mBirthdayDialog.isDialogShow())
                    mBirthdayDialog.show();
            }
        }
    }

    private long lastRecordOPTime;
    /**
     * Throttles the page-visit record to at most one per 1000 ms, since onResume and
     * onHiddenChanged can both fire for the same visit.
     */
    private void visibleForUser() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastRecordOPTime > 1000) {
            //监测Home首页的OP
            Statistics.getInstance().recordOrderProcess(HomeFragment.this.getClass(), new HashMap<>());
            lastRecordOPTime = nowTime;
        }
    }

    @Override
    public void findView() {

        // Distance the top button slides by in topButtonAnim: downward by this amount when hiding,
        // upward when showing.
        mOffset = UITools.dip2px(context, 16);

        mRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.top_swipe_load_layout);
        mTwoLevelFloor = mRootView.findViewById(R.id.second_floor);
        mIvTwoLevel = mRootView.findViewById(R.id.iv_home_second_floor);

        mTwoLevelHeader = mRootView.findViewById(R.id.twoLevelHeader);
        mRefreshHeader = mRootView.findViewById(R.id.classics);

        mAppBarLayout = (AppBarLayout) mRootView.findViewById(R.id.toolbar_layout);

        mTvShopDistance = mRootView.findViewById(R.id.tv_shop_distance);
        mIvFakeStatusBar = mRootView.findViewById(R.id.fake_status_bar); //模拟状态栏
        mIvBgHome = mRootView.findViewById(R.id.iv_bg_cart);
        mTopBarView = mRootView.findViewById(R.id.layout_home_top_bar);

        mContentView = mRootView.findViewById(R.id.frame_layout);
        mTabLayout = mRootView.findViewById(R.id.tab_layout);
        mViewPager = mRootView.findViewById(R.id.view_pager);

        mScanLl = mRootView.findViewById(R.id.ll_home_scan);
        mIvSearchAd = mRootView.findViewById(R.id.iv_home_top_activity);
        mVfSearch = mRootView.findViewById(R.id.vf_search);
        mBtnUp = mRootView.findViewById(R.id.btn_up);
        llArea = mRootView.findViewById(R.id.ll_area);
        tvArea = mRootView.findViewById(R.id.tv_area);
        mGoLoginBtn = mRootView.findViewById(R.id.btn_home_login);
        mLoginRl = mRootView.findViewById(R.id.rl_home_showlogin);
        llSearch = mRootView.findViewById(R.id.llSearch);

        // All these views route to onClick, which branches on the view id.
        mGoLoginBtn.setOnClickListener(this);
        llArea.setOnClickListener(this);
        mBtnUp.setOnClickListener(this);
        mScanLl.setOnClickListener(this);
        mIvSearchAd.setOnClickListener(this);
        mVfSearch.setOnClickListener(this);
        mLoginRl.setOnClickListener(this);
        mTopBarView.setOnClickListener(this);

        // The floating ad image is created in code: a 62dp square anchored bottom-right, 65dp
        // above the bottom and 10dp from the right edge, which is the shown position that
        // showFloatAdv and hideFloatAdv test for.
        mIvFloatAdv = new ImageView(getContext());
        mIvFloatAdv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mFloatAdvSize = UITools.dip2px(getContext(), 62);
        mFloatAdvLayoutParams = new FrameLayout.LayoutParams(mFloatAdvSize, mFloatAdvSize);
        mFloatAdvLayoutParams.bottomMargin = UITools.dip2px(getContext(), 65);
        mFloatAdvLayoutParams.rightMargin = UITools.dip2px(getContext(), 10);
        mFloatAdvLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mIvFloatAdv.setLayoutParams(mFloatAdvLayoutParams);
        mContentView.addView(mIvFloatAdv);

        // Registering here means bus events only reach this instance after its views exist,
        // because findView runs once per root view.
        BusProvider.getInstance().register(this);

        // The locate icon is scaled to a 10dp square so it sits beside the distance text at a
        // fixed size.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_home_area_locate);
        int size = UITools.dip2px(context, 10);
        drawable.setBounds(0,0,size,size);
        mTvShopDistance.setCompoundDrawables(drawable,null,null,null);

        // Must run before setMinimumHeight below, because it computes mTopScanHeight from the
        // screen width.
        calculateTopViewHeight();

        CollapsingToolbarLayout collapsingView = (CollapsingToolbarLayout) mRootView.findViewById(R.id.collapsingToolbarLayout);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingView.getLayoutParams();
        mScrollFlag = layoutParams.getScrollFlags();
        // Keeps the collapsing area at least one top row tall when the app bar scrolls away, so
        // the search box stays visible once collapsed.
        collapsingView.setMinimumHeight(mTopScanHeight);


        // Every app bar scroll step goes to updateTopView, which reshapes the search box and fades
        // the area row.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            updateTopView(verticalOffset);
        });

        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh only posts a bus event; the data reload and the finishRefresh
                // call come back through the 10069 branch of onPostEvent.
                BusEvent busEvent = new BusEvent();
                busEvent.setAction(10068);
                BusProvider.getInstance().post(busEvent);
            }



            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Moves the refresh header and the second-level floor together so the floor image
                // slides down with the finger from above the top bars.
                int statusBarHeight = StatusBarUtil.getStatusBarHeight(HomeFragment.this.context);
                int maxTwoLevelTransY = UITools.dip2px(HomeFragment.this.context, 36);
                // Total height of the fixed bars above the content: status bar, two top rows and
                // the search row; e.g. 72 + 113 + 84 + 113 = 382 px on a 1080 px wide screen.
                int heightDiff = statusBarHeight + mTopScanHeight + mSearchHeight + mTopScanHeight;
                // The second term caps the shift at the full layout height; e.g. floor 2160, bar
                // height 382, offset 300 gives 300 - 2160 + 382 = -1478 px, so the floor is still
                // mostly above the screen.
                int translationY = Math.min(offset - mTwoLevelFloor.getHeight() + heightDiff, mRefreshLayout.getLayout().getHeight() - mTwoLevelFloor.getHeight() + heightDiff);

                mRefreshHeader.setTranslationY(translationY);
                mTwoLevelFloor.setTranslationY(translationY);
                // The classic header fades in over the first 10dp of pull, while offsetAlpha fades
                // the top bars over the first 36dp; e.g. with 36dp = 108 px an offset of 54 gives
                // 0.5.
                float header1Alpha = Math.min(offset / (float) UITools.dip2px(HomeFragment.this.context, 10), 1);

                float offsetAlpha = Math.min(offset / (float) maxTwoLevelTransY, 1);
                mRefreshHeader.setAlpha(header1Alpha);
                // Only with the second floor enabled do the bars fade out and the floor fade in;
                // otherwise only the refresh header alpha changes.
                if (isTwoLevelRefreshEnable) {
                    mTopBarView.setAlpha(1 - offsetAlpha);
                    llArea.setAlpha(1 - offsetAlpha);
                    llSearch.setAlpha(1 - offsetAlpha);
                    mScanLl.setAlpha(1 - offsetAlpha);
                    mTwoLevelFloor.setAlpha(offsetAlpha);
                    mIvBgHome.setAlpha(1 - offsetAlpha);
                    mIvFakeStatusBar.setAlpha(1 - offsetAlpha);
                    // The area row stays clickable only when fully opaque, so a half-faded row
                    // cannot open the city picker.
                    llArea.setClickable(llArea.getAlpha()==1);
                }
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // When the second floor is off, restores every faded bar after a refresh finishes;
                // without this, bars faded while the floor was enabled stay dim once it is
                // disabled.
                if (!isTwoLevelRefreshEnable && oldState == RefreshState.RefreshFinish && newState == RefreshState.None) {
                    if (mTopBarView.getAlpha() != 1) {
                        mTopBarView.setAlpha(1);
                        llArea.setAlpha(1);
                        llSearch.setAlpha(1);
                        mScanLl.setAlpha(1);
                        mTwoLevelFloor.setAlpha(0);
                        mIvBgHome.setAlpha(1);
                        mIvFakeStatusBar.setAlpha(1);
                        llArea.setClickable(llArea.getAlpha()==1);
                    }
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });


        // Halves the drag rate so the header moves half as far as the finger.
        mRefreshLayout.setDragRate(0.5f);
        // On entering the second level, opens the link setDrodownView stored in the floor's tag;
        // returning false leaves the header to handle the state change itself.
        mTwoLevelHeader.setOnTwoLevelListener(refreshLayout -> {
            String link = (String) mTwoLevelFloor.getTag();
            if (!Tools.isEmpty(link)) {
                new MDRouters.Builder().build(link).create(context).go();
            }
            return false;
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // A user swipe updates the tab state without forcing the app bar back open.
            public void onPageSelected(int position) {
                updateIndex(position, false);
            }


            public void onPageScrollStateChanged(int state) {
            }


            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Sizes the top rows and second-floor geometry from the screen width; e.g. 1080 px wide gives
     * mTopScanHeight = (int)113.5 = 113 and mSearchHeight = (int)84.0 = 84.
     */
    private void calculateTopViewHeight() {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mTopScanHeight = (int) (screenWidth * 0.10511);//顶部区域为750px,图素为79px .79/750
        mRootView.findViewById(R.id.ll_home_area).getLayoutParams().height = mTopScanHeight;

        mSearchHeight = (int) (screenWidth * 0.07778);
        llSearch.getLayoutParams().height = mSearchHeight;
        ViewGroup.LayoutParams tabLayoutParams = mTabLayout.getLayoutParams();
        tabLayoutParams.width = screenWidth;
        tabLayoutParams.height = mTopScanHeight;
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        // The spacer under the search row gets the search height so the content starts below the
        // search box.
        ViewGroup.MarginLayoutParams mailParams = (ViewGroup.MarginLayoutParams) mRootView.findViewById(R.id.top_empty_view).getLayoutParams();
        mailParams.height = mSearchHeight;
        ViewGroup.MarginLayoutParams refreshParams = (ViewGroup.MarginLayoutParams) mRefreshHeader.getLayoutParams();
        // Leaves twice 10dp below the classic header.
        refreshParams.bottomMargin = UITools.dip2px(context, 10) * 2;


        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mRootView.findViewById(R.id.coordinator_layout).getLayoutParams();
        // Pushes the coordinator below the status bar and one top row, which stay fixed above the
        // scrolling content.
        marginLayoutParams.topMargin = mTopScanHeight+statusBarHeight;

        mRefreshLayout.setHeaderHeight(40);
        float headerTwoLevelHeight = UITools.dip2px(context, 40);
        // How far the floor must start above the screen; e.g. 1080 × 1.5333 = 1656 minus 72 + 113
        // + 84 + 113 gives about 1274 px.
        float mTwoLevelTranY = screenWidth * 1.5333f - statusBarHeight - mTopScanHeight - mSearchHeight - mTopScanHeight;
        // Max drag rate in header heights; if 40dp is 120 px, 1274 / 120 gives a rate of about
        // 10.6.
        float mMaxRage = mTwoLevelTranY / headerTwoLevelHeight;
        mTwoLevelHeader.setFloorRage(1.8f);
        mTwoLevelFloor.setTranslationY(0 - mTwoLevelTranY);
        mTwoLevelHeader.setMaxRage(mMaxRage);
        mTwoLevelMaxDragRate = mMaxRage;
    }

    /**
     * The release text changes on every call, but the two-level switch on the header only flips
     * when the requested state differs from the current one.
     */
    private void setTwoLevelRefreshEnable(boolean twoLevelRefreshEnable, float mTwoLevelMaxDradRate) {
        mRefreshHeader.setTextRelease(twoLevelRefreshEnable ? "继续下拉有惊喜" : "释放刷新");
        if (isTwoLevelRefreshEnable != twoLevelRefreshEnable) {
            Logs.Error("setTwoLevelRefreshEnable:" + twoLevelRefreshEnable);
            mTwoLevelHeader.setEnableTwoLevel(twoLevelRefreshEnable);
            isTwoLevelRefreshEnable = twoLevelRefreshEnable;
        }
        this.mTwoLevelMaxDragRate = mTwoLevelMaxDradRate;
    }

    /**
     * Only the home tab records the choice, so updateIndex can restore tab 0's last refresh state
     * when the user returns to it.
     */
    private void setRefreshEnable(boolean enable) {
        mRefreshLayout.setEnableRefresh(enable);
        if (mTabIndex==HOME_REFRESH_TABINDEX) {
            isLastRefreshEnable = enable;
        }
    }

    /**
     * Maps the app bar offset to search box width, top margin and area alpha, and decides whether
     * the pager may be swiped.
     */
    private void updateTopView(int verticalOffset) {

        // The search box leaves more room (76dp instead of 40dp) when the search ad image is
        // visible beside it.
        int minSearchWidth = UITools.dip2px(context, mIvSearchAd.getVisibility()==View.VISIBLE?76:40);
        int maxSearchWidth = context.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(context, 20);
        ViewGroup.MarginLayoutParams searchLp = (ViewGroup.MarginLayoutParams) llSearch.getLayoutParams();
        // Half of the two top rows, the furthest the search box moves up; e.g. (113 + 84) / 2 = 98
        // px.
        int area_top_scan_height = (mTopScanHeight+mSearchHeight) / 2;
        // The total scroll range is read once and cached; later layout changes to the app bar are
        // not picked up.
        if (mScrollRange == 0)
            mScrollRange = mAppBarLayout.getTotalScrollRange();

        float percentage = Math.min(1, (0 - verticalOffset) / (float) mScrollRange);
        // Progress of the search box collapse, 0 to 1 over the first mSearchHeight pixels of
        // scroll; e.g. offset -42 with height 84 gives 0.5.
        float searchPercentage = Math.min(1, (0 - verticalOffset) / (float) mSearchHeight);

        // With progress 0.5 and 98 px, the margin becomes (int)(-49.0) = -49; the next line clamps
        // it to at most -98.
        int topMargin = (int) (0 - searchPercentage * area_top_scan_height);//搜索居中适配
        topMargin = Math.max(0 - area_top_scan_height, topMargin);//搜索居中适配
        // Width shrinks by the full minimum width once progress reaches 0.5, because progress is
        // doubled and capped at 1.
        int width = (int) (maxSearchWidth - Math.min(1, (searchPercentage * 2)) * minSearchWidth);
        float alpha = Math.min(1, (1 - searchPercentage));
        // Equals 1 until the scroll passes area_top_scan_height, then drops; e.g. offset -150 with
        // 98 gives 1 - 52/98 ≈ 0.47, which disables pager swipes below.
        float alphaFloat = Math.min(1, (1 - ((0 - verticalOffset) - area_top_scan_height) / (float) area_top_scan_height));
        // A fully collapsed app bar always disables pager swiping.
        if (percentage == 1) {
            alphaFloat = 0;
        }
        // Alpha and clickability change only on a real difference, avoiding redundant invalidation
        // on every scroll pixel.
        if (llArea.getAlpha() != alpha) {
            llArea.setAlpha(alpha);
            llArea.setClickable(llArea.getAlpha()==1);
        }

        mViewPager.setNoScroll(alphaFloat != 1);
        //偏移量变化时更新子页面的刷新状态
        if (mTopAndBottomOffset != (mTopAndBottomOffset = 0 - verticalOffset)) {
            // Reached only when the test above saw a change: it compares the old static offset
            // with the new one while storing the new one in the same expression.
            if (mFragments != null) {
                for (Fragment fragment : mFragments) {
                    ((HomeSubFragment) fragment).setHomeSubRefreshEnable();
                }
            }
        }

        // Layout params are reapplied only when width or margin changed, because setLayoutParams
        // triggers a new layout pass.
        if (width != searchLp.width || searchLp.topMargin != topMargin) {
            searchLp.width = width;
            searchLp.topMargin = topMargin;
            llSearch.setLayoutParams(searchLp);
        }
    }

    private void hideFloatAdv() {
        if (getActivity() == null) {
            return;
        }
        // Runs only from the fully shown position; otherwise the ad is already hidden or moving,
        // and a second animation would fight the first.
        if (mFloatAdvLayoutParams.rightMargin == UITools.dip2px(getContext(), 10)) {
            // Slides the ad until half of it is off the right edge, e.g. a 186 px ad ends at
            // margin -93, while fading to 0.2 alpha over the same 300 ms.
            ValueAnimator anim = ValueAnimator.ofInt(mFloatAdvLayoutParams.rightMargin, -mFloatAdvSize / 2);
            anim.addUpdateListener(mMarginAnimatorListener);
            anim.setDuration(300);
            anim.start();

            ObjectAnimator.ofFloat(mIvFloatAdv, "alpha", 1, 0.2f).setDuration(300).start();
        }
    }

    private void location() {
        checkSystemLocationService();
    }

    /**
     * With neither GPS nor network provider on, clears the stored coordinates to "0", drops the
     * nearest store, and asks once to enable location.
     */
    private void checkSystemLocationService() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            checkLocationPermission();
        } else {
            BaseInfo.getInstance(context).update("lat", "0");
            BaseInfo.getInstance(context).update("lng", "0");
            mNearStoreInfo = null;
            // The flag is set by either dialog button, so the prompt appears until the user
            // answers it once.
            if (!PreferencesProcess.getBoolean("location_service", false)) {
                showLocationServiceDialog();
            }
        }
    }

    private void showLocationServiceDialog() {
        // The dialog is built and shown on the first call; later calls only show the stored
        // instance again.
        if (locationServiceDialog == null) {
            locationServiceDialog = UITools.showMsgAndClick(context, "温馨提示",
                    getString(R.string.comp_pririlix_nick_name) + "还不能找到您，开启您的定位服务后为您提供精准的位置信息，现在去开启吧",
                    "去开启", "下次吧", false, (dialogInterface, i) -> {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, FOR_RESULT_LOCATION_SERVICE);
                        PreferencesProcess.putBoolean("location_service", true);
                    }, (dialogInterface, i) -> {
                        PreferencesProcess.putBoolean("location_service", true);
                        // Choosing not to enable location sends the user to city selection only
                        // when no city id is stored yet.
                        if (BaseInfo.getInstance(context).getInfo().getCityId() == 0) {
                            //去选择城市
                            Bundle bundle = new Bundle();
                            bundle.putInt("key", 9);
                            new MDRouters.Builder().bind(bundle).build(RoutersAction.CITYSELECT).create(context).go();
                            Statistics.getInstance().recordClickView(context, "切换城市");
                        }
                    });
        } else {
            SafeDialogHandler.INSTANCE.safeShowDailog(locationServiceDialog);
        }
    }

    private void checkLocationPermission() {
        // Skips the permission request when permission is missing and the user refused before;
        // coordinates are cleared just as when services are off.
        if (!RxLocation.checkPermission(context) & PreferencesProcess.getBoolean("home_location_reject", false)) {
            BaseInfo.getInstance(context).update("lat", "0");
            BaseInfo.getInstance(context).update("lng", "0");
            mNearStoreInfo = null;
        } else {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            // A refusal is stored so the next check skips asking; if no city is set yet the user
            // goes to city selection instead.
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
                if (granted) {
                    doLocation();
                } else {
                    PreferencesProcess.putBoolean("home_location_reject", true);
                    if (BaseInfo.getInstance(context).getInfo().getCityId() == 0) {
                        //去选择城市
                        Bundle bundle = new Bundle();
                        bundle.putInt("key", 9);
                        new MDRouters.Builder().bind(bundle).build(RoutersAction.CITYSELECT).create(context).go();
                        Statistics.getInstance().recordClickView(context, "切换城市");
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen re-runs the whole service check, which leads to the
        // permission request when a provider is now on.
        if (requestCode == FOR_RESULT_LOCATION_SERVICE) {
            checkSystemLocationService();
        }

    }

    /**
     * Central bus handler; each branch matches one action code and casts the event object to the
     * type that action carries.
     */
    @Subscribe
    public void onPostEvent(BusEvent event) {
        if (event.getAction() == 110029) {
            showFloatAdv();
        } else if (event.getAction() == 110030) {
            hideFloatAdv();
        } else if (event.getAction() == 110031) {
            // Loads the ad image and keeps the bean in a view tag, where mFloatAdvClickListener
            // reads the link on click.
            CommonProductBean bean = (CommonProductBean) event.getObject();
            AsynImageUtil.display(bean.getImagePath(), mIvFloatAdv);
            mIvFloatAdv.setTag(R.id.iv_cover, bean);
            mIvFloatAdv.setOnClickListener(mFloatAdvClickListener);
        } else if (event.getAction() == 110032) {
            // Carries the same map as a style-list result, but unlike onSucc it applies the
            // drop-down floor unconditionally and does not set up shake.
            HashMap<String, Object> obj = (HashMap<String, Object>) event.getObject();
            fillLabels((List<HomeLabelBean>) obj.get("labels"));
            fillTabbars((List<TabbarBean>) obj.get("tabbars"));
            setBgView((BgHomeModelBean) obj.get("topicFloat"));
            setDrodownView((DropDownFloatBean) obj.get("dropDownFloat"));
            setSearchAdView((CommonProductBean) obj.get("searchAd"));
        } else if (event.getAction() == 110034) {
            // A null object means hide the top button.
            topButtonAnim(event.getObject()!=null?(boolean) event.getObject():false);//default false
        }
        else if (event.getAction() == 110036) {
            // The event object is a 1-based position, so 1 selects the first page.
            mViewPager.setCurrentItem((int) event.getObject()-1);
        } else if (event.getAction() == 10062) {
            String label = (String) event.getObject();
            // Unknown or empty labels resolve to page 0 through getTabIndex.
            mViewPager.setCurrentItem(getTabIndex(label));
        }else if (event.getAction() == 110038) {
            mViewPager.setCurrentItem(HomeLabelBean.toplineIndex);
        }else if (event.getAction() == 110046) {
            // Login state changes also reload the home data through setUp.
            mLoginRl.setVisibility(View.VISIBLE);
            setUp();
        }else if (event.getAction() == 110047) {
            mLoginRl.setVisibility(View.INVISIBLE);
            setUp();
        }else if (event.getAction() == 10058) {
            HomePresenter.canRequestSpecial = true;
        }else if (event.getAction() == 10065) {
            Boolean isEnable = (Boolean) event.getObject();
            // Refresh stays enabled only on the home tab and only when the sender passed true; any
            // other case disables it.
            if (mTabIndex == HOME_REFRESH_TABINDEX&&isEnable) {
                setRefreshEnable(true);
            }else {
                setRefreshEnable(false);
            }
        }
        else if (event.getAction() == 110035) {
            // Forces the app bar open and restores the tab state; the object says whether to also
            // start a refresh automatically.
            updateIndex(mTabIndex, true);
            boolean isRefresh = (boolean) event.getObject();
            if (isRefresh)
                mRefreshLayout.autoRefresh(100, 500, 1, false);
        }else if (event.getAction() == 10069) {
            // The object is the success flag for finishing the refresh started by the 10068 event.
            mRefreshLayout.finishRefresh((Boolean) event.getObject());
        }
    }

    /**
     * Returns the index of the first label whose tab key equals the given label, or 0 when the
     * list is missing, the label is empty or nothing matches.
     */
    private int getTabIndex(String label) {
        if (mHomeLabelBeanList==null)return 0;
        int tabIndex = 0;
        for (int i = 0; i < mHomeLabelBeanList.size(); i++) {
            if (!Tools.isEmpty(label)&&label.equals(mHomeLabelBeanList.get(i).getTabKey())){
                tabIndex = i;
                break;
            }
        }
        return tabIndex;
    }


    /**
     * Animates only on a real change: already visible and should show, or already gone and should
     * hide, returns early.
     */
    private void setTopBtnShow(int tabPos) {
        Boolean isShow = mIndexVisitity.get(tabPos);
        if (isShow == null) {
            isShow = false;
        }
        if (isShow && mBtnUp.getVisibility() == View.VISIBLE) return;
        if (!isShow && mBtnUp.getVisibility() == View.GONE) return;
        topButtonAnim(isShow);
    }

    /**
     * Shows or hides the top button with a 200 ms slide and narrows or widens the login bar so the
     * two do not overlap.
     */
    private void topButtonAnim(boolean isShow) {
        if (!isAdded()) return;
        // The login bar spans the screen minus 24dp and gives up 49dp while the button shows; e.g.
        // 1080 px screen at density 3 gives 1008 px full and 861 px narrowed.
        int maxWidth = getResources().getDisplayMetrics().widthPixels - UITools.dip2px(getActivity(), 24);
        int minWidth = UITools.dip2px(getActivity(), 49);
        if (!isShow) {
            ViewCompat.animate(mBtnUp).translationY(mOffset)
                    .setDuration(200).setInterpolator(new DecelerateInterpolator(1f)).start();
            mBtnUp.setVisibility(View.GONE);
            // The bar widens back only if an earlier show had narrowed it, so repeated hide calls
            // do not animate a bar already at full width.
            if (mIsShowAnim) {
                addAnim(maxWidth - minWidth, maxWidth);
                mIsShowAnim = false;
            }

        } else {
            ViewCompat.animate(mBtnUp).translationY(-mOffset)
                    .setDuration(200).setInterpolator(new DecelerateInterpolator(1f)).start();
            mBtnUp.setVisibility(View.VISIBLE);
            addAnim(maxWidth, maxWidth - minWidth);
            mIsShowAnim = true;
        }
    }

    /**
     * Drives the login bar width from one value to the other over 200 ms, reapplying layout params
     * on each frame.
     */
    private void addAnim(int fromWidth, int toWidth) {
        ValueAnimator valueAnimator;
        valueAnimator = ValueAnimator.ofInt(fromWidth, toWidth);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLoginRl.getLayoutParams();
            params.width = value;
            mLoginRl.setLayoutParams(params);
            mLoginRl.requestLayout();
        });
        valueAnimator.start();
    }


     private void showFloatAdv() {
        if (getActivity() == null) {
            return;
        }
        // Runs only from the tucked-away position set by hideFloatAdv, restoring the 10dp margin
        // and full alpha over 300 ms.
        if (mFloatAdvLayoutParams.rightMargin == -mFloatAdvSize / 2) {
            ValueAnimator anim = ValueAnimator.ofInt(mFloatAdvLayoutParams.rightMargin, UITools.dip2px(getContext(), 10));
            anim.addUpdateListener(mMarginAnimatorListener);
            anim.setDuration(300);
            anim.start();
            ObjectAnimator.ofFloat(mIvFloatAdv, "alpha", 0.2f, 1).setDuration(300).start();
        }
    }

    /**
     * Shared by both float ad animations; it writes each frame's margin into the same params
     * object that the show and hide checks read.
     */
    private ValueAnimator.AnimatorUpdateListener mMarginAnimatorListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int margin = (int) animation.getAnimatedValue();
            mFloatAdvLayoutParams.rightMargin = margin;
            mIvFloatAdv.setLayoutParams(mFloatAdvLayoutParams);
        }
    };

    /**
     * Opens the link of the bean stored in the tag; nothing happens before an ad event set the tag
     * or when the link is empty.
     */
    private View.OnClickListener mFloatAdvClickListener = v -> {

        if (v.getTag(R.id.iv_cover) != null) {
            CommonProductBean bean = (CommonProductBean) v.getTag(R.id.iv_cover);
            if (getContext() != null && !Tools.isEmpty(bean.getLink())) {
                new MDRouters.Builder().build(bean.getLink()).create(getContext()).go();
            }
        }
    };


    /**
     * Remembers the requested city id in mCurrentCityId, which onResume compares to decide whether
     * to reload, then asks the presenter for the style list.
     */
    @Override
    public void setUp() {
        if (getContext()!=null) {
            if (!Tools.isEmpty(String.valueOf(BaseInfo.getInstance(getContext()).getInfo().getCityId())))
                mCurrentCityId = BaseInfo.getInstance(getContext()).getInfo().getCityId();
            else
                mCurrentCityId = 530120;
            // Reads "noCache" from the fragment arguments, so the fragment must be created with an
            // arguments bundle.
            mPresenter.getHomeStyleList(mCurrentCityId,
                    "",
                    getArguments().getBoolean("noCache"),
                    1);
        }
    }

    private void getUserInfo() {
        if (getContext() != null) {
            mPresenter.getUserInfo();
        }
    }

    /**
     * Rebuilds the tab pages only when the label list really changed; when the count and each
     * label id match the existing pages in order, the pager and its fragments are kept.
     */
    private void fillLabels(List<HomeLabelBean> labels) {
        mHomeLabelBeanList = labels;
        if (getContext() == null) return;
        String[] tabList = new String[labels.size()];
        int tabMargin = UITools.dip2px(getContext(), 50);

        int width = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        width = (width - tabMargin) / 4;
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(width, UITools.dip2px(getContext(), 28));
        params.leftMargin = UITools.dip2px(getContext(), 10);
        params.topMargin = UITools.dip2px(getContext(), 10);


        // A tab count change means a rebuild and later a reset to tab 0; the same count with
        // different ids rebuilds pages but keeps the current tab.
        boolean isRecreate = mTabLayout.getTabCount() != labels.size();
        int oldChildCount = mFragments.size();
        boolean isReuse = !isRecreate && oldChildCount != 0 && oldChildCount == labels.size();
        if (isReuse) {
            for (int i = 0; i < labels.size(); i++) {
                if (!labels.get(i).getId().equals(((HomeSubFragment) mFragments.get(i)).getLabelId())) {
                    isReuse = false;
                    mFragments = new ArrayList<>();
                    break;
                }
            }
        } else {
            mFragments = new ArrayList<>();
        }

        if (!isReuse) {
            for (int i = 0; i < labels.size(); i++) {
                HomeLabelBean labelBean = labels.get(i);
                tabList[i] = labelBean.getTitle();
                // Pages 0 and 2 get true for the fourth argument; each page also gets the current
                // birthday-dialog permission so ad dialogs do not stack on it.
                HomeSubFragment fragment = HomeSubFragment.newInstance(labelBean.getId(),
                        labelBean.getTitle(), labelBean.isNoCache(),
                        i == 0 || i == 2, i);
                fragment.updateData(labelBean.getId());
                fragment.canShowAdvDialog(canShowBirthdayDialog);
                mFragments.add(fragment);
            }
            mViewPager.setAdapter(new CommonFragmentPagerAdapter(
                    getChildFragmentManager(), mFragments, tabList));
            // The tab strip is bound only after a rebuild, so reused pages keep their existing
            // titles.
            mTabLayout.setViewPager(mViewPager, tabList);

        }

        // Jumping to tab 0 also sets the background colour, because setCurrentTab alone does not
        // call updateIndex here.
        if (isRecreate && mTabLayout.getChildCount() > 0) {
            mTabLayout.setCurrentTab(0);
            setBgColor(0);
        }
    }

    /**
     * Turns each tab bar into two entries, first the normal image (index 0) and then the selected
     * image (index 1) with the id, and posts the list; e.g. 5 tab bars give 10 entries.
     */
    private void fillTabbars(List<TabbarBean> tabbars) {
        Log.i("BottomBusEvent", "fillTabbars:" + tabbars.toString());
        HomeData data = new HomeData();
        List<HomeData.SidebariconEntity> sidebariconEntityList = new ArrayList<>();
        for (int i = 0; i < tabbars.size(); i++) {
            TabbarBean tabbarBean = tabbars.get(i);
            HomeData.SidebariconEntity sidebariconEntity = new HomeData.SidebariconEntity();
            // An entry whose image list is too short just gets no image url rather than failing.
            if (tabbarBean.getImagePath().size() > 0)
                sidebariconEntity.setImgurl(tabbarBean.getImagePath().get(0));
            sidebariconEntity.setActivitytitle(tabbarBean.getTitle());
            sidebariconEntity.setUrl(tabbarBean.getLink());
            sidebariconEntityList.add(sidebariconEntity);

            HomeData.SidebariconEntity sidebariconEntitySelect = new HomeData.SidebariconEntity();
            sidebariconEntitySelect.setAdvId(tabbarBean.getId());
            if (tabbarBean.getImagePath().size() > 1)
                sidebariconEntitySelect.setImgurl(tabbarBean.getImagePath().get(1));
            sidebariconEntitySelect.setActivitytitle(tabbarBean.getTitle());
            sidebariconEntitySelect.setUrl(tabbarBean.getLink());
            sidebariconEntityList.add(sidebariconEntitySelect);
        }
        data.setSidebaricon(sidebariconEntityList);
        BusEvent event = new BusEvent();
        event.setAction(10029);
        event.setObject(data);
        BusProvider.getInstance().post(event);
    }

    @Override
    public void onSucc(int action, boolean isCache, Object obj) {
        // Results that arrive after the fragment has left its activity are dropped.
        if (getActivity() == null || getContext() == null) {
            return;
        }
        BaseData data = BaseInfo.getInstance(context).getInfo();
        Logs.Debug("data===" + data.getCityName() + "==" + data.getCityId());

        if (action == HomePresenter.STYLE_LIST) {
            HashMap<String, Object> map = (HashMap<String, Object>) obj;
            fillLabels((List<HomeLabelBean>) map.get("labels"));
            fillTabbars((List<TabbarBean>) map.get("tabbars"));
            setBgView((BgHomeModelBean) map.get("topicFloat"));
            setSearchAdView((CommonProductBean) map.get("searchAd"));
            // Cached style data skips the drop-down floor, so the second floor is only set from a
            // network result.
            if (!isCache) {
                setDrodownView((DropDownFloatBean) map.get("dropDownFloat"));
            }
            HomeTopFloatBean shakeAdFloat = (HomeTopFloatBean) map.get("shakeAdFloat");
            // Shake detection starts only when the shake ad has both a title and a link.
            if (shakeAdFloat != null && !TextUtils.isEmpty(shakeAdFloat.getTitle()) &&
                    !TextUtils.isEmpty(shakeAdFloat.getLink())) {
                setShakeListener(shakeAdFloat.getTitle(), shakeAdFloat.getLink());
            }
        } else if (action == HomePresenter.GET_USER_INFO) {
            BaseUserInfoData infoData = (BaseUserInfoData) obj;
            showSearchFlipper(infoData);
            // The user info feeds the search hint flipper, the one-time birthday dialog and a bus
            // event carrying the cart count.
            showBirthdayDialog(infoData);
            BusEvent event = new BusEvent();
            event.setAction(10030);
            event.setObject(infoData.getCartCount());
            BusProvider.getInstance().post(event);
        } else if (action == HomePresenter.POST_IMEI) {
            Logs.Debug("postImei_sucess:" + obj);
        }

    }

    /**
     * Records the new tab and applies its refresh, top button and background state; forceRefresh
     * also expands the app bar and resets the top view to offset 0.
     */
    private void updateIndex(int index, boolean forceRefresh) {
        if (forceRefresh) updateTopView(0);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        // The AppBarLayout behaviour is looked up once and cached.
        if (mBarBehavior == null&&behavior instanceof AppBarLayout.Behavior) {
            mBarBehavior = (AppBarLayout.Behavior) behavior;
        }
        if (mBarBehavior != null) {
            int mAppbarHeight = mBarBehavior.getTopAndBottomOffset();
            if (forceRefresh) {
                mBarBehavior.setTopAndBottomOffset(0);
            }
        }
        mTabIndex = index;
        // Refresh is on only for tab 0, and then only if forced or if tab 0 last had it enabled.
        setRefreshEnable(mTabIndex == HOME_REFRESH_TABINDEX && (forceRefresh || isLastRefreshEnable));

        setTopBtnShow(mTabIndex);
        setBgColor(mTabIndex);
    }

    private void setSearchAdView(CommonProductBean searchAd) {
        // Only the home tab changes the search ad; on other tabs the current ad and its link stay
        // as they are.
        if (mTabIndex != 0) return;
        mSearchAdLink = "";
        if (searchAd != null && !Tools.isEmpty(searchAd.getLink())) {
            mIvSearchAd.setVisibility(View.VISIBLE);
            mSearchAdLink = searchAd.getLink();
            AsynImageUtil.display(searchAd.getImagePath(), mIvSearchAd);
        } else {
            mIvSearchAd.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the server background and status bar images, falling back to bundled defaults when
     * missing or empty.
     */
    private void setBgView(BgHomeModelBean topicFloat) {
        if (topicFloat != null && !Tools.isEmpty(topicFloat.getBackground())) {
            AsynImageUtil.display(topicFloat.getBackground(), mIvBgHome, R.mipmap.bg_default_home);
        } else {
            mIvBgHome.setImageResource(R.mipmap.bg_default_home);
        }
        if (topicFloat != null && !Tools.isEmpty(topicFloat.getTopStatus())) {
            AsynImageUtil.display(topicFloat.getTopStatus(), mIvFakeStatusBar, R.mipmap.bg_default_home_status_bar);
        } else {
            mIvFakeStatusBar.setImageResource(R.mipmap.bg_default_home_status_bar);
        }
    }

    /**
     * Configures the second floor from the drop-down bean; a bean without link or image disables
     * the second level and keeps the default drag rate.
     */
    private void setDrodownView(DropDownFloatBean bean) {
        float headerTwoLevelHeight = UITools.dip2px(context, 40);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        // Same default as in calculateTopViewHeight: the floor's height above the screen measured
        // in 40dp header heights.
        float mTwoLevelTranY = (screenWidth * 1.5333f) - (statusBarHeight) - mTopScanHeight - mSearchHeight - mTopScanHeight;
        float mMaxRage = mTwoLevelTranY / headerTwoLevelHeight;
        if (bean == null || Tools.isEmpty(bean.getLink()) || Tools.isEmpty(bean.getImage())) {
            setTwoLevelRefreshEnable(false, mMaxRage);
            return;
        }
        AsynImageUtil.display(bean.getImage(), mIvTwoLevel, R.mipmap.default_log);
        if (!Tools.isEmpty(bean.getSize())) {
            // Size is "width,height"; e.g. "750,1500" on a 1080 px screen gives an image 1080 ×
            // 2160 px.
            String[] sizes = bean.getSize().split(",");
            if (sizes.length >= 2) {
                try {
                    float width = Integer.parseInt(sizes[0]);
                    float height = Integer.parseInt(sizes[1]);
                    ViewGroup.LayoutParams lp = mIvTwoLevel.getLayoutParams();
                    lp.width = screenWidth;
                    lp.height = (int) (screenWidth * height / width);

                    mIvTwoLevel.setLayoutParams(lp);
                    // The drag limit becomes the smaller of the visible content height and the
                    // image height below the fixed bars; e.g. layout 2000 gives min(1618, 1778) =
                    // 1618, and 1618 / 120 ≈ 13.5.
                    int recyclerShowHeight = mRefreshLayout.getLayout().getHeight() - statusBarHeight - mTopScanHeight - mSearchHeight - mTopScanHeight;//一屏高度
                    recyclerShowHeight = Math.min(recyclerShowHeight, lp.height - statusBarHeight - mTopScanHeight - mSearchHeight - mTopScanHeight);
                    mMaxRage = (recyclerShowHeight) / headerTwoLevelHeight;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The link goes into the floor's tag, where the two-level listener reads it.
        mTwoLevelFloor.setTag(bean.getLink());
        setTwoLevelRefreshEnable(true, mMaxRage);
    }

    private SensorManagerHelper mSensorHelper;

    /**
     * Starts shake detection; a call with an existing helper stops it first so only the newest
     * title and link are used.
     */
    private void setShakeListener(String msg, String link) {
        if (mSensorHelper == null) {
            mSensorHelper = new SensorManagerHelper(getContext(), getActivity());
        } else {
            mSensorHelper.stop();
        }
        mSensorHelper.setOnShakeListener(() -> {
            // Shakes while hidden do nothing.
            if (isHidden) return;
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {100L, 400L};
            // Pattern starts with a 100 ms pause, then vibrates 400 ms; -1 means no repeat.
            vibrator.vibrate(pattern, -1);

            // A shake while the popup is still showing only vibrates and does not stack a second
            // popup.
            if (mShakePopup != null && mShakePopup.isShowing()) return;
            // Closes the popup and opens the link, either after 2000 ms or at once when the text
            // is tapped.
            final Runnable runnable = () -> {
                if (isAlive() && mShakePopup != null)
                    mShakePopup.dismiss();
                new MDRouters.Builder().build(link).create(context).go();
            };

            View view = View.inflate(getContext(), R.layout.popup_shake_msg, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_shake_msg);
            textView.setText(msg);
            textView.setOnClickListener((v) -> {
                // Removes the delayed run first so the link is not opened twice.
                llSearch.removeCallbacks(runnable);
                runnable.run();
            });

            mShakePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            mShakePopup.setTouchable(true);
            mShakePopup.setOutsideTouchable(true);
            mShakePopup.setBackgroundDrawable(new ColorDrawable());
            int[] location = new int[2];
            llSearch.getLocationOnScreen(location);
            mShakePopup.showAsDropDown(llSearch, 0, UITools.dip2px(getContext(), 20));
            llSearch.postDelayed(runnable, 2000);
        });
        mSensorHelper.start();
    }


    /**
     * Fills the search flipper with server hints, or one default hint, and stores the list and the
     * current hint in preferences.
     */
    private void showSearchFlipper(BaseUserInfoData infoData) {
        List<String> strings = new ArrayList<>();
        String searchKeyList = PreferencesProcess.getString("search_key_list", "搜索" + getString(R.string.comp_pririlix_short_name)+"商品");
        try {
            // Skips rebuilding when the flipper has views and the hint count and first hint match
            // the stored list; a null hint list throws here, is caught, and the default hint is
            // used.
            if (mVfSearch.getChildCount() != 0 && infoData.getSearchHints().size() == searchKeyList.split(",").length && infoData.getSearchHints().get(0).equals(searchKeyList.split(",")[0])) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (infoData.getSearchHints() != null && infoData.getSearchHints().size() > 0) {
            strings.addAll(infoData.getSearchHints());
        } else {
            strings.add("搜索" + getString(R.string.comp_pririlix_short_name)+"商品");
        }
        mVfSearch.stopFlipping();
        mVfSearch.removeAllViews();
        StringBuilder listKey = new StringBuilder();
        Map<String, Integer> keyIndexMap = new HashMap<>();
        for (int i = 0; i < strings.size(); i++) {
            String key = strings.get(i);
            keyIndexMap.put(key, i);
            listKey.append(key).append(",");
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_text, null);
            TextView textView = view.findViewById(R.id.tv_search_text);
            textView.setTextSize(10.0f);
            textView.setHintTextColor(Color.parseColor("#66000000"));
            textView.setHint(key);
            view.setTag(key);
            mVfSearch.addView(view);
        }
        // Removes the trailing comma; the list always has at least one entry, e.g. hints "a" and
        // "b" are stored as "a,b".
        PreferencesProcess.putString("search_key_list", listKey.deleteCharAt(listKey.length() - 1).toString());
        Animation enter = AnimationUtils.loadAnimation(context, R.anim.search_in);
        Animation exit = AnimationUtils.loadAnimation(context, R.anim.search_out);
        mVfSearch.setInAnimation(enter);
        mVfSearch.setOutAnimation(exit);
        // Only more than one hint starts flipping and listens for each new hint to store it and
        // post a change event.
        if (strings.size() > 1) {
            mVfSearch.startFlipping();
            PreferencesProcess.putString("search_key", strings.get(0));
            PreferencesProcess.putInt("search_key_index", 0);
            mVfSearch.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After each flip-in ends, the current hint and its index are saved.
                    try {
                        View childView = mVfSearch.getCurrentView();
                        if (childView.getTag() != null && childView.getTag() instanceof String) {
                            PreferencesProcess.putString("search_key", (String) childView.getTag());
                            PreferencesProcess.putInt("search_key_index", mVfSearch.getDisplayedChild());
                            BusEvent busEvent = new BusEvent();
                            busEvent.setAction(10049);
                            BusProvider.getInstance().post(busEvent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else if (strings.size() == 1) {
            PreferencesProcess.putString("search_key", strings.get(0));
            PreferencesProcess.putInt("search_key_index", 0);
        }

    }

    @Override
    public void checkRecycleSucc(RecycleFloorBean.RankVOBean.TradeInBean tradeInBean) {

    }

    @Override
    public void checkRecycleFail(String msg) {
    }

    /**
     * Nearest store from the last city lookup; cleared when location is off or refused, read by
     * setCityNameView.
     */
    private LocationCity.StoreInfo mNearStoreInfo;
    @Override
    public void onSuccGetCityInfo(Object obj, boolean isFromNet) {
        LocationCity locationCity = (LocationCity) obj;

        if (locationCity == null) return;
        mNearStoreInfo = locationCity.getStoreSimInfo();

        if (locationCity.getArea() == null) {
            return;
        }
        LocationCity.AreaBean area = locationCity.getArea();
        int level4Areadi = area.getCountyId();// 四级地址code
        int lastlocationCityId = BaseInfo.getInstance(context).getInfo().getLastlocationCityId();// 上次的区域code
        int selectedLevel4Areadi = BaseInfo.getInstance(context).getInfo().getCityId();// 选择的四级地址code
        int lastCurrentLocatedId = PreferencesProcess.getInt("current_location_cityId", 0);// 上一次定位的区域code
        // The latest located county id is stored for the next comparison.
        if (lastCurrentLocatedId != level4Areadi) {
            PreferencesProcess.putInt("current_location_cityId", level4Areadi);
        }
        // Offers a switch only when a previous location exists, the new county is known and
        // differs from the previous one and its city, and differs from the selected one.
        if (lastCurrentLocatedId != 0
                && level4Areadi != 0
                && lastCurrentLocatedId != level4Areadi
                && lastCurrentLocatedId != area.getCityId()
                && selectedLevel4Areadi != level4Areadi) {
            // This time feeds the 24-hour gate in doLocation, which skips area lookups for a day
            // after a switch offer.
            PreferencesProcess.putString("change_areaid_time", System.currentTimeMillis() + "");
            showChangeDialog(locationCity);
        }
        Logs.Debug("location city:" + area.getCityName());
        // With no selected city, the located area is saved outright; otherwise the last located id
        // updates only when it matched the new county.
        if (selectedLevel4Areadi == 0) {
            BaseInfo.getInstance(context).update("lastloctionCityId", level4Areadi + "");
            saveRealmData(locationCity);
        } else if (lastlocationCityId != level4Areadi) {
            if (isFromNet) {
                setCityNameView();
            }
        } else {
            BaseInfo.getInstance(context).update("lastloctionCityId", level4Areadi + "");
        }

        BaseData baseData = BaseInfo.getInstance(context).getInfo();
        // The shop flag is copied from the lookup only when it concerns the selected county and
        // differs.
        if (baseData.getCityId() == level4Areadi && baseData.isHasShop() != area.isHasShop()) {
            BaseInfo.getInstance(context).update("hasShop", area.isHasShop() + "");
        }
        setCityNameView();

    }

    @Override
    public void onFailedGetCityInfo() {
        // 定位失败使用默认地址

        if (BaseInfo.getInstance(context).getInfo().getCityId() == 0) {// 默认city id为0
            setDefautCity();
        }
    }

    /**
     * Both dialog texts show the located county name; "switch" saves the area, "cancel" only
     * refreshes the label.
     */
    private void showChangeDialog(final LocationCity locationCity) {
        final LocationCity.AreaBean areaBean = locationCity.getArea();
        UITools.showMsgAndClick(context, "温馨提示", "系统定位到您在" + areaBean.getCountyName() + ",需要切换至" + areaBean.getCountyName() + "吗?", "切换", "取消", false,  (dialog, which) -> {
            BaseInfo.getInstance(context).update("lastloctionCityId", areaBean.getCountyId() + "");
            saveRealmData(locationCity);
            dialog.dismiss();
        }, (dialog, which) -> {
            dialog.dismiss();
            setCityNameView();
        });
    }

    @Override
    public void onFail(int action, String msg) {

    }

    @Override
    public void refreshView() {

    }

    /**
     * City id passed to the last setUp; onResume compares it with the stored id.
     */
    private int mCurrentCityId = 0;


    private List<HomeLabelBean> mHomeLabelBeanList;
    /**
     * Child pages, replaced by fillLabels on rebuild; all loops here cast each entry to
     * HomeSubFragment.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * True while the login bar is narrowed for the top button.
     */
    boolean mIsShowAnim = false;
    private int mScrollFlag = 0;
    /**
     * Cached total scroll range of the app bar, read once by updateTopView.
     */
    private int mScrollRange = 0;
    private AppBarLayout.Behavior mBarBehavior;

    @Override
    public void onClick(View v) {

        // Each branch routes one view id; the login bar's own click does nothing.
        if (v.getId() == R.id.vf_search) {
            new MDRouters.Builder().build(RoutersAction.PRODUCT_SEARCH).create(context).go();
        } else if (v.getId() == R.id.ll_home_scan) {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            // Opens the scanner only when the camera permission is granted and checks out;
            // otherwise a service dialog is shown.
            rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                if (granted) {
                    String[] permissions = new String[]{Manifest.permission.CAMERA};
                    boolean hasPermissions = UITools.checkoutPermissions(getContext(), permissions);
                    if (hasPermissions) {
                        new MDRouters.Builder().build("ZXingScan").create(context).go();
                    } else {
                        UITools.showServiceDialog(getContext(), 16789508);
                    }
                } else {
                    UITools.showServiceDialog(getContext(), 16789508);
                }
            });
        } else if (v.getId() == R.id.btn_up) {
            // The same event comes back to onPostEvent here, which forces the app bar open without
            // refresh; it also carries the current label id, so labels must be loaded first.
            BusEvent busEvent = new BusEvent();
            busEvent.setAction(110035);
            busEvent.setObject(false);
            busEvent.setContent(mHomeLabelBeanList.get(mViewPager.getCurrentItem()).getId());
            BusProvider.getInstance().post(busEvent);
        } else if (v.getId() == R.id.ll_area) {
            new MDRouters.Builder().build("City").create(context).go();
        }else if (v.getId() == R.id.btn_home_login) {
            // The subscriber ignores the result; the login change arrives later through bus
            // events.
            BaseInfo.getInstance(context).checkLogin().subscribe(s -> {

            });
        }else if (v.getId() == R.id.rl_home_showlogin) {
        }
        else if (v.getId() == R.id.iv_home_top_activity) {
            new MDRouters.Builder().build(mSearchAdLink).create(context).go();
        }
    }


    /**
     * Writes the area into BaseInfo and a city cookie, then reloads the home data; any failure
     * only prints the stack trace.
     */
    public void saveRealmData(LocationCity locationCity) {
        try {
            LocationCity.AreaBean rootArea = locationCity.getDefaultArea();
            LocationCity.AreaBean areaBean = locationCity.getArea();
            // The default area is stored only when it has a positive county id.
            if (rootArea != null && rootArea.getCountyId() > 0) {
                BaseInfo.getInstance(context).update("defaultCityid", rootArea.getCountyId() + "");
                BaseInfo.getInstance(context).update("defaultCityname", rootArea.getCountyName());
            }
            if (areaBean != null && areaBean.getCountyId() > 0) {
                BaseInfo.getInstance(context).update("lat", areaBean.getLat());
                BaseInfo.getInstance(context).update("lng", areaBean.getLng());
                BaseInfo.getInstance(context).update("cityid", areaBean.getCountyId() + "");
                BaseInfo.getInstance(context).update("cityname", areaBean.getCountyName());
                BaseInfo.getInstance(context).update("pid", areaBean.getProvinceId() + "");
                BaseInfo.getInstance(context).update("pname", areaBean.getProvinceName());
                BaseInfo.getInstance(context).update("zid", areaBean.getCityId() + "");
                BaseInfo.getInstance(context).update("zname", areaBean.getCountyName());
                BaseInfo.getInstance(context).update("did", areaBean.getCountyId() + "");
                BaseInfo.getInstance(context).update("dname", areaBean.getCountyName());

                BaseInfo.getInstance(context).update("setcityid", areaBean.getCountyId() + "");
                BaseInfo.getInstance(context).update("setcityname", areaBean.getCountyName());
                BaseInfo.getInstance(context).update("hasShop", areaBean.isHasShop() + "");
                // Cookie format is province_name-city_name-county_name-s_flag; e.g. ids 1, 101,
                // 10101 with a shop give "1_P-101_C-10101_D-s_1" before URL encoding.
                StringBuilder builder = new StringBuilder();
                builder.append(areaBean.getProvinceId()).append("_").append(areaBean.getProvinceName())
                        .append("-").append(areaBean.getCityId()).append("_").append(areaBean.getCityName())
                        .append("-").append(areaBean.getCountyId()).append("_").append(areaBean.getCountyName())
                        .append("-s_").append(areaBean.isHasShop() ? "1" : "0");
                Tools.setCookie(context,".shop.example",  "city="+URLEncoder.encode(builder.toString(), "UTF-8"));
                // An empty county name skips the label update and the reload.
                if (!Tools.isEmpty(areaBean.getCountyName())){
                    tvArea.setText(areaBean.getCountyName());//UI回显
                    setUp();//刷新数据
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkBargainSucc(DialogBean dialogBean, String content) {

    }

    @Override
    public void checkBargainFail(String msg) {

    }


    /**
     * Requests a GPS fix; failure or an invalid state sends the user to city selection only when
     * no city is set.
     */
    private void doLocation() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 9);
        RxLocation.get().locate(getActivity()).subscribe(new LocationSubscriber() {
            @Override
            public void onLocatedSucc(Gps gps) {
                Log.d("GetCityInfo", "onLocatedSucc: " + gps.toString());
                if (gps.getState() == -1) {
                    if (BaseInfo.getInstance(context).getInfo().getCityId() == 0) {
                        //去选择城市
                        new MDRouters.Builder().bind(bundle).build(RoutersAction.CITYSELECT).create(context).go();
                        Statistics.getInstance().recordClickView(context, "切换城市");
                    }
                } else {
                    // The area lookup runs on a new thread and is skipped within 24 hours
                    // (86,400,000 ms) of the last switch offer; an unreadable stored time also
                    // skips it.
                    new Thread(() -> {
                        String changeTime = PreferencesProcess.getString("change_areaid_time", "");
                        if (!Tools.isEmpty(changeTime)) {
                            try {
                                long lastChangeTime = Long.parseLong(changeTime);
                                long now = System.currentTimeMillis();
                                if (now - lastChangeTime < 24 * 60 * 60 * 1000) {
                                    return;
                                }
                            } catch (Exception e) {
                                return;
                            }
                        }
                        HomeFragment.this.mPresenter.getAreaId(gps.getWgLat(), gps.getWgLon(), false);
                    }).start();
                }
            }

            @Override
            public void onLocatedFail(Throwable fail) {
                if (BaseInfo.getInstance(context).getInfo().getCityId() == 0) {
                    //去选择城市
                    new MDRouters.Builder().bind(bundle).build(RoutersAction.CITYSELECT).create(context).go();
                    Statistics.getInstance().recordClickView(context, "切换城市");
                }
            }
        });
    }

    /**
     * Stores a fixed fallback area, coordinates and shop flag, and sets the matching cookie.
     */
    private void setDefautCity() {
        BaseInfo.getInstance(context).update("cityid", "530102");
        BaseInfo.getInstance(context).update("cityname", "昆明市区");
        BaseInfo.getInstance(context).update("lng", "102.67500180639774");
        BaseInfo.getInstance(context).update("lat", "25.067386451277056");
        BaseInfo.getInstance(context).update("pname", "云南省");
        BaseInfo.getInstance(context).update("zname", "昆明市");
        BaseInfo.getInstance(context).update("dname", "昆明市区");
        BaseInfo.getInstance(context).update("pid", "53");
        BaseInfo.getInstance(context).update("zid", "5301");
        BaseInfo.getInstance(context).update("did", "530102");
        BaseInfo.getInstance(context).update("hasShop", "true");
        try {
            Tools.setCookie(context, ".shop.example","city="+URLEncoder.encode("53_云南省-5301_昆明市-530102_昆明市区-s_1", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Three special tab indices get their own background colour; all other tabs get the default
     * one.
     */
    private void setBgColor(int index) {
        if (index != HomeLabelBean.qianggouIndex && index != HomeLabelBean.pintuanIndex && index != HomeLabelBean.bargainIndex) {
            mRootView.findViewById(R.id.rl_home_bg).setBackgroundResource(R.color.es_w);
        } else {
            mRootView.findViewById(R.id.rl_home_bg).setBackgroundResource(R.color.es_gr3);
        }
    }

    /**
     * Set from outside by showBirthdayDialog(boolean); the dialog can be built early but is shown
     * only while this is true.
     */
    private boolean canShowBirthdayDialog = false;
    /**
     * Limits the birthday check to the first user info of this fragment instance.
     */
    private boolean firstForBirthdayDialog = true;
    private MDCoustomDialog mBirthdayDialog;

    /**
     * Builds a birthday dialog once per user: the id is marked "1" in a preferences map when
     * shown, and "0" when the server sends no greeting, so it can show again later.
     */
    private void showBirthdayDialog(BaseUserInfoData infoData) {
        if (!firstForBirthdayDialog)
            return;
        Map<String, String> oldShowMap = PreferencesProcess.getMap("is_birthday_dialog_show");
        if (oldShowMap == null)
            oldShowMap = new HashMap<>();
        firstForBirthdayDialog = false;
        if (infoData != null && infoData.getBirthdayDialog() != null && infoData.getBirthdayDialog().getTextParagraph() != null && !infoData.getBirthdayDialog().getTextParagraph().isEmpty()) {
            // A user already marked "1", or a dialog already on screen, skips building.
            if (!"1".equals(oldShowMap.get("" + infoData.getUserId())) && (mBirthdayDialog == null || !mBirthdayDialog.isDialogShow())) {
                needShowBirthdayDialog = true;
                oldShowMap.put("" + infoData.getUserId(), "1");
                PreferencesProcess.putMap("is_birthday_dialog_show", oldShowMap);
                BaseUserInfoData.BirthdayDialog birthdayDialog = infoData.getBirthdayDialog();
                Context dialogContext=context;
                View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_user_birthday, null);
                TextView tvUserName = view.findViewById(R.id.tv_user_name);
                TextView tvTips = view.findViewById(R.id.tv_tips);
                TextView btnAccept = view.findViewById(R.id.btn_accept);
                TextView btnCancel = view.findViewById(R.id.btn_cancel);
                View layoutBirthdayInfo = view.findViewById(R.id.ll_birthday_info);
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutBirthdayInfo.getLayoutParams();
                params.leftMargin = (int) (screenWidth * 0.136111f);
                params.rightMargin = params.leftMargin;
                String nickName = infoData.getNickname();
                // Name falls back from nickname to user name to the masked phone.
                if (Tools.isEmpty(nickName))
                    nickName = infoData.getUserName();
                if (Tools.isEmpty(nickName))
                    nickName = infoData.getMobileHide();
                tvUserName.setText(nickName + "：");
                btnAccept.setText(birthdayDialog.getBtn().getText());
                btnCancel.setText(birthdayDialog.getTip().getText());
                tvTips.setText(getBirthdayTipSpannableText(birthdayDialog.getTextParagraph()));
                mBirthdayDialog = CustomMsgDialog.createDialog(dialogContext, view, 0, screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                mBirthdayDialog.setGravity(Gravity.TOP);
                mBirthdayDialog.getDialog().setCancelable(false);
                // Shows at once only if visible and allowed; otherwise needShowBirthdayDialog
                // stays true for onHiddenChanged or showBirthdayDialog(boolean).
                if (isVisible() && canShowBirthdayDialog) {
                    needShowBirthdayDialog = false;
                    mBirthdayDialog.show();
                }
                // While the dialog is up, child pages may not show their ad dialogs; dismissing
                // allows them again.
                mBirthdayDialog.getDialog().setOnShowListener(dialog -> {
                    for (Fragment fragment : mFragments)
                        ((HomeSubFragment) fragment).canShowAdvDialog(false);
                });
                mBirthdayDialog.getDialog().setOnDismissListener(dialog -> {
                    for (Fragment fragment : mFragments)
                        ((HomeSubFragment) fragment).canShowAdvDialog(true);
                });
                // Accept opens its link and drops the dialog; cancel only opens its own link, and
                // the dialog stays since it is not cancelable.
                btnAccept.setOnClickListener(v -> {
                    new MDRouters.Builder().build(birthdayDialog.getBtn().getLink()).create(context).go();
                    mBirthdayDialog.dismiss();
                    mBirthdayDialog = null;
                });
                btnCancel.setOnClickListener(v -> {
                    new MDRouters.Builder().build(birthdayDialog.getTip().getLink()).create(context).go();
                });
            }
        } else {
            if (infoData != null && infoData.getUserId() != 0) {
                oldShowMap.put("" + infoData.getUserId(), "0");
                //需要重新打开App才能展示再次展示弹窗
                PreferencesProcess.putMap("is_birthday_dialog_show", oldShowMap);
            }
        }
    }

    /**
     * Stores the permission and shows a pending dialog; child pages may show ads only when allowed
     * and no birthday dialog was just shown.
     */
    public void showBirthdayDialog(boolean canShowBirthdayDialog) {
        this.canShowBirthdayDialog = canShowBirthdayDialog;
        boolean canShowOtherAdvDialog = canShowBirthdayDialog;
        if (canShowBirthdayDialog && needShowBirthdayDialog && mBirthdayDialog != null && !mBirthdayDialog.isDialogShow()) {
            mBirthdayDialog.show();
            canShowOtherAdvDialog = false;
        }
        for (Fragment fragment : mFragments)
            ((HomeSubFragment) fragment).canShowAdvDialog(canShowOtherAdvDialog);
    }

    /**
     * Joins paragraphs with newlines, none after the last, colouring each run; e.g. [["Hi" red, "
     * there" black], ["Bye"]] gives "Hi there\nBye".
     */
    private SpannableStringBuilder getBirthdayTipSpannableText(List<List<BaseUserInfoData.TextParagraphBean>> textParagraphs) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (textParagraphs != null && !textParagraphs.isEmpty()) {
            for (int i = 0; i < textParagraphs.size(); i++) {
                List<BaseUserInfoData.TextParagraphBean> textParagraphBeanList = textParagraphs.get(i);
                if (textParagraphBeanList != null && !textParagraphBeanList.isEmpty()) {
                    for (BaseUserInfoData.TextParagraphBean bean : textParagraphBeanList) {
                        int start = spannableStringBuilder.length();
                        spannableStringBuilder.append(bean.getText());
                        int end = spannableStringBuilder.length();
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(bean.getColor()));
                        spannableStringBuilder.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    spannableStringBuilder.append(i < (textParagraphs.size() - 1) ? "\n" : "");
                }
            }
        }
        return spannableStringBuilder;
    }
}
