package com.ch999.product.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonModel.ProvinceData;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.ProductNewPackageBean;
import com.ch999.jiujibase.view.NotifyDialog;
import com.ch999.product.adapter.NearbyStoreAdapter;
import com.ch999.product.adapter.ProductImagePagerAdapter;
import com.ch999.product.adapter.PromotionDialogListAdapter;
import com.ch999.product.adapter.SpecificationsAdapter;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.ProductDetailDetailEntity;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.data.PromotionCouponBean;
import com.ch999.product.data.PromotionStyleBean;
import com.ch999.product.presenter.ProductDetailProductPresenter;
import com.ch999.product.utils.MyUtil;
import com.ch999.product.view.baseview.IProductView;
import com.ch999.product.view.baseview.ScrollAbleFragment;
import com.ch999.product.widget.CustomTabText;
import com.ch999.product.widget.ProductBrandZoneView;
import com.ch999.product.widget.video.CustomGSYVideoHelper;
import com.ch999.product.widget.video.CustomGSYVideoPlayer;
import com.ch999.statistics.Statistics;
import com.ch999.util.BaseData;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.ethanhua.skeleton.SkeletonScreen;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import me.relex.circleindicator.CircleIndicator;
import rx.Subscription;

/**
 * Product detail page: gallery and video, price and rush-sale areas, promotions, delivery, specs
 * and combos. Actions that leave this page, such as cart, buy, booking and tab switching, go
 * through IDetailFragmentInteractionListener.
 */
public class ProductDetailFragment extends BaseFragment implements IProductView, View.OnClickListener {

    /**
     * How many items are shown before the list is expanded.
     */
    public static final int DEFAULT_SHOW_COUNT = 6;
    /**
     * Tags for the chosen-spec dialog; each one says which action opened it.
     */
    public static final String DIALOG_CHOSEN_ADD_CART = "chosen_add_cart";
    public static final String DIALOG_CHOSEN_BUY_NOW = "chosen_buy_now";
    public static final String DIALOG_CHOSEN_RUSH_ADD_CART = "rush_sale_add_cart";
    public static final String DIALOG_CHOSEN_NORMAL = "chosen_normal";
    public static final String DIALOG_CHOSEN_RUSH = "rush_sale";


    /**
     * 促销
     */
    private static final String DIALOG_PROMOTION = "promotion";
    /**
     * Tags telling which bottom sheet is showing.
     */
    private static final String DIALOG_STAGE = "stage";
    private static final String DIALOG_USER_ADDR = "user_addr";
    private static final String DIALOG_USER_CITY = "user_city";
    private static final String DIALOG_NEAREST_STORE = "nearest";
    private static final String DIALOG_NEARBY_STORE = "nearby";
    /**
     * Credit bill states: has a brought amount, has none, or the limit is not enough.
     */
    public static final int WHITE_BILL_TYPE_HAS_BROUT = 1;
    public static final int WHITE_BILL_TYPE_HASNT_BROUT = 2;
    public static final int WHITE_BILL_TYPE_NOT_ENOUGH = 3;
    /**
     * Promotion dialog type for the normal list. The value only has to differ from the other
     * types.
     */
    public static final int PROMOTION_DIALOG_TYPE_NORMAL = 2333;
    public String couponCode = "";
    RelativeLayout productImgLayout;
    ProductDetailProductPresenter mPresenter;
    DetailStaticEntity detailStatic;
    String pName;
    IDetailFragmentInteractionListener interactionListener;
    private Context mContext;
    private LinearLayout ll_white_bill;
    private SkeletonScreen skeletonScreen;
    /**
     * 活动描述
     */
    private TextView mProductInfo;
    private ConstraintLayout mRushBuyArea;
    private TextView mRushTag, mRushTagText, mRushTagOriginalPrice, mRushBuyPrice, mCountDownHour, mCountDownMinute, mCountDownSecond;
    private TextView mRushCountDownDay, mRushCountDownHour, mRushCountDownMinute, mRushCountDownSecond;
    private TextView mEstimatedShipping;
    private LinearLayout mPromotionLayout;
    private LinearLayout mPromotionList;
    private LinearLayout mDeliverLayout;
    private LinearLayout mSpecificationsContent;
    private LinearLayout mRecommendFittingsTitle;//推荐配件标题
    private LinearLayout mLLUsedProduct;
    private LinearLayout mLayoutPriceTag;
    private LinearLayout mOldForNewLayout;
    private ViewGroup mLayoutProductActivity;
    private ViewGroup mLayoutRushState;//秒杀抢购文字区域容器
    private ViewGroup mPriceArea;
    private LinearLayout mRushPriceTag;
    private LinearLayout mRushTagInfoArea;
    private LinearLayout mLLVipTag;
    private ImageView mBgPriceArea;
    private ConstraintLayout mAppointmentArea;
    private TextView mAppointmentInfo;
    private TextView mAppointmentReminder;
    private LinearLayout mAppointmentLayout;
    private TextView mAppointmentTag;//预约标签
    private LinearLayout mAppointmentTagLayout;//预约剩余位置标签
    private TextView mTvAppointmemtStepTips;//预约预付定金全款提示
    private LinearLayout mAppointmentStep;
    private LinearLayout mDownPaymentArea;
    private TextView mDownPaymentOriginPrice;
    private TextView mDownPaymentOriginPriceLable;
    private TextView mDownPaymentFinalPay;
    private LinearLayout mFinalPayArea;
    private TextView mDownPaymentPeopleNumber;
    LinearLayout llSkeleton1, llSkeleton2;
    private TextView mTvVipPrice;
    private LinearLayout mLLRecommandPop, mLLRecommandPros;
    private TextView mTvRecommandTitle;
    private TextView mWhiteBill;
    private TextView mWhiteBillTag;
    private TextView white_bill_title;
    private ImageView mBtnRecommandClose;
    private TextView mTvUsedProTitle;
    private TextView mTvPriceCouponHint;
    private AppCompatButton mStoreBuyinBt;
    private LinearLayout mCommentTitleLayout;
    private RecyclerView mBuyerPhotoList;
    private LinearLayout mBuyerPhotoLayout;
    private LinearLayout mBuyerLayoutTitle;
    private ProductBrandZoneView mGoodsBrandZoneV;
    private TextView mOldForNewTitle, mOldForNewDesc, mOldForNewLocal;
    private CustomTabText customTab;
    private ViewPager mFittingsList;
    private CircleIndicator mFittingsIndicator;
    private RecyclerView mSpecificationsLayout;
    private TextView mEndTime;
    private LinearLayout ll_priceNotic, ll_askeveryone, ll_3dView;//价格历史，问大家，3D视图
    private LinearLayout ll_contrast, ll_open, ll_trend;
    private RelativeLayout llLiving;
    private ImageView ivLivingClose, ivLivingImg, iv_priceNotic, iv_trend, iv_open;
    private TextView tvLivingContent, tv_priceNotic, tv_trend, tv_open;
    private RecyclerView rvLivingProducts;
    private TextView mTvCurrentPrice;//价格
    private ScrollableLayout scrollableLayout;//图文详情、参数详情的容器
    private RelativeLayout mLLNearShop;//附近门店
    private LinearLayout mRecommendFittings;//推荐配件
    private RelativeLayout mBannerAdvContainer;
    private ViewPager viewPager;
    private LinearLayout mUsedProductLayout, mExclusive;
    private RelativeLayout ll_salesList;
    private TextView salesList;//销量
    private SlidingTabLayout tabLayout;
    private TextView mProductName, mComboDiscount, mOriginalPrice, mTvActivityName;//名字，组合购，原价，配件介绍活动名称
    private ViewFlipper mFlipperBuyRecord;//购买记录
    private ImageView mIvRealMachine;
    private View mIvChosenStock;
    private TextView mTvChosenStock;
    private TextView mChosen;
    private View liveNoticView;
    TextView deal;
    RelativeLayout dealWait;

    private List<ScrollAbleFragment> mDetailIntroductFragments;


    private List<ProCityDetailEntity.GoodsListBean> goodsBean;
    ProCityDetailEntity.BannerBean mProducNametAd;
    private TextView mRushDescriptionText;
    private ImageView mFirstAdvertisement;
    private TextView mComboTotalText;
    private TextView mComboProductNameText;
    private TextView mComboProductPriceText;
    private TextView mComboProductOriginPriceText;
    private TextView mComboOriginTotalText, mBuyComboText;
    private ImageView mComboProductImg;
    private RecyclerView mComboProductView;
    private TextView mBtnMoreCombProduct;
    private ViewPager mProductImagePager;
    private BaseData mBaseInfo;
    private TextView warm_prompt;
    private LinearLayout mllProductCountDownArea;
    private ImageView mUpBtn;
    private SpecificationsAdapter mSpecificationsAdapter;
    private CustomGSYVideoHelper smallVideoHelper;
    private CustomGSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private TextView mTvNearShop;
    private TextView mTvNearShopDistance;
    private LinearLayout mRushSaleLayout;
    private LinearLayout mComboLayout;
    private RecyclerView mDepositTags;
    private RefreshLayout ptrframeLayout;
    private BottomSheetBehavior mBottomSheetBehavior;
    private View mBottomSheetRootView;
    private BottomSheetDialog mDialog;
    NotifyDialog mNotifyDialog;
    private NearbyStoreAdapter mNearByStoreAdapter;
    private PromotionDialogListAdapter mPromotionDialogListAdapter;
    private ProductImagePagerAdapter productImagePagerAdapter;
    ImageView productImageView = null;
    ViewPager.OnPageChangeListener listener;
    private CountDownTimer mCountDownTimer;
    private Subscription stringSubscription;
    private ArrayList<String> titleList;

    private PromotionCouponBean mCouponBeans;
    private DetailNoCacheEntity mShopStockList;
    private DetailNoCacheEntity noCacheEntity;
    private ProCityDetailEntity proCityDetail;
    private ProductDetailDetailEntity productDetailDetailEntity;
    private ProductSpecEntity specEntity;
    private ArrayList<ProvinceData> mProvince;
    private List<ProductNewPackageBean> mPackageList = new ArrayList<>();
    private ArrayList<PromotionStyleBean> mPromotionStyleList = new ArrayList<>();
    /**
     * Selected package per key, with the chosen count as the value.
     */
    Map<String, Integer> checkedPackage = new HashMap<>();

    public String ppid;
    public String mProductTag;
    private String limitHint;
    private int buyLimit;
    private int mChosenMode;
    private int mToolbarHeight;
    private boolean mIsLogin;
    private boolean isAddrUpdating;
    private boolean isShowAll;
    private boolean isStage;
    private String from = "";
    private String sid = "";
    public String qid = "";
    public String qPpid = "";
    /**
     * Selected gift for each position.
     */
    public SparseArray<String> mSelectedGift = new SparseArray<>();
    private String diy = "";
    private HashMap<String, String> mSupplementOptionMap = new HashMap<>();
    private HashMap<String, String> mCh999ServiceMap = new HashMap<>();
    /**
     * Quantity starts at 1; the package count starts at 0 until a package is picked.
     */
    private int mBuyCount = 1;
    private int mBuyPackageCount = 0;
    public int mSelectedStage = 0;
    private boolean isStockByAddr = true;
    private int selectedAddrIndex = 0;
    /**
     * One saved scroll offset per tab, three slots.
     */
    private int[] scrollY = new int[3];
    private int cityId = 0;
    private String mAddressId = "";
    private boolean isOtherAddrClick = false;
    /**
     * -2 means no permission request is in progress yet.
     */
    int permissionType = -2;
    private boolean isFlipDataSet = false;
    private boolean isNeedRefreshChosenDialog = false;
    private int correntPosition = 0;
    private float mPositionOffset = 0.0F;
    private boolean isBehaviorRecord = false;
    private boolean needGetShopStock = true;
    public String mBuyNowText = "立即购买";
    public int mCouponsStatus = 1;
    private boolean mBuyCombo = false;
    private String state = "";
    /**
     * Deal modes passed to addToCartOrBuynow: 0 is the default action, 1 is buy now.
     */
    private int MODE_DEFAULT = 0;
    private int MODE_BY_NOW = 1;
    private int mCurrentDealMode = 0;
    private boolean mHaveSelectedRecover = false;
    private boolean mSelectRecover = false;
    private boolean haveTopAdvData = false;

    public void setInteractionListener(IDetailFragmentInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    // 低版本系统只回调该方法
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // On M and later the Context overload below sets these fields. This branch only covers
        // older systems, where only this overload is called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = context;
            if (context instanceof IDetailFragmentInteractionListener) {
                interactionListener = (IDetailFragmentInteractionListener) context;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // A host that implements the listener replaces any listener given earlier through
        // setInteractionListener.
        if (context instanceof IDetailFragmentInteractionListener) {
            interactionListener = (IDetailFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // mContext is null after detach, so callbacks that run late must not rely on it.
        mContext = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept and reused if the view is created again. findView still runs
        // every time, so field lookups always point into that same root.
        if (null == inflateView) {
            inflateView = inflater.inflate(com.ch999.product.R.layout.fragment_productdetail, container,
                    false);
        }
        findView();
        return inflateView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showWaitDialog();
        initVideoHelper();
        // Keeps the image pager square: its height is set to the screen width, e.g. 1080 px wide
        // gives 1080 px high. The check skips the write when the height already matches.
        if (mProductImagePager.getLayoutParams().height != MyUtil.getScreenWidth(getActivity()))
            mProductImagePager.getLayoutParams().height = MyUtil.getScreenWidth(getActivity());
        // preSetUp and setUp are posted with a 20 ms delay, so they run after onViewCreated
        // returns. Code in them that needs the views set up below must not be moved ahead of this
        // post.
        viewPager.postDelayed(() -> {
            preSetUp();
            setUp();
        }, 20L);
        // Toolbar height, 48 dp, in pixels, e.g. 144 px at density 3.0.
        mToolbarHeight = UITools.dip2px(context, 48);
        ptrframeLayout.setRefreshHeader(new ClassicsHeader(context));
        ptrframeLayout.setEnableLoadMore(false);
        // 由内层滚动容器决定是否允许下拉刷新
        ptrframeLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                return scrollableLayout.canPtr();
            }
            @Override
            public boolean canLoadMore(View content) {
                return false;
            }
        });
        // Registered here and unregistered in onDestroyView. Both calls must stay paired with the
        // view lifecycle, or a recreated view would register twice.
        BusProvider.getInstance().register(this);
        ptrframeLayout.setOnRefreshListener(refreshLayout -> {
            // A pull refresh calls requestDetail(false); the post-login path in onResume passes
            // true.
            requestDetail(false);
        });
    }

    /**
     * Builds the inline video player used by the image pager. It also sets fullscreen options:
     * hidden bars, locked landscape and cached playback.
     */
    private void initVideoHelper() {
        smallVideoHelper = new CustomGSYVideoHelper(activity, new CustomGSYVideoPlayer(context),
                new CustomGSYVideoHelper.VideoHelperCallBack() {
                    @Override
                    public void onPlay() {
                        // In the small floating window the gallery overlays stay as they are. They
                        // are hidden only for inline or full playback.
                        if (smallVideoHelper.isSmall()) {
                            return;
                        }
                        ll_3dView.setVisibility(View.GONE);
                        customTab.setVisibility(View.GONE);
                        // Redraws the pager pages so they match the new playback state.
                        productImagePagerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onEnd() {
                        // The 3D entry comes back only when the product has 3D pictures; with none
                        // it stays hidden after playback ends.
                        if (detailStatic != null && detailStatic.getThreeDimensionalPicture().size() > 0) {
                            ll_3dView.setVisibility(View.VISIBLE);
                        } else {
                            ll_3dView.setVisibility(View.GONE);
                        }
                        customTab.setVisibility(View.VISIBLE);
                        productImagePagerAdapter.notifyDataSetChanged();
                    }
                });
        gsySmallVideoHelperBuilder = new CustomGSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        if (smallVideoHelper.getPlayPosition() == 0 && smallVideoHelper.getPlayTAG().equals("ProductImagePagerAdapter")
                                && smallVideoHelper.getPlayPosition() != 0) {
                            smallVideoHelper.releaseVideoPlayer();
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
    }

    /**
     * With no player created yet this reports false, so back handling can call it at any time.
     */
    public boolean isFull() {
        if (smallVideoHelper == null) {
            return false;
        }
        return smallVideoHelper.isFull();
    }

    /**
     * Does nothing before the player exists.
     */
    public void backFull() {
        if (smallVideoHelper != null) {
            smallVideoHelper.backFromFull();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer ticks into views of a destroyed fragment.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        smallVideoHelper.releaseVideoPlayer();
        // Releases this page's player first, then every player held by the shared video manager.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logs.Debug("testshow-->isVisibleToUser---productdetailfragment:" + isVisibleToUser);
        // Each time the page becomes visible, a hidden live notice is shown again and a browse
        // event with the current ppid is recorded. This can record more than once per product.
        if (isVisibleToUser) {
            if (liveNoticView != null) {
                if (liveNoticView.getVisibility() == View.GONE) {
                    liveNoticView.setVisibility(View.VISIBLE);
                }
            }
            Map<String, String> map = new HashMap<>();
            map.put("ppid", ppid);
            Statistics.getInstance().recordOrderProcess(getClass(), map); //浏览商品

        }
    }

    @Override
    public void onResume() {
        Logs.Debug("testshow-->onresume---productdetailfragment---isvisible:" + isVisible());
        super.onResume();
        // User info is read again on every resume, so a login done on another screen shows up
        // here.
        mBaseInfo = BaseInfo.getInstance(getContext()).getInfo();
        // mIsLogin marks a pending login. Details are reloaded once after a user id appears, and
        // the flag is cleared so later resumes do not reload again.
        if (mIsLogin && !Tools.isEmpty(mBaseInfo.getUserId())) {
            mIsLogin = false; //登录过了，不要再调用了
            requestDetail(true);
        }
        // Video resumes only when the gallery has a video and is showing page 0, where the video
        // sits.
        if (productImagePagerAdapter != null && productImagePagerAdapter.hasVideo() &&
                mProductImagePager.getCurrentItem() == 0) {
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses all video when leaving, matching the resume in onResume.
        GSYVideoManager.onPause();
    }

    /**
     * Callbacks to the host screen for data loaded here and for actions it owns, such as cart,
     * booking, tab switching and toolbar state.
     */
    public interface IDetailFragmentInteractionListener {
        void onGetProductDetail(DetailStaticEntity productDetailDetailEntity);

        void onGetSpecInfo(ProductSpecEntity mDetailSpecEntity);

        void onGetDeliverInfo(DetailNoCacheEntity noCacheEntity);

        void addToCartOrBuynow(int currentDealMode);

        void slideContent(int i);

        void backQPpid(String qPpid);

        void bookProduct();

        void appointProduct();

        void addDepositRemind();//预约提醒

        void showElectronicCigarettes(Boolean isAgeVerified);

        void changeToolBarStats(float v);

        void swithToCommentFragment(int i);//评论

        void scaleBackView(boolean resetKnob);

        void changeTitleIndex(int i);

        void showDialog(String title, String text, String imageUrl, String otherActivityId, String otherActivityName);

        void buyNowBtnAddText(String s);

        void buyNowBtnRemoveText();

        void checkValidateBeforeAddcart(int bugType);
    }

}
