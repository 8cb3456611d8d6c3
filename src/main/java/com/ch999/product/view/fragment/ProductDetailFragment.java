/*
 * Fragment that renders a product detail page: a square image and video pager, the price header,
 * promotions, delivery and stock rows, combos, fittings, comments, three detail tabs, and the
 * bottom-sheet dialogs used for choosing specs, promotions, instalments and addresses.
 * onViewCreated posts preSetUp, which fills the page from launch arguments, and then setUp, which
 * builds the presenter and calls requestDetail. requestDetail starts several presenter calls whose
 * results come back through the IProductView callbacks; each callback stores its entity in a field
 * (detailStatic, noCacheEntity, proCityDetail, specEntity, productDetailDetailEntity) and
 * re-renders the sections that depend on it. ppid, qid, cityId/mAddressId, checkedPackage,
 * mBuyCount and the single mDialog/mBottomSheetRootView pair are shared by most methods. The host
 * activity is driven through IDetailFragmentInteractionListener and reads order parameters back
 * through the public getters near the end.
 */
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
import android.graphics.Paint;
import android.graphics.Point;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.product.R;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.animation.DecelerateInterpolator;
import androidx.core.view.ViewCompat;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.RxTools.location.RxLocation;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.product.data.SpaciaPriceEntity;
import com.ch999.product.model.ProductDetailModel;
import com.ethanhua.skeleton.Skeleton;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import java.math.BigDecimal;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.widget.ScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.View.ImageGalleryActivity;
import com.ch999.product.view.activity.ProductPriceTrendActivity;
import com.ch999.product.view.activity.ThreeDActivity;
import com.ch999.util.CenterAlignImageSpan;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.ch999.product.customize.ProductDetailSubHandLayout;
import com.ch999.product.view.activity.ProductDetailActivity;
import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.jiujibase.data.FilesBean;
import com.ch999.product.adapter.ComboProductItemAdapter;
import com.ch999.product.adapter.CommentBuyerPhotoAdapter;
import com.ch999.product.customize.ProductDetailPromotionEllipsis;
import com.ch999.product.customize.ProductDetailPromotionNormal;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import de.hdodenhof.circleimageview.CircleImageView;
import me.dkzwm.widget.srl.util.PixelUtl;
import android.text.style.ForegroundColorSpan;
import com.ch999.product.adapter.RecommendFittingsPageAdapter;
import com.ch999.product.adapter.StageDialogList2Adapter;
import com.ch999.product.adapter.StageDialogPagerAdapter;
import com.gcssloop.widget.RCImageView;
import rx.functions.Action1;
import android.view.Gravity;
import android.widget.Button;
import com.ch999.jiujibase.view.SelectCityView;
import java.lang.ref.WeakReference;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.CheckBox;
import android.graphics.drawable.GradientDrawable;
import com.ch999.jiujibase.data.HintTag;
import com.ch999.jiujibase.view.SwipeCaptchaDialog;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.ch999.product.customize.FlowRadioGroup;
import com.ch999.util.SoftKeyboardHelper;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import androidx.annotation.NonNull;
import com.ch999.jiujibase.adapter.PackageChosenAdapter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.DialogInterface;
import android.util.TypedValue;
import androidx.recyclerview.widget.GridLayoutManager;
import com.ch999.product.adapter.DepositTagAdapter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.product.adapter.LivingProductsAdapter;
import com.ch999.product.data.ProductLiveAddress;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.squareup.otto.Subscribe;
import config.PreferencesProcess;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.WindowManager;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;

/**
 * Acts as the presenter's view and as the click listener for the header buttons (3D, unboxing,
 * contrast, price trend, price notice, back-to-top, trade-in) and for the close icons of the
 * bottom sheets. Most render methods read several of the entity fields at once, so they may run in
 * any order in which the network results arrive and must tolerate the fields that are still null.
 */
public class ProductDetailFragment extends BaseFragment implements IProductView, View.OnClickListener {

    public static final int DEFAULT_SHOW_COUNT = 6;
    /**
     * Tag strings for bottom-sheet content. createMDDialog stores the tag on the sheet's root
     * view, and callers such as initChosen, showInstallmentDialog and showChoseDialog compare the
     * current root view's tag with the literal they expect ("chosen_normal", "stage" and so on) to
     * decide whether the existing sheet can be shown again instead of inflating a new one.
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
     * Private counterparts of the tags above for the instalment, address, city and store sheets;
     * the code passes the same values as literals to createMDDialog.
     */
    private static final String DIALOG_STAGE = "stage";
    private static final String DIALOG_USER_ADDR = "user_addr";
    private static final String DIALOG_USER_CITY = "user_city";
    private static final String DIALOG_NEAREST_STORE = "nearest";
    private static final String DIALOG_NEARBY_STORE = "nearby";
    /**
     * These values match the permissionType codes 1, 2 and 3 for which the instalment sheet's next
     * button goes straight to addToCartOrBuynow(2) in showInstallmentDialog.
     */
    public static final int WHITE_BILL_TYPE_HAS_BROUT = 1;
    public static final int WHITE_BILL_TYPE_HASNT_BROUT = 2;
    public static final int WHITE_BILL_TYPE_NOT_ENOUGH = 3;
    /**
     * 2333 is the type value passed to createPromotionDialog from the promotion rows and the price
     * hint; it matches neither 1, 2 nor 3, so the dialog's deal button then only closes the sheet.
     */
    public static final int PROMOTION_DIALOG_TYPE_NORMAL = 2333;
    /**
     * Coupon code taken from the discount-after-price data in setOfferHintData when that data asks
     * for the promotions layer; empty otherwise.
     */
    public String couponCode = "";
    RelativeLayout productImgLayout;
    /**
     * Assigned only in setPresenter; the presenter built in setUp is not kept anywhere else in
     * this class.
     */
    ProductDetailProductPresenter mPresenter;
    DetailStaticEntity detailStatic;
    String pName;
    /**
     * Set from onAttach when the host implements the interface, or through setInteractionListener;
     * most callbacks call it without a null check, so one of the two must have happened before
     * data arrives.
     */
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

    /**
     * Holds the three tab pages (image-text, parameters, after-sales) in tab order; index 0 is the
     * initial scroll container of scrollableLayout.
     */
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
    /**
     * Root view of the sheet content currently in mDialog; its tag identifies which kind of sheet
     * it is and is also used as the parent for inflating the next sheet's layout.
     */
    private View mBottomSheetRootView;
    /**
     * A single sheet dialog that createMDDialog replaces on every call; listeners set on an older
     * instance are lost when a new sheet is created.
     */
    private BottomSheetDialog mDialog;
    NotifyDialog mNotifyDialog;
    private NearbyStoreAdapter mNearByStoreAdapter;
    private PromotionDialogListAdapter mPromotionDialogListAdapter;
    private ProductImagePagerAdapter productImagePagerAdapter;
    ImageView productImageView = null;
    ViewPager.OnPageChangeListener listener;
    private ViewPager.OnPageChangeListener mImagePageListener;
    /**
     * One countdown shared by the rush-sale, limit-buy and deposit headers; each of those paths
     * cancels it before starting its own, and onDestroy cancels it.
     */
    private CountDownTimer mCountDownTimer;
    private Subscription stringSubscription;
    private ArrayList<String> titleList;

    private PromotionCouponBean mCouponBeans;
    /**
     * Shop-stock list cached from getShopStockInfo so showStockDialog can reuse it until the next
     * requestDetail sets needGetShopStock again.
     */
    private DetailNoCacheEntity mShopStockList;
    private DetailNoCacheEntity noCacheEntity;
    private ProCityDetailEntity proCityDetail;
    private ProductDetailDetailEntity productDetailDetailEntity;
    private ProductSpecEntity specEntity;
    private ArrayList<ProvinceData> mProvince;
    /**
     * Package choices for the current spec, rebuilt in changeSpecSuccess; when not empty, index 0
     * is a synthetic standard-configuration entry with id -1.
     */
    private List<ProductNewPackageBean> mPackageList = new ArrayList<>();
    private ArrayList<PromotionStyleBean> mPromotionStyleList = new ArrayList<>();
    /**
     * Maps a ppid to the id of the package chosen for it; -1 means the standard configuration.
     * Entries persist when ppid changes, so switching back to an earlier spec keeps its package
     * choice.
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
     * Chosen gifts keyed by gift id; getSelectedGift joins the keys and judgeGiftSelectedState
     * compares the count with the promotion's allowance. Cleared in setUp and on every
     * static-detail result.
     */
    public SparseArray<String> mSelectedGift = new SparseArray<>();
    private String diy = "";
    /**
     * Supplement option type mapped to the chosen option id; read by getSupplementOption.
     */
    private HashMap<String, String> mSupplementOptionMap = new HashMap<>();
    /**
     * Service group name mapped to the chosen service ppid, or to an empty string after
     * deselection; read by getCh999service.
     */
    private HashMap<String, String> mCh999ServiceMap = new HashMap<>();
    /**
     * Quantity in the chosen sheet, at least 1 and capped by buyLimit in setBuyCountLimit.
     */
    private int mBuyCount = 1;
    /**
     * Number of package or combo goods counted by getPpidInGroup; added to mBuyCount by
     * getBuyCount(true).
     */
    private int mBuyPackageCount = 0;
    public int mSelectedStage = 0;
    private boolean isStockByAddr = true;
    /**
     * Index into the address-stock list; -1 means stock is shown by city, which
     * showSelectCityDialog sets after the user picks a city.
     */
    private int selectedAddrIndex = 0;
    /**
     * Scroll offsets of the three page anchors (top, comments, detail tabs), recomputed on every
     * scroll and by scrollToPosition because the layout grows as data loads.
     */
    private int[] scrollY = new int[3];
    /**
     * Non-zero only after a city is picked; while 0, requests go by mAddressId, and when both are
     * empty goToLinkWithCityId falls back to the stored city.
     */
    private int cityId = 0;
    private String mAddressId = "";
    private boolean isOtherAddrClick = false;
    /**
     * -2 means the instalment permission has not been fetched; initWhiteBill sets -1 first and
     * then the server value, so a later row tap skips the fetch.
     */
    int permissionType = -2;
    /**
     * Set the first time setFlippData builds the purchase-record carousel so later calls leave it
     * alone.
     */
    private boolean isFlipDataSet = false;
    /**
     * When true, the next spec or no-cache result rebuilds the open chosen sheet; set by spec
     * clicks and notify results, cleared when the sheet is dismissed.
     */
    private boolean isNeedRefreshChosenDialog = false;
    /**
     * Page index and offset from the last image-pager scroll; onPageScrollStateChanged uses them
     * to detect an overscroll past the last image.
     */
    private int correntPosition = 0;
    private float mPositionOffset = 0.0F;
    /**
     * Guards the view-statistics call so it is sent once per fragment instance.
     */
    private boolean isBehaviorRecord = false;
    /**
     * True after each requestDetail so the next stock sheet requests fresh shop stock; cleared
     * when that request is sent.
     */
    private boolean needGetShopStock = true;
    /**
     * Label for the buy-now button, switched to the coupon label by setOfferHintData;
     * mCouponsStatus is 0 for the coupon-layer action, 2 for the buy-layer action and 1 otherwise.
     */
    public String mBuyNowText = "立即购买";
    public int mCouponsStatus = 1;
    /**
     * Set by the combo buy button; getPpidInGroup consumes and resets it, and getBuyCount returns
     * 1 while it is set.
     */
    private boolean mBuyCombo = false;
    /**
     * Prefix ("to start" or "to end") written before the day count on each tick of the rush or
     * limit-buy countdown.
     */
    private String state = "";
    private int MODE_DEFAULT = 0;
    private int MODE_BY_NOW = 1;
    /**
     * Set by setDealText: MODE_BY_NOW for the two buy-now labels, MODE_DEFAULT otherwise;
     * addTrainOptionView shows trade-in options only in MODE_BY_NOW.
     */
    private int mCurrentDealMode = 0;
    /**
     * Whether a trade-in option is selected in the chosen sheet, and that option's boolean value;
     * exposed through isSelectedRecover and getSelectRecoverStatus.
     */
    private boolean mHaveSelectedRecover = false;
    private boolean mSelectRecover = false;
    /**
     * True when any of the three corner adverts has an image; the image pager uses it to show the
     * advert container again when returning to page 0.
     */
    private boolean haveTopAdvData = false;

    public void setInteractionListener(IDetailFragmentInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    // 低版本系统只回调该方法
    @Override
    public void onAttach(Activity context) {
        // The SDK check keeps this assignment to pre-M devices so it does not duplicate the work
        // done by onAttach(Context) on newer ones.
        super.onAttach(context);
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
        // Stores the context used by dialogs and by mContext-based sizing; onDetach clears it
        // again.
        mContext = context;
        if (context instanceof IDetailFragmentInteractionListener) {
            interactionListener = (IDetailFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing mContext means createMDDialog and showChoseDialog must not run after
        // detachment; showChoseDialog returns early when mContext is null.
        mContext = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // inflateView is kept across view re-creation, so the layout is inflated once, while
        // findView runs every time to re-read the widgets and re-install listeners.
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
        // Shows the wait dialog before any data request; hideWaitDialog is called from the
        // city-detail, area-list and notify results.
        showWaitDialog();
        initVideoHelper();
        // Makes the image pager square: its height is set to the screen width.
        if (mProductImagePager.getLayoutParams().height != MyUtil.getScreenWidth(getActivity()))
            mProductImagePager.getLayoutParams().height = MyUtil.getScreenWidth(getActivity());
        // preSetUp and setUp run 20 ms later on the view's queue rather than inline, after the
        // view has been attached.
        viewPager.postDelayed(() -> {
            preSetUp();
            setUp();
        }, 20L);
        // 48 dp in pixels, used as the toolbar height in the fade and anchor calculations of the
        // scroll listener.
        mToolbarHeight = UITools.dip2px(context, 48);
        ptrframeLayout.setRefreshHeader(new ClassicsHeader(context));
        ptrframeLayout.setEnableLoadMore(false);
        // 由内层滚动容器决定是否允许下拉刷新
        ptrframeLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Pull-to-refresh is allowed only when the inner scrollable layout reports it is
                // at a position where refreshing may start.
                return scrollableLayout.canPtr();
            }
            @Override
            public boolean canLoadMore(View content) {
                return false;
            }
        });
        // Registers for bus events handled in onPostEvent; onDestroyView unregisters, so events
        // are handled only while the view exists.
        BusProvider.getInstance().register(this);
        ptrframeLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh passes false so no wait dialog appears; the refresh spinner is stopped in
            // getProCityDetailSucess.
            requestDetail(false);
        });
    }

    private void initVideoHelper() {
        // Builds the helper that plays the pager's video and can shrink it to a floating window.
        // On normal play the 3D button and the custom tab are hidden; when playback ends they come
        // back (the 3D button only if 3D pictures exist), and the pager adapter is told to redraw
        // each time.
        smallVideoHelper = new CustomGSYVideoHelper(activity, new CustomGSYVideoPlayer(context),
                new CustomGSYVideoHelper.VideoHelperCallBack() {
                    @Override
                    public void onPlay() {
                        // When the video is playing in the small floating window, the header
                        // controls stay as they are.
                        if (smallVideoHelper.isSmall()) {
                            return;
                        }
                        ll_3dView.setVisibility(View.GONE);
                        customTab.setVisibility(View.GONE);
                        productImagePagerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onEnd() {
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
        // Playback options: fullscreen hides action and status bars, locks landscape and
        // auto-switches by video size, and the stream is cached while playing.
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
     * Let the host ask whether the video is fullscreen and leave fullscreen; both are safe before
     * initVideoHelper because of the null checks.
     */
    public boolean isFull() {
        if (smallVideoHelper == null) {
            return false;
        }
        return smallVideoHelper.isFull();
    }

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
        // Stops the shared countdown so its onFinish cannot call requestDetail after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // The floating live notice was added to the window manager directly, so it must be removed
        // here or it would stay on screen after the page closes.
        if (liveNoticView != null) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(liveNoticView);
            liveNoticView = null;
        }
        smallVideoHelper.releaseVideoPlayer();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logs.Debug("testshow-->isVisibleToUser---productdetailfragment:" + isVisibleToUser);
        // When the page becomes visible again, the floating live notice hidden by the comment
        // links is restored, and a browse record with the current ppid is sent.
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
        // Re-reads base info on every resume; if a login was started from the member-price prompt
        // (mIsLogin) and a user id now exists, the detail is reloaded once with the wait dialog.
        mBaseInfo = BaseInfo.getInstance(getContext()).getInfo();
        if (mIsLogin && !Tools.isEmpty(mBaseInfo.getUserId())) {
            mIsLogin = false; //登录过了，不要再调用了
            requestDetail(true);
        }
        // Resumes video only when the pager has a video and shows page 0, which is the video page.
        if (productImagePagerAdapter != null && productImagePagerAdapter.hasVideo() &&
                mProductImagePager.getCurrentItem() == 0) {
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses all video players whenever the fragment pauses.
        GSYVideoManager.onPause();
    }

    /**
     * Callbacks into the host activity: data arrival notices, cart and booking actions, toolbar
     * fade and title index, comment navigation, dialog background scaling and buy-button text.
     */
    public interface IDetailFragmentInteractionListener {
        void onGetProductDetail(DetailStaticEntity detailEntity);

        void onGetSpecInfo(ProductSpecEntity specEntity);

        void onGetDeliverInfo(DetailNoCacheEntity noCacheEntity);

        void addToCartOrBuynow(int currentDealMode);

        void slideContent(int position);

        void backQPpid(String qPpid);

        void bookProduct();

        void appointProduct();

        void addDepositRemind();//预约提醒

        void showElectronicCigarettes(Boolean isAgeVerified);

        void changeToolBarStats(float v);

        void swithToCommentFragment(int index);//评论

        void scaleBackView(boolean resetKnob);

        void changeTitleIndex(int index);

        void showDialog(String title, String msg, String button1, String url, String button2);

        void buyNowBtnAddText(String text);

        void buyNowBtnRemoveText();

        void checkValidateBeforeAddcart(int buyType);
    }

    @Override
    public void findView() {
        // Looks up every widget once per view creation and installs the fixed click handlers;
        // widgets filled later by data callbacks are only found here, not configured.
        ptrframeLayout = (RefreshLayout) inflateView
                .findViewById(R.id.ptrframeLayout);

        tabLayout = (SlidingTabLayout) inflateView.findViewById(R.id.tlDetail);
        viewPager = (ViewPager) inflateView.findViewById(R.id.vpDetail);
        mFlipperBuyRecord = inflateView.findViewById(R.id.viewflipper_buy_record);
        scrollableLayout = (ScrollableLayout) inflateView.findViewById(R.id.scrollableLayout);
        mProductImagePager = inflateView.findViewById(R.id.product_image_pager);
        productImgLayout = inflateView.findViewById(R.id.image_pager_container);
        customTab = inflateView.findViewById(R.id.product_custom_tab);
        mProductName = inflateView.findViewById(R.id.product_name);
        mProductInfo = inflateView.findViewById(R.id.product_info);

        mAppointmentLayout = inflateView.findViewById(R.id.ll_appointment);
        mllProductCountDownArea = inflateView.findViewById(R.id.ll_product_count_down_area);
        mCountDownHour = inflateView.findViewById(R.id.tv_count_down_hour);
        mCountDownMinute = inflateView.findViewById(R.id.tv_count_down_minute);
        mCountDownSecond = inflateView.findViewById(R.id.tv_count_down_second);
        mEndTime = inflateView.findViewById(R.id.tv_end_time);
        mEstimatedShipping = inflateView.findViewById(R.id.tv_estimated_shipping);
        // Setting a null listener still makes the area clickable, so taps there are consumed and
        // do not reach the views underneath.
        inflateView.findViewById(R.id.product_content_info_area).setOnClickListener(null);
        mRushBuyArea = inflateView.findViewById(R.id.rush_buy);
        mRushBuyPrice = inflateView.findViewById(R.id.rush_buy_price);
        mRushPriceTag = inflateView.findViewById(R.id.layout_rush_price_tag);
        mRushTag = inflateView.findViewById(R.id.rush_img_tag);
        mOriginalPrice = inflateView.findViewById(R.id.tv_original_price);
        // The original price is always shown struck through.
        mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mRushCountDownDay = inflateView.findViewById(R.id.tv_rush_count_down_day);
        mRushCountDownHour = inflateView.findViewById(R.id.tv_rush_count_down_hour);
        mRushCountDownMinute = inflateView.findViewById(R.id.tv_rush_count_down_minute);
        mRushCountDownSecond = inflateView.findViewById(R.id.tv_rush_count_down_second);
        mLayoutRushState = inflateView.findViewById(R.id.ll_rush_state_area);
        mRushTagInfoArea = inflateView.findViewById(R.id.ll_rush_tag_info_area);
        mRushTagOriginalPrice = inflateView.findViewById(R.id.tv_rush_tag_original_price);
        mRushTagText = inflateView.findViewById(R.id.tv_rush_tag);
        mRushDescriptionText = inflateView.findViewById(R.id.tv_rush_description);
        mRushTag.setVisibility(View.GONE);
        // The rush tag starts hidden and is labelled with the short-name resource followed by the
        // word for rush buying; setRushSale and initLimitBuy change the text later.
        mRushTag.setText(getString(R.string.comp_pririlix_short_name) + "抢购");

        mDownPaymentArea = inflateView.findViewById(R.id.down_payment);
        mDownPaymentOriginPriceLable = inflateView.findViewById(R.id.tv_downpayment_origin_lable);
        mDownPaymentOriginPrice = inflateView.findViewById(R.id.tv_downpayment_origin_price);
        mDownPaymentPeopleNumber = inflateView.findViewById(R.id.tv_downpayment_people_number);
        mFinalPayArea = inflateView.findViewById(R.id.ll_final_pay);
        mDownPaymentFinalPay = inflateView.findViewById(R.id.tv_downpayment_final_pay);
        mDownPaymentOriginPriceLable.setText(getString(R.string.comp_pririlix_short_name) + "价");

        mAppointmentTag = inflateView.findViewById(R.id.tv_appointment_tag);
        mAppointmentInfo = inflateView.findViewById(R.id.tv_appointment_info);
        mAppointmentStep = inflateView.findViewById(R.id.ll_appointment_step);
        mTvAppointmemtStepTips = inflateView.findViewById(R.id.tv_appointment_step_tips);

        mDepositTags = inflateView.findViewById(R.id.rl_deposit_tags);

        mLayoutPriceTag = inflateView.findViewById(R.id.layout_price_tag);
        mPriceArea = inflateView.findViewById(R.id.layout_price);
        mBgPriceArea = inflateView.findViewById(R.id.iv_product_price_bg);
        mTvCurrentPrice = inflateView.findViewById(R.id.tv_current_price);
        mTvVipPrice = inflateView.findViewById(R.id.tv_vip_price);
        mTvPriceCouponHint = inflateView.findViewById(R.id.tv_product_coupon_hint);
        mLLVipTag = inflateView.findViewById(R.id.ll_vip_black);
        mExclusive = inflateView.findViewById(R.id.ll_exclusive);
        mLLUsedProduct = inflateView.findViewById(R.id.ll_used_product);
        mTvUsedProTitle = inflateView.findViewById(R.id.tv_used_product_title);
        mUsedProductLayout = inflateView.findViewById(R.id.stub_used_product);
        mPromotionLayout = inflateView.findViewById(R.id.ll_promotion);
        mPromotionList = inflateView.findViewById(R.id.promotion);

        mCommentTitleLayout = inflateView.findViewById(R.id.stub_comment_title);

        mGoodsBrandZoneV = inflateView.findViewById(R.id.productBrandZone);

        mRecommendFittings = inflateView.findViewById(R.id.ll_recommend_fittings);
        mRecommendFittingsTitle = inflateView.findViewById(R.id.recommend_fittings_title);
         mFittingsList = inflateView.findViewById(R.id.list_recommend_fittings);
        mFittingsIndicator = inflateView.findViewById(R.id.indicator_recommend_fittings);
        ll_white_bill = inflateView.findViewById(R.id.ll_white_bill);
        white_bill_title = inflateView.findViewById(R.id.white_bill_title);
        mWhiteBill = inflateView.findViewById(R.id.white_bill);
        mWhiteBillTag = inflateView.findViewById(R.id.white_bill_tag);
        mChosen = inflateView.findViewById(R.id.chosen);
        mDeliverLayout = inflateView.findViewById(R.id.deliver);

        mIvChosenStock = inflateView.findViewById(R.id.iv_product_stock);
        mTvChosenStock = inflateView.findViewById(R.id.tv_product_chosen_stock);
        mLLNearShop = inflateView.findViewById(R.id.nearShop);
        mTvNearShop = inflateView.findViewById(R.id.tv_product_chosen_shop);
        mTvNearShopDistance = inflateView.findViewById(R.id.tv_product_chosen_shop_distance);
        mIvRealMachine = inflateView.findViewById(R.id.iv_product_chosen_realMachine);
        ll_trend = inflateView.findViewById(R.id.ll_trend);
        iv_trend = inflateView.findViewById(R.id.iv_trend);
        iv_priceNotic = inflateView.findViewById(R.id.iv_priceNotic);
        iv_open = inflateView.findViewById(R.id.iv_open);
        tv_trend = inflateView.findViewById(R.id.tv_trend);
        tv_priceNotic = inflateView.findViewById(R.id.tv_priceNotic);
        tv_open = inflateView.findViewById(R.id.tv_open);
        ll_priceNotic = inflateView.findViewById(R.id.ll_priceNotic);
        ll_3dView = inflateView.findViewById(R.id.ll_3dView);
        ll_open = inflateView.findViewById(R.id.ll_open);
        ll_contrast = inflateView.findViewById(R.id.ll_contrast);

        mBannerAdvContainer = inflateView.findViewById(R.id.banner_stub_advertisement_container);
        mFirstAdvertisement = inflateView.findViewById(R.id.first_stub_advertisement);
        mAppointmentArea = inflateView.findViewById(R.id.appointment);
        mAppointmentTagLayout = inflateView.findViewById(R.id.layout_appointment_tag);
        warm_prompt = inflateView.findViewById(R.id.warm_prompt);
        mAppointmentReminder = inflateView.findViewById(R.id.tv_appointment_Reminder);

        mRushSaleLayout = inflateView.findViewById(R.id.ll_RushSale_step);
        mBuyerPhotoLayout = inflateView.findViewById(R.id.ll_buyer_photos);
        mBuyerLayoutTitle = inflateView.findViewById(R.id.buyer_photos_title);
        mBuyerPhotoList = inflateView.findViewById(R.id.list_buyer_photos);
        ll_salesList = inflateView.findViewById(R.id.ll_salesList);
        salesList = inflateView.findViewById(R.id.salesList);
        ll_askeveryone = inflateView.findViewById(R.id.ll_askeveryone);
        mSpecificationsContent = inflateView.findViewById(R.id.ll_specifications);
        mSpecificationsLayout = inflateView.findViewById(R.id.rl_specifications);

        mComboLayout = inflateView.findViewById(R.id.ll_product_combo);
        mComboProductImg = inflateView.findViewById(R.id.ivPic);

        mComboProductNameText = inflateView.findViewById(R.id.tv_product_name);
        mComboProductPriceText = inflateView.findViewById(R.id.tv_product_price);
        mComboProductOriginPriceText = inflateView.findViewById(R.id.tv_product_origin_price);
        mComboProductView = inflateView.findViewById(R.id.rv_combo_list);
        // The combo list scrolls vertically with nested scrolling off, so the outer scrollable
        // layout handles the gestures.
        mComboProductView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mComboProductView.setNestedScrollingEnabled(false);
        mComboTotalText = inflateView.findViewById(R.id.tv_combo_total);
        mComboOriginTotalText = inflateView.findViewById(R.id.tv_combo_origin_total);
        mComboDiscount = inflateView.findViewById(R.id.tv_combo_discount);
        mBuyComboText = inflateView.findViewById(R.id.tv_buy_combo);

        mBtnMoreCombProduct = inflateView.findViewById(R.id.btn_more_combo_product);
        // The arrow is sized to 14 through PririlixUITools before being set as the right compound
        // drawable.
        mBtnMoreCombProduct.setCompoundDrawables(null, null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_right, 14), null);

        mUpBtn = inflateView.findViewById(R.id.btn_up);
        mLayoutProductActivity = inflateView.findViewById(R.id.layout_product_activity);
        mTvActivityName = inflateView.findViewById(R.id.tv_product_activity);
        mOldForNewLayout = inflateView.findViewById(R.id.ll_old_for_new);
        mOldForNewTitle = inflateView.findViewById(R.id.tv_old_for_new_title);
        mOldForNewDesc = inflateView.findViewById(R.id.tv_old_for_new_desc);
        mOldForNewLocal = inflateView.findViewById(R.id.tv_old_for_new_local);
        llLiving = inflateView.findViewById(R.id.ll_living);
        ivLivingImg = inflateView.findViewById(R.id.iv_living_img);
        tvLivingContent = inflateView.findViewById(R.id.tv_living_content);
        ivLivingClose = inflateView.findViewById(R.id.iv_living_close);
        rvLivingProducts = inflateView.findViewById(R.id.rv_living_products);

        mLLRecommandPop = inflateView.findViewById(R.id.ll_product_recommand);
        mBtnRecommandClose = inflateView.findViewById(R.id.btn_recommand_close);
        mLLRecommandPros = inflateView.findViewById(R.id.ll_product_recommand_content);
        mTvRecommandTitle = inflateView.findViewById(R.id.tv_product_recommand_title);
        llSkeleton1 = inflateView.findViewById(R.id.product_content_skeleton1);
        llSkeleton2 = inflateView.findViewById(R.id.product_content_skeleton2);
        mBtnRecommandClose.setOnClickListener(v -> mLLRecommandPop.setVisibility(View.GONE));
        ll_trend.setOnClickListener(this);
        ll_priceNotic.setOnClickListener(this);
        ll_3dView.setOnClickListener(this);
        ll_contrast.setOnClickListener(this);
        ll_open.setOnClickListener(this);
        mUpBtn.setOnClickListener(this);
        mOldForNewLayout.setOnClickListener(this);
        // The chosen row gets a 14-sized arrow on its right edge.
        mChosen.setCompoundDrawables(null, null,
                PririlixUITools.getDrawablebySize(context, R.mipmap.ic_product_more, 14), null);
        // Measuring with UNSPECIFIED specs gives the image container a measured height before
        // layout, which the scroll listener compares against for the parallax effect.
        final int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        final int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        productImgLayout.measure(w, h);
        // Scroll distance past which the back-to-top button is shown.
        double HIDE_THRESHOLD = PririlixUITools.getBackTopImageShowHeight(getContext());
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            // Banner height is the screen width plus 10 px; scrolling past it moves the playing
            // video into the small window.
            int bannerHeight = MyUtil.getScreenWidth(activity) + 10;

            @Override
            public void onScroll(int currentY, int maxY) {
                // Parallax: the image container is translated by two thirds of the scroll. For
                // currentY 300 it moves down 200 px, so on screen it rises only 100 px while the
                // content rises 300.
                if (currentY <= productImgLayout.getMeasuredHeight()) {
                    productImgLayout.setTranslationY((float) (currentY / 1.5));//图片视差滚动
                }
                /**回到顶部按钮显隐*/
                if (currentY < HIDE_THRESHOLD && mUpBtn.getVisibility() == View.VISIBLE) {
                    // The visibility checks mean the button animates only when the threshold is
                    // crossed, not on every scroll event.
                    isShwoMoveUpOrDown(false);
                } else if (currentY > HIDE_THRESHOLD && mUpBtn.getVisibility() == View.GONE) {
                    isShwoMoveUpOrDown(true);
                }
                if (productImagePagerAdapter != null && productImagePagerAdapter.hasVideo() && currentY >= 0) {
                    if (currentY > bannerHeight) {
                        // Both branches post to the player view so the size change happens after
                        // the current scroll event; the small window opens at 150 x 100 dp only
                        // when the player is neither small nor fullscreen.
                        smallVideoHelper.getGsyVideoPlayer().post(new Runnable() {
                            @Override
                            public void run() {
                                if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                                    int width = UITools.dip2px(context, 150);
                                    int height = UITools.dip2px(context, 100);
                                    smallVideoHelper.showSmallVideo(new Point(width, height), true, true);
                                }
                            }
                        });

                    } else {
                        smallVideoHelper.getGsyVideoPlayer().post(new Runnable() {
                            @Override
                            public void run() {
                                if (smallVideoHelper.isSmall()) {
                                    smallVideoHelper.smallVideoToNormal();
                                }
                            }
                        });
                    }
                }

                /**顶部渐变 NavigationBar*/
                scrollY[0] = 0;
                // Anchor 1 is the comment title's position plus the image height minus the
                // toolbar; anchor 2 is the detail tab bar's position.
                scrollY[1] = (int) mCommentTitleLayout.getY() + productImgLayout.getHeight() - mToolbarHeight;
                scrollY[2] = (int) tabLayout.getY();
                //title底色
                if (currentY <= 0) {
                    //设置标题的背景颜色
                    Logs.Debug("test:currentY <= minHeight");
                    // Toolbar fade: 0 at the top, 1 at twice the toolbar height, linear between.
                    // With mToolbarHeight 144 px, currentY 144 gives 144 / 288 = 0.5.
                    interactionListener.changeToolBarStats(0);
                } else if (currentY >= mToolbarHeight * 2) {
                    //滑动到banner下面设置普通颜色
                    Logs.Debug("test:currentY >= maxHeight");
                    interactionListener.changeToolBarStats(1);
                } else {
                    Logs.Debug("test:currentY >= other");
                    interactionListener.changeToolBarStats((float)currentY / (mToolbarHeight * 2));
                }
                //滑动过程中切换title选中项
                Logs.Debug("test:currentY ->" + currentY);
                // Picks the highlighted title: 0 above anchor 1, 1 from anchor 1 until a toolbar
                // height before anchor 2, and 2 beyond that.
                if (currentY >= scrollY[0] && currentY < scrollY[1]) {
                    //第一个页面
                    interactionListener.changeTitleIndex(0);
                } else if (currentY >= scrollY[1] && currentY < (scrollY[2] - mToolbarHeight)) {
                    //第二个页面
                    interactionListener.changeTitleIndex(1);
                } else {
                    //第三个页面
                    interactionListener.changeTitleIndex(2);
                }
            }

        });
    }

    public void isShwoMoveUpOrDown(boolean isShow) {
        // Hiding slides the button down by 16 dp plus its width; showing slides it to 16 dp above
        // its place. Visibility changes at once while the 200 ms animation runs.
        if (!isShow) {
            ViewCompat.animate(mUpBtn).translationY(UITools.dip2px(context, 16.0f) + mUpBtn.getWidth())
                    .setDuration(200L).setInterpolator(new DecelerateInterpolator(1.0f)).start();
            mUpBtn.setVisibility(View.GONE);
        } else {
            ViewCompat.animate(mUpBtn).translationY(-UITools.dip2px(context, 16.0f))
                    .setDuration(200L).setInterpolator(new DecelerateInterpolator(1.0f)).start();
            mUpBtn.setVisibility(View.VISIBLE);
        }
    }

    /*购买记录轮播*/
    private void setFlippData(boolean isFlipDataSet) {
        // Builds the purchase-record carousel once: it returns when it already ran or when the
        // caller passes true, which getDetailStaticSucess does for refreshes. With no records the
        // flipper is hidden.
        if (this.isFlipDataSet || isFlipDataSet) return;
        this.isFlipDataSet = true;
        List<DetailStaticEntity.PurchaseRecord> purchaseRecords = null;
        if (detailStatic != null) {
            if (detailStatic.getPurchaseRecord() != null) {
                purchaseRecords = detailStatic.getPurchaseRecord();
            }
        }
        mFlipperBuyRecord.removeAllViews();
        if (purchaseRecords == null || purchaseRecords.size() <= 0) {
            mFlipperBuyRecord.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < purchaseRecords.size(); i++) {
                DetailStaticEntity.PurchaseRecord record = purchaseRecords.get(i);
                LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_product_buyer_record_banner, mFlipperBuyRecord, false);
                ImageView avatar = (ImageView) layout.findViewById(R.id.iv_buyer_avatar);
                TextView tbuyInfo = (TextView) layout.findViewById(R.id.tv_buy_info);
                AsynImageUtil.display(record.getHeadPortrait(), avatar);
                tbuyInfo.setText(record.getDescription());
                // Each item's tag records whether it is the last record; showNextFlip stops at the
                // item tagged true.
                layout.setTag(i == purchaseRecords.size() - 1);
                mFlipperBuyRecord.addView(layout);
            }

            mFlipperBuyRecord.setVisibility(View.VISIBLE);
            // The first item is animated in by hand, because the flipper only animates on
            // showNext.
            mFlipperBuyRecord.getCurrentView().setVisibility(View.GONE);
            mFlipperBuyRecord.getCurrentView().startAnimation(mFlipperBuyRecord.getInAnimation());
            mFlipperBuyRecord.getCurrentView().setVisibility(View.VISIBLE);
            // The first item stays 5 s before the cycle starts.
            mFlipperBuyRecord.postDelayed(() -> showNextFlip(false), 5000L);
        }
    }

    private void showNextFlip(boolean isTag) {
        // One cycle hides the current record and, unless it was the last, waits 5 s, shows the
        // next, and schedules the next cycle 5 s later. With 3 records each one is shown once;
        // after the third is hidden the carousel stops with that item hidden.
        mFlipperBuyRecord.getCurrentView().startAnimation(mFlipperBuyRecord.getOutAnimation());
        mFlipperBuyRecord.getCurrentView().setVisibility(View.GONE);
        if (!isTag && ((boolean) mFlipperBuyRecord.getCurrentView().getTag())) return;
        mFlipperBuyRecord.postDelayed(() -> {
            mFlipperBuyRecord.showNext();
            mFlipperBuyRecord.postDelayed(() -> showNextFlip(false), 5000);
        }, 5000);
    }

    @Override
    public void setUp() {
        // Creates a placeholder sheet dialog so methods that touch mDialog before any sheet exists
        // find one; the presenter is built from a detail model and this view, then the tabs and
        // the first detail request.
        mDialog = new BottomSheetDialog(mContext);
        mSelectedGift = new SparseArray<>();
        new ProductDetailProductPresenter(context, new ProductDetailModel(getActivity()),this);
        //进行初始化操作
        initTabLayout();
        requestDetail(true);
    }

    @Override
    public void setAllCityData(TextView address, List<ProvinceData> provinceData) {
        this.mProvince = (ArrayList<ProvinceData>) provinceData;
        hideWaitDialog();
        showSelectCityDialog(address);
    }

    @Override
    public void getRushBuyRecordId(boolean success, String bid) {
        // On success the returned id is used to open the rush-order confirmation route; on failure
        // the same argument holds the message, which is shown when not empty.
        hideWaitDialog();
        if (success) {
            new MDRouters.Builder().build("https://m.shop.example/trade/confirm/rush/" + bid).create(context).go();
        } else {
            if (!Tools.isEmpty(bid)) {
                CustomMsgDialog.showToastDilaog(context, bid);
            }
        }
    }

    @Override
    public void addNotifyMe(boolean success, Object result) {
        // A successful notify request reloads the detail and asks for the open chosen sheet to be
        // rebuilt, so the button shows the reminded state.
        if (success) {
            UITools.showMsg(context, result.toString());
            isNeedRefreshChosenDialog = true;
            requestDetail(true);
        } else {
            CustomMsgDialog.showToastDilaog(context, result.toString());
        }

    }

    private void requestDetail(boolean isNeedCache) {
        // Video is stopped and the sheet's deal button is replaced by its waiting view until
        // getDetailNotCacheSuccess restores it.
        stopVideo();
        if (deal != null) {
            deal.setVisibility(View.GONE);
            dealWait.setVisibility(View.VISIBLE);
        }
        if (isNeedCache) showWaitDialog();

        // qid is sent only when qPpid is empty or still equals ppid; after the user picks another
        // spec the rush id no longer applies. Example: qid "88", qPpid "100", ppid "101" sends an
        // empty qid.
        String useQid = "";
        if (Tools.isEmpty(qPpid) || qPpid.equals(ppid)) {
            useQid = qid;
        }
        // The no-cache request always goes out; the static, introduction and live requests are
        // skipped when there is neither a ppid nor a qid, since the no-cache result may supply the
        // ppid first.
        mPresenter.getDetailNotCache(ppid, cityId, mAddressId, useQid, getPosition());
        // Forces the next stock sheet to fetch fresh shop stock for the new detail.
        needGetShopStock = true;
        if (Tools.isEmpty(ppid) && Tools.isEmpty(qid)) {
            return;
        }

        mPresenter.getDetailIntroduce(ppid, useQid, getPosition());
        mPresenter.getLiveAddress(ppid);
        mPresenter.getDetailStatic(ppid, useQid);
    }

    public String getPosition() {
        // The one-element array lets the location lambdas write the result. The lambdas may run
        // later than this method; if nothing was written by the time the method continues, the
        // stored "lng,lat" string is returned, and a later fix only updates base info for the next
        // call.
        final String[] position = new String[]{""};
        if (RxLocation.checkPermission(context)) {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            rxPermissions.request("android.permission.ACCESS_FINE_LOCATION").subscribe(isGranted -> {
                if (isGranted) {
                    RxLocation.get().locate(getActivity()).subscribe(bdLocationEasyness -> {
                        if (bdLocationEasyness.getState() != -1 && !Tools.isEmpty(bdLocationEasyness.toString())) {
                            // Position is formatted as longitude then latitude, for example
                            // "114.05,22.54".
                            position[0] = bdLocationEasyness.getWgLon() + "," + bdLocationEasyness.getWgLat();
                            BaseInfo.getInstance(context).update("lat", bdLocationEasyness.getWgLat() + "");
                            BaseInfo.getInstance(context).update("lng", bdLocationEasyness.getWgLon() + "");
                        }
                    }, throwable -> {

                    });
                }
            });
        }
        if (Tools.isEmpty(position[0])) {
            position[0] = BaseInfo.getInstance(context).getInfo().getLngLatStr();
        }
        return position[0];
    }

    public void requestSendCouponCode(String mobile, String code) {
        mPresenter.requestSendCouponCode(mobile, code);
    }

    private void stopVideo() {
        // Play position -1 means nothing is playing, so there is nothing to stop.
        if (smallVideoHelper.getPlayPosition() == -1) return;
        if (smallVideoHelper.isSmall()) {
            smallVideoHelper.getGsyVideoPlayer().hideSmallVideo();
        }
        GSYVideoManager.releaseAllVideos();
        smallVideoHelper.playEnd();
    }

    //预加载
    public void preSetUp() {
        // Pre-fills the page from launch arguments before any network data: ids, a resized first
        // image, the name with a matching skeleton, the price and the info text. Arguments must be
        // present, since the bundle is used without a null check.
        Bundle bundle = getArguments();
        mBaseInfo = BaseInfo.getInstance(getContext()).getInfo();
        ppid = bundle.getString("ppid");
        from = bundle.getString("from");
        sid = bundle.getString("sid");
        qid = bundle.getString("qid");
        if (Tools.isEmpty(ppid) && TextUtils.isEmpty(ppid)) {
            String url = getArguments().getString("product_schema");
            if (!Tools.isEmpty(url)) {
                // When no ppid was passed, the last path segment of the product schema is used;
                // for "a/b/12345" that is "12345".
                ppid = url.split("/")[url.split("/").length - 1];
            }
        }
        String imgUrl = bundle.getString("product_image");
        if (MyUtil.checkNotNull(imgUrl)) {
            ArrayList<String> imgList = new ArrayList<>();
            // Replaces the image's parent folder with 440x440. For "p/img/800x800/x.jpg", url is
            // "p/img/800x800", and the result is "p/img" + "/440x440" + "/x.jpg". The path needs
            // at least two slashes.
            String url = imgUrl.substring(0, imgUrl.lastIndexOf("/"));
            imgList.add(url.substring(0, url.lastIndexOf("/")) + "/440x440" + imgUrl.substring(imgUrl.lastIndexOf("/"), imgUrl.length()));
            setProductImageAdapter(imgList, null, new ArrayList<>()); //预加载
        }

        String name = bundle.getString("product_name", "");
        if (MyUtil.checkNotNull(name)) {
            // With a name available only the lower skeleton is shown and the name stays visible;
            // otherwise the larger skeleton covers the name area too. Both are hidden when static
            // or no-cache data arrives.
            setProductName(name);
            skeletonScreen = Skeleton.bind(llSkeleton2)
                    .load(R.layout.layout_product_detail_skeleton2)
                    .shimmer(false)
                    .show();
        } else {
            skeletonScreen = Skeleton.bind(llSkeleton1)
                    .load(R.layout.layout_product_detail_skeleton1)
                    .shimmer(false)
                    .show();
        }

        String price = bundle.getString("product_price");
        if (MyUtil.checkNotNull(price)) {
            setPrice(PririlixTools.formatPrice(price));
        }

        String tpInfo = bundle.getString("product_info");
        if (MyUtil.checkNotNull(tpInfo)) {
            mProductInfo.setVisibility(View.VISIBLE);
            mProductInfo.setText(Html.fromHtml(tpInfo));
        } else {
            mProductInfo.setVisibility(View.GONE);
        }
    }

    private void setPrice(String price) {
        // Chooses the displayed price: a non-standard package's price when one is checked for this
        // ppid; otherwise the given price; otherwise the static price (before no-cache data), the
        // rush price (when a rush sale has an id) or the regular price. It then resets the member
        // and tag views and styles the text for the price background.
        boolean isDefaultPackage = false;//用于标识默认商品
        SpaciaPriceEntity mySpecialPrice;
        if ( mPackageList != null && !mPackageList.isEmpty()) {
            for (ProductNewPackageBean datum : mPackageList) {
                if (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) == datum.getId() && datum.getId() != -1) {
                    // The package price and original price use their special-price variant when
                    // the no-cache data reports a special price.
                    mySpecialPrice = noCacheEntity != null && noCacheEntity.getSpecialPrice() != null && noCacheEntity.getSpecialPrice().checkIsSpecialPrice() ? noCacheEntity.getSpecialPrice() : null;
                    price = datum.getPackagePriceTxt(mySpecialPrice != null);
                    String originalPrice = "¥" + datum.getPackageOriginalPrice(mySpecialPrice != null);
                    mOriginalPrice.setText(originalPrice);//设置原价
                    mRushTagOriginalPrice.setText(originalPrice);//设置原价
                    isDefaultPackage = true;
                    break;
                }
            }
        }

        if (Tools.isEmpty(price)) {
            if (noCacheEntity == null) {
                price = detailStatic.getPrice();
            } else if (noCacheEntity.getRushSale() != null && noCacheEntity.getRushSale().getId() != 0) {
                price = noCacheEntity.getRushSale().getPrice();
            } else {
                price = noCacheEntity.getPrice();
            }
        }

        mTvVipPrice.setVisibility(View.GONE);
        mLLVipTag.setVisibility(View.GONE);
        mLayoutPriceTag.setVisibility(View.GONE);

        // Clears flags such as the strike-through set by setBack_VIP_Price and restores 26 sp, so
        // each call starts from the plain style.
        mTvCurrentPrice.getPaint().setFlags(0);
        mTvCurrentPrice.setTextSize(26f);

        // When a price background image exists the price is white on the image and the coupon hint
        // is inverted to red on white.
        boolean isBackgroundPrice = proCityDetail != null && proCityDetail.getProductAd() != null &&
                proCityDetail.getProductAd().getPriceBackground() != null
                && !Tools.isEmpty(proCityDetail.getProductAd().getPriceBackground().getImagePath());
        int es_red1 = getResources().getColor(R.color.es_red1);
        if (isBackgroundPrice) {
            mTvCurrentPrice.setTextColor(Color.WHITE);
            mTvPriceCouponHint.setTextColor(es_red1);
            mTvPriceCouponHint.setBackgroundResource(R.drawable.corner_bg_white4);
        } else {
            mTvCurrentPrice.setTextColor(es_red1);
            mTvPriceCouponHint.setTextColor(Color.WHITE);
            mTvPriceCouponHint.setBackgroundResource(R.drawable.bg_gradient_origntored_vertical);
        }

        // A price flagged by PririlixTools as absent shows the "to be announced" text instead of a
        // number.
        if (PririlixTools.isNoPrice(price)) {
            mTvCurrentPrice.setText(PririlixUITools.changePriceTextSizeWithPoint("¥" + "待发布", 14));
        } else {
            mTvCurrentPrice.setText(PririlixUITools.changePriceTextSizeWithPoint("¥" + price, 14));//设置价格
            if (noCacheEntity != null) {
                // Member and market prices are skipped while a package is selected, because the
                // package price replaces them; tags are added in both cases.
                if (!isDefaultPackage)
                    setBack_VIP_Price(isBackgroundPrice);
                setPriceHintTag();
            }
            if (Tools.isEmpty(price)) return;
            mRushBuyPrice.setText(PririlixUITools.changePriceTextSizeWithPoint("¥" + price, 14));
        }
    }

    private void setPriceHintTag() {
        // Hint tags are not added while the appointment header is shown. The two fixed views are
        // re-added first so tags follow them, and the row stays hidden while the rush header is
        // visible.
        if (noCacheEntity.getHintTags() == null || noCacheEntity.getHintTags().isEmpty() || mAppointmentArea.getVisibility() == View.VISIBLE)
            return;
        mLayoutPriceTag.removeAllViews();
        mLayoutPriceTag.setVisibility(mLayoutRushState.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        mLayoutPriceTag.addView(mLLVipTag);
        mLayoutPriceTag.addView(mExclusive);
        PririlixUITools.addPriceTag(context,noCacheEntity.getHintTags(), mLayoutPriceTag, LinearLayout.LayoutParams.WRAP_CONTENT, 11, 11, 11, 2, 3, 10, 3, true);//添加商品标签
    }

    private void setBack_VIP_Price(boolean isBackgroundPrice) {
        // Shows the member price block when a special price is set, unless the user is logged in
        // and the special price is 0 or less. Otherwise the market-price comparison is shown.
        SpaciaPriceEntity spaciaPriceEntity = noCacheEntity.getSpecialPrice();
        boolean login = PririlixTools.isLogin(context);
        if (spaciaPriceEntity != null && spaciaPriceEntity.isIsSetSpecial() && !(login && PririlixTools.parsePriceToDouble(spaciaPriceEntity.getSpecialPrice()) <= 0)) {
            ImageView img = mLLVipTag.findViewById(R.id.img_image_black);
            TextView tvLogin = mLLVipTag.findViewById(R.id.tv_login);
            TextView tvBlackPric = mLLVipTag.findViewById(R.id.tv_black_pric);
            tvBlackPric.setOnClickListener(null);

            String url = spaciaPriceEntity.getImg();
            // Over a price background image a separate badge image is used when one is provided.
            if (isBackgroundPrice && !Tools.isEmpty(spaciaPriceEntity.getImgForPriceBg())) {
                url = spaciaPriceEntity.getImgForPriceBg();
            }
            AsynImageUtil.display(url, img);
            mLLVipTag.setVisibility(View.VISIBLE);
            mLayoutPriceTag.setVisibility(mLayoutRushState.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mTvVipPrice.setVisibility(View.GONE);
            tvLogin.setVisibility(View.GONE);
            tvBlackPric.setVisibility(View.GONE);
            int color = getResources().getColor(R.color.es_red1);
            int white = Color.WHITE;
            // Logged in: the member price becomes the main figure and the regular price shrinks to
            // 10 sp, struck through. Logged out: the description and login prompt are shown, and
            // both start the login route.
            if (login) {
                mTvVipPrice.setVisibility(View.VISIBLE);
                mTvVipPrice.setText(PririlixUITools.changePriceTextSize("¥" + spaciaPriceEntity.getSpecialPrice(), 14));
                mExclusive.setVisibility(View.GONE);
                mTvCurrentPrice.setTextSize(10f);
                // Re-setting the text as a plain string drops the size spans added earlier, so the
                // shrunken struck price has one uniform size.
                mTvCurrentPrice.setText(mTvCurrentPrice.getText().toString());
                mTvCurrentPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTvVipPrice.setTextColor(isBackgroundPrice ? white : color);
                mTvCurrentPrice.setTextColor(isBackgroundPrice ? white : getResources().getColor(R.color.es_gr));
            } else {
                tvBlackPric.setText(spaciaPriceEntity.getDescription());
                tvBlackPric.setVisibility(View.VISIBLE);
                tvBlackPric.setTextColor(isBackgroundPrice ? white : Color.parseColor("#979797"));
                tvLogin.setVisibility(View.VISIBLE);
                tvLogin.setTextColor(isBackgroundPrice ? white : color);
                tvLogin.setOnClickListener(v -> {
                    // mIsLogin tells onResume to reload the detail once the user returns logged
                    // in.
                    mIsLogin = true;
                    new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(context).go();
                });
                tvBlackPric.setOnClickListener(v -> {//登录
                    mIsLogin = true;
                    new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(context).go();
                });
            }
        } else {
            showMarketPrice(noCacheEntity.getMarketPrice(), noCacheEntity.getPrice());
        }
    }

    private void showMarketPrice(String marketPrice, String price) {
        // Shows "market price" after the price only when the market price is strictly higher; for
        // market 5999 and price 5499 the text reads ¥5499 followed by the struck ¥5999 at 10 sp.
        // Both strings go through formatPrice and BigDecimal, so they must be numeric.
        if (TextUtils.isEmpty(marketPrice))
            return;
        String marketPriceTemp = PririlixTools.formatPrice(marketPrice);
        String priceTemp = PririlixTools.formatPrice(price);
        if (new BigDecimal(marketPriceTemp).compareTo(new BigDecimal(priceTemp)) > 0) {
            SpanUtils.with(mTvCurrentPrice)
                    .append("¥").setFontSize(14, true)
                    .append(price + "").setForegroundColor(ColorUtils.getColor(R.color.es_red1))
                    .append("市场价：").setForegroundColor(ColorUtils.getColor(R.color.es_gr)).setFontSize(10, true)
                    .append("¥" + marketPrice).setStrikethrough().setFontSize(10, true)
                    .setForegroundColor(ColorUtils.getColor(R.color.es_gr))
                    .create();
        }
    }

    private void setProductName(String scPp_name) {
        // An empty name reuses the last stored name, so callers can pass "" to re-render after a
        // package or advert change; the stored base name never includes the package prefix.
        if (Tools.isEmpty(scPp_name)) {
            scPp_name = pName;
        }
        pName = scPp_name;

        if (mPackageList != null && mPackageList.size() > 0) {
            for (ProductNewPackageBean bean : mPackageList) {
                if (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) == bean.getId()) {
                    if (bean.getId() == -1) {
                        continue;
                    }
                    // A checked non-standard package prefixes its name in brackets, for example
                    // 【Gift Box】 followed by the base name.
                    scPp_name = "【" + bean.getName() + "】" + pName;
                    break;
                }
            }
        }


        if (mProducNametAd != null) {
            if (TextUtils.isEmpty(mProducNametAd.getImagePath())) {
                mProductName.setText(scPp_name);
            } else {
                final String finalProductName = scPp_name;
                // With a title corner image, the text is prefixed with a placeholder word whose
                // first five characters are covered by the image once Glide delivers it; until
                // then the previous text stays.
                Glide.with(context).load(mProducNametAd.getImagePath(proCityDetail.getProductAd().getProductType()))
                        .into(new AsynImageUtil.SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                SpannableString spannableString = new SpannableString("image " + finalProductName);
                                int size = (int) mProductName.getTextSize();
                                // The badge is twice the text height wide and one text height
                                // tall; with a 42 px text size it becomes 84 x 42.
                                drawable.setBounds(0, 0, size * 2, size);
                                CenterAlignImageSpan alignImageSpan = new CenterAlignImageSpan(drawable);
                                spannableString.setSpan(alignImageSpan, 0, 5, 1);
                                mProductName.setText(spannableString);
                            }
                        });
            }
        } else {

            mProductName.setText(scPp_name);

        }
    }

    private void setProductImageAdapter(ArrayList<String> imgList, DetailStaticEntity.VideoBean videoBean, List<String> promotionImgList) {
        // Pager pages are the purchase images followed by the promotion images; totolPage counts
        // both. A new adapter is created on every call, so the pager restarts at its first page.
        final ArrayList<String> mImgList = new ArrayList<>();
        mImgList.addAll(imgList);
        if (hasDetail(promotionImgList)){
            mImgList.addAll(promotionImgList);
        }
        final int totolPage = mImgList.size();
        if (mProductImagePager.getLayoutParams().height != MyUtil.getScreenWidth(getActivity())) {
            mProductImagePager.getLayoutParams().height = MyUtil.getScreenWidth(getActivity());
        }
        productImagePagerAdapter = new ProductImagePagerAdapter(context, getActivity());
        if (detailStatic!=null) {
            productImagePagerAdapter.setPromotionImage2(detailStatic.getPromotionImage2());
        }else {
            productImagePagerAdapter.setPromotionImage2(null);
        }
        productImagePagerAdapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        productImagePagerAdapter.setImageUrls(mImgList, videoBean);

        productImagePagerAdapter.setListener(imageView -> productImageView = imageView);
        mProductImagePager.setAdapter(productImagePagerAdapter);

        // Page-change handling is attached only when city detail pictures exist. The listener
        // from an earlier call is removed before the new one is added.
        if (proCityDetail != null && proCityDetail.getPictures() != null) {
            if (mImagePageListener != null) {
                mProductImagePager.removeOnPageChangeListener(mImagePageListener);
            }
            mProductImagePager.addOnPageChangeListener(mImagePageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    correntPosition = position;
                    mPositionOffset = positionOffset;
                    // On the last page, dragging past it rotates the arrow from 180 to 360 degrees
                    // between offsets 0.15 and 0.25: 0.15 gives 180, 0.20 gives 270, 0.25 gives
                    // 360.
                    if (correntPosition == totolPage - 1 && productImageView != null) {
                        if (positionOffset > 0.15 && positionOffset < 0.25) {
                            productImageView.setRotation(180f + (positionOffset - 0.15f) / (0.1f) * 180);
                        } else {
                            if (positionOffset < 0.15) {
                                productImageView.setRotation(180f);
                            } else {
                                productImageView.setRotation(360f);
                            }
                        }
                    }

                }

                @Override
                public void onPageSelected(int position) {
                    // Tab sync runs only when there is a video or promotion images. Page 0 is the
                    // video when one exists; positions below the purchase image count select the
                    // picture tab and the rest the detail tab. Leaving page 0 pauses the video and
                    // shows the tab again.
                    if (productImagePagerAdapter.hasVideo() || hasDetail(promotionImgList)) {
                        if (position == 0) {//视频
                            if (productImagePagerAdapter.hasVideo()){
                                GSYVideoManager.onResume();
                                customTab.setVisibility(View.GONE);
                                customTab.setSelect(0);
                            }else{
                                customTab.setSelect(1);
                            }

                        } else {//采购图片或详情图文.
                            if (position < imgList.size()) {//采购图片
                                customTab.setSelect(1);
                            }else{//详情图文
                                customTab.setSelect(2);
                            }

                            if (productImagePagerAdapter.hasVideo()){
                                GSYVideoManager.onPause();
                                customTab.setVisibility(View.VISIBLE);
                            }
                            if (detailStatic != null && detailStatic.getThreeDimensionalPicture().size() > 0) {
                                ll_3dView.setVisibility(View.VISIBLE);
                            } else {
                                ll_3dView.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Selecting the position one past mImgList slides the host to the content area
                    // and pulls the pager back to the last image; any other position just updates
                    // the page counter.
                    if (position != totolPage) {
                        customTab.setTabPictureText(position + 1);
                    } else {
                        // scroll to NewView;
                        interactionListener.slideContent(2);
                        mProductImagePager.post(() -> {
                            mProductImagePager.setCurrentItem(totolPage - 1, true);
                            scrollToOldForNewView();
                        });
                    }

                    if (mBannerAdvContainer != null) {
                        // Corner adverts are shown only on the first page, and only if any were
                        // loaded.
                        if (position != 0 && mBannerAdvContainer.getVisibility() == View.VISIBLE) {
                            mBannerAdvContainer.setVisibility(View.GONE);
                        } else if (position == 0 && haveTopAdvData) {
                            mBannerAdvContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // When the drag past the last image settles with an offset above 0.35, the
                    // host jumps to the content area and the detail page scrolls to the trade-in
                    // section.
                    if (correntPosition == totolPage - 1 && state == ViewPager.SCROLL_STATE_SETTLING) {
                        if (mPositionOffset > 0.35) {
                            new Handler().post(() -> {
                                interactionListener.slideContent(2);
                                mProductImagePager.setCurrentItem(totolPage - 1);
                                customTab.setTabPictureText(totolPage);
                                scrollToOldForNewView();
                            });

                        }
                    }
                }
            });
        }

        // With a video the tab starts on the video entry; otherwise on pictures. The picture
        // counter starts at 1.
        if (productImagePagerAdapter.hasVideo()){
            customTab.setSelect(0);
            customTab.setHasVideo(true);
        }else{
            customTab.setHasVideo(false);
            customTab.setSelect(1);
        }

        customTab.setHasDetail(hasDetail(promotionImgList));
        customTab.setPictureCount(imgList!=null?imgList.size():0,promotionImgList!=null?promotionImgList.size():0);
        customTab.setTabPictureText(1);
        customTab.setCallBack(new CustomTabText.OnTabCallBack() {
            @Override
            public void callVideo() {
                mProductImagePager.setCurrentItem(0, true);
            }

            @Override
            public void callPicture() {
                if (productImagePagerAdapter.hasVideo()) {
                    mProductImagePager.setCurrentItem(1, true);
                } else {
                    mProductImagePager.setCurrentItem(0, true);
                }
            }

            @Override
            public void callDetail() {
                mProductImagePager.setCurrentItem(imgList.size(), true);
            }
        });


    }

    private boolean hasDetail(List<String> promotionImgList) {
        return promotionImgList != null && promotionImgList.size() > 0;
    }

    private void initTabLayout() {
        // Builds the three detail tabs. Each page change pushes data into the new page, makes it
        // the container that scrollableLayout scrolls, and returns its scroll view to the top;
        // getScrollableView must return a ScrollView or null because of the cast.
        titleList = new ArrayList<>();
        titleList.add("图文详情");
        titleList.add("详细参数");
        titleList.add("售后保障");
        String[] titles = new String[titleList.size()];
        mDetailIntroductFragments = new ArrayList<>();
        mDetailIntroductFragments.add(new ProductDetailImageTextFragment());
        mDetailIntroductFragments.add(new ProductDetailParamFragment());
        mDetailIntroductFragments.add(new ProductDetailServiceFragment());

        MainViewPageAdapter myViewPageAdapter = new MainViewPageAdapter();
        myViewPageAdapter.setFragments(mDetailIntroductFragments);
        viewPager.setAdapter(myViewPageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setDetailIntroduceData();
                scrollableLayout.getHelper().setCurrentScrollableContainer(mDetailIntroductFragments.get(position));
                ScrollAbleFragment fragment = mDetailIntroductFragments.get(position);
                ScrollView scrollView = (ScrollView) fragment.getScrollableView();
                if (scrollView != null) {
                    scrollView.smoothScrollTo(0, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        scrollableLayout.getHelper().setCurrentScrollableContainer(mDetailIntroductFragments.get(0));
        tabLayout.setViewPager(viewPager, titleList.toArray(titles));
        tabLayout.setCurrentTab(0);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The 3D and unboxing screens open only when pictures exist; the
        // price-notice entry first checks login through showOnSaleOrStockActivity.
        int i = v.getId();
        if (i == R.id.ll_3dView) {
            Intent intent = new Intent(getContext(), ThreeDActivity.class);
            intent.putExtra("title", "3D视图");
            if (detailStatic != null && detailStatic.getThreeDimensionalPicture() != null &&
                    detailStatic.getThreeDimensionalPicture().size() > 0) {
                intent.putStringArrayListExtra("pics", (ArrayList<String>) detailStatic.getThreeDimensionalPicture());
                startActivity(intent);
            }

        } else if (i == R.id.ll_open) {
            Intent intent = new Intent(getContext(), ThreeDActivity.class);
            intent.putExtra("title", "开箱演示");
            intent.putExtra("has_lanscape_mode", true);
            if (detailStatic != null && detailStatic.getOpenPictures() != null &&
                    detailStatic.getOpenPictures().size() > 0) {
                intent.putStringArrayListExtra("pics", detailStatic.getOpenPictures());
                startActivity(intent);
            }

        } else if (i == R.id.ll_contrast) {
            String link = "https://m.shop.example/product/contrast/" + ppid;
            Bundle bundle = new Bundle();
            bundle.putString(RoutersAction.WEBVIEWTITLE, "");
            bundle.putString("webview_key", RoutersAction.WEBVIEW_CA);
            new MDRouters.Builder().bind(bundle).build(link).create(context).go();
        } else if (i == R.id.ll_trend) {
            Intent intent = new Intent(getContext(), ProductPriceTrendActivity.class);
            intent.putExtra("ppid", ppid);
            startActivity(intent);

        } else if (i == R.id.ll_priceNotic) {
            showOnSaleOrStockActivity(2);
        } else if (i == R.id.iv_close) {
            mDialog.dismiss();
        } else if (i == R.id.btn_up) {
            // Scrolling the outer layout to 0 also brings back the header, because the inner page
            // is not scrolled.
            scrollableLayout.scrollTo(0, 0);
        } else if (i == R.id.ll_old_for_new) {
            // The trade-in row is visible only when setTradeInData found a trade-in link, so
            // getTradeIn is not null here.
            new MDRouters.Builder().build(noCacheEntity.getTradeIn().getLink()).create(context).go();

        }

    }

    @Override
    public void setPresenter(ProductDetailProductPresenter presenter) {
        // Presenter injection; requestDetail and the other request paths use the presenter stored
        // here.
        mPresenter = presenter;
    }

    public void setDialogImg(ImageView iv) {
        // Sets the sheet's product image. The gallery starts with the city pictures; the thumbnail
        // is the first spec picture, or the spec image, or the static image. A checked
        // non-standard package replaces the gallery with its own pictures and shows its first one,
        // falling back to the thumbnail when it has none.
        ArrayList<String> imgList = new ArrayList<>();
        if (proCityDetail != null) {
            for (String url : proCityDetail.getPictures()) {
                imgList.add(url);
            }
        }
        String initUrl = "";
        if (specEntity != null) {
            initUrl = specEntity.getPictures() != null && !specEntity.getPictures().isEmpty() ?
                    specEntity.getPictures().get(0) : specEntity.getImagePath();
        }
        if (Tools.isEmpty(initUrl)) {
            if (detailStatic != null && !Tools.isEmpty(detailStatic.getImagePath())) {
                initUrl = detailStatic.getImagePath();
            }
        }

        if (mPackageList != null && mPackageList.size() > 0) {
            for (ProductNewPackageBean bean : mPackageList) {
                if (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) == bean.getId()
                        && bean.getId() != -1) {
                    imgList.clear();
                    List<String> pics = bean.getPackagePicList();
                    if (pics != null && !pics.isEmpty()) {
                        AsynImageUtil.display(pics.get(0), iv);
                        imgList.addAll(pics);
                        break;
                    }
                    AsynImageUtil.display(initUrl, iv);
                    break;
                } else if (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) == -1) {
                    AsynImageUtil.display(initUrl, iv);
                }
            }
        } else {
            AsynImageUtil.display(initUrl, iv);
        }

        // Tapping the image opens the gallery at position 0 with whatever list was built above.
        iv.setOnClickListener(view -> {
            ImageGalleryActivity.startActivity(context, imgList, 0, 0, "");
        });
    }

    /**
     * Pager adapter for the three detail tabs; it uses the activity's fragment manager and takes
     * its titles from titleList.
     */
    private class MainViewPageAdapter extends FragmentPagerAdapter {

        private List<ScrollAbleFragment> fragmentList;

        MainViewPageAdapter() {
            super(getActivity().getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        void setFragments(List<ScrollAbleFragment> fragments) {
            fragmentList = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

    }

    public void setDialogPrice(LinearLayout priceLayout, TextView priceTag) {
        // Fills the sheet's price row. The price is the checked package's price, or a placeholder
        // when no price is set, or the rush price, or the special price, or the regular price, in
        // that order. A rush original price is shown struck through beside it.
        boolean isSpecialPrice = noCacheEntity != null && noCacheEntity.getSpecialPrice() != null &&noCacheEntity.getSpecialPrice().checkIsSpecialPrice();


        String nowPrice = "";
        if (mPackageList != null && !mPackageList.isEmpty()) {
            for (ProductNewPackageBean bean : mPackageList) {
                if (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) == bean.getId() && bean.getId() != -1) {
                    nowPrice = bean.getPackagePriceTxt(isSpecialPrice);
                    break;
                }
            }
        }
        if (noCacheEntity != null && Tools.isEmpty(nowPrice)) {
            if (PririlixTools.isNoPrice(noCacheEntity.getPrice())) {
                nowPrice = "待发布";
            } else
                nowPrice = noCacheEntity.getRushSale() != null && noCacheEntity.getRushSale().getId() != 0 ?
                        noCacheEntity.getRushSale().getPrice() : isSpecialPrice ? noCacheEntity.getSpecialPrice().getSpecialPrice() : noCacheEntity.getPrice();
        }

        TextView mTvPriceBefore = priceLayout.findViewById(R.id.tv_price_before);
        if (priceTag != null) {
            if (specEntity != null && !Tools.isEmpty(specEntity.getPriceTagTitle())) {
                priceTag.setVisibility(View.VISIBLE);
                priceTag.setText(specEntity.getPriceTagTitle());
                priceTag.setText("抢购价");
            } else {
                priceTag.setVisibility(View.GONE);
            }
        }
        if (mTvPriceBefore != null) {
            if (noCacheEntity != null && noCacheEntity.getRushSale() != null && !Tools.isEmpty(noCacheEntity.getRushSale().getOriginalPrice())) {
                mTvPriceBefore.setVisibility(View.VISIBLE);
                String originalPrice = "¥" + noCacheEntity.getRushSale().getOriginalPrice();
                mTvPriceBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTvPriceBefore.setText(originalPrice);
            } else {
                mTvPriceBefore.setVisibility(View.GONE);
            }

        }
        TextView mTvPrice = priceLayout.findViewById(R.id.tv_current_price);
        mTvPrice.setTextColor(this.getActivity().getResources().getColor(R.color.es_red1));
        mTvPrice.setText(PririlixUITools.changePriceTextSizeWithPoint("¥" + nowPrice, 14));
    }

    @Override
    public void showWaitDialog() {
        // Both wait-dialog methods check the current state first, so calling them repeatedly is
        // harmless.
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    @Override
    public void hideWaitDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    public void getDetailStaticSucess(DetailStaticEntity detailStatic, boolean isRefresh) {
        // Results arriving after the fragment is gone, or with no data, are ignored.
        if (!isAlive()) {
            return;
        }
        if (detailStatic == null) return;
        this.detailStatic = detailStatic;
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }

        String ppid = this.ppid;
        String useQid;
        // Same rule as requestDetail: qid is dropped once the user is on a ppid other than the
        // rush ppid.
        if (!Tools.isEmpty(qPpid) && !qPpid.equals(ppid)) {
            useQid = "";
        } else {
            useQid = qid;
        }
        mSelectedGift.clear();
        // For a first load, the spec and city-detail requests start here, because they need the
        // static data to have arrived; a refresh only re-renders.
        if (!isRefresh) {
            mPresenter.changeSpec(this.ppid, "", useQid);

            mPresenter.getProCityDetail(this.ppid,
                    from,
                    useQid,
                    cityId,
                    mAddressId
            );
            // Views are recorded once, with the ppid from the static data and the source store id.
            if (!isBehaviorRecord){
                isBehaviorRecord = true;
                mPresenter.getviews(detailStatic.getPpid() + "", sid);
            }
        }
        setFlippData(isRefresh);
        setDetailInfo();
        initAskeveryone();
        setNewComments();
        setBuyerPhoto();
        initSalesList();//自品捆销组件
        // The parameter badge row is used only for items the static data marks as mobile.
        if (this.detailStatic.isIsMobile()) {
            mSpecificationsContent.setVisibility(View.VISIBLE);
            setSpecification();
        } else {
            mSpecificationsContent.setVisibility(View.GONE);
        }

        if (detailStatic.getThreeDimensionalPicture().size() > 0) {
            ll_3dView.setVisibility(View.VISIBLE);
        } else {
            ll_3dView.setVisibility(View.GONE);
        }

        // The unboxing button stays visible but is dimmed to 30 % and made unclickable when no
        // unboxing pictures exist.
        if (detailStatic.getOpenPictures().size() > 0) {
            ll_open.setClickable(true);
            iv_open.setAlpha(1f);
            iv_open.setImageBitmap(UITools.readBitMap(context, R.mipmap.iv_open));
            tv_open.setAlpha(1f);
        } else {
            ll_open.setClickable(false);
            iv_open.setAlpha(0.3f);
            iv_open.setImageBitmap(UITools.readBitMap(context, R.mipmap.iv_open));
            tv_open.setAlpha(0.3f);
        }
        mGoodsBrandZoneV.showProductBrandZone(this.detailStatic.getMonopoly());
        interactionListener.onGetProductDetail(detailStatic);
        // When the appointment header is already shown, it is rebuilt now that static data is
        // present.
        if (mAppointmentArea.getVisibility() == View.VISIBLE) {
            initAppointmentNum();
        }
        interactionListener.showElectronicCigarettes(this.detailStatic.isESmoke());
    }

    @Override
    public void getDetailStaticFailed() {
        if (!isAlive()) {
            return;
        }
    }

    @Override
    public void getProCityDetailSucess(ProCityDetailEntity proCityDetail) {
        if (!isAlive()) {
            return;
        }
        // Stores city data and ends the initial wait and pull-to-refresh, then renders every
        // section that depends on it.
        this.proCityDetail = proCityDetail;
        hideWaitDialog();
        ptrframeLayout.finishRefresh();
        if (!Tools.isEmpty(proCityDetail.getReminder())) {
            warm_prompt.setVisibility(View.VISIBLE);
            warm_prompt.setText(proCityDetail.getReminder());
        }

        if (proCityDetail.isAppIsFavorPrice()) {
            mExclusive.setVisibility(View.VISIBLE);
        } else {
            mExclusive.setVisibility(View.GONE);
        }
        // The product type must be set before the title advert and the other adverts are read,
        // because their image paths are chosen by that type.
        setProductType(noCacheEntity);
        mProducNametAd = proCityDetail.getProductAd().getProductTitleCorner();
        setProductName("");
        ArrayList<String> closeUpImages = new ArrayList<>();
        DetailStaticEntity.VideoBean video = null;
        if (detailStatic != null) {
            video = detailStatic.getVideo();
            closeUpImages = detailStatic.getCloseUpPic();
        }
        // The pager gets the city pictures plus the static close-up pictures, with the video from
        // static data if it arrived first.
        setProductImageAdapter(this.proCityDetail.getPictures(), video, closeUpImages);
        initAdvertisement(this.proCityDetail.getProductAd());
        setUsedProduct();
        setWhiteBillData();
        setPromotionData();
        setRecommendFittings();
        setRecommendCombo();
        setDetailIntroduceData();

    }

    @Override
    public void getDetailIntroduceSuccess(ProductDetailDetailEntity productDetailDetailEntity) {
        if (!isAlive()) {
            return;
        }
        this.productDetailDetailEntity = productDetailDetailEntity;
        setDetailIntroduceData();
    }

    private void setDetailIntroduceData() {
        // Only the tab page currently shown gets the data; the other pages receive it through the
        // page-change listener when selected.
        if (productDetailDetailEntity == null) {
            return;
        }
        int currentPosition = viewPager.getCurrentItem();
        Fragment currentFragment = mDetailIntroductFragments.get(currentPosition);
        ProCityDetailEntity.GuessYouLike guessYouLike = new ProCityDetailEntity.GuessYouLike();
        if (proCityDetail != null && proCityDetail.getGuessYouLike() != null) {
            guessYouLike = proCityDetail.getGuessYouLike();
        }
        // 以旧换新补贴链接，可以为空
        String ableReuse = "";
        if (proCityDetail != null && proCityDetail.getTradeIn() != null && !Tools.isEmpty(proCityDetail.getTradeIn().getSubsidyAppUrl())) {
            ableReuse = proCityDetail.getTradeIn().getSubsidyAppUrl();
        }
        if (currentFragment instanceof ProductDetailImageTextFragment) {
            ((ProductDetailImageTextFragment) currentFragment).setData(productDetailDetailEntity.getIntroductionUrl(), ableReuse, guessYouLike);
        } else if (currentFragment instanceof ProductDetailParamFragment) {
            ((ProductDetailParamFragment) currentFragment).setData(productDetailDetailEntity.getParams(), ableReuse, guessYouLike);
        } else if (currentFragment instanceof ProductDetailServiceFragment) {
            ProductDetailServiceFragment currentFra = (ProductDetailServiceFragment) currentFragment;
            currentFra.setData(productDetailDetailEntity.getAfterSaleUrl(), ableReuse, guessYouLike);
            if (noCacheEntity != null) {
                currentFra.setMaintainStation(noCacheEntity.getMaintainStation());
                currentFra.setBrandsServicePepair(noCacheEntity.getBrandServiceBo());
            }
        }
    }

    private void setDetailInfo() {
        // Renders the name from static data and recomputes the price from the loaded entities.
        setProductName(getProductNameTxt());
        setPrice(null);
    }

    private String getProductNameTxt() {
        // Builds the name as product, SKU and tags separated by spaces; "Phone X", "8GB 128GB" and
        // tags ["5G", "New"] give "Phone X 8GB 128GB 5G New".
        if (detailStatic == null) {
            return "";
        }

        String titleTips = "";
        for (String tag : detailStatic.getTags()) {
            titleTips = titleTips + " " + tag;
        }
        return detailStatic.getProductName() + " " + detailStatic.getSkuName() + titleTips;
    }

    private void setProfileData() {
        // With both link text and link, the profile shows "title linkText" with the trailing link
        // text red, underlined and clickable; with only a title, plain text; otherwise the line is
        // hidden.
        if (MyUtil.checkNotNull(noCacheEntity) && MyUtil.checkNotNull(noCacheEntity.getProfile())) {
            if (!Tools.isEmpty(noCacheEntity.getProfile().getLinkText()) && !Tools.isEmpty(noCacheEntity.getProfile().getLink())) {
                String profileTxt = noCacheEntity.getProfile().getTitle() + " " + noCacheEntity.getProfile().getLinkText();

                SpannableString sb = new SpannableString(profileTxt);
                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.es_red1));
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {
                        new MDRouters.Builder().build(noCacheEntity.getProfile().getLink())
                                .create(context).go();
                    }
                }, sb.length() - noCacheEntity.getProfile().getLinkText().length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!Tools.isEmpty(sb.toString())) {
                    mProductInfo.setVisibility(View.VISIBLE);
                    mProductInfo.setHighlightColor(Color.TRANSPARENT);
                    mProductInfo.setText(sb);
                    mProductInfo.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    mProductInfo.setVisibility(View.GONE);
                }
            } else if (!Tools.isEmpty(noCacheEntity.getProfile().getTitle())) {
                mProductInfo.setVisibility(View.VISIBLE);
                mProductInfo.setText(noCacheEntity.getProfile().getTitle());
            } else {
                mProductInfo.setVisibility(View.GONE);
            }
        } else {
            mProductInfo.setVisibility(View.GONE);
        }
    }

    private void setSpecification() {
        // Only parameters with an image that are flagged for the detail view become badges. The
        // list is one horizontal row, and the existing adapter is refreshed rather than replaced.
        List<DetailStaticEntity.ParamsBean> paramsBeans = new ArrayList<>();
        if (detailStatic != null && detailStatic.getParams() != null && detailStatic.getParams().size() > 0) {
            for (int i = 0; i < detailStatic.getParams().size(); i++) {
                if (TextUtils.isEmpty(detailStatic.getParams().get(i).getImgPath())) {
                    continue;
                }
                if (detailStatic.getParams().get(i).isDetailShow()) {
                    paramsBeans.add(detailStatic.getParams().get(i));
                }
            }
        }
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mSpecificationsLayout.setLayoutManager(staggeredGridLayoutManager);
        if (paramsBeans.size() > 0) {
            if (mSpecificationsAdapter == null) {
                mSpecificationsAdapter = new SpecificationsAdapter(context, paramsBeans);
                mSpecificationsLayout.setAdapter(mSpecificationsAdapter);
            } else {
                mSpecificationsAdapter.refreshData(paramsBeans);
            }
            mSpecificationsAdapter.setOnItemClickListener(new SpecificationsAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // A badge tap scrolls to the detail tab anchor, asks the host activity to
                    // switch to its detail fragment, and selects the parameter tab.
                    scrollToPosition(2);
                    if (activity != null) {
                        ((ProductDetailActivity) activity).switchToDetailFragment();
                    }
                    viewPager.setCurrentItem(1);
                }
            });
            mSpecificationsContent.setVisibility(View.VISIBLE);
        } else {
            mSpecificationsContent.setVisibility(View.GONE);
        }
    }

    private void setUsedProduct() {
        // Collects the used-item offers whose price is above 0 and not above the current price,
        // plus a rental offer when it has a price, filling default tags when none are given. Each
        // offer becomes a tile one third of the screen width minus 40 dp.
        if (!MyUtil.checkNotNull(mLLUsedProduct)) return;
        List<DetailStaticEntity.ProTagBean> beans = new ArrayList<>();
        if (noCacheEntity != null && noCacheEntity.getSaleModel() != null) {
            if (!Tools.isEmpty(noCacheEntity.getSaleModel().getSpecialTitle())) {
                mTvUsedProTitle.setText(noCacheEntity.getSaleModel().getSpecialTitle());
            }

            double nowPrice = PririlixTools.parseToDouble(noCacheEntity.getPrice());
            DetailStaticEntity.ProTagBean oneHand = noCacheEntity.getSaleModel().getOneHand();
            if (oneHand != null && oneHand.getPrice() > 0 && nowPrice >= oneHand.getPrice()) {
                if (Tools.isEmpty(oneHand.getTag())) {
                    oneHand.setTag(getString(R.string.product_detail_one_hand));
                }
                beans.add(oneHand);
            }
            DetailStaticEntity.ProTagBean secondHand = noCacheEntity.getSaleModel().getSecondHand();
            if (secondHand != null && secondHand.getPrice() > 0 && nowPrice >= secondHand.getPrice()) {
                if (Tools.isEmpty(secondHand.getTag())) {
                    secondHand.setTag(getString(R.string.product_detail_second_hand));
                }

                beans.add(secondHand);
            }
        }
        if (proCityDetail != null && proCityDetail.getHire() != null && proCityDetail.getHire().getPrice() > 0) {
            DetailStaticEntity.ProTagBean rentBean = new DetailStaticEntity.ProTagBean();
            rentBean.setPrice(proCityDetail.getHire().getPrice());
            rentBean.setUrl(proCityDetail.getHire().getLink());
            rentBean.setTag(proCityDetail.getHire().getTag());
            rentBean.setHire(true);
            beans.add(rentBean);
        }
        if (beans.isEmpty()) {
            mLLUsedProduct.setVisibility(View.GONE);
            return;
        }
        mLLUsedProduct.setVisibility(View.VISIBLE);
        mUsedProductLayout.removeAllViews();
        for (int i = 0; i < beans.size(); i++) {
            DetailStaticEntity.ProTagBean tagBean = beans.get(i);
            ProductDetailSubHandLayout view = new ProductDetailSubHandLayout(getContext(), 1);
            TextView mTvName = view.findViewById(R.id.tv_name);
            TextView mTvContent = view.findViewById(R.id.tv_content);
            mTvName.setText(tagBean.getTag());
            String mSubHandContent = getString(R.string.product_detail_price_flag, PririlixTools.formatPrice(tagBean.getPrice() + ""));
            if (tagBean.isHire()) {
                // Rental prices get a per-day suffix and the others a starting-from suffix.
                mSubHandContent += "/日" + " 起";
            } else {
                mSubHandContent += "起";
            }


            SpannableString sb = new SpannableString(mSubHandContent);
            // Enlarges and bolds the integer part after the ¥. If the text reads ¥1299.50 followed
            // by the suffix, start is 1 and end is the index of "." (5), so "1299" is styled;
            // without a "." the span ends at "/" or at the suffix.
            int start = mSubHandContent.indexOf("¥") + 1;
            int end = mSubHandContent.contains(".") ? mSubHandContent.indexOf(".") :
                    mSubHandContent.contains("/") ? mSubHandContent.indexOf("/") :
                            mSubHandContent.contains("起") ? mSubHandContent.indexOf("起") : mSubHandContent.length();
            //绝对大小（文本字体）
            sb.setSpan(new AbsoluteSizeSpan(13, true), start, end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //样式（粗体）
            sb.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTvContent.setText(sb);
            view.findViewById(R.id.ll_sub_hand_content).setOnClickListener(v -> {
                new MDRouters.Builder().build(tagBean.getUrl()).create(context).go();
            });
            int mWidth = mContext.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(mContext, 40);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            mUsedProductLayout.addView(view);

        }
    }

    private void setProductActivityVisibility(boolean isVisibility) {
        // Re-anchors the instalment row: it sits directly under the activity block when that block
        // is visible, and under the promotion block with a 10 dp gone-margin otherwise.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ll_white_bill.getLayoutParams();
        if (isVisibility) {
            mLayoutProductActivity.setVisibility(View.VISIBLE);
            layoutParams.goneTopMargin = 0;
            layoutParams.topToBottom = R.id.layout_product_activity;
        } else {
            mLayoutProductActivity.setVisibility(View.GONE);
            layoutParams.goneTopMargin = UITools.dip2px(context, 10);
            layoutParams.topToBottom = R.id.ll_promotion;
        }
    }

    private void setPromotionData() {
        // Shows at most five promotion entries: the first four as full rows, the fifth as a full
        // row only when there are exactly five, and otherwise the fifth and all later ones as tags
        // in a single collapsed row. With seven promotions, rows 0 to 3 are full and items 4, 5
        // and 6 become tags.
        if (!MyUtil.checkNotNull(mPromotionLayout)) {
            return;
        }
        if (proCityDetail == null || proCityDetail.getPromotions().isEmpty()) {
            //没有优惠，的时候隐藏优惠正文
            mPromotionLayout.setVisibility(View.GONE);
            return;
        }
        mPromotionList.removeAllViews();
        mPromotionLayout.setVisibility(View.VISIBLE);
        List<ProCityDetailEntity.PromotionsBean> promotions = proCityDetail.getPromotions();
        List<ProCityDetailEntity.PromotionsBean> datas = new ArrayList<>();
        //前4条（正好5条时为5条）完整显示，其余折叠成标签
        for (int i = 0, size = promotions.size(), item = 4; i < (size > 5 ? 5 : size); i++) {
            ProductDetailPromotionNormal promotion;
            ProCityDetailEntity.PromotionsBean mPromotionsBean = promotions.get(i);
            if (i < item || (i == item && size == 5)) {
                promotion = new ProductDetailPromotionNormal(context, false);
                promotion.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                TextView tag = promotion.findViewById(R.id.tag);
                TextView description = promotion.findViewById(R.id.description);
                tag.setText(promotions.get(i).getTitle());
                description.setText(mPromotionsBean.getDescription());
                mPromotionList.addView(promotion);
            } else {
                ProductDetailPromotionEllipsis ellipsis = new ProductDetailPromotionEllipsis(getContext());
                // The collapsed row gathers every remaining promotion once; the outer loop ends
                // after this, its last allowed index.
                for (int j = i; j < size; j++) {
                    datas.add(promotions.get(j));
                }
                ellipsis.setAdapter(new TagAdapter<ProCityDetailEntity.PromotionsBean>(datas) {
                    @Override
                    public View getView(FlowLayout parent, int position, ProCityDetailEntity.PromotionsBean mPromotionsBean) {
                        TextView item = (TextView) getActivity().getLayoutInflater().inflate(R.layout.item_product_detail_promotion_tag, parent, false);
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.setMarginEnd(UITools.dip2px(context, 5));
                        item.setLayoutParams(params);
                        item.setText(mPromotionsBean.getTitle());
                        item.setOnClickListener(v -> createPromotionDialog(2333));
                        return item;
                    }
                });
                mPromotionList.addView(ellipsis);
            }
        }
        // Tapping the block or any tag opens the promotion sheet with the normal type, which has
        // no cart action.
        mPromotionLayout.setOnClickListener(v -> createPromotionDialog(2333));
    }

    public void createPromotionDialog(int type) {
        // Builds the promotion sheet. Each promotion becomes a style entry: gift choices (type 5
        // with options), coupons (type 7), a package list (type 2 with recommended goods) or a
        // plain row. The deal button appears only for gift promotions with an allowance above 0.
        View dialogContentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_product_detail_promotion, (ViewGroup) mBottomSheetRootView, false);
        dialogContentView.findViewById(R.id.iv_close).setOnClickListener(this);
        TextView tv_dialog_title = dialogContentView.findViewById(R.id.tv_dialog_title);
        RecyclerView list = dialogContentView.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        TextView deal = dialogContentView.findViewById(R.id.deal);
        tv_dialog_title.setText("优惠");
        mPromotionStyleList.clear();
        deal.setVisibility(View.GONE);
        for (ProCityDetailEntity.PromotionsBean mPromotionsBean : proCityDetail.getPromotions()) {
            if (mPromotionsBean.getPromotionType() == 5 && mPromotionsBean.getOptions() != null && mPromotionsBean.getOptions().size() > 0) {
                if (mPromotionsBean.getType() > 0) {
                    deal.setVisibility(View.VISIBLE);
                }
                mPromotionStyleList.add(new PromotionStyleBean(2236963, mPromotionsBean));
            } else if (mPromotionsBean.getPromotionType() == 7) {
                PromotionCouponBean couponBeans = new PromotionCouponBean();
                // Coupons are fetched only when no cached coupon data matches this promotion's
                // link; getPromotionCouponInfo later fills the entry's empty list in place.
                if (mCouponBeans != null && mPromotionsBean.getLink().equals(mCouponBeans.getPromotionId())) {
                    couponBeans = mCouponBeans;
                } else {
                    couponBeans.setPromotionId(mPromotionsBean.getLink());
                    couponBeans.setTag(mPromotionsBean.getTitle());
                    couponBeans.setDescription(mPromotionsBean.getDescription());
                    couponBeans.setCouponList(new ArrayList<>());
                    //尚无该优惠的优惠券数据，请求该商品的优惠券
                    mPresenter.getProductPromotionCoupon(mPromotionsBean.getLink());
                }
                PromotionStyleBean object = new PromotionStyleBean(2236965, couponBeans);
                mPromotionStyleList.add(object);
            } else if (mPromotionsBean.getPromotionType() == 2) {
                if (proCityDetail == null
                        || proCityDetail.getRecommendPackage() == null
                        || proCityDetail.getRecommendPackage().getGoodsList() == null) {
                    mPromotionStyleList.add(new PromotionStyleBean(2236962, mPromotionsBean));
                } else {
                    // The package entry lists the main product first, then the recommended goods.
                    ProCityDetailEntity.RecommendPackageBean recommendPackage = proCityDetail.getRecommendPackage();
                    List<ProCityDetailEntity.GoodsListBean> goodsListBeans = new ArrayList<>();
                    goodsListBeans.add(recommendPackage.getMainProduct());
                    goodsListBeans.addAll(recommendPackage.getGoodsList());
                    mPromotionsBean.setGoodsListBeans(goodsListBeans);
                    mPromotionStyleList.add(new PromotionStyleBean(2236964, mPromotionsBean));
                }
            } else {
                mPromotionStyleList.add(new PromotionStyleBean(2236962, mPromotionsBean));
            }
        }
        mPromotionDialogListAdapter = new PromotionDialogListAdapter(context, this, mPromotionStyleList);
        list.setAdapter(mPromotionDialogListAdapter);
        deal.setOnClickListener(v -> {
            // The sheet can proceed only when no gifts remain to be chosen; type 1 or 2 goes to
            // cart or buy now, 3 books the product. Otherwise a toast says how many gifts can
            // still be chosen. The sheet is dismissed in every case.
            int lastGiftCount = judgeGiftSelectedState();
            if (lastGiftCount <= 0) {
                //继续加入购物车
                if (type == 2 || type == 1) {
                    interactionListener.addToCartOrBuynow(type);
                    closeChoseDialog();
                } else if (type == 3) {
                    //跳转到预约商品页面
                    interactionListener.bookProduct();
                    closeChoseDialog();
                }
            } else {
                CustomMsgDialog.showToastWithoutWordCount(context, "还可以再选" + lastGiftCount + "件赠品哦");
            }
            SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
        });
        createMDDialog(PririlixUITools.getCommonDialogHeight(context), context.getResources().getDisplayMetrics().widthPixels, dialogContentView, "promotion");
        showMDDialog(true);
    }

    private String isElectronicCigarettes() {
        if (detailStatic == null) return "加入购物车";
        return detailStatic.isESmoke() ? "到店购买" : "加入购物车";
    }

    /**
     * 检测赠品状况,返回剩余数量
     */
    public int judgeGiftSelectedState() {
        // Returns the allowance of the first gift promotion with options minus the gifts chosen so
        // far; an allowance of 3 with 1 chosen returns 2. Returns 0 when there is no city data or
        // no such promotion.
        boolean notNull = MyUtil.checkNotNull(proCityDetail);
        if (!notNull) return 0;
        int giftCount = 0;
        for (ProCityDetailEntity.PromotionsBean mPromotionsBean : proCityDetail.getPromotions()) {
            if (mPromotionsBean.getPromotionType() == 5 && mPromotionsBean.getType() >= 1 && mPromotionsBean.getOptions() != null && mPromotionsBean.getOptions().size() > 0) {
                giftCount = mPromotionsBean.getType() - mSelectedGift.size();
                break;
            }
        }
        return giftCount;
    }

    private void setNewComments() {
        // Shows the first comment with avatar, name, content, date and stars, or a no-comments
        // label without the arrow. The title and the comment both hide the live notice and switch
        // the host to the comment tab.
        TextView tvCommentPositiveRate = mCommentTitleLayout.findViewById(R.id.tv_comment_positive_rate);
        RelativeLayout rl_comment_centent = inflateView.findViewById(R.id.rl_comment_centent);
        DetailStaticEntity.CommentBean comment = detailStatic.getComment();
        if (comment == null || comment.getList() == null || comment.getList().isEmpty()) {
            rl_comment_centent.setVisibility(View.GONE);
            tvCommentPositiveRate.setText("暂无相关评价");
            tvCommentPositiveRate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            CircleImageView avatar = rl_comment_centent.findViewById(R.id.avatar);
            TextView name = rl_comment_centent.findViewById(R.id.name);
            LinearLayout rating = rl_comment_centent.findViewById(R.id.rating);
            TextView date = rl_comment_centent.findViewById(R.id.date);
            TextView content = rl_comment_centent.findViewById(R.id.content);
            rl_comment_centent.setVisibility(View.VISIBLE);
            tvCommentPositiveRate.setText("更多评价");
            tvCommentPositiveRate.setCompoundDrawablesWithIntrinsicBounds(null, null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_right, 14), null);
            mCommentTitleLayout.setOnClickListener(v -> {
                if (null != liveNoticView) {
                    liveNoticView.setVisibility(View.GONE);
                }
                interactionListener.swithToCommentFragment(0);
            });
            rl_comment_centent.setOnClickListener(v -> {
                if (null != liveNoticView) {
                    liveNoticView.setVisibility(View.GONE);
                }
                interactionListener.swithToCommentFragment(0);
            });

            CommentDataListBean commentDataListBean = comment.getList().get(0);
            name.setText(commentDataListBean.getUserName());
            content.setText(commentDataListBean.getContent());
            // Comments without an avatar get a fixed default icon, which also becomes the image
            // opened in the gallery.
            String imgpath = Tools.isEmpty(commentDataListBean.getAvatar()) ? "https://img2.shop.example//images/usericon.png" : commentDataListBean.getAvatar();
            AsynImageUtil.display(imgpath, avatar);
            avatar.setOnClickListener(v -> {
                ArrayList<String> strings = new ArrayList<>();
                strings.add(imgpath);
                ImageGalleryActivity.startActivity(context, strings, 1, 0, "");
            });

            // The comment time is preferred; the general time is the fallback.
            if (TextUtils.isEmpty(commentDataListBean.getCommentTime())) {
                date.setText(commentDataListBean.getTime());
            } else {
                date.setText(commentDataListBean.getCommentTime());
            }

            // Stars are shifted to a zero-based index, so with 4 stars indexes 0 to 3 are red and
            // index 4 is gray. A value of 0 is left at 0, so the first star still shows red.
            int starts = commentDataListBean.getStars();
            if (starts >= 1) {
                starts -= 1;
            }
            for (int s = 0; s < 5; s++) {
                ImageView img = (ImageView) rating.getChildAt(s);
                if (s <= starts) {
                    AsynImageUtil.display(R.mipmap.ic_star_red, img);
                } else if (s - starts < 1) {
                    AsynImageUtil.display(R.mipmap.ic_star_half, img);
                } else {
                    AsynImageUtil.display(R.mipmap.ic_star_gray, img);
                }
            }
        }

    }

    private void setBuyerPhoto() {
        // Buyer photos are the files of all listed comments joined in order; the header shows the
        // total from the picture info and opens the comment tab at index 4.
        DetailStaticEntity.CommentBean comment = detailStatic.getComment();
        if (comment.getPicInfo() == null || comment.getPicInfo().getFiles() == null || comment.getPicInfo().getFiles().isEmpty()) {
            mBuyerPhotoLayout.setVisibility(View.GONE);
        } else {
            mBuyerPhotoLayout.setVisibility(View.VISIBLE);
            TextView totalTv = mBuyerPhotoLayout.findViewById(R.id.tv_buyer_photos_count);
            totalTv.setCompoundDrawables(null, null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_right, 14), null);
            totalTv.setText("全部(" + comment.getPicInfo().getTotal() + ")");
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1,
                    StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mBuyerPhotoList.setLayoutManager(staggeredGridLayoutManager);
            List<FilesBean> combine = new ArrayList<>();
            for (CommentDataListBean mCommentDataListBean : comment.getList()) {
                if (mCommentDataListBean != null && mCommentDataListBean.getFiles() != null && mCommentDataListBean.getFiles().size() > 0) {
                    combine.addAll(mCommentDataListBean.getFiles());
                }
            }
            CommentBuyerPhotoAdapter adapter = new CommentBuyerPhotoAdapter(getContext(), combine, comment.getList());
            mBuyerPhotoList.setAdapter(adapter);
            mBuyerLayoutTitle.setOnClickListener(v -> {
                if (null != liveNoticView) {
                    liveNoticView.setVisibility(View.GONE);
                }
                interactionListener.swithToCommentFragment(4);
            });
        }

    }

    private void setRecommendCombo() {
        // Shows the combo block when recommended goods exist. goodsBean starts with all
        // recommended goods selected; the main product shows its price and, when a reduction
        // exists, a struck price equal to price plus reduction.
        if (proCityDetail == null
                || proCityDetail.getRecommendPackage() == null
                || proCityDetail.getRecommendPackage().getGoodsList() == null
                || proCityDetail.getRecommendPackage().getGoodsList().size() <= 0) {
            mComboLayout.setVisibility(View.GONE);
        } else {
            mComboLayout.setVisibility(View.VISIBLE);
            goodsBean = new ArrayList<>();
            goodsBean.addAll(proCityDetail.getRecommendPackage().getGoodsList());
            int count = proCityDetail.getRecommendPackage().getGoodsList().size() + 1;
            boolean isSpecialPrice = false;
            if (noCacheEntity != null && noCacheEntity.getSpecialPrice() != null
                    && noCacheEntity.getSpecialPrice().checkIsSpecialPrice()) {
                isSpecialPrice = true;
            }
            ProCityDetailEntity.GoodsListBean bean = proCityDetail.getRecommendPackage().getMainProduct();
            AsynImageUtil.display(bean.getPicUrl(), mComboProductImg);
            mComboProductNameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mComboProductNameText.setText(bean.getName());
            mComboProductPriceText.setText("¥" + PririlixTools.formatPrice(bean.getPriceBySpecial(isSpecialPrice)));
            double reducePrice = PririlixTools.parsePriceToDouble(bean.getReducedPrice());
            mComboProductOriginPriceText.setVisibility(reducePrice > 0 ? View.VISIBLE : View.GONE);
            mComboProductOriginPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            double currentPri = PririlixTools.parsePriceToDouble(bean.getPriceBySpecial(isSpecialPrice));
            // The struck price is price plus reduction: 3999 and 200 give ¥4199.
            currentPri += reducePrice;
            mComboProductOriginPriceText.setText("¥" + PririlixTools.formatPrice("" + currentPri));
            calculate();
            String url = proCityDetail.getRecommendPackage().getRecommendPackageDynamicUrl();
            mBtnMoreCombProduct.setVisibility(Tools.isEmpty(url) ? View.GONE : View.VISIBLE);
            mBtnMoreCombProduct.setText(proCityDetail.getRecommendPackage().getCheckOutMorePackage());
            mBtnMoreCombProduct.setOnClickListener(v -> {
                goToLinkWithCityId(url);
            });
            ComboProductItemAdapter mComboProductAdapter = new ComboProductItemAdapter(getContext(), proCityDetail.getRecommendPackage().getGoodsList());
            mComboProductAdapter.setSpecialPrice(isSpecialPrice);
            if (proCityDetail.getRecommendPackage().isNewGroupFlag()) {
                mComboProductAdapter.isNewGroupFlag(true);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mComboProductView.getLayoutParams();
                layoutParams.leftMargin = PixelUtl.dp2px(context, 10);
            } else {
                mComboProductAdapter.isNewGroupFlag(false);
            }
            mComboProductView.setAdapter(mComboProductAdapter);
            mComboProductAdapter.setOnClickListener((pos, view) -> {
                // Tapping a good toggles it in goodsBean by ppid, swaps the check icon, and
                // recalculates totals and the item count.
                if (goodsBean != null && goodsBean.size() > 0) {
                    boolean isRemove = false;
                    for (ProCityDetailEntity.GoodsListBean mGoodsListBean : goodsBean) {
                        if (mGoodsListBean.getPpid() == proCityDetail.getRecommendPackage().getGoodsList().get(pos).getPpid()) {
                            goodsBean.remove(mGoodsListBean);
                            AsynImageUtil.display(R.mipmap.icon_check_false_cart, view);
                            isRemove = true;
                            break;
                        }
                    }
                    if (isRemove) {
                        calculate();
                    } else {
                        goodsBean.add(proCityDetail.getRecommendPackage().getGoodsList().get(pos));
                        AsynImageUtil.display(R.mipmap.icon_check_true_cart, view);
                        calculate();
                    }
                } else {
                    goodsBean = new ArrayList<>();
                    goodsBean.add(proCityDetail.getRecommendPackage().getGoodsList().get(pos));
                    AsynImageUtil.display(R.mipmap.icon_check_true_cart, view);
                    calculate();
                }
            });
            mBuyComboText.setText("购买此套餐(" + count + "件商品)");
            mBuyComboText.setOnClickListener(v -> {
                // The combo flag makes getPpidInGroup send the selected goods and getBuyCount
                // return 1; the host then validates before adding to cart with type 2.
                mBuyCombo = true;
                interactionListener.checkValidateBeforeAddcart(2);
            });
        }
    }

    private void calculate() {
        // Sums the selected goods and the main product. With main 3999 and reduction 200 plus one
        // good 99 and reduction 20: total 4098, struck original 4318, savings 220. With nothing
        // selected, the total shown is main price plus reduction and the original and savings
        // labels are hidden.
        boolean isSpecial = false;
        if (noCacheEntity != null && noCacheEntity.getSpecialPrice() != null && noCacheEntity.getSpecialPrice().checkIsSpecialPrice()) {
            isSpecial = true;
        }
        if (goodsBean != null && goodsBean.size() > 0) {
            double priceSum = 0;
            double priceGap = 0;
            for (ProCityDetailEntity.GoodsListBean bean : goodsBean) {
                priceSum += PririlixTools.parsePriceToDouble(bean.getPriceBySpecial(isSpecial));
                priceGap += PririlixTools.parsePriceToDouble(bean.getReducedPrice());
            }
            ProCityDetailEntity.GoodsListBean bean = proCityDetail.getRecommendPackage().getMainProduct();
            priceSum += PririlixTools.parsePriceToDouble(bean.getPriceBySpecial(isSpecial));
            priceGap += PririlixTools.parsePriceToDouble(bean.getReducedPrice());
            setComboTotalPrice(PririlixTools.formatPrice(priceSum + ""));
            setComboOriginTotalPrice(PririlixTools.formatPrice((priceSum + priceGap) + ""), false);
            setComboDiscount(PririlixTools.formatPrice(priceGap + ""), false);
            mBuyComboText.setText("购买此套餐(" + (goodsBean.size() + 1) + "件商品)");
        } else {
            double subPrice1 = PririlixTools.parsePriceToDouble(proCityDetail.getRecommendPackage().getMainProduct().getPriceBySpecial(isSpecial));
            double subPrice2 = PririlixTools.parsePriceToDouble(proCityDetail.getRecommendPackage().getMainProduct().getReducedPrice());

            setComboTotalPrice(PririlixTools.formatPrice((subPrice1 + subPrice2) + ""));
            setComboOriginTotalPrice(proCityDetail.getRecommendPackage().getMainProduct().getPriceBySpecial(isSpecial), true);
            setComboDiscount(proCityDetail.getRecommendPackage().getMainProduct().getReducedPrice(), true);
            mBuyComboText.setText("购买此商品(1件商品)");
        }
    }

    private void setComboTotalPrice(String price) {
        // Colors the two-character "total" label dark and the rest red, then sets everything after
        // the ¥ to 16 sp.
        SpannableString spanString = new SpannableString("总价" + getString(R.string.product_detail_price_flag, price));
        ForegroundColorSpan span1 = new ForegroundColorSpan(context.getResources().getColor(R.color.dark));
        ForegroundColorSpan span2 = new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1));
        spanString.setSpan(span1, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(span2, 2, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int length = spanString.toString().length();
        spanString.setSpan(new AbsoluteSizeSpan(16, true), spanString.toString().indexOf("¥") + 1, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mComboTotalText.setText(spanString);
    }

    private void setComboOriginTotalPrice(String price, boolean gone) {
        // Passing true hides the label and leaves its text unchanged.
        if (gone) {
            mComboOriginTotalText.setVisibility(View.GONE);
            return;
        } else {
            mComboOriginTotalText.setVisibility(View.VISIBLE);
        }
        String priceText = getString(R.string.product_detail_price_flag, price);
        mComboOriginTotalText.setText(priceText);
        mComboOriginTotalText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void setComboDiscount(String price, boolean gone) {
        if (gone) {
            mComboDiscount.setVisibility(View.GONE);
            return;
        } else {
            mComboDiscount.setVisibility(View.VISIBLE);
        }
        String discountText = "节省" + getString(R.string.product_detail_price_flag, price);
        mComboDiscount.setText(discountText);
    }

    private void setRecommendFittings() {
        // Accessories are paged six per page; the off-screen limit equals the page count, so 13
        // items keep ceil(13 / 6) = 3 pages in memory. The indicator appears only when there is
        // more than one page.
        final ProCityDetailEntity.RecommendBean accessories = proCityDetail.getAccessories();
        if (accessories == null || accessories.getList() == null || accessories.getList().size() <= 0) {
            mLLRecommandPop.setVisibility(View.GONE);
            mRecommendFittings.setVisibility(View.GONE);
            return;
        }
        mRecommendFittings.setVisibility(View.VISIBLE);
        mFittingsList.setOffscreenPageLimit((int) Math.ceil(accessories.getList().size() / 6f));
        mFittingsList.setAdapter(new RecommendFittingsPageAdapter(getContext(), accessories.getList()));
        if (accessories.getList().size() > 6) {
            mFittingsIndicator.setVisibility(View.VISIBLE);
            mFittingsIndicator.setViewPager(mFittingsList);
        } else {
            mFittingsIndicator.setVisibility(View.GONE);
        }
        mFittingsList.requestLayout();

        mRecommendFittingsTitle.setOnClickListener(view -> {
            if (!Tools.isEmpty(accessories.getLink())) {
                new MDRouters.Builder().build(accessories.getLink()).create(context).go();
            }
        });
    }

    public void showRecommandPopUp() {
        // Shows up to three accessory thumbnails in a pop-up for 5 s. The back-to-top button and
        // the live banner are hidden meanwhile and restored only if they were visible before; a
        // pop-up already showing is left alone.
        if (proCityDetail == null || proCityDetail.getAccessories() == null || proCityDetail.getAccessories().getList() == null ||
                proCityDetail.getAccessories().getList().size() <= 0 || mLLRecommandPop.getVisibility() == View.VISIBLE) {
            return;
        }

        final ProCityDetailEntity.RecommendBean accessories = proCityDetail.getAccessories();

        mLLRecommandPros.removeAllViews();
        int width = UITools.dip2px(mContext, 38);
        int margin = UITools.dip2px(mContext, 5);


        for (int i = 0; i < accessories.getList().size() && i < 3; i++) {
            RCImageView imageView = new RCImageView(mContext);
            imageView.setRadius(5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.leftMargin = margin;
            AsynImageUtil.display(accessories.getList().get(i).getImagePath(), imageView);
            mLLRecommandPros.addView(imageView, params);
        }

        mTvRecommandTitle.setText(accessories.getLinkText());
        mLLRecommandPop.setOnClickListener(view -> new MDRouters.Builder().build(accessories.getLink()).create(mContext).go());

        boolean hm = mUpBtn.getVisibility() == View.VISIBLE;
        if (hm) {
            isShwoMoveUpOrDown(false);
        }

        boolean hl = llLiving.getVisibility() == View.VISIBLE;
        if (hl) {
            llLiving.setVisibility(View.GONE);
        }

        mLLRecommandPros.postDelayed(() -> {
            if (hm) {
                isShwoMoveUpOrDown(true);
            }
            if (hl) {
                llLiving.setVisibility(View.VISIBLE);
            }
            mLLRecommandPop.setVisibility(View.GONE);
        }, 5000);
        mLLRecommandPop.setVisibility(View.VISIBLE);
    }

    public void setWhiteBillData() {
        // Shows the instalment row when plans exist, replacing the full-width yen sign in the
        // description. The first tap fetches permission (permissionType -2); afterwards taps open
        // the sheet directly.
        ProCityDetailEntity.InstalmentBean msg = proCityDetail.getInstalment();
        if (msg == null || msg.getDetail() == null || msg.getDetail().isEmpty()) {
            ll_white_bill.setVisibility(View.GONE);
            return;
        }
        ll_white_bill.setVisibility(View.VISIBLE);
        white_bill_title.setText(msg.getName());
        mWhiteBill.setText(msg.getDescription().replace("￥", "¥"));
        if (Tools.isEmpty(msg.getTag())) {
            mWhiteBillTag.setVisibility(View.INVISIBLE);
        } else {
            mWhiteBillTag.setVisibility(View.VISIBLE);
            mWhiteBillTag.setText(msg.getTag());
        }
        ll_white_bill.setOnClickListener(v -> {
            if (permissionType == -2) {
                showWaitDialog();
                mPresenter.getWhiteBillPermission(context);
            } else {
                showInstallmentDialog();
            }
        });

    }

    private void showInstallmentDialog() {
        // The sheet is rebuilt unless the current sheet is the instalment sheet. When the first
        // plan has no entries, a plain list of all plans is shown; otherwise each plan gets a tab
        // page.
        if (mBottomSheetRootView == null || !mBottomSheetRootView.getTag().toString().equals("stage")) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_product_detail_stage, (ViewGroup) mBottomSheetRootView, false);
            final SlidingTabLayout tabLayout;
            LinearLayout llStageNormal = view.findViewById(R.id.ll_stage_normal);
            tabLayout = view.findViewById(R.id.title);
            final ViewPager pager = view.findViewById(R.id.content_pager);
            final TextView deal = view.findViewById(R.id.deal);
            LinearLayout llStageNoData = view.findViewById(R.id.ll_stage_noData);
            RecyclerView rvStageList = view.findViewById(R.id.rv_stage_localList);
            if (proCityDetail.getInstalment().getDetail().get(0).getList() == null || proCityDetail.getInstalment().getDetail().get(0).getList().size() <= 0) {
                llStageNormal.setVisibility(View.GONE);
                llStageNoData.setVisibility(View.VISIBLE);
                                  /*加载默认数据*/
                rvStageList.setNestedScrollingEnabled(false);
                rvStageList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                StageDialogList2Adapter mAdapter = new StageDialogList2Adapter();
                rvStageList.setAdapter(mAdapter);
                mAdapter.setData((ArrayList) proCityDetail.getInstalment().getDetail());
            } else {
                llStageNormal.setVisibility(View.VISIBLE);
                llStageNoData.setVisibility(View.GONE);
                /*加载数据*/
                final List<ProCityDetailEntity.InstalmentBean.DetailBean> fenqiList = new ArrayList<>();
                ArrayList<String> titleList = new ArrayList<>();
                for (ProCityDetailEntity.InstalmentBean.DetailBean entity : proCityDetail.getInstalment().getDetail()) {
                    fenqiList.add(entity);
                    titleList.add(entity.getName());
                }
                // Kept in a field so the posted call at the end can run onPageSelected(0) for the
                // first page.
                pager.addOnPageChangeListener(listener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {

                        // Only plans flagged isIsBaitiao show the next button. Logged out, the
                        // button asks for login; with permission 1, 2 or 3 it goes to checkout;
                        // otherwise it starts the application flow.
                        if (fenqiList.get(i).isIsBaitiao()) {
                            deal.setVisibility(View.VISIBLE);
                            if (Tools.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
                                setDealText("下一步");
                                deal.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mDialog.dismiss();
                                        // Resetting the tag makes the next open rebuild the sheet,
                                        // so the button reflects the new login state.
                                        mBottomSheetRootView.setTag("null");
                                        BaseInfo.getInstance(context).checkLogin().subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean aBoolean) {
                                                if (aBoolean) {
                                                    mDialog.dismiss();
                                                }
                                            }
                                        });
                                    }
                                });
                            } else if (permissionType == 2
                                    || permissionType == 1
                                    || permissionType == 3) {
                                setDealText("下一步");
                                deal.setOnClickListener(v -> {
                                    mDialog.dismiss();
                                    interactionListener.addToCartOrBuynow(2);
                                });
                            } else {
                                setDealText("下一步");
                                deal.setOnClickListener(v -> {
                                    mPresenter.getWhiteBillProcess();
                                    mDialog.dismiss();
                                });
                            }
                        } else {
                            deal.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
                StageDialogPagerAdapter mDialogPagerAdapter = new StageDialogPagerAdapter(context, this, fenqiList, null, titleList, ppid);
                mDialogPagerAdapter.setCalculatorInfo(proCityDetail.getInstalment().getCalculatorTitle(), proCityDetail.getInstalment().getCalculatorUrl());
                pager.setAdapter(mDialogPagerAdapter);
                // All plan pages stay in memory, so switching tabs does not rebuild them.
                pager.setOffscreenPageLimit(fenqiList.size());
                tabLayout.setViewPager(pager);
                pager.setCurrentItem(0);

                // The posted onPageSelected(0) runs after this assignment, so the first page's
                // flag decides the button's final state.
                deal.setOnClickListener(v -> {
                    // 分期
                    isStage = true;
                    mDialog.cancel();
                    interactionListener.checkValidateBeforeAddcart(1);
                });

            }
            // A new sheet is created only in the rebuild branch; otherwise the existing mDialog is
            // shown again.
            createMDDialog(PririlixUITools.getCommonDialogHeight(context), context.getResources().getDisplayMetrics().widthPixels, view, "stage");
            if (listener != null) {
                pager.post(() -> listener.onPageSelected(0));
            }
        }
        showMDDialog(true);
    }

    /**
     * 初始化已选选项界面，设置跳转
     */
    private void initChosen() {
        // Sets the chosen text and installs the row tap. The tap rebuilds the sheet only when the
        // current sheet is not the normal chosen sheet; mode 4 is used for a rush sale reached
        // through qPpid, and mode 1 otherwise.
        setChosenText();
        mChosen.setOnClickListener(v -> {
            if (mBottomSheetRootView == null || !mBottomSheetRootView.getTag().toString().equals("chosen_normal")) {

                View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_product_detail_chosen, (ViewGroup) mBottomSheetRootView, false);
                if (!Tools.isEmpty(qPpid) && noCacheEntity.getRushSale() != null && noCacheEntity.getRushSale().getId() != 0) {
                    mChosenMode = 4;
                } else {
                    mChosenMode = 1;
                }
                createChosenDialog(view, "加入购物车", mChosenMode, true);
                createMDDialog(PririlixUITools.getProductChooseDialogHeight(context), context.getResources().getDisplayMetrics().widthPixels, view, "chosen_normal");
                setEsmokeListener();
            }
            showMDDialog(true);
            if (mDialog != null) {
                // Dismissing clears the rebuild request and scales the host view back.
                mDialog.setOnDismissListener(dialog -> {
                    isNeedRefreshChosenDialog = false;
                    interactionListener.scaleBackView(false);
                });
            }
        });
    }

    private void setEsmokeListener() {
        // Shows the in-store purchase button only for items flagged as e-cigarettes; its click
        // opens the city route and is installed once per button.
        if (detailStatic == null) {
            return;
        }
        // The button is looked up from the current sheet view each time, so a rebuilt sheet gets
        // its own button.
        mStoreBuyinBt = mBottomSheetRootView.findViewById(R.id.esmoke_bt);
        if (detailStatic.isESmoke()) {
            mStoreBuyinBt.setVisibility(View.VISIBLE);
            if (!mStoreBuyinBt.hasOnClickListeners())
                mStoreBuyinBt.setOnClickListener(view -> {
                    new MDRouters.Builder().build("city").create(context).go();
                });
        } else {
            mStoreBuyinBt.setVisibility(View.GONE);
        }
    }

    private void setChosenText() {
        // Text is the selected spec, the package name if one is checked, and the quantity, for
        // example "Black 128GB Gift Box 2" followed by the piece unit.
        if (specEntity == null) {
            return;
        }
        String packageName = "";

        if (mPackageList != null && mPackageList.size() > 0) {
            for (ProductNewPackageBean bean : mPackageList) {
                Integer currentPackageId = checkedPackage.get(ppid);
                if (currentPackageId != null && currentPackageId == bean.getId()) {
                    packageName = bean.getName();
                    break;
                }
            }
        }

        String txt = specEntity.getSelectedSpec() + " " + (Tools.isEmpty(packageName) ? "" : packageName + " ") + mBuyCount + "件";
        mChosen.setText(txt);
    }

    /***
     * 处理三小时达的逻辑
     */
    private void set3hourData(boolean selectedAddrId) {
        //3小时达逻辑
        LinearLayout expressLayout = inflateView.findViewById(R.id.ll_3hour);
        // The express row follows the stock source: city stock when selectedAddrIndex is -1 or the
        // flag is true, and the selected address's stock otherwise. The row is hidden when the
        // source has no express info.
        ImageView expressIcon = inflateView.findViewById(R.id.icon_3hour_arrive);
        TextView expressInfo = inflateView.findViewById(R.id.tv_3hour_arrive_description);
        if (selectedAddrIndex == -1 || selectedAddrId) {
            DetailNoCacheEntity.CityStockBean cityStock = noCacheEntity.getCityStock();
            if (cityStock != null && cityStock.getExpress() != null && !Tools.isEmpty(cityStock.getExpress().getInfo())) {
                expressLayout.setVisibility(View.VISIBLE);
                if (Tools.isEmpty(cityStock.getExpress().getIcon())) {
                    expressIcon.setVisibility(View.GONE);
                } else {
                    expressIcon.setVisibility(View.VISIBLE);
                    AsynImageUtil.display(cityStock.getExpress().getIcon(), expressIcon);
                }
                expressInfo.setText(cityStock.getExpress().getInfo());
                expressLayout.setOnClickListener(v -> {
                    //三小时说明路由
                    new MDRouters.Builder().build(cityStock.getExpress().getLink()).create(getContext()).go();
                });
            } else {
                expressLayout.setVisibility(View.GONE);
            }
        } else {
            List<DetailNoCacheEntity.AddressStockBean> addressStock = noCacheEntity.getAddressStock();
            if (addressStock != null && addressStock.size() > 0 && addressStock.get(selectedAddrIndex).getExpress() != null) {
                expressLayout.setVisibility(View.VISIBLE);
                if (Tools.isEmpty(addressStock.get(selectedAddrIndex).getExpress().getIcon())) {
                    expressIcon.setVisibility(View.GONE);
                } else {
                    expressIcon.setVisibility(View.VISIBLE);
                    AsynImageUtil.display(addressStock.get(selectedAddrIndex).getExpress().getIcon(), expressIcon);
                }
                expressInfo.setText(addressStock.get(selectedAddrIndex).getExpress().getInfo());
                expressLayout.setOnClickListener(v -> {
                    //三小时说明路由
                    new MDRouters.Builder().build(addressStock.get(selectedAddrIndex).getExpress().getLink()).create(getContext()).go();
                });
            } else {
                expressLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置配送数据
     */
    private void setDeliverData() {
        // The weak reference is resolved at once, so this only checks that an activity is
        // attached. Logged-in users with saved addresses get the address row and sheet; everyone
        // else gets the city row.
        Activity activity = new WeakReference<>(getActivity()).get();
        if (activity == null) return;
        TextView tag = mDeliverLayout.findViewById(R.id.tag);
        LinearLayout detail = mDeliverLayout.findViewById(R.id.detail);
        detail.setOrientation(LinearLayout.VERTICAL);
        //头部状态
        tag.setText(getString(R.string.product_detail_deliver));
        if (PririlixTools.isLogin(context) && noCacheEntity.getAddressStock() != null && noCacheEntity.getAddressStock().size() > 0) {
            selectAddrDialog(detail);
        } else {
            selectCityDialog(detail, null);
        }

        initStock();
        initNearShop();
        // Without the stock line, bottom padding equals top padding, and the stock icon shows when
        // either the stock line or the near-shop line is visible.
        mDeliverLayout.setPadding(mDeliverLayout.getPaddingLeft(), mDeliverLayout.getPaddingTop(),
                mDeliverLayout.getPaddingRight(), mTvChosenStock.getVisibility() == View.GONE ? mDeliverLayout.getPaddingTop() : 0);
        mIvChosenStock.setVisibility(mTvChosenStock.getVisibility() == View.VISIBLE || mLLNearShop.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

    }

    private void setRushSale() {
        // Switches the header to rush mode and starts the countdown. Status 1 counts down to
        // start, 3 and other active states to end, and 4 shows ended with zeros. Times are
        // seconds; any minus sign is removed before parsing, so "-120" becomes 120.
        DetailNoCacheEntity.RushSaleBean rushSale = noCacheEntity.getRushSale();
        mLayoutRushState.setVisibility(View.VISIBLE);
        mRushTagInfoArea.setVisibility(View.VISIBLE);
        mRushBuyArea.setVisibility(View.VISIBLE);
        mPriceArea.setVisibility(View.GONE);
        mRushPriceTag.removeAllViews();
        mRushPriceTag.addView(mRushTag);
        PririlixUITools.addPriceTag(context, noCacheEntity.getHintTags(), mRushPriceTag, LinearLayout.LayoutParams.WRAP_CONTENT, 11, 11, 11, 2, 3, 10, 3, true);
        mRushTag.setText("限时抢购");
        mProductTag = "限时,抢购";

        if (mCountDownTimer != null)
            mCountDownTimer.cancel();

        String money = "¥" + rushSale.getOriginalPrice();
        mOriginalPrice.setText(money);
        mRushTagOriginalPrice.setText("");
        long time = 0;
        if (rushSale.getStatusCode() == 1) {
            mRushTagText.setText("预约中");
            mRushDescriptionText.setText("预约后请关注提醒，及时抢购哟~");
            state = "距开始 ";
            time = Long.parseLong(rushSale.getToStartTime().replace("-", ""));
        } else if (rushSale.getStatusCode() == 4) {
            mRushTagText.setText("已结束");
            mRushDescriptionText.setText("该商品抢购已结束，下次早点吧~");
            state = "已结束";
            mRushCountDownDay.setText("已结束");
            mRushCountDownHour.setText("00");
            mRushCountDownMinute.setText("00");
            mRushCountDownSecond.setText("00");
        } else if (rushSale.getStatusCode() == 3) {
            mRushTagText.setText("已抢光");
            mRushDescriptionText.setText("商品被抢光了，下次继续吧~");
            state = "距结束 ";
            time = Long.parseLong(rushSale.getToEndTime().replace("-", ""));
        } else {
            mRushTagText.setText("抢购中");
            mRushDescriptionText.setText("付款后第一时间发货，数量有限");
            state = "距结束 ";
            time = Long.parseLong(rushSale.getToEndTime().replace("-", ""));
        }
        // Ended sales get no timer. The step view then shows: status 1 without reminder or 4 keeps
        // the first dash faded; 2 lights pay; 3 lights pay and the second dash.
        if (rushSale.getStatusCode() != 4) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
            // Seconds become milliseconds; ticks come every second.
            mCountDownTimer = new CountDownTimer(time * 1000, 1000) {

                @Override
                public void onTick(long leftTimeInMilliseconds) {
                    // Despite its name, seconds holds whole minutes. For 90,061,000 ms: 1501
                    // minutes, day 1, hour (1501 - 1440) / 60 = 1, minute 1501 - 1440 - 60 = 1,
                    // second 3,661,000 % 60,000 / 1000 = 1.
                    long seconds = leftTimeInMilliseconds / 60000;    //  转换分钟级别
                    int day = (int) (seconds / (24 * 60));
                    int hour = (int) ((seconds - day * 24 * 60) / 60);
                    int minute = (int) (seconds - day * 24 * 60 - hour * 60);
                    int second = (int) ((leftTimeInMilliseconds % (1000 * 60 * 60 * 24)) % (60 * 1000) / 1000);    //转换毫秒级别（与分钟区别在于取余的时间 ）
                    mRushCountDownDay.setText(state + (day > 0 ? Integer.toString(day) : "") + (day > 0 ? " 天" : ""));
                    mRushCountDownHour.setText(String.format("%02d", hour));
                    mRushCountDownMinute.setText(String.format("%02d", minute));
                    mRushCountDownSecond.setText(String.format("%02d", second));
                }

                @Override
                public void onFinish() {
                    mRushCountDownHour.setText("00");
                    mRushCountDownMinute.setText("00");
                    mRushCountDownSecond.setText("00");
                    // When the countdown ends the detail is reloaded without a wait dialog to pick
                    // up the new state.
                    requestDetail(false);
                }
            }.start();
        }
        //设置抢购进度条  竖线
        setRushStepView(rushSale.isShowProgress(), (rushSale.getStatusCode() != 1 || !rushSale.isRemind()) && (rushSale.getStatusCode() <= 1 || rushSale.getStatusCode() >= 4), rushSale.getStatusCode() > 1 && rushSale.getStatusCode() < 4, rushSale.getStatusCode() == 3);

    }

    /**
     * 用户地址选择弹框
     *
     * @param detail
     */
    private void selectAddrDialog(LinearLayout detail) {

        // After an address tap (isAddrUpdating), the two text views already in the row are reused;
        // otherwise the row and the address sheet are built again. Either way the texts show the
        // selected address's stock, or city stock when selectedAddrIndex is -1.
        List<DetailNoCacheEntity.AddressStockBean> addressStock = noCacheEntity.getAddressStock();
        TextView tvDetail;
        TextView tvTitle;
        if (isAddrUpdating) {
            isAddrUpdating = false;
            tvDetail = (TextView) detail.getChildAt(0);
            tvTitle = (TextView) detail.getChildAt(1);
        } else {
            detail.removeAllViews();
            tvDetail = (TextView) getActivity().getLayoutInflater().inflate(R.layout.item_product_detail_deliver_text_no_margin, detail, false);
            tvDetail.setLines(1);
            tvDetail.setCompoundDrawables(null, null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_product_more, 14), null);
            tvDetail.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.es_pitch6));
            tvDetail.setGravity(Gravity.LEFT);
            //提示信息
            tvTitle = (TextView) getActivity().getLayoutInflater().inflate(R.layout.item_product_detail_deliver_text, detail, false);
            tvTitle.setTextSize(UITools.getXmlDef(getContext(), R.dimen.es_font11));
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.es_sb1));
            tvTitle.setGravity(Gravity.START);
            tvTitle.setPadding(UITools.getXmlDef(getContext(), R.dimen.es_pitch4), UITools.getXmlDef(getContext(), R.dimen.es_pitch4), UITools.getXmlDef(getContext(), R.dimen.es_pitch4), 0);
            detail.addView(tvDetail);
            detail.addView(tvTitle);
            //选择用户地址弹框
            View bottomSheetRootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_product_detail_useraddr, (ViewGroup) mBottomSheetRootView, false);
            bottomSheetRootView.findViewById(R.id.iv_close).setOnClickListener(this);
            TextView textView = bottomSheetRootView.findViewById(R.id.tv_dialog_title);
            textView.setText("配送至");
            RecyclerView recyclerView = bottomSheetRootView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            UserAddrAdapter adapter = new UserAddrAdapter(tvDetail, tvTitle);
            recyclerView.setAdapter(adapter);
            adapter.setData((ArrayList<DetailNoCacheEntity.AddressStockBean>) noCacheEntity.getAddressStock());
            Button button = bottomSheetRootView.findViewById(R.id.btn_set_addr);
            button.setTag(tvDetail);
            button.setOnClickListener(v -> {
                mDialog.dismiss();
                isOtherAddrClick = true;
                selectCityDialog(detail, (TextView) button.getTag());
            });
            detail.setOnClickListener(v -> {
                createMDDialog(PririlixUITools.getCommonDialogHeight(context), context.getResources().getDisplayMetrics().widthPixels, bottomSheetRootView, "user_addr");
                showMDDialog(true);
            });
        }
        if (tvTitle != null && tvDetail != null) {
            if (selectedAddrIndex != -1) {
                // Without a stock label, the position and tip follow a full-width space and only
                // the part after it is colored; with no such space indexOf gives -1, so the whole
                // text is colored.
                if (Tools.isEmpty(addressStock.get(selectedAddrIndex).getStockText())) {
                    String content = addressStock.get(selectedAddrIndex).getStockPosition() + " " + addressStock.get(selectedAddrIndex).getStockPositionTips();
                    if (!Tools.isEmpty(content.trim()))
                        tvTitle.setVisibility(View.VISIBLE);
                    else
                        tvTitle.setVisibility(View.GONE);
                    tvTitle.setText(MyUtil.changeTextColor(content, getContext().getResources().getColor(R.color.es_sb1), content.indexOf("　") + 1, content.length()));
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    String content = addressStock.get(selectedAddrIndex).getStockText() + " " + addressStock.get(selectedAddrIndex).getStockPosition() + " " + addressStock.get(selectedAddrIndex).getStockPositionTips();
                    // A stock label and the space after it are colored red; for label "In stock"
                    // that is the first 9 characters.
                    tvTitle.setText(MyUtil.changeTextColor(content, context.getResources().getColor(R.color.es_red1), 0, addressStock.get(selectedAddrIndex).getStockText().length() + 1));
                }
                // The first render adopts the selected address's id and clears cityId, so later
                // requests go by address.
                if (Tools.isEmpty(mAddressId)) {
                    mAddressId = addressStock.get(selectedAddrIndex).getId() + "";
                    cityId = 0;
                }
                tvDetail.setText(Html.fromHtml(addressStock.get(selectedAddrIndex).getCityName() + noCacheEntity.getAddressStock().get(selectedAddrIndex).getAddress()));
            }
        }
        if (tvTitle != null && tvDetail != null && selectedAddrIndex == -1) {
            //按城市显示库存
            DetailNoCacheEntity.CityStockBean cityStock = noCacheEntity.getCityStock();
            if (Tools.isEmpty(cityStock.getStatusText())) {
                String content = cityStock.getStockPosition() + " " + cityStock.getStockPositionTips();
                if (!Tools.isEmpty(content)) {
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
                tvTitle.setText(MyUtil.changeTextColor(content, getContext().getResources().getColor(R.color.es_sb1), content.indexOf("　") + 1, content.length()));
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                String content = cityStock.getStatusText() + " " + cityStock.getStockPosition() + " " + cityStock.getStockPositionTips();
                tvTitle.setText(MyUtil.changeTextColor(content, context.getResources().getColor(R.color.es_red1), 0, cityStock.getStatusText().length() + 1));
            }
            // In city mode the address id is cleared unless a city was explicitly picked.
            if (cityId == 0) {
                mAddressId = "";
            }
            tvDetail.setText(cityStock.getProvinceName() + " " + cityStock.getCityName() + " " + cityStock.getCountyName());
        }

    }

    /**
     * 收货地址选择
     */
    private void selectCityDialog(LinearLayout detail, TextView addr) {
        // Called with a text view from the address sheet's other-address button, this only opens
        // the city picker; without one it builds the city row and its stock line.
        if (addr != null) {
            requestSelectCityDialog(addr);
        } else {
            //城市选择
            TextView tvDetail = (TextView) getActivity().getLayoutInflater().inflate(R.layout.item_product_detail_deliver_text_no_margin, detail, false);

            tvDetail.setCompoundDrawables(null, null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_product_more, 14), null);
            tvDetail.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.es_pitch6));

            Logs.Debug("data=======" + mBaseInfo.getPname() + mBaseInfo.getZname() + mBaseInfo.getDname());

            tvDetail.setGravity(Gravity.LEFT);
            DetailNoCacheEntity.CityStockBean cityStock = noCacheEntity.getCityStock();
            tvDetail.setText(cityStock.getProvinceName() + " " + cityStock.getCityName() + " " + cityStock.getCountyName());
            detail.removeAllViews();
            detail.addView(tvDetail);
            tvDetail.setOnClickListener(v -> requestSelectCityDialog((TextView) v));

            //提示信息
            TextView tvTitle = (TextView) getActivity().getLayoutInflater().inflate(R.layout.item_product_detail_deliver_text, detail, false);
            tvTitle.setTextSize(UITools.getXmlDef(getContext(), R.dimen.es_font10));
            tvTitle.setTextColor(context.getResources().getColor(R.color.es_r));
            // Status text and position are joined by a full-width space, and everything after that
            // space gets the secondary color.
            String content = cityStock.getStatusText() + "　" + Html.fromHtml(cityStock.getStockPosition() + " " + cityStock.getStockPositionTips());
            tvTitle.setText(MyUtil.changeTextColor(content, context.getResources().getColor(R.color.es_sb1), content.indexOf("　") + 1, content.length()));
            tvTitle.setGravity(Gravity.START);
            tvTitle.setPadding(UITools.getXmlDef(getContext(), R.dimen.es_pitch4), UITools.getXmlDef(getContext(), R.dimen.es_pitch4), UITools.getXmlDef(getContext(), R.dimen.es_pitch4), 0);
            detail.addView(tvTitle);
        }

    }

    /**
     * 城市选择dialog
     */
    private void showSelectCityDialog(TextView address) {
        // Needs the province list fetched first; an empty list shows a failure toast. A pick
        // stores the third colon-separated field of the node name as cityId, for example 3 from
        // "1:2:3", switches to city mode and reloads.
        if (mProvince.size() == 0) {
            CustomMsgDialog.showToastDilaog(getContext(), "获取地区信息失败");
            return;
        }
        SelectCityView cityDialogView = new SelectCityView(context, mProvince, null, cityId, false, false);
        cityDialogView.setSucessListener(new SelectCityView.EventListener() {
            @Override
            public void selectSuccess(String citynames, String nodename) {
                mDialog.dismiss();
                if (null != address) {
                    address.setText(citynames.replaceAll(":", " "));
                }
                selectedAddrIndex = -1;
                cityId = Integer.parseInt(nodename.split(":")[2]);
                mAddressId = "";
                requestDetail(true);
                isStockByAddr = false;
            }

            @Override
            public void closeCick() {
                mDialog.dismiss();
            }
        });
        createMDDialog(PririlixUITools.getCommonDialogHeight(context), context.getResources().getDisplayMetrics().widthPixels, cityDialogView, "user_city");
        showMDDialog(true);
    }

    public void closeChoseDialog() {
        // Dismisses only an existing, showing sheet, through the safe dismiss helper.
        if (mDialog!=null && mDialog.isShowing()){
            SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
        }
    }

    private void requestSelectCityDialog(TextView mTvPlace) {
        // Fetches the province list once; setAllCityData opens the picker when it arrives.
        if (mProvince == null) {
            showWaitDialog();
            mPresenter.getShopAreaList(mTvPlace);
        } else {
            showSelectCityDialog(mTvPlace);
        }
    }

    @Override
    public void getDetailNotCacheSuccess(DetailNoCacheEntity noCacheEntity, Boolean isOnPause) {
        if (!isAlive())
            return;
        this.noCacheEntity = noCacheEntity;
        if (skeletonScreen != null)
            skeletonScreen.hide();
        interactionListener.onGetDeliverInfo(this.noCacheEntity);
        DetailNoCacheEntity.RushSaleBean rushSale = null;
        if (this.noCacheEntity != null){
            rushSale = this.noCacheEntity.getRushSale();
        }
        // Opened by rush id alone, the page adopts the rush ppid as both ppid and qPpid and
        // reports it to the host.
        if (!Tools.isEmpty(qid) && Tools.isEmpty(ppid) && rushSale != null) {
            qPpid = String.valueOf(rushSale.getPpid());
            ppid = String.valueOf(rushSale.getPpid());
            interactionListener.backQPpid(qPpid);
        }
        // The header is reset to normal price first; initAppointmentNum, setRushSale or
        // initLimitBuy may switch it again.
        mLayoutRushState.setVisibility(View.GONE);
        mPriceArea.setVisibility(View.VISIBLE);
        initAppointmentNum();

        if (!Tools.isEmpty(qid) && rushSale != null && !Tools.isEmpty(rushSale.getOriginalPrice())) {
            setRushSale();
        } else {
            initLimitBuy();
        }
        setDeliverData();
        setPromotionData();
        setPrice(null);
        setProfileData();
        setTradeInData();
        setUsedProduct();
        if (deal != null) {
            deal.setVisibility(View.VISIBLE);
            dealWait.setVisibility(View.GONE);
        }
        // A pending sheet rebuild keeps mode 1 (add to cart); any other mode becomes 4 for a rush
        // reached through qPpid, otherwise 2.
        if (isNeedRefreshChosenDialog) {
            if (mChosenMode != 1) {
                if (!Tools.isEmpty(qPpid) && rushSale != null && rushSale.getId() != 0) {
                    mChosenMode = 4;
                } else {
                    mChosenMode = 2;
                }
            }
            createChosenDialog(mBottomSheetRootView, mChosenMode == 1 ? "加入购物车" : mBuyNowText, mChosenMode, false);
            hideWaitDialog();
        }
        setOfferHintData();
        setRecommendCombo();
        setProductType(this.noCacheEntity);
        if (this.proCityDetail != null) {
            initAdvertisement(this.proCityDetail.getProductAd());
        }
    }

    private void setOfferHintData() {
        //已选中非标配的惊喜包时，不展示优惠提示
        boolean needDefaultHint = mPackageList == null || mPackageList.size() <= 0;
        if (!needDefaultHint) {
            for (ProductNewPackageBean packageBean : mPackageList) {
                if (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) == packageBean.getId() && packageBean.getId() != -1) {
                    needDefaultHint = false;
                    break;
                } else {
                    needDefaultHint = true;
                }
            }
        }
        DetailNoCacheEntity.DiscountAfterPriceBean mDiscountAfterPriceBean = noCacheEntity!=null?noCacheEntity.getDiscountAfterPrice():null;
        if (mDiscountAfterPriceBean != null && needDefaultHint) {
            // The coupon-layer action with a coupon code switches the buy label to the coupon
            // label and stores the code (status 0); the buy-layer action sets status 2; other
            // actions status 1. Each case except the first restores the normal buy label.
            if (!TextUtils.isEmpty(mDiscountAfterPriceBean.getCouponCode()) && "showPromotionsLayer".equals(mDiscountAfterPriceBean.getAction())) {
                mBuyNowText = "领券购买";
                couponCode = mDiscountAfterPriceBean.getCouponCode();
                mCouponsStatus = 0;
            } else {
                mCouponsStatus = 1;
                if ("showBuyLayer".equals(mDiscountAfterPriceBean.getAction())) {
                    mCouponsStatus = 2;
                }
                mBuyNowText = "立即购买";
            }
            if (!Tools.isEmpty(mDiscountAfterPriceBean.getTag())) {
                mTvPriceCouponHint.setVisibility(View.VISIBLE);
                mTvPriceCouponHint.setText(mDiscountAfterPriceBean.getTag());
                DetailNoCacheEntity.DiscountAfterPriceBean finalMDiscountAfterPriceBean = mDiscountAfterPriceBean;
                // The hint opens the promotion sheet for the coupon-layer action, else its label
                // link, else a message dialog.
                mTvPriceCouponHint.setOnClickListener(view -> {
                    if ("showPromotionsLayer".equals(finalMDiscountAfterPriceBean.getAction())) {
                        createPromotionDialog(2333);
                    } else if (!Tools.isEmpty(finalMDiscountAfterPriceBean.getLabelLink())){
                        new MDRouters.Builder().build(finalMDiscountAfterPriceBean.getLabelLink())
                                .create(context).go();
                    }else {
                        PririlixUITools.showDialogBeanMsgDefault(context, finalMDiscountAfterPriceBean.getDialog());
                    }
                });
            } else {
                mTvPriceCouponHint.setVisibility(View.GONE);
            }
            if (!Tools.isEmpty(noCacheEntity.getDiscountAfterPrice().getTextAfterBuyNow())) {
                //show tag
                interactionListener.buyNowBtnAddText(noCacheEntity.getDiscountAfterPrice().getTextAfterBuyNow());
            } else {
                //hide tag
                interactionListener.buyNowBtnRemoveText();
            }
        } else {
            mTvPriceCouponHint.setVisibility(View.GONE);
            //hide tag
            interactionListener.buyNowBtnRemoveText();
        }

    }

    private void setTradeInData() {
        // Shows the trade-in block when a link exists. The title is built from segments: text
        // segments in their own color, image segments as a placeholder word later covered by the
        // loaded image.
        DetailNoCacheEntity.TradeInBean tradeIn = noCacheEntity.getTradeIn();
        if (tradeIn!=null && !Tools.isEmpty(tradeIn.getLink())) {
            setProductActivityVisibility(true);
            mOldForNewLayout.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (tradeIn.getTitleArray()!=null && !tradeIn.getTitleArray().isEmpty()) {
                for (DetailNoCacheEntity.TradeInBean.TittleArray array : tradeIn.getTitleArray()) {
                    final int start = builder.length();
                    if (Tools.isEmpty(array.getImage())) {
                        builder.append(array.getText());
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor(array.getColor())),
                                start,
                                builder.length(),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        continue;
                    } else {
                        builder.append("image ");
                        // end excludes the placeholder's trailing space, so the image covers only
                        // the word.
                        final int end = builder.length() - 1;
                        //图片加载完成后替换占位文字
                        AsynImageUtil.getDrawable(array.getImage(), new AsynImageUtil.SimpleTarget<Drawable>() {

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                int width = resource.getIntrinsicWidth();
                                int height = resource.getIntrinsicHeight();
                                int destH = UITools.dip2px(context, 14);
                                // Images are scaled to 14 dp tall keeping the aspect ratio; a 120
                                // x 40 image at 42 px height becomes 126 x 42. An image with no
                                // height gets width 0.
                                resource.setBounds(0, 0, height > 0 ? destH * width / height : 0, destH);
                                CenterAlignImageSpan span = new CenterAlignImageSpan(resource);
                                builder.setSpan(span, start, end, 1);
                                mOldForNewTitle.setText(builder);
                            }
                        });
                    }
                }
            }

            mOldForNewTitle.setText(builder);
            DetailNoCacheEntity.TradeInBean.LocalBean local = tradeIn.getLocal();
            mOldForNewDesc.setText(tradeIn.getDesc());
            mOldForNewDesc.setVisibility(Tools.isEmpty(tradeIn.getDesc()) ? View.GONE : View.VISIBLE);
            if (local!=null &&!Tools.isEmpty(local.getName())) {
                mOldForNewLocal.setVisibility(View.VISIBLE);
                mOldForNewDesc.setVisibility(View.VISIBLE);
                // The local row bolds the name between title and text; "Trade in at " + "Store A"
                // + " now" bolds "Store A".
                String str = local.getTitle()+local.getName()+local.getText();
                SpannableString spannableName = new SpannableString(str);
                spannableName.setSpan(new StyleSpan(Typeface.BOLD), local.getTitle().length(), str.length() - local.getText().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mOldForNewLocal.setText(spannableName);
            } else {
                mOldForNewLocal.setVisibility(View.GONE);
            }
        } else {
            mOldForNewLayout.setVisibility(View.GONE);
            setProductActivityVisibility(false);
        }
    }

    @Override
    public void changeSpecSuccess(ProductSpecEntity specEntity) {
        if (!isAlive())
            return;
        if (specEntity != null) {
            this.specEntity = specEntity;
            ProductNewPackageBean packageBean = null;
            if (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) != -1) {
                for (ProductNewPackageBean tmpBean : mPackageList) {
                    if (checkedPackage.get(ppid) == tmpBean.getId()) {
                        packageBean = tmpBean;
                    }
                }
            }
            // The merged list comes from ProductNewPackageBean.getPackageListBean, given the
            // previously chosen package and the spec's two package lists.
            List<ProductNewPackageBean> tmp = ProductNewPackageBean.getPackageListBean(packageBean,specEntity.getNewPackagesList(), specEntity.getPackagesList());
            mPackageList.clear();
            if (tmp != null && !tmp.isEmpty()) {
                ProductNewPackageBean bean = new ProductNewPackageBean();
                bean.setName("官方标配");
                bean.setId(-1);
                mPackageList.add(bean);
                if (!checkedPackage.containsKey(ppid) || (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) == -1)) {
                    checkedPackage.put(ppid, -1);
                }
                mPackageList.addAll(tmp);
                setProductName("");
            }
            interactionListener.onGetSpecInfo(specEntity);
            // A pending rebuild uses the same mode rule as getDetailNotCacheSuccess, but always
            // labels the non-cart button with the plain buy-now text.
            if (isNeedRefreshChosenDialog) {
                if (mChosenMode != 1) {
                    if (!Tools.isEmpty(qPpid) && noCacheEntity.getRushSale() != null && noCacheEntity.getRushSale().getId() != 0) {
                        mChosenMode = 4;
                    } else {
                        mChosenMode = 2;
                    }
                }
                createChosenDialog(mBottomSheetRootView, mChosenMode == 1 ? "加入购物车" : "立即购买", mChosenMode, true);
                hideWaitDialog();
            }
            initChosen();
        }
    }

    @Override
    public void sendCouponCodeResult(boolean isSuccess, String msg, String code) {
        // Closes the wait dialog, re-requests coupon data with msg, and shows the code dialog.
        dialog.dismiss();
        mPresenter.getProductPromotionCoupon(msg);
        PririlixUITools.showDialogWhenSucess(context, code);
    }

    private void initStock() {
        // Shows a stock line when shop and city stock exist, reading "query stock: county status"
        // with everything from the first space on in red.
        DetailNoCacheEntity.ShopStockBean shopStock = noCacheEntity.getShopStock();
        if (!MyUtil.checkNotNull(shopStock) || !MyUtil.checkNotNull(shopStock.getShopList()) || !MyUtil.checkNotNull(noCacheEntity.getCityStock())) {
            mTvChosenStock.setVisibility(View.GONE);
        } else {
            mTvChosenStock.setVisibility(View.VISIBLE);
            mTvChosenStock.setCompoundDrawables(null,null, PririlixUITools.getDrawablebySize(context,R.mipmap.ic_product_more,14),null);
            String text = "查询库存：" + noCacheEntity.getCityStock().getCountyName() + " " + shopStock.getStatusText() + " ";
            mTvChosenStock.setText(MyUtil.changeTextColor(text,context.getResources().getColor(R.color.es_red1),text.indexOf(" "),text.length()));
            mTvChosenStock.setOnClickListener(v -> showStockDialog());
        }
    }

    private void showStockDialog() {
        // Shows the shop-stock sheet. It reuses cached shop stock unless needGetShopStock is set
        // or nothing is cached; otherwise it lists the no-cache shops first and requests a fresh
        // list, which getShopStockInfo then shows.
        if (noCacheEntity.getShopStock() == null || noCacheEntity.getShopStock().getShopList().size() < 1) {
            CustomMsgDialog.showToastDilaog(getContext(), "定位失败");
            return;
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
        View mLayout = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_product_detail_nearby_store, (ViewGroup) mBottomSheetRootView, false);
        TextView dialogTitle = mLayout.findViewById(R.id.tv_dialog_title);
        CheckBox available = mLayout.findViewById(R.id.cb_store_available);
        CheckBox realMachine = mLayout.findViewById(R.id.cb_store_real_machine);
        dialogTitle.setText("门店库存");
        available.setCompoundDrawables(PririlixUITools.getDrawablebySize(context, R.drawable.check_box, 14), null, null,null);
        realMachine.setCompoundDrawables(PririlixUITools.getDrawablebySize(context, R.drawable.check_box, 14), null, null,null);
        mLayout.findViewById(R.id.iv_close).setOnClickListener(this);
        RecyclerView list = mLayout.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mNearByStoreAdapter == null) {
            mNearByStoreAdapter = new NearbyStoreAdapter(context);
        }
        list.setAdapter(mNearByStoreAdapter);
        boolean needRequest = false;
        if (needGetShopStock || mShopStockList == null || mShopStockList.getShopStock() == null) {
            needRequest = true;
        }
        if (!needRequest) {
            mNearByStoreAdapter.setData((ArrayList) mShopStockList.getShopStock().getShopList());
        } else {
            mNearByStoreAdapter.setData((ArrayList) noCacheEntity.getShopStock().getShopList());
        }
        // The two checkboxes filter the adapter by availability and by display units.
        available.setOnCheckedChangeListener((buttonView, isChecked) -> mNearByStoreAdapter.setAvailable(isChecked));
        realMachine.setOnCheckedChangeListener((buttonView, isChecked) -> mNearByStoreAdapter.setRealMachine(isChecked));
        createMDDialog(PririlixUITools.getCommonDialogHeight(context), context.getResources().getDisplayMetrics().widthPixels, mLayout, "nearby");
        showMDDialog(true);
        if (!needRequest) {
            return;
        }
        // Same qid rule as requestDetail: the rush id is sent only while qPpid equals ppid.
        String qid = this.qid;
        if (!Tools.isEmpty(qPpid)) {
            qid = qPpid.equals(ppid) ? qid : "";
        }
        needGetShopStock = false;
        mPresenter.getShopStock(ppid, cityId, mAddressId, qid, getPosition());
    }

    private void initNearShop() {
        // Shows the nearest shop, its status after the first space in another color, and its
        // distance; tapping opens the shop page.
        DetailNoCacheEntity.ShopStockBean.NearShopBean nearShop = noCacheEntity.getShopStock().getNearShop();
        if (!MyUtil.checkNotNull(nearShop) || Tools.isEmpty(nearShop.getName())) {
            mLLNearShop.setVisibility(View.GONE);
        } else {
            mTvNearShop.setEnabled(true);
            mLLNearShop.setVisibility(View.VISIBLE);
            String txt = "最近门店：" + nearShop.getName() + " " + nearShop.getStatusText();
            mTvNearShop.setTextColor(context.getResources().getColor(R.color.es_b));
            mTvNearShop.setText(MyUtil.changeTextColor(txt, context.getResources().getColor(R.color.es_r), txt.indexOf(" ") + 1, txt.length()));
            String distance = "距您 " + nearShop.getDistance();
            mTvNearShopDistance.setText(MyUtil.changeTextColor(distance, context.getResources().getColor(R.color.dark), distance.indexOf(" ") + 1, distance.length()));

            mTvNearShopDistance.setCompoundDrawables(PririlixUITools.getDrawablebySize(context, R.mipmap.icon_location_red, 14), null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_right, 14),null);
            mIvRealMachine.setVisibility(Tools.isEmpty(nearShop.getRealMachineImg()) ? View.GONE : View.VISIBLE);
            mLLNearShop.setOnClickListener(v -> seeNearStop(nearShop));
        }
    }

    public TextView getDeal() {
        return deal;
    }

    public void setDealText(String text) {
        // Besides the label, sets mCurrentDealMode: the plain and coupon buy labels select
        // MODE_BY_NOW, anything else MODE_DEFAULT.
        if (deal != null) {
            deal.setText(text);
        }
        if (TextUtils.equals(text, "立即购买") || TextUtils.equals(text, "领券购买")) {
            mCurrentDealMode = MODE_BY_NOW;
        } else mCurrentDealMode = MODE_DEFAULT;
    }

    public void createChosenDialog(View contentView, String dealText, int form, boolean isFastBuy) {
        // Fills a chosen sheet from the loaded data and sets the deal button. Precedence: a server
        // button; stock status 5 (notify on arrival); status 3 or deposit; then ended (4),
        // delisted (8), repair (9); then limit buy, rush sale, and the plain action.
        if (!isAlive() || null==noCacheEntity) {
            return;
        }

        View view;
        view = contentView.findViewById(R.id.btn_close);
        if (null != view) {
            view.setOnClickListener(v -> {
                mDialog.cancel();
                isNeedRefreshChosenDialog=false;
            });
        }

        deal = contentView.findViewById(R.id.deal);
        dealWait = contentView.findViewById(R.id.dealWait);
        DetailNoCacheEntity.RushSaleBean rushSaleBean = noCacheEntity.getRushSale();
        DetailNoCacheEntity.CityStockBean cityStockBean = noCacheEntity.getCityStock();
        DetailNoCacheEntity.LimitBuyEntity limitBuyEntity = noCacheEntity.getLimitbuy();
        int statusCode = 0;
        // 非抢购时才使用库存状态
        if (cityStockBean != null && (rushSaleBean == null || rushSaleBean.getId() == 0)) {
            statusCode = cityStockBean.getStatus();
        }
        if (noCacheEntity.getButtons() != null && noCacheEntity.getButtons().size() > 0) {
            DetailNoCacheEntity.ButtonsBean buttonsBean = noCacheEntity.getButtons().get(0);
            if (buttonsBean != null) {
                // The server button gets a left-to-right gradient from its two colors and opens
                // its own link.
                int colors[] = {Color.parseColor(buttonsBean.getStartColor()), Color.parseColor(buttonsBean.getEndColor())};
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                gradientDrawable.setCornerRadius(50);
                deal.setBackground(gradientDrawable);
                deal.setText(buttonsBean.getText());
                deal.setOnClickListener(v -> {
                    new MDRouters.Builder().build(buttonsBean.getLink()).create(context).go();
                });
            }
        } else if (statusCode == 5) {
            // The notify button opens the sign-up screen through showOnSaleOrStockActivity(1), or
            // a dialog when a notice is already set.
            boolean hasNoticeRes = cityStockBean.isRemind();
            deal.setBackgroundResource(hasNoticeRes ? R.drawable.bg_button_red_gradient : R.drawable.bg_button_buy_now);
            setDealText(getString(hasNoticeRes ? R.string.product_detail_stockin_notify2 : R.string.product_detail_stockin_notify));
            deal.setOnClickListener(v -> {
                mDialog.dismiss();
                isNeedRefreshChosenDialog=false;
                if (!cityStockBean.isRemind()) {
                    showOnSaleOrStockActivity(1);
                } else {
                    interactionListener.showDialog("温馨提示", "您已经设置过到货通知，货到后将短信通知您", "去查看", "https://m.shop.example/member/my-notice", "知道了");
                }

            });
        } else if (statusCode == 3 || cityStockBean.isIsDeposit()) {
            // Deposit items: during the appointment window the button sets or reports a reminder;
            // after it, pays the deposit unless sold out. Each path goes through checkLogin and
            // hands the result to a subscriber built with this fragment.
            if (cityStockBean.isIsDeposit()) {
                deal.setBackgroundResource(R.drawable.bg_button_red_gradient);
                if (cityStockBean.isInAppointTime()) {
                    setDealText(cityStockBean.isRemind() ? "您已预约，开售前5分钟将提醒您" : "开抢提醒");
                } else {
                    if (cityStockBean.isLootAll()) {
                        setDealText("数量已抢完");
                    } else {
                        setDealText("支付" + cityStockBean.getDepositInfo().getMoney() + "元订金");
                    }
                }
                deal.setOnClickListener(v -> {
                    mDialog.dismiss();
                    isNeedRefreshChosenDialog=false;
                    if (cityStockBean.isInAppointTime()) {
                        if (!cityStockBean.isRemind()) {
                            BaseInfo.getInstance(getActivity()).checkLogin().subscribe(new AddDepositRemindAfterLogin(this));
                        } else {
                            BaseInfo.getInstance(getActivity()).checkLogin().subscribe(new ShowRushBookedNoticeAfterLogin(this));
                        }
                    } else if (!cityStockBean.isLootAll()) {
                        BaseInfo.getInstance(getActivity()).checkLogin().subscribe(new BookProductAfterLogin(this));
                    }

                });
            } else {
                // Plain appointments (status 3) show reserved or reserve labels by the remind
                // flag, again after a login check.
                deal.setBackgroundResource(R.drawable.bg_button_red_gradient);
                setDealText(getString(cityStockBean.isRemind() ? R.string.product_detail_appointment_buy2 : R.string.product_detail_appointment_buy));
                deal.setOnClickListener(v -> {
                    mDialog.dismiss();
                    isNeedRefreshChosenDialog=false;
                    if (cityStockBean.isRemind()) {
                        BaseInfo.getInstance(getActivity()).checkLogin().subscribe(new ShowArrivalBookedNoticeAfterLogin(this));
                    } else {
                        BaseInfo.getInstance(getActivity()).checkLogin().subscribe(new OpenAppointmentAfterLogin(this));
                    }
                });
            }
        } else {
            if (statusCode == 4) {
                setDealText(getString(R.string.product_detail_delisting));
                deal.setBackgroundResource(R.drawable.bg_btn_sale_out);
            } else if (statusCode == 8) {
                setDealText(getString(R.string.product_detail_undercarriage));
                deal.setBackgroundResource(R.drawable.bg_btn_sale_out);
            } else if (statusCode == 9) {
                setDealText(cityStockBean.getBuyButtonText());
                deal.setBackgroundResource(R.drawable.bg_button_red_gradient);
                deal.setOnClickListener(v -> {
                    mDialog.dismiss();
                    isNeedRefreshChosenDialog=false;
                    new MDRouters.Builder().build(cityStockBean.getRepairUrl()).create(context).go();
                });
            } else {
                //限购与抢购相同的区域
                String limLabel = "立即抢购";
                // Limit-buy status 1 is before the sale: reminded users see a disabled-looking
                // label, others get the notify dialog. Any other status starts rush buying with
                // the current quantity after login.
                if (null != limitBuyEntity && limitBuyEntity.isSetLimit()) {//有限购
                    //设限购
                    if (limitBuyEntity.getStatusCode() == 1) {
                        if (limitBuyEntity.isRemind()) {
                            deal.setBackgroundResource(R.drawable.bg_btn_sale_out);
                            setDealText("开抢前5分钟将提醒您");
                            deal.setOnClickListener(v -> {
                            });
                        } else {
                            setDealText("抢购预约");
                            deal.setOnClickListener(v -> {
                                mNotifyDialog = null;
                                mNotifyDialog = new NotifyDialog(getContext(), remindContent -> {
                                    SafeDialogHandler.INSTANCE.safeDismissDialog(mNotifyDialog);
                                    mPresenter.notifyMe("" + limitBuyEntity.getLimitbuyId(), remindContent);
                                });
                                SafeDialogHandler.INSTANCE.safeShowDailog(mNotifyDialog);
                                SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);

                            });
                        }
                    } else {
                        setDealText("立即抢购");
                        deal.setOnClickListener(v -> {
                            SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                            BaseInfo.getInstance(getContext()).checkLogin().subscribe(isLogin -> {
                                if (isLogin) {
                                    showWaitDialog();
                                    mPresenter.getRushBuyRecordId(Integer.toString(limitBuyEntity.getLimitbuyId()), getBuyCount(false));

                                }
                            });
                        });
                    }
                } else if (rushSaleBean != null && rushSaleBean.getId() != 0) {
                    // Rush status 1 is reservation, 2 is selling, 3 sold out, others ended; only 2
                    // buys, through the captcha first when required.
                    if (rushSaleBean.getStatusCode() == 1) {
                        if (rushSaleBean.isRemind()) {
                            deal.setBackgroundResource(R.drawable.bg_btn_sale_out);
                            setDealText("您已预约，开抢前5分钟将提醒您");
                            deal.setOnClickListener(v -> {

                            });
                        } else {
                            deal.setBackgroundResource(R.drawable.bg_button_red_gradient);
                            setDealText("抢购预约");
                            deal.setOnClickListener(v -> {
                                mNotifyDialog = null;
                                mNotifyDialog = new NotifyDialog(getContext(), new RushNotifyPhoneCallback(this));
                                SafeDialogHandler.INSTANCE.safeShowDailog(mNotifyDialog);
                                SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                            });
                        }
                    } else if (rushSaleBean.getStatusCode() == 2) {
                        deal.setBackgroundResource(R.drawable.bg_button_red_gradient);
                        // Mode 4 labels the button as rush buying; other modes as add to cart.
                        setDealText(form == 4 ? limLabel : "加入购物车");
                        deal.setOnClickListener(v -> {
                            SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                            BaseInfo.getInstance(getActivity()).checkLogin().subscribe(isLogin -> {
                                if (isLogin) {
                                    if (rushSaleBean.isNeedPicVerify()) {
                                        SwipeCaptchaDialog swipeCaptchaDialog = SwipeCaptchaDialog.newInstance();
                                        swipeCaptchaDialog.setResultListener(() -> interactionListener.addToCartOrBuynow(form));
                                        swipeCaptchaDialog.show(getFragmentManager(), SwipeCaptchaDialog.class.getName());
                                    } else {
                                        interactionListener.addToCartOrBuynow(form);
                                    }
                                }
                            });
                        });
                    } else if (rushSaleBean.getStatusCode() == 3) {
                        deal.setBackgroundResource(R.drawable.bg_btn_sale_out);
                        setDealText("很抱歉,商品已抢完");
                        deal.setOnClickListener(v -> {
                        });
                    } else {
                        deal.setBackgroundResource(R.drawable.bg_btn_sale_out);
                        setDealText("很抱歉，抢购已结束");
                        deal.setOnClickListener(v -> {
                        });
                    }
                } else {
                    if (deal == null) {
                        deal = contentView.findViewById(R.id.deal);
                    }
                    setDealText(dealText);
                    deal.setBackgroundResource(R.drawable.bg_button_red_gradient);
                    deal.setOnClickListener(v -> {
                        // In add-to-cart mode the button is disabled after the first tap, so
                        // repeated taps do not resend.
                        if (form == 1) deal.setEnabled(false);
                        interactionListener.checkValidateBeforeAddcart(form);
                        isNeedRefreshChosenDialog=false;
                    });
                }
            }
        }

        ImageView img = contentView.findViewById(R.id.img);
        if (null != detailStatic || specEntity != null)
            setDialogImg(img);

        LinearLayout price = contentView.findViewById(R.id.price);
        TextView tv_price_tag = contentView.findViewById(R.id.tv_price_tag);
        TextView PPriceId = contentView.findViewById(R.id.PPriceId);
        TextView tv_choice_dsc = contentView.findViewById(R.id.tv_choice_dsc);
        addSubsidyTag(contentView);
        setDialogPrice(price, tv_price_tag);

        // Rush items show the rush ppid as the product number.
        if (rushSaleBean != null && rushSaleBean.getId() != 0) {
            PPriceId.setText("商品编号：" + rushSaleBean.getPpid());
        } else {
            PPriceId.setText("商品编号：" + detailStatic.getPpid());
        }

        // Spec rows are added only when isFastBuy is set; rebuilds after a no-cache result pass
        // false and keep the rows already in the sheet.
        if (isFastBuy) {
            LinearLayout sku = contentView.findViewById(R.id.sku_layout);
            addSku(sku, price, tv_price_tag, tv_choice_dsc, img);
        }

        LinearLayout skuLayoutTrainOption = contentView.findViewById(R.id.sku_layout_train_option);
        // Trade-in options depend on mCurrentDealMode, which setDealText set above, so they must
        // come after the button setup.
        addTrainOptionView(skuLayoutTrainOption,mCurrentDealMode);


        LinearLayout supplement = contentView.findViewById(R.id.supplement_layout);
        addSupplemention(supplement);

        TextView reduce = contentView.findViewById(R.id.count_reduce);
        TextView tvBuyLimit = contentView.findViewById(R.id.tv_buy_limit);
        TextView count = contentView.findViewById(R.id.count);
        TextView plus = contentView.findViewById(R.id.count_add);
        // setBuyCount sets buyLimit before the limit text below reads it.
        setBuyCount(reduce, count, plus);

        // A static limit of 9999 or more shows no limit text.
        if (detailStatic.getBuyLimit() >= 9999) {
            tvBuyLimit.setText("");
        } else {
            tvBuyLimit.setText("限购" + buyLimit + "件");
        }

        TextView config_t = contentView.findViewById(R.id.config);//配置 或 套餐内容
        TextView config_c = contentView.findViewById(R.id.config_info);
        LinearLayout ll_config = contentView.findViewById(R.id.ll_config);
        if (MyUtil.checkNotNull(detailStatic.getConfig())) {
            config_c.setText(detailStatic.getConfig());
        } else {
            config_t.setVisibility(View.GONE);
            config_c.setVisibility(View.GONE);
            ll_config.setVisibility(View.GONE);
        }


        LinearLayout llRepertory = contentView.findViewById(R.id.ll_repertory);
        LinearLayout linearLayout = contentView.findViewById(R.id.repertory_layout);
        linearLayout.removeAllViews();
        setShopData(linearLayout);
        // The stock section hides when setShopData added nothing.
        llRepertory.setVisibility(linearLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        // 服务
        LinearLayout servicesByPririlixLayout = contentView.findViewById(R.id.service_layout);
        View serviceByPririlixParentLayout = contentView.findViewById(R.id.ll_service);
        servicesByPririlixLayout.removeAllViews();
        addPririlixServices(serviceByPririlixParentLayout, servicesByPririlixLayout);
    }

    private void setProductType(DetailNoCacheEntity entity) {
        // Type precedence: deposit, limit buy, rush sale with a positive id, normal sale (status
        // other than 3), appointment; a null entity gives 0. The type is stored on the advert
        // data, which picks images by it.
        int type = 0;
        if (entity != null) {
            if (entity.getCityStock() != null && entity.getCityStock().isIsDeposit()) {
                // 预售商品
                type = ProCityDetailEntity.ProductAdBean.PRE_SALE;
            } else if (entity.getLimitbuy() != null && entity.getLimitbuy().isSetLimit()) {
                // 全网推送
                type = ProCityDetailEntity.ProductAdBean.ALL_NETWORK_PUSH;
            } else if (entity.getRushSale() != null && entity.getRushSale().getId() > 0) {
                // 限时抢购
                type = ProCityDetailEntity.ProductAdBean.LIMITED_TIME_PURCHASE;
            } else if (entity.getCityStock() != null && entity.getCityStock().getStatus() != 3) {
                // 通用（正常销售）
                type = ProCityDetailEntity.ProductAdBean.GENERAL;
            } else {
                // 预约
                type = ProCityDetailEntity.ProductAdBean.APPOINTMENT;
            }
        }

        if (proCityDetail != null && proCityDetail.getProductAd() != null) {
            proCityDetail.getProductAd().setProductType(type);
        }
    }

    private void addSubsidyTag(View contentView) {
        // Shows the trade-in subsidy tag in the sheet when its prefix is present.
        LinearLayout subsidyTagLayout = contentView.findViewById(R.id.detail_subsidy);
        subsidyTagLayout.removeAllViews();
        if (noCacheEntity != null
                && noCacheEntity.getTradeIn() != null
                && noCacheEntity.getTradeIn().getHintTag() != null
                && !TextUtils.isEmpty(noCacheEntity.getTradeIn().getHintTag().getPrefix())) {
            HintTag tag = noCacheEntity.getTradeIn().getHintTag();
            ArrayList<HintTag> subsidyTags = new ArrayList<>();
            if (tag != null) {
                subsidyTags.add(tag);
            }
            PririlixUITools.addPriceTag(context, subsidyTags, subsidyTagLayout, -2);
            subsidyTagLayout.setVisibility(View.VISIBLE);
        } else {
            subsidyTagLayout.setVisibility(View.GONE);
        }
    }

    private void addTrainOptionView(LinearLayout layout, int mode) {
        // Trade-in options appear only in buy-now mode with an option title. Selection state is
        // reset and then restored from the preselected option; taps highlight one option and
        // record its value.
        if (layout == null)
            return;
        layout.removeAllViews();
        boolean hadOption = false;
        if (mode == MODE_BY_NOW && noCacheEntity != null && noCacheEntity.getTradeIn() != null && noCacheEntity.getTradeIn().getTradeInOption() != null && !TextUtils.isEmpty(noCacheEntity.getTradeIn().getTradeInOption().getTitle())) {
            View tradeInOptionView = View.inflate(context, R.layout.item_product_tradein_option, null);
            mHaveSelectedRecover = false;
            TextView titleTV = tradeInOptionView.findViewById(R.id.trade_in_option_title);
            titleTV.setText(noCacheEntity.getTradeIn().getTradeInOption().getTitle());
            AutoFlowLayout mFlowLayout = tradeInOptionView.findViewById(R.id.trade_in_option_afl);
            List<DetailNoCacheEntity.TradeInBean.tradeInOptionBean.selectRecoverBean> optionList = noCacheEntity.getTradeIn().getTradeInOption().getSelectRecover();
            if (optionList != null) {
                final View[] views = new View[optionList.size()];
                mFlowLayout.setAdapter(new FlowAdapter(optionList) {
                    @Override
                    public View getView(int position) {
                        View view = LayoutInflater.from(context).inflate(R.layout.item_tips, null);
                        TextView tvItemTitle = view.findViewById(R.id.tv_item_title);
                        TextView tvItemRank = view.findViewById(R.id.tv_item_rank);
                        tvItemRank.setVisibility(View.GONE);
                        DetailNoCacheEntity.TradeInBean.tradeInOptionBean.selectRecoverBean selectRecover = optionList.get(position);
                        tvItemTitle.setText(selectRecover.getLabel());
                        if (selectRecover.isSelected()) {
                            view.setSelected(true);
                            tvItemTitle.setTextColor(getResources().getColor(R.color.es_red1));
                            tvItemTitle.setBackground(getResources().getDrawable(R.drawable.product_spec_selected));
                            mHaveSelectedRecover = true;
                            mSelectRecover = selectRecover.isValue();
                        }

                        if (view.isSelected()) {
                            tvItemTitle.setTextColor(getResources().getColor(R.color.es_red1));
                        } else if (!tradeInOptionView.isEnabled()) {
                            tvItemTitle.setTextColor(getResources().getColor(R.color.es_gr4));
                        } else {
                            tvItemTitle.setTextColor(getResources().getColor(R.color.font_dark));
                        }
                        views[position] = view;
                        return view;
                    }
                });
                mFlowLayout.setMultiChecked(false);
                mFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        TextView titleTV = view.findViewById(R.id.tv_item_title);
                        titleTV.setTextColor(getResources().getColor(R.color.es_red1));
                        view.findViewById(R.id.tv_item_title).setBackgroundResource(R.drawable.product_spec_selected);
                        // Single selection is kept by restyling every other item to the normal
                        // look.
                        for (int i = 0; i < views.length; i++) {
                            if (i != position) {
                                TextView textView = views[i].findViewById(R.id.tv_item_title);
                                textView.setTextColor(getResources().getColor(R.color.font_dark));
                                views[i].findViewById(R.id.tv_item_title).setBackgroundResource(R.drawable.product_spec_normal);
                            }
                        }
                        if (optionList != null) {
                            if (position < optionList.size()) {
                                DetailNoCacheEntity.TradeInBean.tradeInOptionBean.selectRecoverBean selectRecover = optionList.get(position);
                                mHaveSelectedRecover = true;
                                mSelectRecover = selectRecover.isValue();
                            }
                        }
                    }
                });
                layout.addView(tradeInOptionView);
                layout.setVisibility(View.VISIBLE);
            }
            hadOption = true;
        }
        if (!hadOption) layout.setVisibility(View.GONE);
    }

    private void addSupplemention(LinearLayout layout) {
        // One radio row per supplement option; a check stores the option id under its type. The
        // row is cleared first, so a rebuild starts without a checked button.
        layout.removeAllViews();
        if (specEntity == null || specEntity.getSupplementOption() == null)
            return;
        for (ProductSpecEntity.SupplementOptionBean option : specEntity.getSupplementOption()) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_detail_spec_layout, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText(option.getTitle());
            FlowRadioGroup mRadioGroup = view.findViewById(R.id.rg);
            for (ProductSpecEntity.SupplementOptionBean.ListBeanXX listBeanXX : option.getList()) {
                RadioButton rb = (RadioButton) View.inflate(context, R.layout.radiobutton_product_spec, null);
                rb.setText(listBeanXX.getValue());
                rb.setTag(listBeanXX.getId());
                mRadioGroup.addView(rb, getTagLayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT));
            }
            mRadioGroup.setOnCheckedChangeListener((radioGroup, checkid) -> {
                RadioButton radioButton = radioGroup.findViewById(checkid);
                int id = (int) radioButton.getTag();
                mSupplementOptionMap.put(option.getType(), String.valueOf(id));
            });
            layout.addView(view);
        }
    }

    private void setBuyCount(TextView tvMinus, TextView tvCount, TextView tvPlus) {
        // Modes 1 and 2 use the static per-user limit; modes 4 and 5 use the rush sale's remaining
        // count and its message.
        if (mChosenMode == 1 || mChosenMode == 2) {
            buyLimit = detailStatic.getBuyLimit();
            limitHint = "该商品每个用户限购" + buyLimit + "件";
        } else if (mChosenMode == 4 || mChosenMode == 5) {
            buyLimit = noCacheEntity.getRushSale().getSurplusCount();
            limitHint = noCacheEntity.getRushSale().getOverSurplusText();
        }


        tvCount.setText(String.valueOf(mBuyCount));
        // With a server button the plus and count controls are disabled; otherwise plus is enabled
        // in modes 1, 2, 4 and 5.
        if (noCacheEntity.getButtons() != null && noCacheEntity.getButtons().size() > 0 && noCacheEntity.getButtons().get(0) != null) {
            tvPlus.setEnabled(false);
            tvCount.setEnabled(false);
        } else {
            tvCount.setEnabled(true);
            tvPlus.setEnabled(
                    mChosenMode == 1 || mChosenMode == 2 || mChosenMode == 4 ||
                            mChosenMode == 5);
        }
        tvPlus.setOnClickListener(v -> setBuyCountLimit(tvCount, mBuyCount + 1));
        tvMinus.setOnClickListener(v -> {
            // The quantity never goes below 1.
            if (mBuyCount == 1) {
                CustomMsgDialog.showToastDilaog(getContext(), "最少购买1件哦");
            } else {
                mBuyCount--;
                tvCount.setText(String.valueOf(mBuyCount));
                setChosenText();
            }
        });
        SoftKeyboardHelper softKeyboardHelper = new SoftKeyboardHelper();
        // When the keyboard closes, typed text is parsed and capped; non-numeric text becomes 1.
        // Each call registers another observer.
        softKeyboardHelper.observeSoftKeyboard(getActivity(), (keyboard, b) -> {
            if (!b) {
                // 监听收起键盘事件，收起后处理输入数量显示处理和逻辑处理
                int tempCount = 1;
                try {
                    tempCount = Integer.parseInt(tvCount.getText().toString());
                } catch (Exception e) {
                }
                setBuyCountLimit(tvCount, tempCount);
            }
        });
    }

    private void setBuyCountLimit(TextView tvCount, int buyCount) {
        // A buyLimit of 0 means no cap. With a limit of 2, asking for 3 sets 2 and shows the limit
        // hint; accepted values also refresh the chosen text.
        if (buyLimit != 0 && buyCount > buyLimit) {
            tvCount.setText(buyLimit + "");
            mBuyCount = buyLimit;
            CustomMsgDialog.showToastWithoutWordCount(context, limitHint);
        } else {
            mBuyCount = buyCount;
            tvCount.setText(String.valueOf(buyCount));
            setChosenText();
        }
    }

    private void setShopData(LinearLayout LayoutShopStock) {
        if (noCacheEntity != null && noCacheEntity.getShopStock() != null) {
            // Tiles take half the width minus 28 dp; with width 1080 and 28 dp at 84 px, each is
            // 498 px. The stock tile opens the stock sheet and the nearest-shop tile opens the
            // shop.
            int width = (this.width - UITools.dip2px(context, 28)) / 2;
            DetailNoCacheEntity.ShopStockBean stockBean = noCacheEntity.getShopStock();
            int redColor = context.getResources().getColor(R.color.es_r);
            if (stockBean.getShopList().size() > 0) {
                LinearLayout stockLayout = (LinearLayout) View.inflate(context, R.layout.textview_product_spec_warp, null);
                TextView tvShopStock = stockLayout.findViewById(R.id.tv);
                tvShopStock.setCompoundDrawablesWithIntrinsicBounds(null, null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_right, 14), null);
                String stockText = stockBean.getStatusText();
                if (Tools.isEmpty(stockText)) {
                    tvShopStock.setText(noCacheEntity.getCityStock().getCountyName());
                } else {
                    stockText = noCacheEntity.getCityStock().getCountyName() + " " + stockText;
                    tvShopStock.setText(MyUtil.changeTextColor(stockText, redColor, stockText.indexOf(" "), stockText.length()));
                }
                stockLayout.setOnClickListener(view -> showStockDialog());
                LayoutShopStock.addView(stockLayout, getTagLayoutParams(width));
            }

            TextView tvNearShop = (TextView) View.inflate(context, R.layout.textview_product_spec, null);

            if (stockBean.getNearShop() != null && !Tools.isEmpty(stockBean.getNearShop().getName())) {
                String shopStr = "最近：" + stockBean.getNearShop().getName() + "  " + stockBean.getNearShop().getStatusText();
                tvNearShop.setText(MyUtil.changeTextColor(shopStr, redColor, shopStr.indexOf(" "), shopStr.length()));
                tvNearShop.setOnClickListener(view -> seeNearStop(stockBean.getNearShop()));
                LinearLayout.LayoutParams params = getTagLayoutParams(width);
                params.rightMargin = 0;
                LayoutShopStock.addView(tvNearShop, params);
            }
        }
    }

    private void addPririlixServices(View pririlixServiceParents, LinearLayout layout) {
        // One block per service group with its chips in two columns. Tapping a chip toggles it and
        // deselects the group's other selected chip, storing the chip's ppid, or an empty string
        // after deselection, under the group name.
        if (specEntity == null || specEntity.getPririlixService() == null)
            return;
        layout.removeAllViews();
        int width = (this.width - UITools.dip2px(context, 28)) / 2;
        for (ProductSpecEntity.PririlixServiceBean bean : specEntity.getPririlixService()) {
            View view = View.inflate(context, R.layout.item_product_pririlix_service, null);
            LinearLayout ll_service = view.findViewById(R.id.ll_serviceTip);
            TextView tv_service_desc = view.findViewById(R.id.tv_service_title);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            ImageView ivTitle = view.findViewById(R.id.iv_title);
            TextView tvConfig = view.findViewById(R.id.tv_config);
            if (!Tools.isEmpty(bean.getIcon())) {
                ivTitle.setVisibility(View.VISIBLE);
                AsynImageUtil.display(bean.getIcon(), ivTitle);
            }
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.font_sub));
            tvTitle.setText(bean.getName());
            tvConfig.setText("");
            if (TextUtils.isEmpty(bean.getServiceTitle()) || TextUtils.isEmpty(bean.getServiceLink())) {
                ll_service.setVisibility(View.GONE);
            } else {
                ll_service.setVisibility(View.VISIBLE);
                tv_service_desc.setText(bean.getServiceTitle());
                ll_service.setOnClickListener(v -> new MDRouters.Builder()
                        .build(bean.getServiceLink())
                        .create(context).go());
            }
            com.ch999.jiujibase.view.FlowLayout flowLayout = view.findViewById(R.id.fl);
            for (ProductSpecEntity.PririlixServiceBean.SkuBeanX skuBeanX : bean.getSku()) {
                ViewGroup croup = (ViewGroup) View.inflate(context, R.layout.item_product_chosen_spec, null);
                TextView tvServiceName = croup.findViewById(R.id.tv_chosen_service);
                TextView tvServiceRemark = croup.findViewById(R.id.tv_chosen_remark);
                tvServiceRemark.setVisibility(Tools.isEmpty(skuBeanX.getRemark()) ? View.GONE : View.VISIBLE);
                tvServiceRemark.setText(skuBeanX.getRemark());
                tvServiceName.setText(skuBeanX.getName() + "  ¥" + PririlixTools.formatPrice(skuBeanX.getPrice() + ""));
                tvServiceName.setTag(skuBeanX.getPpid());
                // A chip previously chosen for this group is shown selected with its configuration
                // text.
                if (mCh999ServiceMap.containsKey(bean.getName())) {
                    if (mCh999ServiceMap.get(bean.getName()).equals(skuBeanX.getPpid() + "")) {
                        tvServiceName.setSelected(true);
                        tvConfig.setText(skuBeanX.getConfig());
                    }
                }

                //偶数位保留右边距，奇数位不留右边距
                LinearLayout.LayoutParams params = getTagLayoutParams(width);
                params.topMargin = 0;
                // Even positions keep the right margin and odd positions drop it, so two chips
                // fill a row.
                params.rightMargin = bean.getSku().indexOf(skuBeanX) % 2 == 0 ? params.rightMargin : 0;
                croup.setClickable(true);
                croup.setOnClickListener(v -> {
                    for (int i = 0; i < flowLayout.getChildCount(); i++) {
                        View childAt = flowLayout.getChildAt(i);
                        TextView tv = childAt.findViewById(R.id.tv_chosen_service);
                        if (!childAt.equals(v) && tv != null && tv.isSelected()) {
                            tv.setSelected(false);
                            break;
                        }
                    }
                    tvServiceName.setSelected(!tvServiceName.isSelected());
                    if (!tvServiceName.isSelected()) {
                        mCh999ServiceMap.put(bean.getName(), "");
                        tvConfig.setText("");
                    } else {
                        int ppid = (int) tvServiceName.getTag();
                        mCh999ServiceMap.put(bean.getName(), String.valueOf(ppid));
                        tvConfig.setText(skuBeanX.getConfig());
                    }
                });
                flowLayout.addView(croup, params);
            }
            layout.addView(view);
        }
        if (layout.getChildCount() > 0) {
            pririlixServiceParents.setVisibility(View.VISIBLE);
            addHorizontalLine(layout, 0, UITools.dip2px(context, 4));
        } else {
            pririlixServiceParents.setVisibility(View.GONE);
        }
    }

    private void addSku(LinearLayout specLayout, LinearLayout chosenLayout, TextView rushActivies, TextView chosenTxt, ImageView chosenImg) {
        // Builds spec rows, an optional version row, and the package radio row. A spec or version
        // tap switches ppid, asks for the sheet to be rebuilt, and reloads the detail.
        if (specEntity == null) return;
        specLayout.removeAllViews();
        for (final ProductSpecEntity.SkuBean skuBean : specEntity.getSku()) {
            View skuView = View.inflate(context, R.layout.item_product_spec, null);
            ((TextView) skuView.findViewById(R.id.tv_spec_title)).setText(skuBean.getTitle());
            AutoFlowLayout afl = skuView.findViewById(R.id.afl);
            final View[] views = new View[skuBean.getList().size()];
            afl.setAdapter(new FlowAdapter(skuBean.getList()) {
                @Override
                public View getView(final int position) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_tips, null);
                    TextView title = view.findViewById(R.id.tv_item_title);
                    TextView rank = view.findViewById(R.id.tv_item_rank);
                    ProductSpecEntity.SkuBean.ListBeanX info = skuBean.getList().get(position);
                    final String item = info.getValue();
                    int rank_num = info.getRank();
                    if (info.isSelected()) {
                        view.setSelected(true);
                        title.setTextColor(getResources().getColor(R.color.es_red1));
                        title.setBackground(getResources().getDrawable(R.drawable.product_spec_selected));
                    } else {
                        if (!info.isEnable()) {
                            view.setEnabled(false);
                            title.setEnabled(false);
                            title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            title.setBackgroundResource(R.drawable.product_spec_normal);
                        } else {
                            view.setEnabled(true);
                            title.setEnabled(true);
                            title.setTextColor(getResources().getColor(R.color.font_dark));
                            title.setBackground(getResources().getDrawable(R.drawable.product_spec_normal));
                        }
                    }
                    title.setText(item);
                    if (rank_num != 0) {
                        rank.setVisibility(View.VISIBLE);
                        rank.setText("No." + rank_num);
                    } else {
                        rank.setVisibility(View.INVISIBLE);
                    }
                    if (view.isSelected()) {
                        title.setTextColor(getResources().getColor(R.color.es_red1));
                    } else {
                        if (!info.isEnable()) {
                            title.setTextColor(getResources().getColor(R.color.es_gr4));
                        } else {
                            title.setTextColor(getResources().getColor(R.color.font_dark));
                        }
                    }
                    views[position] = view;
                    return view;
                }
            });
            afl.setMultiChecked(true);
            // The tapped chip is restyled at once; the reload then rebuilds the sheet from new
            // data.
            afl.setOnItemClickListener((position, view) -> {
                ((TextView) view.findViewById(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.es_red1));
                view.findViewById(R.id.tv_item_title).setBackgroundResource(R.drawable.product_spec_selected);
                for (int j = 0; j < views.length; j++) {
                    if (j != position) {
                        ((TextView) views[j].findViewById(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.font_dark));
                        views[j].findViewById(R.id.tv_item_title).setBackgroundResource(R.drawable.product_spec_normal);
                    }
                }
                final ProductSpecEntity.SkuBean.ListBeanX info = skuBean.getList().get(position);
                // diy is set only by spec taps, not by version taps.
                diy = info.getDiy();
                ppid = info.getPpid() + "";
                isNeedRefreshChosenDialog = true;
                requestDetail(true);
            });
            specLayout.addView(skuView);
        }
        if (specEntity.getRelation().size() > 0) {
            final View skuView = View.inflate(context, R.layout.item_product_spec, null);
            ((TextView) skuView.findViewById(R.id.tv_spec_title)).setText("版本");
            ((TextView) skuView.findViewById(R.id.tv_rank_hint)).setVisibility(View.GONE);
            AutoFlowLayout afl = skuView.findViewById(R.id.afl);
            final View[] views = new View[specEntity.getRelation().size()];
            afl.setAdapter(new FlowAdapter(specEntity.getRelation()) {
                @Override
                public View getView(final int position) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_tips, null);
                    TextView title = view.findViewById(R.id.tv_item_title);
                    TextView rank = view.findViewById(R.id.tv_item_rank);
                    ProductSpecEntity.RelationBean info = specEntity.getRelation().get(position);
                    final String item = info.getValue();
                    int rank_num = info.getRank();
                    if (info.isSelected()) {
                        view.setSelected(true);
                        title.setTextColor(getResources().getColor(R.color.es_red1));
                        title.setBackground(getResources().getDrawable(R.drawable.product_spec_selected));
                    } else if (!info.isEnable()) {
                        view.setEnabled(false);
                        title.setEnabled(false);
                        title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        title.setBackgroundResource(R.drawable.product_spec_normal);
                    }
                    title.setText(item);
                    if (rank_num != 0) {
                        rank.setVisibility(View.VISIBLE);
                        rank.setText("No." + rank_num);
                    } else {
                        rank.setVisibility(View.INVISIBLE);
                    }
                    if (view.isSelected()) {
                        title.setTextColor(getResources().getColor(R.color.es_red1));
                    } else {
                        if (!info.isEnable()) {
                            title.setTextColor(getResources().getColor(R.color.es_gr4));
                        } else {
                            title.setTextColor(getResources().getColor(R.color.font_dark));
                        }
                    }
                    views[position] = view;
                    return view;
                }
            });
            afl.setMultiChecked(true);
            afl.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    ((TextView) view.findViewById(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.es_red1));
                    view.findViewById(R.id.tv_item_title).setBackgroundResource(R.drawable.product_spec_selected);
                    for (int j = 0; j < views.length; j++) {
                        if (j != position) {
                            ((TextView) views[j].findViewById(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.font_dark));
                            views[j].findViewById(R.id.tv_item_title).setBackgroundResource(R.drawable.product_spec_normal);
                        }
                    }
                    ppid = specEntity.getRelation().get(position).getPpid() + "";
                    isNeedRefreshChosenDialog = true;
                    requestDetail(true);
                }
            });

            specLayout.addView(skuView);
        }

        if(specEntity != null && mPackageList != null && mPackageList.size() > 0) {
            final LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.item_product_detail_spec_layout, null);
            ((TextView)linearLayout.findViewById(R.id.tv_title)).setText("套餐");
            FlowRadioGroup radioGroup = linearLayout.findViewById(R.id.rg);
            if(specLayout.getChildCount() > 0){
                linearLayout.findViewById(R.id.line_divider).setVisibility(View.VISIBLE);
            }else {
                linearLayout.findViewById(R.id.line_divider).setVisibility(View.GONE);
            }
            final LinearLayout packageView = (LinearLayout) View.inflate(context, R.layout.item_product_chosen_package_detail, null);
            // When goods inside a package change, both the sheet price and the page price are
            // recomputed.
            PackageChosenAdapter.ItemClickCallBack callBack = () -> {
                setDialogPrice(chosenLayout, rushActivies);
                setPrice(null);
            };
            for(ProductNewPackageBean bean : mPackageList) {
                RadioButton rb = (RadioButton) View.inflate(context, R.layout.radiobutton_product_spec, null);
                rb.setText(bean.getName());
                rb.setTag(bean.getId());
                radioGroup.addView(rb, getTagLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT));
                if (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) == bean.getId()) {
                    radioGroup.check(rb.getId());
                    changeChoiceDsc(chosenTxt, bean.getName());
                    setChosenPackageView(packageView, bean, callBack);
                }
            }
            radioGroup.setOnCheckedChangeListener((radioGroup1, checkedId) -> {
                // Checking a package stores its id for the current ppid and re-renders the name,
                // price, sheet price, chosen row, chosen text and image, then shows the package's
                // contents.
                checkedPackage.put(ppid, (Integer) radioGroup1.findViewById(checkedId).getTag());
                setProductName(getProductNameTxt());
                ProductNewPackageBean checked = null;
                setPrice(null);
                setDialogPrice(chosenLayout, rushActivies);
                initChosen();
                changeChoiceDsc(chosenTxt, ((RadioButton) radioGroup1.findViewById(checkedId)).getText().toString());
                setDialogImg(chosenImg);

                for (ProductNewPackageBean bean : mPackageList) {
                    if (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) == bean.getId()) {
                        checked = bean;
                        break;
                    }
                }
                setChosenPackageView(packageView, checked, callBack);
            });
            linearLayout.addView(packageView);
            specLayout.addView(linearLayout);
        }else {
            changeChoiceDsc(chosenTxt, "");
        }

        // A thin line is appended under the spec rows; with no rows, both the rows and the chosen
        // text are hidden.
        if (specLayout.getChildCount() > 0) {
            addHorizontalLine(specLayout, 0, UITools.dip2px(context, 4F));
            specLayout.setVisibility(View.VISIBLE);
            chosenTxt.setVisibility(View.VISIBLE);
        } else {
            specLayout.setVisibility(View.GONE);
            chosenTxt.setVisibility(View.GONE);
        }
    }

    private void setChosenPackageView(LinearLayout packageView, ProductNewPackageBean bean, PackageChosenAdapter.ItemClickCallBack callBack){
        // Shows the package's goods and description with the spec's main image, or hides the view
        // for the standard entry or when there is no group data.
        if(specEntity == null || bean == null || bean.getGroupInfos() == null){
            packageView.setVisibility(View.GONE);
            return;
        }
        packageView.setVisibility(View.VISIBLE);
        TextView packageMore = packageView.findViewById(R.id.tv_package_more);
        TextView packageDesc = packageView.findViewById(R.id.tv_package_desc);
        ImageView mainPic = packageView.findViewById(R.id.iv_package_main_pro);
        RecyclerView mainRv = packageView.findViewById(R.id.rv_package_sub_pro);

        packageMore.setVisibility(Tools.isEmpty(bean.getLinkName()) ? View.GONE : View.VISIBLE);
        packageMore.setText(bean.getLinkName());
        packageMore.setOnClickListener(view -> new MDRouters.Builder().build(bean.getLink()).create(context).go());
        packageDesc.setText(Html.fromHtml("(" + bean.getDescription() + ")"));
        AsynImageUtil.display(specEntity.getImagePath(), mainPic, R.mipmap.default_log);
        mainRv.setAdapter(new PackageChosenAdapter(bean.getGroupInfos(), bean.isOldData(), callBack));
    }

    private void changeChoiceDsc(TextView view, String end) {
        // Sets the "chosen:" text off the main thread; a pending update is cancelled first so a
        // quick second choice cannot be overwritten by the first. An error clears the text.
        if (detailStatic != null) {
            if (stringSubscription != null && !stringSubscription.isUnsubscribed()) {
                stringSubscription.unsubscribe();
            }
            stringSubscription = Observable.create(new Observable.OnSubscribe<String>() {

                @Override
                public void call(Subscriber<? super String> subscriber) {
                    subscriber.onNext(specEntity.getSelectedSpec() + (Tools.isEmpty(end) ? "" : end));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    view.setText(Tools.isEmpty(s) ? "" : ("已选：" + s));
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    view.setText("");
                }
            });
        } else {
            view.setText("");
        }
    }

    /**
     * RadioGroup params with 8 dp right and bottom margins; the same params are used in flow
     * layouts.
     */
    private RadioGroup.LayoutParams getTagLayoutParams(int width) {
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = UITools.dip2px(context, 8);
        layoutParams.bottomMargin = UITools.dip2px(context, 8);
        return layoutParams;
    }

    private void addHorizontalLine(LinearLayout root, int marginTop, int marginBottom) {
        View line = new View(context);
        // A 0.2 dp full-width divider line.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UITools.dip2px(context, 0.2f));
        lineParams.topMargin = marginTop;
        lineParams.bottomMargin = marginBottom;
        line.setBackgroundColor(getContext().getResources().getColor(R.color.es_gr1));
        root.addView(line, lineParams);
    }

    private void seeNearStop(final DetailNoCacheEntity.ShopStockBean.NearShopBean shopBean) {
        // Opens the store page with the shop's id, address and name.
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopBean.getId() + "");
        bundle.putString("parkingTitle", shopBean.getAddress());
        bundle.putString("shopName", shopBean.getName());
        new MDRouters.Builder().bind(bundle).build(RoutersAction.STORESHOPDETAIL).create(context).go();
    }

    public void createMDDialog(int height, int peekHeight, final View view, String tag) {
        // Each call creates a new sheet dialog and re-parents the view into it; dragging the sheet
        // hidden dismisses it and resets the behavior to collapsed. The sheet opens expanded with
        // the given height as peek height.
        mDialog = new BottomSheetDialog(mContext);
        view.setTag(tag);
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        mBottomSheetRootView = view;
        mDialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet)
                .setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetRootView.setTag(tag);
        mBottomSheetBehavior = BottomSheetBehavior.from((View) mBottomSheetRootView.getParent());

        // 设置peekHeight,展开时高度
        mBottomSheetBehavior.setPeekHeight(height);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mDialog.dismiss();
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        SafeDialogHandler.INSTANCE.safeShowDailog(mDialog);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mDialog.setOnDismissListener(dialogInterface -> {
            interactionListener.scaleBackView(false);
        });
    }

    public void showMDDialog(boolean blur) {
        // Scales the host view behind the sheet when blur is requested, then shows the current
        // mDialog.
        if(blur) {
            interactionListener.scaleBackView(true);
        }
        mDialog.show();
    }

    public void showOnSaleOrStockActivity(final int type) {
        // After login, opens the sale-notify screen with type, ppid, name, price and SKU; type 1
        // comes from the stock notify button and 2 from the price notice button.
        BaseInfo
                .getInstance(context)
                .checkLogin()
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (!aBoolean) {
                            return;
                        }
                        String price = noCacheEntity != null ? (noCacheEntity.getPrice() + "") : (detailStatic.getPrice() + "");
                        Bundle bundle = new Bundle();
                        bundle.putString("type", type + "");
                        bundle.putString("ppid", ppid);
                        bundle.putString("name", detailStatic.getProductName());
                        bundle.putString("price", price);
                        bundle.putString("sku", detailStatic.getSkuName());
                        new MDRouters.Builder().build("productSaleNotify").bind(bundle).create(context).go();
                    }
                });
    }

    public void showChoseDialog(int chosenMode, String tag) {
        // Host entry for opening the chosen sheet in a given mode. A sheet with the same tag is
        // reused; otherwise a fresh one is inflated, mode 4 labelled by rush status. Either way a
        // new dialog is created around the view.
        if (mContext == null || detailStatic == null)
            return;
        mChosenMode = chosenMode;

        if (mDialog == null) {
            mDialog = new BottomSheetDialog(mContext);
        }
        View rootView = mBottomSheetRootView;
        if(rootView !=null && ((rootView.getTag().toString().equals(tag)))
        ){
            createChosenDialog(rootView,mChosenMode==1?"加入购物车":(mBuyNowText),mChosenMode,true);
        }else{
            rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_product_detail_chosen,
                    (ViewGroup) mBottomSheetRootView, false);
            //判断抢购状态

            if(mChosenMode==4) {
                //1预约中
                //2抢购中
                //3已抢完
                //其他为已结束
                createChosenDialog(rootView,
                        noCacheEntity.getRushSale().getStatusCode()==1?(!noCacheEntity.getRushSale().isRemind()?"抢购预约":"您已预约，开抢前5分钟将提醒您")
                                :noCacheEntity.getRushSale().getStatusCode()==2?"立即抢购"
                                :noCacheEntity.getRushSale().getStatusCode()==3?"很抱歉,商品已抢完"
                                :"很抱歉，抢购已结束"
                        ,mChosenMode,true);
            }else if(mChosenMode==5){
                createChosenDialog(rootView,"加入购物车",mChosenMode,true);
            }
            else
                createChosenDialog(rootView,mChosenMode==1?"加入购物车":mBuyNowText,mChosenMode,true);
        }
        createMDDialog(PririlixUITools.getProductChooseDialogHeight(context),context.getResources().getDisplayMetrics().widthPixels ,rootView,tag);
        showMDDialog(true);
        if (mDialog != null) {
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isNeedRefreshChosenDialog = false;
                    interactionListener.scaleBackView(false);
                }
            });
        }

    }

    public String getSelectedGift() {
        // Joins gift ids with commas; chosen keys 3 and 7 give "3,7".
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < mSelectedGift.size(); i++) {
            b.append(mSelectedGift.keyAt(i));
            b.append(",");
        }
        if (b.length() > 0)
            b.deleteCharAt(b.length() - 1);
        return b.toString();
    }

    public Map<String, Boolean> getPpidInGroup() {
        // Returns one entry: the comma-joined ppids to buy together, mapped to whether the
        // selection is valid. The combo path takes every selected good; the package path takes
        // selected goods of the checked package and is invalid when a one-per-group package has an
        // empty group or nothing is selected.
        boolean isgroupSelected = true;
        mBuyPackageCount = 0;
        StringBuffer b = new StringBuffer();
        if (mBuyCombo) {
            // The combo flag is cleared here, so getBuyCount returns 1 only if called before this
            // method.
            mBuyCombo = false;
            for (ProCityDetailEntity.GoodsListBean groupBean : goodsBean) {
                mBuyPackageCount += 1;
                b.append(groupBean.getPpid());
                b.append(",");
            }
        } else {
            for (int i = 0, n = mPackageList == null ? 0 : mPackageList.size(); i < n; i++) {
                ProductNewPackageBean pack = mPackageList.get(i);
                if (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) == pack.getId() && pack.getId() != -1) {
                    for (ProductNewPackageBean.GroupInfosBean group : pack.getGroupInfos()) {
                        int groupSelectCount = 0;
                        for (ProductNewPackageBean.GoodsBean good : group.getGoods()) {
                            if (good.isSelected()) {
                                mBuyPackageCount += 1;
                                groupSelectCount += 1;
                                b.append(good.getPpid());
                                b.append(",");
                            }
                        }
                        if (pack.isOneForEachGroupFlag() && groupSelectCount == 0) {
                            isgroupSelected = false;
                            break;
                        }
                    }
                    if (!isgroupSelected) {
                        CustomMsgDialog.showToastWithoutWordCount(mContext,"每组至少选择一个商品");
                        break;
                    } else {
                        if (mBuyPackageCount == 0) {
                            isgroupSelected = false;
                            CustomMsgDialog.showToastWithoutWordCount(mContext,"至少选择一个商品进行组合");
                        }
                        break;
                    }
                }
            }
        }
        if (b.length() > 0)
            b.deleteCharAt(b.length() - 1);
        Map<String, Boolean> res = new HashMap<>();
        res.put(b.toString(), isgroupSelected);
        return res;
    }

    public boolean isSelectedRecover() {
        return mHaveSelectedRecover;
    }

    public boolean getSelectRecoverStatus() {
        return mSelectRecover;
    }

    public String getCh999service() {
        // Joins the chosen service ppids; deselected groups keep an empty value, so {A: 101, B:
        // ""} gives "101," in map order.
        StringBuffer b = new StringBuffer();
        for (String key : mCh999ServiceMap.keySet()) {
            b.append(mCh999ServiceMap.get(key));
            b.append(",");
        }
        if (b.length() > 0)
            b.deleteCharAt(b.length() - 1);
        return b.toString();
    }

    public int getBuyCount(boolean isTotal) {

        return mBuyCombo ? 1 : (isTotal ? mBuyCount + mBuyPackageCount : mBuyCount);
    }

    public String getSupplementOption() {
        // Joins supplement choices as type-id pairs, for example "color-12,size-5".
        StringBuffer b = new StringBuffer();
        for (String key : mSupplementOptionMap.keySet()) {
            b.append(key + "-" + mSupplementOptionMap.get(key));
            b.append(",");
        }
        if (b.length() > 0)
            b.deleteCharAt(b.length() - 1);

        return b.toString();
    }

    public String getDiy() {
        return diy;
    }

    public String getPpid() {
        return ppid;
    }

    public String getQid() {
        return qid;
    }

    public boolean isStage() {
        return isStage;
    }

    public boolean isShareInSP() {
        if (proCityDetail == null)
            return false;
        return proCityDetail.isShareInSP();
    }

    private void initAdvertisement(ProCityDetailEntity.ProductAdBean productAd) {
        // Clears the corner adverts and rebuilds the bottom advert, the three corner adverts and
        // the price background; without advert data the price background and bottom advert are
        // hidden.
        haveTopAdvData = false;
        if (mBannerAdvContainer != null)
            mBannerAdvContainer.removeAllViews();
        if (productAd == null) {
            mBgPriceArea.setVisibility(View.GONE);
            mFirstAdvertisement.setVisibility(View.GONE);
            return;
        }
        initSecondAdvertisement(productAd.getBottom());
        initBannerTopAdvertisement(1, productAd.getUpperLeftCorner());
        initBannerTopAdvertisement(2, productAd.getUpperRightCorner());
        initBannerTopAdvertisement(3, productAd.getRightCorner());
        setPriceAreaBg(productAd.getPriceBackground());
    }

    private void initBannerTopAdvertisement(int type, ProCityDetailEntity.BannerBean bannerBean) {
        // Each corner advert is a 95 dp image; the left one aligns left, the other two right, with
        // the third 30 dp further in. The container is shown and haveTopAdvData set as soon as one
        // exists.
        if (bannerBean != null && !Tools.isEmpty(bannerBean.getImagePath())) {
            haveTopAdvData = true;
            ImageView imageView = new ImageView(context);
            mBannerAdvContainer.addView(imageView);

            // Layout params are read after addView, so they are the container's relative params.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.width = PixelUtl.dp2px(context, 95);
            params.height = PixelUtl.dp2px(context, 95);
            if (type == 1) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (type == 2) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (type == 3) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.rightMargin = PixelUtl.dp2px(mContext, 30);
            }
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mBannerAdvContainer.setVisibility(View.VISIBLE);
            AsynImageUtil.display(bannerBean.getImagePath(proCityDetail.getProductAd().getProductType()), imageView);
            imageView.setOnClickListener(v ->
                    new MDRouters.Builder().build(bannerBean.getLink()).create(context).go());
        }
    }

    private void setPriceAreaBg(ProCityDetailEntity.BannerBean bannerBean) {
        // The price background shows only when neither appointment nor rush header is visible;
        // setPrice is run again to switch the text colors.
        if (bannerBean != null && !Tools.isEmpty(bannerBean.
                getImagePath(proCityDetail.getProductAd().getProductType())) && mAppointmentArea.getVisibility() != View.VISIBLE
                && mRushBuyArea.getVisibility() != View.VISIBLE) {
            mBgPriceArea.setVisibility(View.VISIBLE);
            AsynImageUtil.display(bannerBean.getImagePath(proCityDetail.getProductAd().getProductType()), mBgPriceArea);
            mBgPriceArea.setOnClickListener(v ->
                    new MDRouters.Builder().build(bannerBean.getLink()).create(v.getContext()).go());
            setPrice(null);
        } else {
            mBgPriceArea.setVisibility(View.GONE);
        }
    }

    private void showAppointmentBg(ProCityDetailEntity.BannerBean bannerBean) {
        if (mAppointmentArea.getVisibility() == View.VISIBLE) {
            ImageView backImg = mAppointmentArea.findViewById(R.id.back_img);
            AsynImageUtil.display(bannerBean.getImagePath(), backImg);
        }
    }

    private void initSecondAdvertisement(ProCityDetailEntity.BannerBean bannerBean) {
        // The bottom advert is one tenth of the screen width tall.
        if (bannerBean != null && !Tools.isEmpty(bannerBean.getImagePath(proCityDetail.getProductAd().getProductType()))) {
            mFirstAdvertisement.setVisibility(View.VISIBLE);
            mFirstAdvertisement.getLayoutParams().height = MyUtil.getScreenWidth(getActivity()) / 10;
            AsynImageUtil.display(bannerBean.getImagePath(proCityDetail.getProductAd().getProductType()), mFirstAdvertisement);
            mFirstAdvertisement.setOnClickListener(v ->
                    new MDRouters.Builder().build(bannerBean.getLink()).create(context).go());
        } else {
            mFirstAdvertisement.setVisibility(View.GONE);
        }
    }

    public void initAppointmentNum() {

        // Cancelling first stops any rush timer; getDetailNotCacheSuccess calls this before
        // setRushSale or initLimitBuy start theirs.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        DetailNoCacheEntity.CityStockBean stock = noCacheEntity.getCityStock();
        // Status 3 or deposit stock switches the header to appointment mode, hiding the normal
        // price, tags and background.
        if (stock != null && (stock.getStatus() == 3 || stock.isIsDeposit())) {
            mAppointmentArea.setVisibility(View.VISIBLE);
            mPriceArea.setVisibility(View.GONE);
            mLayoutPriceTag.setVisibility(View.GONE);
            mBgPriceArea.setVisibility(View.GONE);

            TextView name = (TextView) mAppointmentArea.findViewById(R.id.name);
            TextView tag = (TextView) mAppointmentArea.findViewById(R.id.tv_product_type);
            TextView num = (TextView) mAppointmentArea.findViewById(R.id.num);
            TextView tvNumTitle = (TextView) mAppointmentArea.findViewById(R.id.tv_num_title);
            TextView saveMoney = (TextView) mAppointmentArea.findViewById(R.id.tv_product_save_money);
            saveMoney.setVisibility(View.GONE);

            String price;
            // Deposit items show the deposit amount in the header; plain appointments show the
            // product price, or "¥待发布" when PririlixTools reports no price.
            if(stock.isIsDeposit()){
                price = "¥"+stock.getDepositInfo().getMoney();
            }else{
                price = PririlixTools.isNoPrice(noCacheEntity.getPrice())?"¥待发布":"¥"  + noCacheEntity.getPrice();
            }
            name.setText(PririlixUITools.changePriceTextSizeWithPoint(price, 14));
            showHeaderAppointment(stock, tag, saveMoney, tvNumTitle, num);
            addAppointmentTag(tag,saveMoney);

            if (stock.isIsDeposit()) {

                mAppointmentLayout.setVisibility(View.VISIBLE);
                mDownPaymentArea.setVisibility(View.VISIBLE);
                mllProductCountDownArea.setVisibility(View.VISIBLE);

                if (Tools.isEmpty(mAppointmentReminder.getText().toString())) {
                    mAppointmentReminder.setVisibility(View.GONE);
                } else {
                    mAppointmentReminder.setVisibility(View.VISIBLE);
                }

                tvNumTitle.setText(stock.isInAppointTime() ?
                        "距开始" : "距结束");

                // The start or end distance is in seconds and becomes milliseconds; the countdown
                // runs only when positive.
                long time = 1000 * Long.parseLong(stock.isInAppointTime() ?
                        stock.getDepositToStartDis() :
                        stock.getDepositToEndDis());

                if (time > 0) {
                    mllProductCountDownArea.setVisibility(View.VISIBLE);
                    mCountDownTimer = new CountDownTimer(time, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                            // For 90,061,000 ms left: 1501 minutes, day 1, hour 61 / 60 = 1,
                            // minute 61 % 60 = 1, second 1.
                            long minutes = millisUntilFinished / 60000;
                            int day = (int) (minutes / 1440);
                            int hour = (int) ((minutes % 1440) / 60);
                            int minute = (int) ((minutes % 1440) % 60);
                            long millis = (millisUntilFinished % 86400000) % 60000;
                            int second = (int) ((millis) / 1000);
                            tvNumTitle.setText((stock.isInAppointTime() ?
                                    "距开始 " : "距结束 ") + (day > 0 ? Integer.toString(day) : "") + (day > 0 ? " 天" :""));
                            mCountDownHour.setText(String.format("%02d", hour));
                            mCountDownMinute.setText(String.format("%02d", minute));
                            mCountDownSecond.setText(String.format("%02d", second));
                        }

                        /**
                         * 定时倒计时结束回调
                         */
                        @Override
                        public void onFinish() {
                            mCountDownHour.setText("00");
                            mCountDownMinute.setText("00");
                            mCountDownSecond.setText("00");
                            // When the deposit countdown ends, base info is re-read and the detail
                            // reloaded with the wait dialog.
                            mBaseInfo = BaseInfo.getInstance(getContext()).getInfo();
                            if (mPresenter != null){
                                requestDetail(true);
                            }
                        }
                    }.start();
                } else {
                    mllProductCountDownArea.setVisibility(View.GONE);
                }

                if (stock.getAppointmentTag() != null && !Tools.isEmpty(stock.getAppointmentTag().getTag())
                        && !Tools.isEmpty(stock.getAppointmentTag().getInfo())) {
                    inflateView.findViewById(R.id.tag_info_area).setVisibility(View.VISIBLE);
                    mAppointmentTag.setText(stock.getAppointmentTag().getTag());
                    mAppointmentInfo.setText(stock.getAppointmentTag().getInfo());
                } else {
                    inflateView.findViewById(R.id.tag_info_area).setVisibility(View.GONE);
                }

                // Draws the deposit step bar: a pill per step, selected ones on the red gradient
                // and others faded gray, with a dashed line between steps colored by whether the
                // next step is selected.
                int stricWidth = UITools.dip2px(context,1.5f);
                int dashWidth = UITools.dip2px(context,3f);
                int height = UITools.dip2px(context,20);
                mAppointmentStep.removeAllViews();

                mTvAppointmemtStepTips.setVisibility(View.GONE);

                if (stock.getDepositBar() != null) {
                    if (stock.getDepositBar().getBarItems() != null && !stock.getDepositBar().getBarItems().isEmpty()) {

                        mTvAppointmemtStepTips.setText(stock.getDepositBar().getBarRemark());
                        mTvAppointmemtStepTips.setVisibility(Tools.isEmpty(stock.getDepositBar().getBarRemark()) ? View.GONE : View.VISIBLE);

                        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1);
                        List<DetailNoCacheEntity.CityStockBean.DepositBar.BarItem> stepItems = stock.getDepositBar().getBarItems();
                        int color = context.getResources().getColor(R.color.es_gr);
                        int minItemWidth = UITools.dip2px(context,50);
                        int minItemHeight = UITools.dip2px(context,20);
                        int padding = UITools.dip2px(context,4);
                        for (int i = 0; i <stepItems.size(); i++) {
                            DetailNoCacheEntity.CityStockBean.DepositBar.BarItem item = stepItems.get(i);
                            TextView iv = new TextView(context);
                            iv.setText(item.text);
                            iv.setTextColor(0xffffffff);
                            iv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                            iv.setPadding(padding,0,padding,0);
                            iv.setMaxLines(1);
                            iv.setGravity(Gravity.CENTER);
                            iv.setMinHeight(minItemHeight);
                            iv.setMinWidth(minItemWidth);
                            if (item.isSelected()) {
                                iv.setAlpha(1f);
                                iv.setBackgroundResource(R.drawable.bg_button_red_gradient);
                            } else {
                                iv.setAlpha(0.4f);
                                iv.setBackground(getColorRectangleDrawable(color,minItemHeight));
                            }
                            mAppointmentStep.addView(iv, iconParams);
                            if (i < stepItems.size() -1) {
                                TextView line = new TextView(context);
                                line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                if (stepItems.get(i + 1).isSelected()) {
                                    line.setAlpha(1f);
                                    line.setBackground(getDashDrawable(
                                            context.getResources().
                                                    getColor(R.color.es_red1),
                                            stricWidth,
                                            stricWidth,
                                            dashWidth));
                                } else {
                                    line.setAlpha(0.4f);
                                    line.setBackground(getDashDrawable(color, stricWidth,stricWidth,dashWidth));
                                }
                                mAppointmentStep.addView(line,lineParams);
                            }
                        }
                    }
                }

                Spannable span;
                // A price parsing to exactly 1234567.0 shows the placeholder text with 19 sp on
                // characters 1 to 3; other prices get 15 sp after the ¥.
                if (PririlixTools.parsePriceToDouble(noCacheEntity.getPrice()) == 1234567.0){
                   span = new SpannableString("¥待发布");
                   span.setSpan(new AbsoluteSizeSpan(19, true), 1, 4,
                           Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }else{
                    String temp = "¥" + noCacheEntity.getPrice();
                     span = new SpannableString(temp);
                    span.setSpan(new AbsoluteSizeSpan(15, true), 1, temp.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                mDownPaymentOriginPrice.setText(span);
                mDownPaymentPeopleNumber.setText("(已预订：" + stock.getAppointCount() + "位)");

                double dFinalPayment = 0;

                // An unparsable final payment counts as 0, which hides the final-payment row.
                try {
                    dFinalPayment = Double.parseDouble(stock.getDepositInfo().getFinalPayment());
                } catch (Exception e) {
                }

                if (dFinalPayment == 0) {
                    mFinalPayArea.setVisibility(View.GONE);

                } else {
                    String temp = "¥" + PririlixTools.formatPrice(dFinalPayment + "");
                    Spannable finalPay = new SpannableString(temp);
                    finalPay.setSpan(new AbsoluteSizeSpan(15, true), 1, temp.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mDownPaymentFinalPay.setText(finalPay);
                    mFinalPayArea.setVisibility(View.VISIBLE);
                }

                // During the appointment window the start time is labelled; otherwise the end
                // time. The label part is dark.
                String depositTime = stock.isInAppointTime() ?
                        stock.getDepositStartTime() :
                        stock.getDepositEndTime();

                if (Tools.isEmpty(depositTime)) {
                    mEndTime.setVisibility(View.GONE);
                } else {
                    mEndTime.setVisibility(View.VISIBLE);

                    String all = (stock.isInAppointTime() ?
                            "开抢时间：" : "结束时间：") + depositTime;

                    mEndTime.setText(PririlixUITools.changeTextColor(all,
                            context.getResources().getColor(R.color.dark),
                            0,
                            all.length() - depositTime.length()));
                }
                if (Tools.isEmpty(stock.getDepositSaleTime())) {
                    mEstimatedShipping.setVisibility(View.GONE);
                } else {
                    mEstimatedShipping.setText("发货时间：" + stock.getDepositSaleTime());
                    mEstimatedShipping.setVisibility(View.VISIBLE);
                    mEstimatedShipping.setText(PririlixUITools.changeTextColor("发货时间：" + stock.getDepositSaleTime(),
                            context.getResources().getColor(R.color.dark),
                            0,
                            "发货时间：".length()));
                }

                if (stock.getDepositTags() != null && stock.getDepositTags().size() > 0) {

                    mDepositTags.setVisibility(View.VISIBLE);
                    mDepositTags.setLayoutManager(new GridLayoutManager(context, 1));
                    mDepositTags.setNestedScrollingEnabled(false);
                    mDepositTags.setAdapter(new DepositTagAdapter(context, stock.getDepositTags()));
                } else {
                    mDepositTags.setVisibility(View.GONE);
                }

            } else {
                mDownPaymentArea.setVisibility(View.GONE);
                mAppointmentLayout.setVisibility(View.GONE);
                mllProductCountDownArea.setVisibility(View.GONE);
                if (Tools.isEmpty(warm_prompt.getText().toString())) {
                    warm_prompt.setVisibility(View.GONE);
                } else {
                    warm_prompt.setVisibility(View.VISIBLE);
                }
                mAppointmentReminder.setVisibility(View.GONE);
            }
        } else {
            mAppointmentArea.setVisibility(View.GONE);
            mAppointmentLayout.setVisibility(View.GONE);
            mDownPaymentArea.setVisibility(View.GONE);
        }
        // Trend and price notice buttons are dimmed and made unclickable for stock status 3, 4 or
        // 8.
        if (stock != null && (stock.getStatus() == 3 || stock.getStatus() == 4 || stock.getStatus() == 8)) {
            ll_trend.setClickable(false);
            iv_trend.setAlpha(0.3f);
            iv_trend.setImageBitmap(UITools.readBitMap(context, R.mipmap.iv_trend));
            tv_trend.setAlpha(0.3f);

            ll_priceNotic.setClickable(false);
            iv_priceNotic.setAlpha(0.3f);
            iv_priceNotic.setImageBitmap(UITools.readBitMap(context, R.mipmap.iv_notice));
            tv_priceNotic.setAlpha(0.3f);
        }else {
            ll_trend.setClickable(true);
            iv_trend.setAlpha(1f);
            iv_trend.setImageBitmap(UITools.readBitMap(context, R.mipmap.iv_trend));
            tv_trend.setAlpha(1f);

            iv_priceNotic.setAlpha(1f);
            ll_priceNotic.setClickable(true);
            iv_priceNotic.setImageBitmap(UITools.readBitMap(context, R.mipmap.iv_notice));
            tv_priceNotic.setAlpha(1f);
        }
    }

    /**
     * 添加预约构架标签
     */
    private void addAppointmentTag(TextView tag, TextView saveMoney) {

        // Tag and saving label are re-added first, then the hint tags, so the tag row stays in
        // that order.
        mAppointmentTagLayout.removeAllViews();
        mAppointmentTagLayout.addView(tag);
        mAppointmentTagLayout.addView(saveMoney);
        PririlixUITools.addPriceTag(context, noCacheEntity.getHintTags(), mAppointmentTagLayout,ViewGroup.LayoutParams.WRAP_CONTENT, 11, 11, 11, 2, 3, 10, 3, true);
    }

    private void showHeaderAppointment(DetailNoCacheEntity.CityStockBean stock,
                                       TextView tag, TextView total, TextView tvNumTitle, TextView num) {
        // Deposit: "deposit booking" tag and an offset label shown only when the total exceeds the
        // deposit (deposit 100 and total 300 show it); a parse failure leaves it hidden.
        // Appointment: "reserved" with the count of people.
        if (stock.isIsDeposit()) {
            tag.setText("订金预订");
            mProductTag = "订金,预订";
            total.setText("可抵¥" + stock.getDepositInfo().getTotal());
            num.setVisibility(View.GONE);
            try{
                if (Double.parseDouble(stock.getDepositInfo().getTotal()) >
                        Double.parseDouble(stock.getDepositInfo().getMoney())) {
                    total.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){}

        } else {
            tag.setText("预约购买");
            mProductTag = "预约,购买";
            tvNumTitle.setText("已预约");
            num.setVisibility(View.VISIBLE);
            num.setText(stock.getAppointCount()+ "人");
        }
    }

    private void initLimitBuy() {
        // Limit buy is skipped for status 3 stock or without a limit. Otherwise the header
        // switches to rush mode with the short-name tag and a countdown to start (status 1) or
        // end.
        DetailNoCacheEntity.LimitBuyEntity limitBuy = noCacheEntity.getLimitbuy();
        if (noCacheEntity.getCityStock().getStatus()==3 ||
               limitBuy==null||!limitBuy.isSetLimit()) {
            mRushBuyArea.setVisibility(View.GONE);
            mRushTagInfoArea.setVisibility(View.GONE);
            mRushSaleLayout.setVisibility(View.GONE);
            return;
        }
        mLayoutRushState.setVisibility(View.VISIBLE);
        mRushBuyArea.setVisibility(View.VISIBLE);
        mRushTagInfoArea.setVisibility(View.VISIBLE);
        mPriceArea.setVisibility(View.GONE);
        mRushPriceTag.removeAllViews();
        mRushPriceTag.addView(mRushTag);
        PririlixUITools.addPriceTag(context, this.noCacheEntity.getHintTags(), mRushPriceTag, -2, 11, 11, 11, 2, 3, 10, 3, true);
        mRushTag.setText("限时抢购");
        mRushTag.setText(getString(R.string.comp_pririlix_short_name) + "抢购");
        mProductTag = getString(R.string.comp_pririlix_short_name) + ",抢购";
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        String originalPriceText = "¥" + limitBuy.getOriginalPrice();
        mOriginalPrice.setText(originalPriceText);
        // An original price with decimals is set at 16 sp after the ¥.
        if (originalPriceText.contains(".")) {
            SpannableString spannableString = new SpannableString(originalPriceText);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 1, originalPriceText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mRushTagOriginalPrice.setText(spannableString);
        } else {
            mRushTagOriginalPrice.setText(originalPriceText);
        }
        //计时
        long countDownMilliSeconds;
        if (limitBuy.getStatusCode() == 1) {//预约
            // Before the sale starts, the tag's original price is cleared.
            mRushTagOriginalPrice.setText("");
            mRushTagText.setText("预约中");
            state="距开始 ";
            mRushDescriptionText.setText("预约后请关注提醒，及时抢购哟~");
            countDownMilliSeconds = Long.parseLong(limitBuy.getToStartTime().replace("-",""));
        } else {
            mRushTagText.setText("抢购中");
            state="距结束 ";
            mRushDescriptionText.setText("抢购结束后恢复原价 ");
            countDownMilliSeconds = Long.parseLong(limitBuy.getToEndTime().replace("-",""));
        }
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mCountDownTimer = new CountDownTimer( countDownMilliSeconds*1000 , 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Same breakdown as setRushSale: 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1
                // second.
                long totalMinutes = millisUntilFinished / 60000;
                int d = (int) (totalMinutes / 24 / 60);
                int h = (int) (totalMinutes / 60 - d * 24 );
                int m = (int) (totalMinutes - d * 24 * 60 - h * 60);
                int s = (int) ((millisUntilFinished % (1000 * 60 * 60 * 24)) % (1000 * 60) / 1000);
                //  将毫秒切换成（天，小时，分，秒）

                //将倒计时的时间设置到TextView上
                mRushCountDownDay.setText(state+(d>0? Integer.toString(d):"")+(d>0? " 天":""));
                mRushCountDownHour.setText(String.format("%02d",h));
                mRushCountDownMinute.setText(String.format("%02d",m));
                mRushCountDownSecond.setText(String.format("%02d",s));
            }
            @Override
            public void onFinish() {
                mRushCountDownHour.setText("00");
                mRushCountDownMinute.setText("00");
                mRushCountDownSecond.setText("00");
                requestDetail(false);
            }
        };
        mCountDownTimer.start();
        // Limit buy always shows the step view with the first dash faded and pay inactive.
        setRushStepView(true, true, false, false);
    }

    private void setRushStepView(boolean showStep, boolean reserveActive, boolean payActive, boolean deliverActive) {
        // Draws five items: rush (always red), dash, pay, dash, ship (always faded). The first
        // dash is faded gray when reserveActive and red otherwise; pay is red when payActive; the
        // second dash is red when deliverActive.
        mRushSaleLayout.removeAllViews();
        if (!showStep) {
            mRushSaleLayout.setVisibility(View.GONE);
            return;
        }
        mRushSaleLayout.setVisibility(View.VISIBLE);
        int circleSize = UITools.dip2px(context,58f);
        int circleHeight = UITools.dip2px(context,20f);
        int strokeWidth = UITools.dip2px(context,1.5f);
        int dashGap = UITools.dip2px(context,5f);

// 初始化线性布局参数
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams dashLineParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1); // 权重为1，占满中间空间
        dashLineParams.setMargins(dashGap, 0, dashGap, 0);

// 颜色定义
        int colorActive = context.getResources().getColor(R.color.es_red1);
        int colorInactive = context.getResources().getColor(R.color.es_gr);

// 1. 【抢购】（永远激活）
        TextView reserveCircle = new TextView(context);
        reserveCircle.setText("抢购");
        reserveCircle.setTextColor(Color.WHITE);
        reserveCircle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        reserveCircle.setGravity(Gravity.CENTER);
        reserveCircle.setMinWidth(circleSize);
        reserveCircle.setMinHeight(circleHeight);
        reserveCircle.setBackgroundResource(R.drawable.bg_button_red_gradient);
        mRushSaleLayout.addView(reserveCircle, lineParams);

// 2. 【虚线1】
        TextView dashLine1 = new TextView(context);
        dashLine1.setLayerType(View.LAYER_TYPE_SOFTWARE, null); // 开启软件渲染以支持虚线绘制
        dashLine1.setAlpha(reserveActive?0.4f:1f);
        dashLine1.setBackground(getDashDrawable(reserveActive?colorInactive:colorActive,strokeWidth,strokeWidth,UITools.dip2px(context,3)));
        mRushSaleLayout.addView(dashLine1, dashLineParams);

// 3. 【付款】
        TextView payCircle = new TextView(context);
        payCircle.setText("付款");
        payCircle.setTextColor(Color.WHITE);
        payCircle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        payCircle.setGravity(Gravity.CENTER);
        payCircle.setMinWidth(circleSize);
        payCircle.setMinHeight(circleHeight);
        payCircle.setAlpha(payActive?1.0f:0.4f);
        if (payActive) {
            payCircle.setBackgroundResource(R.drawable.bg_button_red_gradient);
        } else {
            payCircle.setBackground(getColorRectangleDrawable(colorInactive,circleHeight));
        }
        mRushSaleLayout.addView(payCircle, lineParams);

// 4. 【虚线2】
        TextView dashLine2 = new TextView(context);
        dashLine2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dashLine2.setAlpha(deliverActive?1.0f:0.4f);
        dashLine2.setBackground(getDashDrawable(deliverActive?colorActive:colorInactive,strokeWidth,strokeWidth,UITools.dip2px(context,3)));
        mRushSaleLayout.addView(dashLine2, dashLineParams);

// 5. 【发货】（在 payActive 未开启时，外观与 payCircle 完全一致）
        TextView receiveCircle = new TextView(context);
        receiveCircle.setText("发货");
        receiveCircle.setTextColor(Color.WHITE);
        receiveCircle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        receiveCircle.setGravity(Gravity.CENTER);
        receiveCircle.setMinWidth(circleSize);
        receiveCircle.setMinHeight(circleHeight);
        receiveCircle.setAlpha(0.4f);
        receiveCircle.setBackground(getColorRectangleDrawable(colorInactive,circleHeight));
        mRushSaleLayout.addView(receiveCircle, lineParams);
    }

    private Drawable getColorRectangleDrawable(int color,float radius) {
        // A filled rounded rectangle of one color.
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius(radius);
        bg.setColor(color);
        return bg;
    }

    private Drawable getDashDrawable(int color,int width,int dashWidth,int dashGap) {
        // A dashed line shape; drawing it needs the software layer set on the views that use it.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.LINE);
        shape.setStroke(width, color, dashWidth, dashGap);
        return shape;
    }

    //type 0 顶部，1 评价区域，2 详情标签栏
    public void scrollToPosition(int type){
        // Scrolls to an anchor: 0 top, 1 comments, 2 detail tabs, recomputed as the scroll
        // listener does with 48 dp for the toolbar.
        if (mCommentTitleLayout != null && tabLayout != null) {
            scrollY[0] =0;
            scrollY[1] =(int) mCommentTitleLayout.getY()+productImgLayout.getHeight()-UITools.dip2px(context,48);
            scrollY[2] =(int) tabLayout.getY();
            scrollableLayout.scrollTo(0,scrollY[type]);
        }

    }

    //以旧换新区域滚动
    public void scrollToOldForNewView(){
        // Scrolls the current tab page to the trade-in section, only when a subsidy link exists.
        if (proCityDetail!= null && proCityDetail.getTradeIn() != null && !Tools.isEmpty(proCityDetail.getTradeIn().getSubsidyAppUrl())){
            Fragment fragment = mDetailIntroductFragments.get(viewPager.getCurrentItem());
            if (fragment instanceof ProductDetailImageTextFragment){
                ((ProductDetailImageTextFragment) fragment).scrollToOldForNewView();
            }else if (fragment instanceof ProductDetailParamFragment){
                ((ProductDetailParamFragment) fragment).scrollToOldForNewView();
            }else if (fragment instanceof ProductDetailServiceFragment){
                ((ProductDetailServiceFragment) fragment).scrollToOldForNewView();
            }
        }
    }

    @Override
    public void reactForWhiteBillProccess(Object o) {
        // Reads data.code from the response: code 14 opens an in-app route, any other code a web
        // page; the wait dialog is closed either way.
        if (!isAlive()) {
            return;
        }
        JSONObject rsult = JSON.parseObject(o.toString());
        JSONObject data = rsult.getJSONObject("data");
        int code = data.getInteger("code");
        if(code != 14){
            dialog.dismiss();
            new MDRouters.Builder().build("https://baitiao.shop.example/m/detail").create(context).go();
        }else{
            dialog.dismiss();
            new MDRouters.Builder().build("baitiao").create(getContext()).go();
        }
    }

    private void initSalesList() {
        // Shows the sales-rank entry with its text and link when the rank data says it has one.
        if (!MyUtil.checkNotNull(ll_salesList) || !MyUtil.checkNotNull(detailStatic.getRank()) || !detailStatic.getRank().isHas()) {
            ll_salesList.setVisibility(View.GONE);
            return;
        }
        ll_salesList.setVisibility(View.VISIBLE);
        salesList.setText(detailStatic.getRank().getText());
        ll_salesList.setOnClickListener(v ->
                new MDRouters.Builder().build(detailStatic.getRank().getLink()).create(context).go());
    }

    private void initAskeveryone() {

        // With questions, shows the total and each question with its answer count; otherwise an
        // empty state. The block opens the FAQ page for this ppid.
        DetailStaticEntity.AskEveryOneBean askBean = detailStatic.getAskEveryOne();
        if (askBean == null) {
            ll_askeveryone.setVisibility(View.GONE);
            return;
        }
        ll_askeveryone.setVisibility(View.VISIBLE);
        LinearLayout ll_allAsk = ll_askeveryone.findViewById(R.id.ll_allAsk);
        LinearLayout ll_nullAsk = ll_askeveryone.findViewById(R.id.ll_nullAsk);
        LinearLayout ll_question = ll_askeveryone.findViewById(R.id.ll_question);
        TextView allNum = ll_askeveryone.findViewById(R.id.tv_askCount);
        TextView tv_ruwen = ll_askeveryone.findViewById(R.id.tv_askOther);
        if (askBean.getTotal() > 0) {
            allNum.setCompoundDrawables(null, null,PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_right,14), null);
            allNum.setText("全部(" + askBean.getTotal() + ")");
            allNum.setVisibility(View.VISIBLE);
            ll_nullAsk.setVisibility(View.GONE);
            ll_question.setVisibility(View.VISIBLE);
            ll_question.removeAllViews();
            for (DetailStaticEntity.AskEveryOneBean.QuestionsBean bean : askBean.getQuestions()) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_askeveryone_question, null);
                TextView tvTitle = view.findViewById(R.id.tvTitle);
                TextView tvCount = view.findViewById(R.id.tvCount);
                tvTitle.setText(bean.getQuestion());
                tvCount.setText(bean.getAnswerCount() + "个回答");
                ll_question.addView(view);
            }
        } else {
            allNum.setVisibility(View.INVISIBLE);
            ll_nullAsk.setVisibility(View.VISIBLE);
            ll_question.setVisibility(View.GONE);
        }
        ll_askeveryone.setOnClickListener(v ->
                   new MDRouters.Builder()
                          .build("https://m.shop.example/product/faq/" + detailStatic.getPpid()).create(context).go());
    }

    @Override
    public void showSuccessMsg(String s) {
        CustomMsgDialog.showToastDilaog(context,s);
    }

    @Override
    public void showFailMsg(String s) {
        CustomMsgDialog.showToastDilaog(context,s);
    }

    /**
     * 用来处理白条信息
     *
     * @param s 接口返回的数据
     */
    @Override
    public void initWhiteBill(String s) {
        // -1 is set before the alive check, so the permission counts as fetched even if the
        // fragment is gone. A "0" response keeps -1; otherwise the data field becomes the
        // permission type before the sheet opens.
        permissionType=-1;
        if (!isAlive()) {
            return;
        }
        hideWaitDialog();
        if (!"0".equals(s)) {
            permissionType=JSON.parseObject(s).getIntValue("data");
        }
        showInstallmentDialog();
    }

    /**
     * 此接口为处理订阅方法
     */
    @Subscribe
    public void onPostEvent(BusEvent cme) {
        // Each of the three handled events reloads the detail; 110047 re-reads base info first,
        // and 110044 reloads without the wait dialog.
        switch (cme.getAction()) {
            case 110047:

                mBaseInfo = BaseInfo.getInstance(getContext())
                        .getInfo();
                requestDetail(true);

                break;
            case 110028:
                requestDetail(true);
                break;

            case 110044:
                requestDetail(false);
                break;

        }

    }

    @Override
    public void getLiveAddressFail(String s) {
        // On failure only the live banner is hidden; a floating notice already shown stays.
        if (llLiving != null){
            llLiving.setVisibility(View.GONE);
        }
    }

    /**
     * 更新附近的门店
     */
    @Override
    public void getShopStockInfo(Boolean succ, DetailNoCacheEntity shopStockList) {
        // Applies a fresh shop list only when both it and the current one are non-empty and the
        // stock sheet's adapter exists; the list is also cached for the next sheet.
        if (!succ || shopStockList == null || noCacheEntity == null || mNearByStoreAdapter == null ||
                 shopStockList.getShopStock()==null|| noCacheEntity.getShopStock() == null
                 ||  shopStockList.getShopStock().getShopList()==null || noCacheEntity.getShopStock().getShopList()==null
                 || shopStockList.getShopStock().getShopList().size() == 0
                 || noCacheEntity.getShopStock().getShopList().size() == 0) {
            return;
        }
        this.mShopStockList=shopStockList;
        mNearByStoreAdapter.setData((ArrayList) shopStockList.getShopStock().getShopList());

    }

    @Override
    public void getPromotionCouponInfo(boolean succ, List<PromotionCouponBean> promotionList) {
        if (!isAlive()) {
            return;
        }
        if (!succ || promotionList == null || promotionList.isEmpty()) {
            return;
        }
        // 0x222225 is 2236965, the style given to coupon entries in createPromotionDialog, so only
        // those entries get their coupon list filled, matched by promotion id.
        for (int i = 0; i < mPromotionStyleList.size(); i++) {
            PromotionStyleBean promotionStyleBean = mPromotionStyleList.get(i);
            if (promotionStyleBean.getStyle() == 0x222225) {
                for (PromotionCouponBean couponBean : promotionList) {
                    PromotionCouponBean oldPromotionCoupon = (PromotionCouponBean) promotionStyleBean.getObject();
                    if (oldPromotionCoupon.getPromotionId().equals(couponBean.getPromotionId())) {
                        oldPromotionCoupon.setCouponList(couponBean.getCouponList());
                        break;
                    }
                }
            }
        }
        mPromotionDialogListAdapter.setData(mPromotionStyleList);
    }

    @Override
    public void getLiveAddressSucc(ProductLiveAddress data) {
        setLivingData(data);
    }

    private void setLivingData(ProductLiveAddress data){
        // Shows the live banner when live with products and not closed before; closing stores that
        // choice. A floating notice is created whenever there is an address, live or not.
        if (data != null && !Tools.isEmpty(data.getAddress())){
            if (data.isLive() && data.getProducts().size()>0 && PreferencesProcess.getBoolean("show_product_detail_living",true)){
                llLiving.setVisibility(View.VISIBLE);
                AsynImageUtil.display(data.getWriteIcon(), ivLivingImg);
                tvLivingContent.setText(data.getDescription());
                llLiving.setOnClickListener(v -> new MDRouters.Builder().build(data.getProductAddress()).create(context).go());
                ivLivingClose.setOnClickListener(v -> {
                    llLiving.setVisibility(View.GONE);
                    PreferencesProcess.putBoolean("show_product_detail_living",false);
                });
                LivingProductsAdapter livingProductsAdapter = new LivingProductsAdapter(data.getProducts());
                livingProductsAdapter.setOnItemClickListener((adapter, view, position) -> new MDRouters.Builder().build(data.getProductAddress()).create(context).go());
                rvLivingProducts.setAdapter(livingProductsAdapter);
             }else {
                 llLiving.setVisibility(View.GONE);
            }
            createLiveNoticView(data);
        }else {
            if (llLiving != null) {
                llLiving.setVisibility(View.GONE);
            }
        }
    }

    public void goToLinkWithCityId(String link) {
        // Fills the link's placeholders: a picked city is used; without one, the stored city is
        // used only when there is no address id. "x/{cityId}/{addressId}" with cityId 0 and
        // address "9" gives "x//9".
        if (!Tools.isEmpty(link)) {
            String cId = "";
            if (cityId == 0) {
                if (Tools.isEmpty(mAddressId)) {
                    cId = BaseInfo.getInstance(context).getInfo().getCityId() + "";
                }
            } else {
                cId = cityId + "";
            }
            new MDRouters.Builder()
                    .build(link.replace("{cityId}", cId).replace("{addressId}", mAddressId))
                    .create(context)
                    .go();
        }
    }

    /**
     * Lists the user's saved addresses in the address sheet and updates the two texts of the
     * delivery row on selection.
     */
    private class UserAddrAdapter extends RecyclerViewAdapterCommon<DetailNoCacheEntity.AddressStockBean> {
        private TextView tvAddress;
        private TextView tvDeliver;

        public UserAddrAdapter(TextView tvAddress, TextView tvDeliver) {
            this.tvAddress = tvAddress;
            this.tvDeliver = tvDeliver;
        }

        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_product_detail_useraddr_text);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon viewHolder, DetailNoCacheEntity.AddressStockBean data, int position) {
            TextView textView = viewHolder.getComponentView(R.id.tv_tile);
            textView.setText(Html.fromHtml(data.getCityName() + data.getAddress()));

            ImageView imageView = viewHolder.getComponentView(R.id.iv_loc);
            if (position == selectedAddrIndex) {
                textView.setTextColor(context.getResources().getColor(R.color.es_red1));
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.icon_check_true_cart);
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.dark));
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.icon_check_false_cart);
            }
        }

        @Override
        protected void bindItemEvent(RecyclerViewHolderCommon viewHolder, DetailNoCacheEntity.AddressStockBean dataBean, int position) {
            super.bindItemEvent(viewHolder, dataBean, position);

            viewHolder.setOnItemClickListener(new View.OnClickListener() {
                // A tap dismisses the sheet, stores the index, rewrites the delivery texts and
                // redraws the list.
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    selectedAddrIndex = position;


                    List<DetailNoCacheEntity.AddressStockBean> addrList = noCacheEntity.getAddressStock();
                    // 收货地址
                    tvAddress.setText(Html.fromHtml(addrList.get(position).getCityName() + noCacheEntity.getAddressStock().get(position).getAddress()));
                    if (Tools.isEmpty(addrList.get(position).getStockText())) {
                        String positionByPurchaseOrder = addrList.get(position).getStockPosition() + " " + addrList.get(position).getStockPositionTips();
                        String orderWarehouse = positionByPurchaseOrder;
                        tvDeliver.setText(MyUtil.changeTextColor(orderWarehouse, getContext().getResources().getColor(R.color.es_sb1), orderWarehouse.indexOf("　") + 1, orderWarehouse.length()));
                    } else {
                        String deliver = addrList.get(position).getStockText() + " " + addrList.get(position).getStockPosition() + " " + addrList.get(position).getStockPositionTips();
                        tvDeliver.setText(MyUtil.changeTextColor(deliver, context.getResources().getColor(R.color.es_red1), 0, addrList.get(position).getStockText().length() + 1));
                    }

                    refresh();
                    // When the stored cityId (0 while an address is in use) differs from the
                    // address's city id, or the address id changed, the page switches to that
                    // address and reloads, reusing the row views.
                    if (cityId != dataBean.getCityId() || !String.valueOf(dataBean.getId()).equals(mAddressId)) {
                        cityId = 0;
                        mAddressId = String.valueOf(dataBean.getId());
                        isAddrUpdating = true;
                        requestDetail(true);
                    }
                }
            });
        }
    }

    private void createLiveNoticView(final ProductLiveAddress liveAddress) {
        // Shows a draggable live badge in its own application window, replacing any earlier one.
        // It starts 200 px from the top and 200 px from the right edge.
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (liveNoticView != null) {
            windowManager.removeView(liveNoticView);
            liveNoticView = null;
        }
        liveNoticView = LayoutInflater.from(context).inflate(R.layout.layout_live_notic, null);
        ImageView contentIv = liveNoticView.findViewById(R.id.iv_live_notic_img);
        TextView contentTv = liveNoticView.findViewById(R.id.tv_live_notic_content);

        AsynImageUtil.display(liveAddress.getWriteIcon(), contentIv);
        contentTv.setText(liveAddress.isLive() ? "直播中" : "直播预告");

        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 0, 0, PixelFormat.TRANSLUCENT);
        // Not focusable and not touch-modal, so touches outside the badge still reach the page.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = width - 200;
        layoutParams.y = 200;
        windowManager.addView(liveNoticView, layoutParams);

        liveNoticView.setOnTouchListener(new View.OnTouchListener() {
            /**
             * 使view可以移动
             */
            int lastX, lastY;
            int downX, downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = x;
                        lastY = y;
                        downX = x;
                        downY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = x - lastX;
                        int dy = y - lastY;
                        layoutParams.x += dx;
                        layoutParams.y += dy;
                        windowManager.updateViewLayout(v, layoutParams);
                        lastX = x;
                        lastY = y;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release within 10 px of the press point counts as a tap and opens the
                        // live address.
                        if (Math.abs(x - downX) < 10 && Math.abs(y - downY) < 10) {
                            new MDRouters.Builder().build(liveAddress.getAddress()).create(context).go();
                        }
                        Logs.Debug("testlastY:" + y);
                        int bottomY = height - UITools.dip2px(context, 50);
                        Logs.Debug("testbottomY:" + bottomY);
                        // Releasing below 50 dp from the screen bottom moves the badge so its y
                        // equals bottomY; with bottomY 2200 and last y 2300, y shifts by -100.
                        if (y > bottomY) {
                            int dx1 = x - lastX;
                            int dy1 = bottomY - lastY;
                            layoutParams.x += dx1;
                            layoutParams.y += dy1;
                            windowManager.updateViewLayout(v, layoutParams);
                            lastY = bottomY;
                        }
                        break;

                }
                return true;
            }
        });
    }

    /**
     * Required by the view interface and left empty.
     */
    @Override
    public void refreshView() {

    }

}
