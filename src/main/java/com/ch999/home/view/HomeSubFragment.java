/*
 * Shows one home-page label tab as a vertical RecyclerView of styled floors, fetched page by page
 * through HomePresenter, which answers through the IHomeView callbacks onSucc and onFail. A
 * successful style-list response fills the list adapter. It also builds the floating flash-sale
 * date bar and the new-product tab bar from the matching floors, records where those floors sit,
 * and may show a top banner and a popup ad before asking for follow-up floor data. The main list's
 * scroll listener uses a running scroll offset to pin or hide the float bars, shift the background
 * frame and toggle the back-to-top state. Coordination with the parent HomeFragment and sibling
 * tabs runs through Otto BusEvents, which this fragment both posts and receives in onPostEvent.
 * The shared state is mPage, the refresh flags and the user-visible flag, which decide when
 * refreshData reloads page one.
 */
package com.ch999.home.view;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.adapter.HomeStyleListAdapter;
import com.ch999.home.adapter.NewProductTabAdapter;
import com.ch999.home.adapter.QiangGouDateAdapter;
import com.ch999.home.holder.HomeBargainListHolder;
import com.ch999.home.holder.HomeNewProductHolder;
import com.ch999.home.holder.HomePintuanHolder;
import com.ch999.home.holder.HomeQiangGouHolder;
import com.ch999.home.holder.HomeRecycleTradeInHolder;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeCommentsBean;
import com.ch999.home.model.bean.HomeLabelBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.HomeTopFloatBean;
import com.ch999.home.model.bean.QiangGouBean;
import com.ch999.home.model.bean.QiangGouProductBean;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.home.presenter.HomePresenter;
import com.ch999.home.view.baseview.IHomeView;
import com.ch999.home.view.dialog.AdvDialog;
import com.ch999.home.view.widget.HomeTopImageView;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.view.NotifyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.gardevex.mylib.utils.SharePrefUtil;
import com.squareup.otto.Subscribe;

import config.PreferencesProcess;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeSubFragment extends BaseFragment implements HomeQiangGouHolder.QianggouCallback, BaseQuickAdapter.RequestLoadMoreListener,
        HomeBargainListHolder.BargainCallback, HomePintuanHolder.PintuanCallback, HomeRecycleTradeInHolder.RecycleTradeInCallBack, HomeNewProductHolder.TabSelectCallBack, IHomeView {

    /**
     * Root view kept across view recreation; onCreateView inflates and binds it only while it is
     * null.
     */
    private FrameLayout mFlRoot;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private HomeStyleListAdapter mAdapter;
    private RecyclerView mQianggouRecyclerView;
    private QiangGouDateAdapter dateAdapter;
    private String labelId;
    private int tabIndex;
    private int mCurrentCityId;
    private HomePresenter mPresenter;
    /**
     * Starts at 1, but onSucc overwrites it with the response's totalPage, so fillData and
     * refreshData compare against the total page count.
     */
    private int mPage = 1;
    private SwipeToLoadLayout mSwipeRefreshLayout;
    /**
     * Set by refreshData and cleared after onSucc posts the refreshed data as event 110032, so
     * only pull or forced refreshes announce their result.
     */
    private boolean isRefresh = false;
    /**
     * Set by event 10068 and consumed by sendSecondRefresEventIfNeed, which reports the next
     * style-list outcome once.
     */
    private boolean isSecondFloorRefresh = false;
    private HomeTopImageView mImgHomeTop;
    private LinearLayout llQianggouDate;
    /**
     * Index of the first flash-sale floor in the last response, or 0 when none;
     * setFloatTabVisibility compares it with the first visible adapter position.
     */
    private int qiangGouFloor = 0;

    private View mLayoutNewProTab;
    private RecyclerView mNewProTabList;
    private NewProductTabAdapter mNewProTabAdapter;
    private Subscription mNewProSubscription;
    private View mNewProTabIndicator;
    private int newProductFloor = 0;

    /**
     * Last animated left margin of the new-product indicator, used as the start of the next slide
     * animation.
     */
    private int mBeforeMargin = 0;
    /**
     * Running vertical scroll offset summed from onScrolled deltas, forced back to 0 whenever the
     * list is at its top.
     */
    private int scrollY = 0;
    private FrameLayout mFlSubhomeBg;
    /**
     * Largest top margin of the background frame, set in setUp from screen width; scrolling
     * shrinks the margin toward 0.
     */
    private int mBgMarginTopMax = 0;

    private NotifyDialog mNotifyDialog;
    private Subscription subscription;
    /**
     * Set by login events 110046 and 110047 so the next onResume reloads page one after a short
     * delay.
     */
    private boolean mIsLoginSuccess;

    /**
     * Last back-to-top state posted as event 110034, so the event fires only when the state flips.
     */
    private boolean toTopButtonIsVisible = false;
    private boolean isVisibleToUser = false;
    private AdvDialog mAdvDialog;
    /**
     * Set from outside via canShowAdvDialog; while false, a prepared ad dialog is kept but not
     * shown.
     */
    private boolean canShowAdvDialog = false;

    /**
     * Packs the tab's label id, title, cache flag, home flag and tab index into arguments, which
     * onCreateView, findView, isBarGainTab and requestData read back.
     */
    public static HomeSubFragment newInstance(String id, String title, boolean noCache, boolean isHome, int tabIndex) {
        HomeSubFragment fragment = new HomeSubFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("title", title);
        args.putBoolean("isHome", isHome);
        args.putBoolean("noCache", noCache);
        args.putInt("tabIndex", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.labelId = getArguments().getString("id");
        this.tabIndex = getArguments().getInt("tabIndex");
        // On a recreated view the old root and its bound views are reused as they are, so findView
        // runs only once per fragment instance.
        if (mFlRoot == null) {
            mFlRoot = (FrameLayout) inflater.inflate(R.layout.fragment_subhome, null);
            findView();
        }
        // Registration failures are swallowed; the bus stays registered until onDestroy, so events
        // keep reaching this instance while its view is detached.
        try {
            BusProvider.getInstance().register(this);
        } catch (Exception e) {

        }
        setUp();
        return mFlRoot;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored for onResume, the popup ad and bus events 10057 and 10068, which act only on the
        // tab the user sees.
        this.isVisibleToUser = isVisibleToUser;
        Logs.Error("HomeSub setUserVisibleHint :" + isVisibleToUser);
        // On a bargain tab, event 10057 is posted on both show and hide; the handler in
        // onPostEvent reloads guess-and-recommend data only if the tab is visible.
        if (isBarGainTab()){
            BusEvent event = new BusEvent();
            event.setAction(10057);
            BusProvider.getInstance().post(event);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the float-bar streams so their main-thread callbacks cannot touch views after
        // destruction.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (mNewProSubscription != null && !mNewProSubscription.isUnsubscribed()) {
            mNewProSubscription.unsubscribe();
        }
        // Saves this tab's back-to-top state under its tab index in HomeFragment's shared map.
        HomeFragment.mIndexVisitity.put(getArguments().getInt("tabIndex", 0), toTopButtonIsVisible);
    }

    @Override
    public void findView() {
        mFlSubhomeBg = (FrameLayout) mFlRoot.findViewById(R.id.fl_subhome_bg);
        mRecyclerView = (RecyclerView) mFlRoot.findViewById(R.id.sub_recycler_view);
        // The tag holds the id argument; onPostEvent matches it against event 110035's content to
        // decide which tab scrolls to the top.
        mRecyclerView.setTag(getArguments().getString("id"));
        mImgHomeTop = (HomeTopImageView) mFlRoot.findViewById(R.id.img_homeTop);
        llQianggouDate = mFlRoot.findViewById(R.id.ll_sub_qianggoulist_date);
        mQianggouRecyclerView = mFlRoot.findViewById(R.id.sub_qianggou_list);

        mLayoutNewProTab = mFlRoot.findViewById(R.id.sub_new_product_tab);
        mNewProTabList = mFlRoot.findViewById(R.id.sub_new_product_list);
        mNewProTabIndicator = mFlRoot.findViewById(R.id.sub_new_product_tab_indicator);

        mSwipeRefreshLayout = (SwipeToLoadLayout) mFlRoot.findViewById(R.id.swipe_load_layout);
        mNewProTabList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Overrides smooth scrolling so the scroller's per-pixel speed is capped using the current
        // scrollY.
        mLayoutManager = new LinearLayoutManager(getContext()) {
            @Override public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                // scrollY is read once per call: with scrollY 5000 and a default 0.5 ms per pixel,
                // 5000 × 0.5 = 2500 exceeds 1000, so the speed becomes 1000 / 5000 = 0.2 ms per
                // pixel.
                float f =  scrollY;
                LinearSmoothScroller scroller = new LinearSmoothScroller(context) {
                    @Override protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        float calculateSpeedPerPixel = super.calculateSpeedPerPixel(displayMetrics);
                        if(f * calculateSpeedPerPixel > 1000f) calculateSpeedPerPixel = 1000f / f; //限制滚动总时长最多为1秒
                        return calculateSpeedPerPixel;
                    }
                };
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        };
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Tab 0 never uses its own pull-to-refresh; sendHomeRefreshEvent forwards that tab's top
        // state over the bus instead.
        if (tabIndex == 0){
            mSwipeRefreshLayout.setRefreshEnabled(false);
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Hysteresis state for the top banner: scrolledDistance collects movement only in the
            // direction that would flip controlsVisible.
            private double HIDE_THRESHOLD = 20;
            private double DEFULT_DISTANCE = PririlixUITools.getBackTopImageShowHeight(getContext());
            private int scrolledDistance = 0;
            private boolean controlsVisible = true;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh may start only while the list cannot scroll further up.
                if (mRecyclerView.canScrollVertically(-1)) {
                    sendHomeRefreshEvent(false);
                } else {
                    sendHomeRefreshEvent(true);
                }

                // Each float bar is managed only on its own tab and once its adapter exists; on
                // every other tab it stays invisible.
                if (dateAdapter != null && tabIndex == HomeLabelBean.qianggouIndex) {
                    setFloatTabVisibility(llQianggouDate, qiangGouFloor, dateAdapter.getInterVervalTop());
                } else {
                    llQianggouDate.setVisibility(View.INVISIBLE);
                }

                if (mNewProTabAdapter != null && tabIndex == HomeLabelBean.newProIndex) {
                    setFloatTabVisibility(mLayoutNewProTab, newProductFloor, mNewProTabAdapter.getInterVervalTop());
                } else {
                    mLayoutNewProTab.setVisibility(View.INVISIBLE);
                }

                // The check runs before this call's dy is added: with dy 8 on each call the total
                // goes 8, 16, 24, and the banner appears on the fourth call, once 24 exceeds 20;
                // controlsVisible false means the banner is shown.
                if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                    controlsVisible = false;
                    scrolledDistance = 0;
                    mImgHomeTop.setVisibility(View.VISIBLE);
                } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                    controlsVisible = true;
                    scrolledDistance = 0;
                    mImgHomeTop.setVisibility(View.GONE);
                }
                // Movement that keeps the current state is not counted, so short back-and-forth
                // scrolls do not flip the banner.
                if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
                    scrolledDistance += dy;
                }

                // Overscroll deltas at the top could leave scrollY stale or negative, so it is
                // clamped to 0 there.
                scrollY += dy;
                if (!recyclerView.canScrollVertically(-1) || scrollY < 0){
                    scrollY = 0;
                }
                // With a 1080 px screen the maximum margin is 325; at scrollY 100 the margin is
                // 225, and past 325 it is set to 0 once and then left alone.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFlSubhomeBg.getLayoutParams();
                if (scrollY <= mBgMarginTopMax){
                    layoutParams.topMargin = mBgMarginTopMax - scrollY;
                    mFlSubhomeBg.requestLayout();
                }else{
                    if (layoutParams.topMargin != 0){
                        layoutParams.topMargin = 0;
                        mFlSubhomeBg.requestLayout();
                    }
                }
                // Event 110034 is posted only when scrollY crosses the back-to-top distance; a
                // value exactly equal to the distance changes nothing.
                BusEvent event = new BusEvent();
                event.setAction(110034);
                if (scrollY < DEFULT_DISTANCE && toTopButtonIsVisible) {
                    toTopButtonIsVisible = false;
                    event.setObject(toTopButtonIsVisible);
                    BusProvider.getInstance().post(event);
                } else if (scrollY > DEFULT_DISTANCE && !toTopButtonIsVisible) {
                    toTopButtonIsVisible = true;
                    event.setObject(toTopButtonIsVisible);
                    BusProvider.getInstance().post(event);
                }
                // Records the state on every scroll so HomeFragment can restore the right button
                // state when tabs switch.
                HomeFragment.mIndexVisitity.put(tabIndex, toTopButtonIsVisible);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!isAlive()) return;

                // State 0 is idle: image loading resumes, and event 110029 is posted if the list
                // is still idle one second later.
                if (newState == 0) {
                    if (!getActivity().isFinishing()) {
                        Glide.with(getContext()).resumeRequests();
                    }

                    // The delayed check drops the event when a new scroll began within that
                    // second.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                BusEvent event = new BusEvent();
                                event.setAction(110029);
                                BusProvider.getInstance().post(event);
                            }
                        }
                    }, 1000L);

                    // Reaching the first item always posts 110034 with false, even when
                    // toTopButtonIsVisible was not reset by onScrolled.
                    RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (firstVisibleItem == 0) {
                            BusEvent event = new BusEvent();
                            event.setAction(110034);
                            event.setObject(false);
                            BusProvider.getInstance().post(event);
                        }
                    }

                } else {
                    // Image loading pauses while dragging or settling, and event 110030 announces
                    // that scrolling started.
                    Glide.with(getContext()).pauseRequests();
                    BusEvent event = new BusEvent();
                    event.setAction(110030);
                    BusProvider.getInstance().post(event);
                }
            }
        });

        mQianggouRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
                        mQianggouRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 900);

                        break;
                }
            }
        });
    }

    private void setFloatTabVisibility(View view, int targetPosition, int interValTop) {
        // The bar shows once the target floor has scrolled past the top, is hidden before it, and
        // depends on how far it is clipped while it is the first visible item.
        int firstCompletePosition = mLayoutManager.findFirstVisibleItemPosition();
        if (firstCompletePosition > targetPosition) {
            view.setVisibility(View.VISIBLE);
        } else if (firstCompletePosition == targetPosition) {
            Rect rect = new Rect();
            View itemView = mLayoutManager.findViewByPosition(firstCompletePosition);
            itemView.getLocalVisibleRect(rect);
            view.setVisibility(rect.top < interValTop ? View.GONE : View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    private void sendHomeRefreshEvent(boolean enable){
        // Other tabs enable pull-to-refresh only at the list top and while
        // HomeFragment.mTopAndBottomOffset is 0, meaning the parent header is not offset.
        if (tabIndex != 0){
            mSwipeRefreshLayout.setRefreshEnabled(enable && HomeFragment.mTopAndBottomOffset == 0? true : false);
        }else{
            mSwipeRefreshLayout.setRefreshEnabled(false);
            BusEvent event = new BusEvent();
            event.setAction(10065);
            event.setObject(enable);
            BusProvider.getInstance().post(event);
        }
    }

    public void setHomeSubRefreshEnable(){
        if (tabIndex != 0 && mSwipeRefreshLayout != null && mRecyclerView != null){
            // Called from outside to recompute the refresh switch with the same rule as
            // sendHomeRefreshEvent; tab 0 and an unbound view are skipped.
            mSwipeRefreshLayout.setRefreshEnabled(HomeFragment.mTopAndBottomOffset == 0 && mRecyclerView.canScrollVertically(-1) == false? true : false);
        }
    }

    @Subscribe
    public void onPostEvent(final BusEvent event) {
        int action =  event.getAction();
        // Event 110035 either forces scroll-to-top plus refresh, when its object is true, or
        // scrolls only the tab whose tag equals the event content.
        if (action == 110035) {
            String title = (String) mRecyclerView.getTag();
            String titleTwo = event.getContent();
            Boolean scrollToTop = (Boolean) event.getObject();
            // The refresh spinner starts 100 ms after the jump so it starts after the jump to
            // position 0.
            if (scrollToTop != null && scrollToTop.booleanValue()) {
                mRecyclerView.scrollToPosition(0);
                mSwipeRefreshLayout.postDelayed(() -> {
                    mSwipeRefreshLayout.setRefreshing(true);
                },100);
            } else if (title.equals(titleTwo)){
                int position = mLayoutManager.findFirstVisibleItemPosition();
                // Jumping to position 10 first keeps the following smooth scroll short when the
                // user is far down.
                if (position > 10){
                    mRecyclerView.scrollToPosition(10);
                }
                mRecyclerView.smoothScrollToPosition(0);
                mImgHomeTop.setVisibility(View.GONE);
            }
        }else if (action == 10018){
            HomePresenter.canRequestSpecial = true;
            refreshData();
        }else if (action == 110047 || action == 110046){
            HomePresenter.canRequestSpecial = true;
            mIsLoginSuccess = true;

        }else if(action == 10057){
            if (isBarGainTab() && isVisibleToUser){
                Logs.Error("setUserVisibleHint: HOME_BARGIN_REFRESH" );
                mPresenter.getGuessAndRecommend(true);
            }
        }else if(action == 10068){
            if (isVisibleToUser){
                Logs.Error("setUserVisibleHint: HOME_SECOND_FLOOR_REFRESH" );
                isSecondFloorRefresh = true;
                refreshData();
            }
        }
    }

    private void refreshData(){
        // When more than one page exists, the list jumps to the top and event 110035 is posted
        // with this label id and false, so tabs whose tag equals that id also smooth-scroll to the
        // top.
        if (mPage > 1){
            mRecyclerView.post(() -> {
                mRecyclerView.scrollToPosition(0);
                BusEvent event = new BusEvent();
                event.setAction(110035);
                event.setObject(false);
                event.setContent(labelId);
                BusProvider.getInstance().post(event);
            });
        }
        // Resets to the first page and marks the load as a refresh so onSucc posts event 110032.
        mPage = 1;
        isRefresh = true;
        requestData(mPage);
    }

    private boolean isBarGainTab(){
        String title = getArguments().getString("title");
        // True for one fixed label id or for a non-empty title that contains the given literal
        // text.
        return "1176409481092153345".equals(labelId) || (!Tools.isEmpty(title) && title.contains("砍价"));
    }


    @Override
    public void onResume() {
        super.onResume();
        Logs.Error("HomeSub onResume :" + isVisibleToUser);
        // mCurrentCityId is written by requestData, so it is 0 until the first request and differs
        // after a city change.
        int curcid = BaseInfo.getInstance(getContext()).getInfo().getCityId();
        // For the same non-zero city, a pending login reloads after 100 ms; otherwise only a
        // visible tab with canRequestSpecial set reloads.
        if (curcid != 0 && mCurrentCityId == curcid){
            if (mIsLoginSuccess && mSwipeRefreshLayout != null){
                mIsLoginSuccess = false;
                mSwipeRefreshLayout.postDelayed(() -> {
                    refreshData();
                },100);
            }else if (isVisibleToUser && HomePresenter.canRequestSpecial){
                refreshData();
            }
        }else{
            refreshData();
        }
    }

    private boolean setShowNoMoreFloor(List<HomeStyleBean> homeStyleBeanList){
        // Returns false as soon as any flash-sale, group-buy or bargain-list floor is found; an
        // empty list gives true.
        boolean isShowNoMoreFloor = true;
        for (HomeStyleBean homeStyleBean : homeStyleBeanList){
            if (homeStyleBean.style == HomeStyleBean.STYLE_QIANGGOU
                    || homeStyleBean.style == HomeStyleBean.STYLE_PINTUAN
                    || homeStyleBean.style == HomeStyleBean.STYLE_BARGAIN_LIST){
                isShowNoMoreFloor = false;
                break;
            }
        }
        return isShowNoMoreFloor;
    }

    private void fillData(List<HomeStyleBean> homeStyleBeanList, int currentPage) {
        // When the response's page is at or past the stored total, a footer floor is appended and
        // loading more is ended.
        if (mPage >= currentPage) {
            HomeStyleBean bean = new HomeStyleBean();
            bean.style = HomeStyleBean.STYLE_NOMOREDATA;
            bean.showNoMore = setShowNoMoreFloor(homeStyleBeanList);
            homeStyleBeanList.add(bean);
        }
        // The adapter and its click listener are created once; later responses go through refresh,
        // which is passed mPage != 1.
        if (mAdapter == null) {
            mAdapter = new HomeStyleListAdapter(getContext(), homeStyleBeanList, this, this, this, this, this);
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Closing that item stores the current time under the "colse_sytle" key and
                // redraws the item.
                if (view.getId() == R.id.img_close_order){
                    SharePrefUtil.putLong("colse_sytle",System.currentTimeMillis());
                    adapter.notifyItemChanged(position);
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.refresh(mPage != 1, homeStyleBeanList);
        }
        takeQiangGouData(homeStyleBeanList);
        takeNewProData(homeStyleBeanList);
        // The load-more listener is reattached on every fill, before the adapter is told whether
        // more pages remain.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        if (mPage >= currentPage) {
            mAdapter.loadMoreEnd(true);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void takeQiangGouData(List<HomeStyleBean> homeStyleBeanList) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Any earlier stream is stopped first so a stale response cannot overwrite the date bar;
        // each flash-sale floor in the list is passed to initQiangGouRecyclerView, and errors are
        // ignored.
        subscription = Observable.from(homeStyleBeanList)
                .filter(homeStyleBean -> homeStyleBean.style == HomeStyleBean.STYLE_QIANGGOU)
                .map(homeStyleBean -> homeStyleBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer()
                .subscribe(homeStyleBean -> {
                    initQiangGouRecyclerView(homeStyleBean);
                }, throwable -> {
                });
    }

    private void initQiangGouRecyclerView(HomeStyleBean mainStyle){
        // The date adapter is created once; its click callback posts event 10028 with the chosen
        // type, and each response only resets its interval flag and data.
        if (dateAdapter == null) {
            dateAdapter = new QiangGouDateAdapter(context, true);
            dateAdapter.setCallBack((view, type) -> {
                BusEvent event = new BusEvent();
                event.setAction(10028);
                event.setObject(type);
                BusProvider.getInstance().post(event);
            });
            mQianggouRecyclerView.setAdapter(dateAdapter);
        }
        dateAdapter.setHasInterval(mainStyle.hasInterval);
        dateAdapter.setQiangGouBeanList((List<QiangGouBean>) mainStyle.object);
    }

    private void takeNewProData(List<HomeStyleBean> homeStyleBeanList) {
        if (mNewProSubscription != null && !mNewProSubscription.isUnsubscribed()) {
            mNewProSubscription.unsubscribe();
        }
        // Same pattern as takeQiangGouData, for new-product floors feeding the floating tab bar.
        mNewProSubscription = Observable.from(homeStyleBeanList)
                .filter(homeStyleBean -> homeStyleBean.style == HomeStyleBean.STYLE_NEW_PRODUCT)
                .map(homeStyleBean -> homeStyleBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer()
                .subscribe(homeStyleBean -> {
                    initNewProRecyclerView(homeStyleBean);
                }, throwable -> {
                });
    }

    private void initNewProRecyclerView(HomeStyleBean mainStyle){
        if (mNewProTabAdapter == null) {
            mNewProTabAdapter = new NewProductTabAdapter(context);
            // A tab tap in the floating bar posts event 10061 with its index and slides the
            // indicator to it.
            mNewProTabAdapter.setSelectCallBack(index -> {
                BusEvent event = new BusEvent();
                event.setAction(10061);
                event.setObject(index);
                BusProvider.getInstance().post(event);
                refreshNewProTabIndicator(index);
            });
            mNewProTabList.setAdapter(mNewProTabAdapter);
        }
        mNewProTabAdapter.setHasInterval(mainStyle.hasInterval);
        mNewProTabAdapter.refreshData((List<CommonProductBean>) mainStyle.object);
        // After new data the indicator is moved to the adapter's current index so it matches the
        // selected tab.
        refreshNewProTabIndicator(mNewProTabAdapter.getCurrentIndex());
    }

    @Override
    public void setUp() {
        // Example: a 1080 px wide screen gives (int)(0.30133 × 1080) = 325 as the maximum
        // background margin.
        mBgMarginTopMax = (int) (0.30133*context.getResources().getDisplayMetrics().widthPixels);
        mFlSubhomeBg.setBackgroundResource(R.color.es_gr3);
        // The refresh listener is attached only after the first layout pass, and the layout
        // listener removes itself so it runs once per setUp call.
        mSwipeRefreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mSwipeRefreshLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSwipeRefreshLayout.setOnRefreshListener(() -> {
                    refreshData();
                });
            }
        });
    }

    public void updateData(String id) {
        this.labelId = id;
    }

    public String getLabelId(){
        return this.labelId;
    }

    public void requestData(int page) {
        // Requests are dropped while detached or before the view has been created.
        if (getActivity() == null || getContext() == null) return;
        if (mFlRoot == null) return;
        // Records the city used for this request so onResume can detect a later city change.
        mCurrentCityId = BaseInfo.getInstance(getContext()).getInfo().getCityId();
        if (mPresenter == null) {
            mPresenter = new HomePresenter(getContext(), this);
        }
        // The presenter is created on the first request; the no-cache flag comes from the
        // arguments, and results return via onSucc or onFail.
        mPresenter.getHomeStyleList(mCurrentCityId, labelId, getArguments().getBoolean("noCache"), page);
    }

    @Override
    public void onSucc(int type, boolean isCache, Object data) {
        // Ends the refresh spinner for every result type, not only for style lists.
        if (!isAlive()) return;
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        switch (type) {
            case HomePresenter.STYLE_LIST:
                // A pending second-floor refresh is reported as successful before the data is
                // applied.
                sendSecondRefresEventIfNeed(true);
                HashMap<String, Object> map = (HashMap<String, Object>) data;
                List<HomeStyleBean> homeStyleBeans = (List<HomeStyleBean>) map.get("home_style_list");
                int currentPage = (int) map.get("currentPage");
                // mPage becomes the total page count, so fillData treats currentPage equal to it
                // as the last page.
                mPage = (int) map.get("totalPage");
                fillData(homeStyleBeans, currentPage);
                CommonProductBean atmosphereBean = (CommonProductBean) map.get("float");
                // A non-empty float item id is forwarded to the parent as event 110031.
                if (!TextUtils.isEmpty(atmosphereBean.getId())){
                    BusEvent event = new BusEvent();
                    event.setAction(110031);
                    event.setObject(atmosphereBean);
                    BusProvider.getInstance().post(event);
                }
                HomeTopFloatBean topFloatBean = (HomeTopFloatBean) map.get("topFloat");
                if (topFloatBean != null && !TextUtils.isEmpty(topFloatBean.getId())){
                    // The banner height is 0.104 of the inherited width field; a width of 1080
                    // gives 112 px, and a tap opens the banner's link through MDRouters.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(0.104 * width));
                    mImgHomeTop.setLayoutParams(layoutParams);
                    AsynImageUtil.display(topFloatBean.getImagePath(), mImgHomeTop);
                    mImgHomeTop.setOnClickListener(v -> {
                        new MDRouters.Builder().build(topFloatBean.getLink()).create(context).go();
                    });

                }

                //弹窗广告
                CommonProductBean popupAdv = (CommonProductBean) map.get("popup_adv");
                // The ad shows on the visible tab when its image differs from the one saved for
                // this label, or when the time since its last showing exceeds the saved duration;
                // defaults are an empty image and 0 ms.
                if (isVisibleToUser && !TextUtils.isEmpty(popupAdv.getId())){
                    // Example: same image, shown 1000 ms ago, duration 3600000 ms, so the ad is
                    // skipped; with no saved duration any elapsed time above 0 passes.
                    if (!PreferencesProcess.getString("last_adv_img_"
                            + getLabelId(), "").equals(popupAdv.getImagePath())
                            || (System.currentTimeMillis()
                            - PreferencesProcess.getLong("last_show_time_" + getLabelId(), 0))
                            > PreferencesProcess.getLong("home_adv_duration_" + getLabelId(), 0)){
                        // An ad already on screen is closed before it is replaced, so at most one
                        // dialog belongs to this fragment.
                        if(mAdvDialog != null && mAdvDialog.isShowing()){
                            mAdvDialog.dismiss();
                            mAdvDialog = null;
                        }

                        mAdvDialog  = new AdvDialog(getContext(), getLabelId());
                        mAdvDialog.setImageAndLink(popupAdv.getImagePath(), popupAdv.getLink(), popupAdv.getFrequency());
                        // A closed ad is forgotten, so it is not shown again when home shows again.
                        mAdvDialog.setOnDismissListener(dialog -> { if (mAdvDialog == dialog) mAdvDialog = null; });
                        // While showing is not allowed, the dialog is kept and
                        // canShowAdvDialog(true) shows it later.
                        if (canShowAdvDialog){
                            mAdvDialog.show();
                        }
                    }
                }

                HomeCommentsBean homeCommentsBean = (HomeCommentsBean) map.get("comments");
                replaceHomeCommentBean(homeCommentsBean);

                RecycleFloorBean.RankVOBean rankVOBean = (RecycleFloorBean.RankVOBean) map.get("rankVO");
                repalceRecycleTradeInBean(rankVOBean);
                RecycleFloorBean.RecycleVOBean recycleVOBean = (RecycleFloorBean.RecycleVOBean) map.get("recycleVO");
                repalceRecycleListBean(recycleVOBean);
                // Guess-and-recommend data is requested when the total page count is 1 and the
                // data is fresh, or on a bargain tab even from cache.
                if (mPage == 1 && (!isCache || isBarGainTab() )){
                    mPresenter.getGuessAndRecommend(false);
                }

                // Only tab 0, when the data is fresh and the total page count is 1, asks for the
                // extra floor recommendation.
                if (tabIndex == 0 && mPage == 1 && !isCache){
                    mPresenter.getHomeFloorRecommand();
                }

                // A refresh passes the whole response map to other listeners as event 110032
                // tagged with this tab index.
                if (isRefresh) {
                    BusEvent event = new BusEvent();
                    event.setAction(110032);
                    event.setContent(""+tabIndex);
                    event.setObject(data);
                    BusProvider.getInstance().post(event);
                    isRefresh = false;
                }

                // Floor positions are recomputed after fillData; the appended footer sits at the
                // end of the list, so the found indexes are unchanged.
                getQiangGouFloorPosition(homeStyleBeans);
                getNewProFloorPosition(homeStyleBeans);
                break;
            case HomePresenter.STYLE_LIST_RECOMMADN:
                List<HomeStyleBean> list = (List<HomeStyleBean>) data;
                replaceFloorRecommend(list);
                break;
            case HomePresenter.GUESS_AND_RECOMMEND:
                Logs.Debug("labelIndex:"+tabIndex);
                replaceGuessAndRecommend((HashMap<String, Object>) data);
                break;
            case HomePresenter.NOTIFY_ME:
                // When system notifications are off, a service dialog is shown before the
                // presenter's message.
                if (!NotificationManagerCompat.from(context).areNotificationsEnabled()){
                    UITools.showServiceDialog(context, 16789506);
                }
                if (getActivity() != null){
                    CustomMsgDialog.showToastWithoutWordCount(getActivity(), (String) data);
                }
                break;
            case HomePresenter.DISAPPOINT_ME:
                if (getActivity() != null){
                    CustomMsgDialog.showToastWithoutWordCount(getActivity(), (String) data);
                }
                break;
            default:
                break;
        }
    }

    private void sendSecondRefresEventIfNeed(boolean isSuccess) {
        // Reports only once per second-floor refresh, then clears the flag so later loads do not
        // report again.
        if (!isSecondFloorRefresh){
            return;
        }
        isSecondFloorRefresh = false;
        BusEvent event = new BusEvent();
        event.setAction(10069);
        event.setObject(isSuccess);
        BusProvider.getInstance().post(event);
    }

    private void getQiangGouFloorPosition(List<HomeStyleBean> homeStyleBeans) {
        // Resets the floor index to 0 on subscribe, then emits the index of the first flash-sale
        // floor off the main thread; with no match or a null list it stays 0.
        Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
            if (homeStyleBeans != null) {
                for (int i = 0; i < homeStyleBeans.size(); i++) {
                    if (homeStyleBeans.get(i).getItemType() == HomeStyleBean.STYLE_QIANGGOU) {
                        subscriber.onNext(i);
                        break;
                    }
                }
            }
            subscriber.onCompleted();

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> qiangGouFloor = 0)
                .subscribe(interger -> qiangGouFloor = interger,
                        throwable -> {
                        });
    }

    /**
     * Same search as getQiangGouFloorPosition for the first new-product floor, stored in
     * newProductFloor.
     */
    private void getNewProFloorPosition(List<HomeStyleBean> homeStyleBeans) {
        Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
            if (homeStyleBeans != null) {
                for (int i = 0; i < homeStyleBeans.size(); i++) {
                    if (homeStyleBeans.get(i).getItemType() == HomeStyleBean.STYLE_NEW_PRODUCT) {
                        subscriber.onNext(i);
                        break;
                    }
                }
            }
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> newProductFloor = 0)
                .subscribe(interger -> newProductFloor = interger,
                        throwable -> {
                        });
    }


    @Override
    public void onFail(int type, String error) {
        Logs.Debug("homesub===" + error);
        // Any failure stops the spinner; a failed notify request shows its error, and a failed
        // style list is reported as a failed second-floor refresh.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (type == HomePresenter.NOTIFY_ME){
            if (getActivity() != null){
                CustomMsgDialog.showToastWithDilaog(getActivity(), error);
            }
        }else if (type == HomePresenter.STYLE_LIST){
            sendSecondRefresEventIfNeed(false);
        }
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        requestData(mPage + 1);
    }

    @Override
    public void onRadioChange(int index) {
        // Keeps the floating date bar on the same selection as the flash-sale floor inside the
        // list.
        dateAdapter.setChosePosition(index);
        dateAdapter.scrollToPosition(index);
    }

    private void smoothScrollQianggouBar(final int position) {
        mQianggouRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mQianggouRecyclerView.getScaleX() != position)
                    mQianggouRecyclerView.scrollTo(position, 0);
            }
        });
    }

    @Override
    public void onProductNotify(QiangGouProductBean qiangGouProductBean) {
        // Product ids are passed to the presenter as strings; the result comes back as NOTIFY_ME
        // or DISAPPOINT_ME in onSucc or onFail.
        mPresenter.notifyMe(String.valueOf(qiangGouProductBean.getId()));
    }

    @Override
    public void onDisappoint(QiangGouProductBean qiangGouProductBean) {
        mPresenter.cancelRemind(String.valueOf(qiangGouProductBean.getId()));

    }

    @Override
    public void onRadioScroll(int needScroll) {
        smoothScrollQianggouBar(needScroll);
    }

    @Override
    public void onSuccGetCityInfo(Object o, boolean b) {

    }

    @Override
    public void onFailedGetCityInfo() {

    }

    public void replaceFloorRecommend(List<HomeStyleBean> list){
        // The replace helpers run only while attached and pass the data to the list adapter's
        // matching floor.
        if (isAdded()) {
            mAdapter.replaceFloorRecommend(list);
        }
    }

    public void replaceGuessAndRecommend(HashMap<String, Object> map){
        if (isAdded()){
            mAdapter.replaceGuessAndRecommend(map);
        }
    }

    public void replaceHomeCommentBean(HomeCommentsBean bean){
        if (isAdded()){
            mAdapter.replaceHomeCommentsBean(bean);
        }
    }

    public void repalceRecycleTradeInBean(RecycleFloorBean.RankVOBean rankVOBean){
        // Null recycle data is skipped here, unlike the comment and recommendation replacements.
        if (isAdded() && rankVOBean != null) {
            mAdapter.repalceRecycleTradeInBean(rankVOBean);
        }
    }

    public void repalceRecycleListBean(RecycleFloorBean.RecycleVOBean recycleVOBean){
        if (isAdded() && recycleVOBean != null) {
            mAdapter.repalceRecycleListBean(recycleVOBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering here rather than in onDestroyView matches the root view being kept
            // across view recreation.
            BusProvider.getInstance().unregister(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void checkBargain(int type, String productId) {
        mPresenter.checkBargain(type, productId);
    }

    @Override
    public void checkBargainSucc(DialogBean dialogBean, String link) {
        // A returned dialog bean is shown as a message; otherwise the bargain link is opened
        // through MDRouters.
        if (dialogBean != null){
            PririlixUITools.showDialogBeanMsgDefault(context, dialogBean);
        }else{
            new MDRouters.Builder().build(link).create(context).go();
        }
    }

    @Override
    public void checkBargainFail(String msg) {
        CustomMsgDialog.showToastDilaog(context, msg);
    }

    @Override
    public void checkRecycleSucc(RecycleFloorBean.RankVOBean.TradeInBean tradeInBean) {
        // A successful trade-in check is passed on as event 10060 carrying the trade-in data.
        BusEvent busEvent = new BusEvent();
        busEvent.setAction(10060);
        busEvent.setObject(tradeInBean);
        BusProvider.getInstance().post(busEvent);
    }

    @Override
    public void checkRecycleFail(String msg) {
        CustomMsgDialog.showToastDilaog(context, msg);
    }

    @Override
    public void onTradeIn(String productId, String locationStyle) {
        mPresenter.checkRecycleProduct(productId, locationStyle);
    }

    @Override
    public void onTabSelect(int index) {
        // Called by the in-list new-product holder; it does nothing until the floating tab adapter
        // exists, then mirrors the selection.
        if (mNewProTabAdapter == null) {
            return;
        }
        mNewProTabAdapter.setCurrentIndex(index);
        refreshNewProTabIndicator(index);
    }

    private void refreshNewProTabIndicator(int currentIndex) {
        if (mNewProTabAdapter == null) {
            return;
        }
        // Each tab gets an equal share of the screen width, and the label is measured with a 10 sp
        // text paint.
        int averageWidth = context.getResources().getDisplayMetrics().widthPixels / mNewProTabAdapter.getItemCount();
        float labelWidth;
        Paint paint = new Paint();
        paint.setTextSize(UITools.sp2px(context, 10));
        labelWidth = paint.measureText(mNewProTabAdapter.getDataList().get(currentIndex).getDescription());
        // Example: 1080 px and 4 tabs give 270 per tab; a 60 px label at index 2 gives 540 + 105 =
        // 645; a label wider than its tab adds no offset.
        int targetMargin = currentIndex * averageWidth + Math.max(0, (int) ((averageWidth - labelWidth) / 2));
        // Slides over 200 ms from the last margin and saves each frame's margin, so an interrupted
        // slide restarts from where it stopped.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mBeforeMargin, targetMargin);
        final float finalLabelWidth = labelWidth;
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(animation -> {
            int maxMargin = (int) animation.getAnimatedValue();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNewProTabIndicator.getLayoutParams();
            layoutParams.leftMargin = maxMargin;
            layoutParams.width = (int) finalLabelWidth;
            mNewProTabIndicator.setLayoutParams(layoutParams);
            mBeforeMargin = maxMargin;
        });
        valueAnimator.start();
    }

    /**
     * Records whether the ad may show; allowing it shows any prepared dialog that is not yet on
     * screen.
     */
    public void canShowAdvDialog(boolean canShow){
        canShowAdvDialog = canShow;
        if (canShow){
            if (canShowAdvDialog && mAdvDialog != null && !mAdvDialog.isShowing()){
                mAdvDialog.show();
            }
        }
    }
}
