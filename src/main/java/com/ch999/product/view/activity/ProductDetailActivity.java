/*
 * Runs a product page as a two-page ViewPager: the detail fragment at index 0 and the comment
 * fragment at index 1, under two stacked toolbars and above a bottom bar of buy, cart, collect and
 * service buttons. onCreate binds views, then setUp checks the ppid and qid extras, builds both
 * fragments and creates the presenter. Presenter callbacks fill detailEntity and
 * detailNoCacheEntity and rebuild the bottom buttons. Purchases go from the detail fragment's
 * chooser through checkValidateBeforeAddcart and addToCartOrBuynow to the presenter. Results then
 * lead to the cart, confirm-order or payment screens, while bus events keep the cart badge
 * current.
 */
package com.ch999.product.view.activity;

import android.animation.ArgbEvaluator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.View.BadgeView;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.util.JGApplication;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.util.RoutersUtil;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.product.R;
import com.ch999.product.adapter.ProductDetailsSelectAdapter;
import com.ch999.product.data.DepositRemindBean;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProductCollectResultBean;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.data.SpaciaPriceEntity;
import com.ch999.product.model.ProductDetailModel;
import com.ch999.product.presenter.ProductDetailPresenter;
import com.ch999.product.utils.MyUtil;
import com.ch999.product.view.baseview.IProductDetailView;
import com.ch999.product.view.fragment.AllCommentFragment;
import com.ch999.product.view.fragment.ProductDetailFragment;
import com.ch999.product.view.fragment.YuyueResultDialog;
import com.ch999.product.widget.ElectronicCigaretteMemberBt;
import com.ch999.statistics.ParaData;
import com.ch999.statistics.Statistics;
import com.ch999.util.BaseData;
import com.ch999.util.FullScreenUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.squareup.otto.Subscribe;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Serves as the presenter's view and as the callback target of both fragments. Much of its state
 * is filled by presenter callbacks in no fixed order, so methods such as initBuynowAddcart and
 * shareProduct expect detailNoCacheEntity to have arrived before they run.
 */
public class ProductDetailActivity extends PririlixBaseActivity implements IProductDetailView, View.OnClickListener, ProductDetailFragment.IDetailFragmentInteractionListener, AllCommentFragment.ICommentFragmentInteractionListener {

    /**
     * 加入购物车
     **/
    public static final int BUY_TYPE_ADD_CART = 1;
    /**
     * 立即购买
     **/
    public static final int BUY_TYPE_BUY_NOW = 2;
    /**
     * 预约
     **/
    public static final int BUY_TYPE_APPOINT = 3;
    /**
     * 抢购
     **/
    public static final int BUY_TYPE_RUSH = 4;

    /**
     * Rush-sale add to cart. addToCartOrBuynow and showExpireDialog compare buyType against the
     * literal 5 rather than this constant, so the two must keep the same value.
     */
    public static final int BUY_TYPE_RUSH_ADD_CART = 5;

    /**
     * Intent extra keys. from later picks the confirm-order type through isCCB and is forwarded to
     * confirm order when it contains live-. sid is only passed on in the detail fragment's
     * arguments.
     */
    public static final String KEY_FROM = "from";
    public static final String KEY_SID = "sid";

    private Toolbar mToolbar1;
    private Toolbar mToolbar2;
    private View toolbarview;
    private View mainBackground;
    private RelativeLayout rlCart;
    private LinearLayout llCollect;
    private TextView tvBuyNow;
    private TextView tvAddToCart;
    private LinearLayout llCart;
    private TextView tvStatus;
    private TextView tvCollect;
    private LinearLayout llCartBadge;
    private TextView tvCart;
    private ImageView ivCart;
    private LinearLayout llKefu;
    private TextView tvKefu;
    private ImageView ivKefu;
    private ImageView ivCollection;
    private TextView tvCartCount;
    private FixedIndicatorView fixedIndicatorView;
    private ImageView animateView;
    /**
     * Rebuilt on every changeToolBarStats call, so its color carries the alpha of the current
     * scroll fraction.
     */
    ColorBar colorBar;

    private ProductDetailFragment productDetailNewFragment;
    private AllCommentFragment allCommentFragment;
    /**
     * Index 0 holds the detail fragment and index 1 the comment fragment. onGetProductDetail casts
     * index 1 to AllCommentFragment, so this order must not change.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Last indicator position chosen by the user or reported by the fragment. Returning from the
     * comment page restores the indicator to this value instead of changing it.
     */
    private int currentIndex;
    private DetailStaticEntity detailEntity;
    private BadgeView badgeView;
    /**
     * Private "CART" preferences. The integer under cartNum is the only source of the badge count
     * and is raised locally after each successful add to cart.
     */
    private SharedPreferences cartPreference;
    private ArgbEvaluator argbEvaluator;
    private DetailNoCacheEntity detailNoCacheEntity;
    private View mContentView;
    private ViewPager viewPager;
    /**
     * Null until setPresenter runs, which is the only place it is assigned. Every presenter call
     * in this class depends on that having happened.
     */
    private ProductDetailPresenter presenter;

    private boolean isBackViewScaled;
    /**
     * Reset at the start of each checkValidateBeforeAddcart call and set to true only inside that
     * method's login callback.
     */
    private boolean isNeedLogin;
    /**
     * Set only by the default branch of initBuynowAddcart. isCCB reads it, so isCCB stays false
     * for any product that took another branch.
     */
    private boolean canBuy;

    private ViewStub mCigaretteViewStub;
    private ElectronicCigaretteMemberBt mCigaretteMemberBt;
    private ProductSpecEntity specEntity;

    /**
     * Last result dialog shown. A newer deposit-remind dialog and onDestroy dismiss it with state
     * loss allowed, so no exception is raised after state is saved.
     */
    private YuyueResultDialog mYuyueResultDialog;

    private String sid;
    private final String TAG = ProductDetailActivity.class.getSimpleName();
    private String from;
    private String mPpid;//商品id
    /**
     * Stays empty unless a qid extra is present. setUp then requires it to be numeric, and
     * addToCartOrBuynow uses it to request the rush-sale record id.
     */
    private String mQid = ""; //活动id
    /**
     * Sent to the chat screen by callService. The limit-buy branch of initBuynowAddcart sets it to
     * rush, and nothing in this class sets it back.
     */
    private String fromType = "product";

    /**
     * Parallel arrays read by the same index in getPopupWindowData, so all three must keep the
     * same length and order.
     */
    private String[] mSelectTabs = new String[]{"首页", "搜索", "浏览记录", "订单中心"};
    private int[] mSelectImgs = new int[]{R.mipmap.icon_select_home, R.mipmap.icon_select_search, R.mipmap.icon_select_history, R.mipmap.icon_select_order_center};
    private String[] mSelectUrls = new String[]{"m.shop.example/?index=0",
            RoutersAction.PRODUCT_SEARCH,
            "https://m.shop.example/member/history",
            "https://m.shop.example/member/order/more"};

    /**
     * 立即购买按钮追加文本的延时
     */
    private int delayTime = 900;

    private String textAfterBuyNow;//立即购买的文本，根据优惠券状态格式不同

    //fragment主目录
    String[] tabs = {"商品", "评价", "详情"};
    /**
     * Mutated drawables of the second toolbar. mutate gives each one its own state, so the alpha
     * and color filters set in changeToolBarStats do not spread to other views that share the same
     * resource.
     */
    Drawable back2;
    Drawable selelect2;
    Drawable share2;
    Drawable tb2bg;
    Drawable tbline;
    int calcColor;
    /**
     * Ends of the icon tint that argbEvaluator interpolates between: fully transparent black at
     * fraction 0 and opaque black at fraction 1.
     */
    int startColor = Color.argb(0, 0, 0, 0);
    int endColor = Color.argb(255, 0, 0, 0);
    private int mInSetupTextId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findViewById must come before setUp, because setUp and initToolbar use the bound
        // toolbars and pager. createYunwuBootomBt comes after, because it needs the view stub
        // bound here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
        findViewById();
        setUp();
        // Runs only when the cookie for the domain has no city entry. The write is posted 20 ms
        // later on mainBackground instead of being done inline.
        if (!Tools.getCookie(context, ".shop.example").contains("city=")) {
            mainBackground.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseData data = BaseInfo.getInstance(context).getInfo();
                    StringBuilder builder = new StringBuilder();

                    // Builds pid_pname-zid_zname-cityId_cityName-s_flag. For example, ids 1, 2 and
                    // 3 with names A, B and C and a shop give 1_A-2_B-3_C-s_1, which is
                    // URL-encoded as UTF-8 before it is stored.
                    builder.append(data.getPid()).append("_").append(data.getPname());
                    builder.append("-");
                    builder.append(data.getZid()).append("_").append(data.getZname());
                    builder.append("-");
                    builder.append(data.getCityId()).append("_").append(data.getCityName());
                    builder.append("-s_").append(data.isHasShop() ? 1 : 0);

                    String city = builder.toString();
                    try {
                        Tools.setCookie(context, ".shop.example", "city=" + URLEncoder.encode(city, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }, 20);
        }


        // Needed for onPostEvent to receive cart events; onDestroy undoes it with unregister.
        BusProvider.getInstance().register(this);

        createYunwuBootomBt();

    }

    /**
     * Sets three tabs through MyAdapter, a 2dp-high and 14dp-wide color bar in the selected color,
     * and text transitions between the two colors. changeToolBarStats calls it on every scroll
     * change, passing colors whose alpha follows the fraction.
     */
    private void setFixedIndicatorView(Indicator indicator, int normalColor, int selectedColor) {
        indicator.setAdapter(new MyAdapter(3));
        colorBar = new ColorBar(getApplicationContext(), selectedColor, UITools.dip2px(context, 2));
        colorBar.setWidth(UITools.dip2px(context, 14));
        indicator.setScrollBar(colorBar);

        // Selected tabs use selectedColor at size 14 and the others use normalColor at size 13.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectedColor, normalColor).setSize(14, 13));

        indicator.setCurrentItem(currentIndex, true);
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                switchToDetailFragment();
                changeBtnStats(select, false);
                productDetailNewFragment.scrollToPosition(select);
            }
        });
    }

    @Override
    public void onCommentBackClick() {
        switchToDetailFragment();
    }

    @Override
    protected void onResume() {
        // Publishes this product's page address through RoutersUtil while the activity is in
        // front. onDestroy clears it to an empty string.
        super.onResume();
        RoutersUtil.mLastProductUrl = "https://m.shop.example/product/" + mPpid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses with state loss allowed, so closing a result dialog after state has been saved
        // does not throw.
        if (mYuyueResultDialog != null) {
            mYuyueResultDialog.dismissAllowingStateLoss();
        }
        BusProvider.getInstance().unregister(this);
        RoutersUtil.mLastProductUrl = "";
    }

    @Override
    public void findViewById() {
        // Only binds views. It must run before setUp, because initToolbar reads the toolbars and
        // the tbline view found here.
        mainBackground = findViewById(R.id.main_background);
        mContentView = findViewById(R.id.content);

        mToolbar1 = findViewById(R.id.toolbar1);
        mToolbar2 = findViewById(R.id.toolbar2);
        toolbarview = findViewById(R.id.toolbarview);
        viewPager = findViewById(R.id.vp);

        llCollect = findViewById(R.id.customer_fav);
        rlCart = findViewById(R.id.rl_cart);
        ivCollection = findViewById(R.id.iv_collection);
        tvCartCount = findViewById(R.id.tv_badgeview);
        tvBuyNow = findViewById(R.id.buy_now);
        tvAddToCart = findViewById(R.id.add_to_cart);
        llCart = findViewById(R.id.cart);
        animateView = findViewById(R.id.anim_view);


        tvStatus = findViewById(R.id.tv_status);

        tvCollect = findViewById(R.id.tv_collect);
        llCartBadge = findViewById(R.id.ll_cart_badge);
        tvCart = findViewById(R.id.tv_cart);
        ivCart = findViewById(R.id.iv_cart);
        llKefu = findViewById(R.id.customer_service);
        ivKefu = findViewById(R.id.iv_customer_service);
        tvKefu = findViewById(R.id.tv_customer_service);

        mCigaretteViewStub = findViewById(R.id.electronic_cigarettes_vStub);

    }

    private void createYunwuBootomBt() {
        // The callback runs on tap: it shows the loading dialog and asks for the service URL,
        // which returns through onYunwuCustomerServiceUrl. presenter is read when the user taps,
        // not when the callback is built.
        mCigaretteMemberBt = new ElectronicCigaretteMemberBt(() -> {
            showDialog();
            presenter.getYunwuCustomerService(mPpid);
            return null;
        }, mCigaretteViewStub);
    }

    @Override
    public void setUp() {
        argbEvaluator = new ArgbEvaluator();
        Bundle bundle;
        // The activity's extras become the detail fragment's arguments, with the values below
        // written on top.
        bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        initToolbar();
        // A launch with a data URI passes the full URI to the fragment as product_schema.
        if (!TextUtils.isEmpty(getIntent().getDataString())) {
            bundle.putString("product_schema", getIntent().getDataString());
        }
        mPpid = getIntent().getStringExtra("ppid");

        // Strips a page suffix and then any query. For example, 123.html?a=1 becomes 123?a=1 and
        // then 123, before getLegalId runs.
        if (!Tools.isEmpty(mPpid) && mPpid.contains(".html")) {
            mPpid = mPpid.replace(".html", "");
        }
        if (!Tools.isEmpty(mPpid) && mPpid.contains("?")) {
            mPpid = mPpid.substring(0, mPpid.indexOf("?"));
        }
        mPpid = PririlixTools.getLegalId(mPpid);

        // An empty ppid is let through. Only a non-empty, non-numeric one shows the error dialog,
        // and setUp then returns before any fragment or adapter is created.
        if (!Tools.isEmpty(mPpid) && !Tools.isNumeric(mPpid)) {
            showIdIllegalDialog();
            return;
        }
        // qid is checked only when the extra exists. When present it must be numeric after
        // getLegalId, otherwise setup stops the same way.
        if (getIntent().hasExtra("qid")) {
            mQid = getIntent().getStringExtra("qid");
            mQid = PririlixTools.getLegalId(mQid);
            if (!Tools.isNumeric(mQid)) {
                showIdIllegalDialog();
                return;
            }
            bundle.putString("qid", mQid);
        }
        from = getIntent().getStringExtra(KEY_FROM);
        sid = getIntent().getStringExtra(KEY_SID);
        bundle.putString("from", from);
        bundle.putString("product_name", getIntent().getStringExtra("product_name"));
        bundle.putString("product_image", getIntent().getStringExtra("product_image"));
        bundle.putString("product_price", getIntent().getStringExtra("product_price"));
        bundle.putString("ppid", mPpid);
        bundle.putString("sid", sid);
        cartPreference = getSharedPreferences("CART", MODE_PRIVATE);

        productDetailNewFragment = new ProductDetailFragment();
        productDetailNewFragment.setArguments(bundle);

        allCommentFragment = new AllCommentFragment(this);
        if (getIntent().hasExtra("type")) {
            // A type extra selects which comment tab opens first.
            allCommentFragment.setSelectTab(getIntent().getIntExtra("type", 0));
        }
        fragments.add(productDetailNewFragment);
        fragments.add(allCommentFragment);

        // Pages come straight from the fragments list, so the pager shows exactly the two
        // fragments added above.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Both toolbars and the divider line are shown only on page 0. The comment page
                // has its own header and returns through onCommentBackClick.
                boolean isProductDetail = i == 0;
                mToolbar1.setVisibility(isProductDetail ? View.VISIBLE : View.GONE);
                mToolbar2.setVisibility(isProductDetail ? View.VISIBLE : View.GONE);
                findViewById(R.id.tbline).setVisibility(isProductDetail ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The returned instance is not kept here. The presenter field is filled only through
        // setPresenter.
        new ProductDetailPresenter(context, this, new ProductDetailModel(context));

        // Statistics get the ppid and, when present, the qid, along with the raw router URL of the
        // launch.
        ParaData productData = new ParaData("ppid", mPpid);
        List<ParaData> paramData = new ArrayList<>();
        paramData.add(productData);
        if (!Tools.isEmpty(mQid)) {
            ParaData qidData = new ParaData("qid", mQid);
            paramData.add(qidData);
        }
        Statistics.getInstance().onCreate(this, getIntent().getStringExtra(Routers.KEY_RAW_URL), paramData);
    }

    private void showIdIllegalDialog() {
        // The dialog cannot be cancelled. Its only button opens the main screen and finishes this
        // one, so a page with an invalid id cannot stay open.
        UITools.showMsgAndClick_one(context, "温馨提示", "查询不到商品", "确定", false, (dialog, which) -> {
            new MDRouters.Builder().build(RoutersAction.MAIN).create(context).go();
            finish();
        });
    }

    private void initToolbar() {
        // The first toolbar holds the gray icons and the second the white icons plus the tab
        // indicator. Both toolbars send back and share clicks to onClick.
        View toolbar1 = getLayoutInflater().inflate(R.layout.toolbar_product_detail, mToolbar1, false);
        toolbar1.findViewById(R.id.back).setOnClickListener(this);
        toolbar1.findViewById(R.id.share).setOnClickListener(this);
        toolbar1.findViewById(R.id.iv_product_detail_select_gray).setOnClickListener(this);
        mToolbar1.addView(toolbar1);

        View toolbar2 = getLayoutInflater().inflate(R.layout.toolbar_product_detail_new, mToolbar2, false);
        toolbar2.findViewById(R.id.back).setOnClickListener(this);
        toolbar2.findViewById(R.id.share).setOnClickListener(this);
        toolbar2.findViewById(R.id.iv_product_detail_select_white).setOnClickListener(this);
        fixedIndicatorView = (FixedIndicatorView) toolbar2.findViewById(R.id.singleTab_fixedIndicatorView);
        mToolbar2.addView(toolbar2);
        // mutate must happen before changeToolBarStats changes alpha or filters, and the final
        // changeToolBarStats(0.0f) applies the start state: second toolbar see-through, first
        // toolbar icons visible.
        tbline = findViewById(R.id.tbline).getBackground().mutate();
        tb2bg = mToolbar2.getBackground().mutate();
        Drawable back = ((ImageView) mToolbar2.findViewById(R.id.back)).getDrawable().mutate();
        back2 = back;
        Drawable share = ((ImageView) mToolbar2.findViewById(R.id.share)).getDrawable().mutate();
        share2 = share;
        Drawable select = ((ImageView) mToolbar2.findViewById(R.id.iv_product_detail_select_white)).getDrawable().mutate();
        selelect2 = select;
        changeToolBarStats(0.0f);
    }

    private List<Map<String, Object>> getPopupWindowData() {
        // Each entry pairs a tab label, an icon resource and a target taken at the same index from
        // the three arrays.
        List<Map<String, Object>> dataList = new ArrayList<>();

        for (int i = 0; i < mSelectTabs.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("tab", mSelectTabs[i]);
            map.put("img", mSelectImgs[i]);
            map.put("url", mSelectUrls[i]);
            dataList.add(map);
        }
        return dataList;
    }

    private void showPopupWindow(View parent) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_productdetail_select, null);

        RecyclerView popRecyclerView = contentView.findViewById(R.id.rv_product_select_recyclerview);
        popRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fixed at 112dp wide and focusable, so it takes input while it is open.
        PopupWindow popupWindow = new PopupWindow(contentView, UITools.dip2px(this, 112), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setOutsideTouchable(true);

        // A see-through background drawable is set together with setOutsideTouchable, so a touch
        // outside the window dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        popupWindow.setTouchable(true);

        ProductDetailsSelectAdapter adapter = new ProductDetailsSelectAdapter(this, popupWindow);
        popRecyclerView.setAdapter(adapter);

        adapter.setData(getPopupWindowData());

        // 显示PopupWindow
        popupWindow.showAsDropDown(parent, -UITools.dip2px(this, 72), UITools.dip2px(this, 3));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Back on the comment page returns to page 0 and puts the indicator back on currentIndex.
        // On page 0 it finishes the activity.
        if (i == R.id.back) {
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0);
                changeBtnStats(currentIndex, true);
            } else {
                finish();
            }
        } else if (i == R.id.share) {
            shareProduct();
        } else if (i == R.id.customer_fav) {
            doCollect();
        } else if (i == R.id.customer_service) {
            callService();
        } else if (i == R.id.cart) {
            showCart();
        } else if (i == R.id.iv_product_detail_select_white) {
            showPopupWindow(v);
        } else if (i == R.id.iv_product_detail_select_gray) {
            showPopupWindow(v);
        }
    }


    private void shareProduct() {
        // Does nothing until both entities are loaded and the share info has a title.
        if (detailEntity == null || detailNoCacheEntity == null || detailNoCacheEntity.getShareInfo() == null) {
            return;
        }
        if (Tools.isEmpty(detailNoCacheEntity.getShareInfo().getTitle())) {
            return;
        }
        Intent intent = new Intent(this, MyShareActivity.class);
        Bundle bundle = new Bundle();

        DetailNoCacheEntity.ShareInfo shareInfo = detailNoCacheEntity.getShareInfo();
        ShareData data = new ShareData(shareInfo.getDesc(), 3);
        data.setTitle(shareInfo.getTitle());
        data.setImagerUrl(shareInfo.getImgUrl());
        data.setUrl(shareInfo.getLink());
        data.setHasPoster(true);

        // The default card shows the formatted current price with the selling point and the
        // product plus sku name; the branches below may replace the price or add an original
        // price.
        ShareData.ProductInfo info = new ShareData.ProductInfo("¥" + PririlixTools.formatNoPriceText(detailNoCacheEntity.getPrice()), "", detailEntity.getSellingpoint(), detailEntity.getProductName() + " " + detailEntity.getSkuName());
        SpaciaPriceEntity spePrice = detailNoCacheEntity.getSpecialPrice();//特价
        DetailNoCacheEntity.LimitBuyEntity limitBuy = detailNoCacheEntity.getLimitbuy();//限时购
        DetailNoCacheEntity.CityStockBean cityStockBean = detailNoCacheEntity.getCityStock();//预约购买

        // Checked in order, and the first match wins. The special price applies only when logged
        // in; then comes a rush sale that has an original price; then a limit buy when the city
        // stock status is not 3; then a deposit, which shows the deposit money.
        if (spePrice != null && spePrice.checkIsSpecialPrice() && PririlixTools.isLogin(context)) {//特价限购
            info.setPrice("¥" + spePrice.getSpecialPrice());
            info.setOriginalPrice(detailEntity.getPrice());
            info.setTagImgPath(spePrice.getImg());
        } else if (detailNoCacheEntity.getRushSale() != null && !Tools.isEmpty(detailNoCacheEntity.getRushSale().getOriginalPrice())) {
            info.setPrice("¥" + detailNoCacheEntity.getRushSale().getPrice());
            info.setOriginalPrice(detailNoCacheEntity.getRushSale().getOriginalPrice());
        } else if (cityStockBean != null && cityStockBean.getStatus() != 3 && limitBuy != null && limitBuy.isSetLimit()) {//限时购
            info.setOriginalPrice(limitBuy.getOriginalPrice());
        } else if (cityStockBean != null && cityStockBean.isIsDeposit()) {//预约购买
            info.setPrice("订金" + " ¥" + cityStockBean.getDepositInfo().getMoney());
        }
        // The product tag is read straight from the detail fragment's field at share time.
        info.setProductTag(productDetailNewFragment.mProductTag);
        data.setProductInfo(info);
        bundle.putSerializable("data", data);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.in_bottom2top, 0);
    }


    /**
     * 切换到详情；若在评论页面；
     */
    public void switchToDetailFragment() {
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * 配置立即购买和加入购物车相关功能
     */
    private void initBuynowAddcart() {
        int status = detailNoCacheEntity.getCityStock().getStatus();
        tvStatus.setVisibility(View.GONE);
        tvBuyNow.setBackgroundResource(R.drawable.bg_button_red_gradient);
        tvBuyNow.setTextColor(getResources().getColor(R.color.es_w));

        // Buttons sent by the server take precedence over every status rule below, and each of
        // them opens the chooser as a plain add to cart.
        if (detailNoCacheEntity.getButtons() != null && detailNoCacheEntity.getButtons().size() > 0) {
            tvBuyNow.setTextColor(getResources().getColor(R.color.es_w));
            tvAddToCart.setTextColor(getResources().getColor(R.color.es_w));
            if (detailNoCacheEntity.getButtons().size() == 1) {
                tvBuyNow.setVisibility(View.VISIBLE);
                tvAddToCart.setVisibility(View.GONE);
                DetailNoCacheEntity.ButtonsBean buttonsBean = detailNoCacheEntity.getButtons().get(0);
                if (buttonsBean != null) {
                    // Colors come from server strings through Color.parseColor, which throws
                    // IllegalArgumentException on a malformed value.
                    int[] colors = new int[]{Color.parseColor(buttonsBean.getStartColor()), Color.parseColor(buttonsBean.getEndColor())};
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                    gd.setCornerRadius(50);
                    tvBuyNow.setBackground(gd);
                    tvBuyNow.setText(buttonsBean.getText());
                    tvBuyNow.setOnClickListener(v -> productDetailNewFragment.showChoseDialog(BUY_TYPE_ADD_CART, "chosen_normal"));
                }

            } else if (detailNoCacheEntity.getButtons().size() >= 2) {
                tvBuyNow.setVisibility(View.VISIBLE);
                tvAddToCart.setVisibility(View.VISIBLE);
                DetailNoCacheEntity.ButtonsBean buttonsBean = detailNoCacheEntity.getButtons().get(0);
                if (buttonsBean != null) {
                    int[] colors = new int[]{Color.parseColor(buttonsBean.getStartColor()), Color.parseColor(buttonsBean.getEndColor())};
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                    // Radii run clockwise from top-left in x,y pairs. The first button rounds only
                    // its right corners and the second only its left corners, so side by side they
                    // read as one pill.
                    gd.setCornerRadii(new float[]{0, 0, 100, 100, 100, 100, 0, 0});
                    tvBuyNow.setBackground(gd);
                    tvBuyNow.setText(buttonsBean.getText());
                    tvBuyNow.setOnClickListener(v -> productDetailNewFragment.showChoseDialog(BUY_TYPE_ADD_CART, "chosen_normal"));
                }
                DetailNoCacheEntity.ButtonsBean buttonsBean2 = detailNoCacheEntity.getButtons().get(1);
                if (buttonsBean2 != null) {
                    int[] colors = new int[]{Color.parseColor(buttonsBean2.getStartColor()), Color.parseColor(buttonsBean2.getEndColor())};
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                    gd.setCornerRadii(new float[]{100, 100, 0, 0, 0, 0, 100, 100});
                    tvAddToCart.setBackground(gd);
                    tvAddToCart.setText(buttonsBean2.getText());
                    tvAddToCart.setOnClickListener(v -> productDetailNewFragment.showChoseDialog(BUY_TYPE_ADD_CART, "chosen_normal"));
                }
            }
        } else {
            DetailNoCacheEntity.RushSaleBean rushSale = detailNoCacheEntity.getRushSale();
            // A rush sale counts only when its id is non-zero. It reuses the service slot for the
            // user's rush list and the collect slot to reopen the plain product page.
            if (rushSale != null && detailNoCacheEntity.getRushSale().getId() != 0) {
                tvKefu.setText("我的抢购");
                ivKefu.setImageResource(R.mipmap.iv_qianggou);
                llKefu.setOnClickListener(v -> new MDRouters.Builder().build("https://m.shop.example/member/my-rush").create(context).go());
                tvCollect.setText("原价购买");
                ivCollection.setImageResource(R.mipmap.ic_original_price);
                llCollect.setOnClickListener(v -> {
                    if (Tools.isEmpty(mPpid)) {
                        return;
                    }
                    MDRouters.Builder builder = new MDRouters.Builder();
                    String args = "https://m.shop.example/product/" + mPpid;
                    builder.build(args).create(context).go();
                });

                tvBuyNow.setVisibility(View.VISIBLE);
                tvBuyNow.setEnabled(true);
                // Status 1 shows a reminder text, 4 shows ended, 2 adds a rush add-to-cart button,
                // and any other value shows sold out. The buy button opens the rush chooser
                // whatever the status is.
                if (detailNoCacheEntity.getRushSale().getStatusCode() == 1) {
                    tvBuyNow.setText(!detailNoCacheEntity.getRushSale().isRemind() ? "抢购预约" : "开抢前5分钟将提醒您");
                    tvAddToCart.setVisibility(View.GONE);
                } else if (detailNoCacheEntity.getRushSale().getStatusCode() == 4) {
                    tvBuyNow.setText("抢购已结束");
                    tvAddToCart.setVisibility(View.GONE);
                } else if (detailNoCacheEntity.getRushSale().getStatusCode() == 2) {
                    tvBuyNow.setText("立即抢购");
                    tvBuyNow.setBackgroundResource(R.drawable.bg_half_boder_orign);
                    tvAddToCart.setVisibility(View.VISIBLE);
                    tvAddToCart.setEnabled(true);
                    tvAddToCart.setBackgroundResource(R.drawable.bg_half_boder_red);
                    tvAddToCart.setTextColor(getResources().getColor(R.color.es_w));
                    setBuyNowText(getString(R.string.product_detail_add_to_cart));
                    tvAddToCart.setOnClickListener(v -> productDetailNewFragment.showChoseDialog(BUY_TYPE_RUSH_ADD_CART, "rush_sale_add_cart"));
                } else {
                    tvBuyNow.setText("商品已抢完");
                    tvBuyNow.setBackgroundResource(R.drawable.bg_btn_sale_out);
                    tvAddToCart.setVisibility(View.GONE);
                }
                tvBuyNow.setOnClickListener(v -> productDetailNewFragment.showChoseDialog(BUY_TYPE_RUSH, "rush_sale"));
            } else {
                // The deposit check comes before every status check, so a deposit product with
                // status 5 still shows the deposit button.
                if (detailNoCacheEntity.getCityStock().isIsDeposit()) {//支持订金预约
                    tvBuyNow.setVisibility(View.GONE);
                    tvAddToCart.setVisibility(View.VISIBLE);
                    tvAddToCart.setBackgroundResource(R.drawable.bg_button_red_gradient);
                    tvAddToCart.setTextColor(getResources().getColor(R.color.es_w));
                    tvAddToCart.setEnabled(true);
                    if (detailNoCacheEntity.getCityStock().isInAppointTime()) {
                        // Inside the appointment window the text depends on whether a reminder is
                        // set. Outside it, the text shows sold out or the deposit amount from the
                        // city stock.
                        setBuyNowText(detailNoCacheEntity.getCityStock().isRemind() ? "开售前5分钟将提醒您" : "开抢提醒");
                    } else {
                        setBuyNowText(detailNoCacheEntity.getCityStock().isLootAll() ? "数量已抢完" : "支付" + detailNoCacheEntity.getCityStock().getDepositInfo().getMoney() + "元订金");
                    }
                    //开始抢购
                    tvAddToCart.setOnClickListener(v -> productDetailNewFragment.showChoseDialog(BUY_TYPE_BUY_NOW, "chosen_buy_now"));
                } else if (status == 3) {//预约购买
                    tvAddToCart.setVisibility(View.GONE);
                    tvBuyNow.setVisibility(View.VISIBLE);
                    tvBuyNow.setText(!detailNoCacheEntity.getCityStock().isRemind() ? "预约购买" : "货到后将短信通知您");
                    tvBuyNow.setEnabled(true);
                    tvBuyNow.setOnClickListener(v -> productDetailNewFragment.showChoseDialog(BUY_TYPE_BUY_NOW, "chosen_buy_now"));
                } else if (status == 5) {//商品缺货
                    showStockStatus("商品目前缺货，非常抱歉！", R.color.bg_stock_out, R.color.text_stock_out);
                    tvBuyNow.setBackgroundResource(R.drawable.bg_btn_sale_out);
                    tvBuyNow.setText("商品缺货");
                    tvBuyNow.setEnabled(false);
                    tvBuyNow.setVisibility(View.GONE);
                    tvAddToCart.setEnabled(true);
                    tvAddToCart.setTextColor(0xffffffff);
                    tvAddToCart.setVisibility(View.VISIBLE);
                    boolean isRemind = detailNoCacheEntity.getCityStock().isRemind();
                    String tvText = !isRemind ? "到货通知" : "货到后将短信通知您";
                    setBuyNowText(tvText);
                    if (productDetailNewFragment.getDeal() != null) {

                        productDetailNewFragment.getDeal().setText(isRemind ? R.string.product_detail_stockin_notify2 : R.string.product_detail_stockin_notify);
                    }
                    tvAddToCart.setOnClickListener(v -> {
                        //显示弹框
                        productDetailNewFragment.showChoseDialog(BUY_TYPE_BUY_NOW, "chosen_buy_now");
                    });
                    tvAddToCart.setBackgroundResource(isRemind ? R.drawable.bg_button_red_gradient : R.drawable.bg_button_buy_now);

                } else if (status == 4) {//下市
                    // Status 4 and status 8 differ only in their texts. Both disable the buy
                    // button and hide add to cart.
                    showStockStatus("该商品已经下市，非常抱歉！", R.color.bg_off_sale, R.color.text_off_sale);
                    tvBuyNow.setText("商品已下市");
                    tvBuyNow.setBackgroundResource(R.drawable.bg_btn_sale_out);
                    tvBuyNow.setEnabled(false);
                    tvBuyNow.setVisibility(View.VISIBLE);
                    tvAddToCart.setVisibility(View.GONE);
                } else if (status == 8) {//下架
                    showStockStatus("该商品已经下架，非常抱歉！", R.color.bg_off_sale, R.color.text_off_sale);
                    tvBuyNow.setText("商品已下架");
                    tvBuyNow.setBackgroundResource(R.drawable.bg_btn_sale_out);
                    tvBuyNow.setEnabled(false);
                    tvBuyNow.setVisibility(View.VISIBLE);
                    tvAddToCart.setVisibility(View.GONE);
                } else if (status == 9) {//维修购买
                    tvAddToCart.setVisibility(View.GONE);
                    tvBuyNow.setText(detailNoCacheEntity.getCityStock().getBuyButtonText());
                    tvBuyNow.setEnabled(true);
                    tvBuyNow.setVisibility(View.VISIBLE);
                    // Status 9 sends the user to the repair URL from the city stock instead of
                    // opening the chooser.
                    tvBuyNow.setOnClickListener(v -> new MDRouters.Builder().build(detailNoCacheEntity.getCityStock().getRepairUrl()).create(context).go());
                } else if (detailNoCacheEntity.getLimitbuy() != null && detailNoCacheEntity.getLimitbuy().isSetLimit()) {//限时购
                    // From here on, chat requests from this page are tagged rush. Status code 1
                    // shows the reminder or appoint text, and every other code shows the rush
                    // text.
                    fromType = "rush";
                    tvAddToCart.setVisibility(View.GONE);
                    if (detailNoCacheEntity.getLimitbuy().getStatusCode() == 1) {
                        tvBuyNow.setText(detailNoCacheEntity.getLimitbuy().getStatusCode() == 1 && detailNoCacheEntity.getLimitbuy().isRemind() ? "开抢前5分钟将提醒您" : "抢购预约");
                    } else {
                        tvBuyNow.setText("立即抢购");
                    }

                    tvBuyNow.setEnabled(true);
                    tvBuyNow.setVisibility(View.VISIBLE);
                    //开始抢购
                    tvBuyNow.setOnClickListener(v -> productDetailNewFragment.showChoseDialog(BUY_TYPE_ADD_CART, "chosen_add_cart"));
                } else {
                    // Plain purchase: add to cart and buy now are both shown, except in isCCB
                    // mode, where only buy now remains.
                    canBuy = true;
                    if (!isCCB()) {
                        tvAddToCart.setEnabled(true);
                        tvBuyNow.setBackgroundResource(R.drawable.bg_half_boder_orign);
                        tvAddToCart.setBackgroundResource(R.drawable.bg_half_boder_red);
                        tvAddToCart.setTextColor(getResources().getColor(R.color.es_w));
                        tvAddToCart.setVisibility(View.VISIBLE);
                        setBuyNowText(getString(R.string.product_detail_add_to_cart));
                        tvAddToCart.setOnClickListener(v -> {
                            Map<String, String> map = new HashMap<>();
                            map.put("tag", "detailAddCart");
                            map.put("name", "详情页加入购物车");
                            map.put("value", mPpid);
                            // Each tap on add to cart records a click event carrying the ppid
                            // before the chooser opens.
                            Statistics.getInstance().recordClickView(context, "详情页加入购物车", map);
                            productDetailNewFragment.showChoseDialog(BUY_TYPE_ADD_CART, "chosen_add_cart");
                        });
                        tvBuyNow.setBackgroundResource(R.drawable.bg_half_boder_orign);

                    } else {
                        tvAddToCart.setVisibility(View.GONE);
                    }

                    tvBuyNow.setEnabled(true);
                    tvBuyNow.setVisibility(View.VISIBLE);
                    tvBuyNow.setText(getString(R.string.product_detail_buy_now));
                    tvBuyNow.setOnClickListener(v -> productDetailNewFragment.showChoseDialog(BUY_TYPE_BUY_NOW, "chosen_buy_now"));


                }
            }
        }

        // The cart badge is refreshed only when there are no server buttons, matching the layouts
        // where the cart entry is part of the bar.
        if (detailNoCacheEntity.getButtons() == null || detailNoCacheEntity.getButtons().size() <= 0) {
            setBadgeViewCount();
        }
    }

    @Override
    public void showElectronicCigarettes(Boolean showCigarette) {
        // Clears the URL first, so a URL fetched for an earlier state is not reused.
        mCigaretteMemberBt.setCustomServiceUrl("");
        if (showCigarette) {
            mCigaretteMemberBt.onStub();
        } else {
            mCigaretteMemberBt.onDisappear();
        }
    }

    @Override
    public void buyNowBtnAddText(String text) {
        // Waits delayTime (900 ms) and then replaces any earlier second line with text. Calling it
        // twice within the delay leaves only the later text.
        tvAddToCart.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeAddBtAndButBtText();
                textAfterBuyNow = text;
                setBuyNowCardText(getBottomText());
            }
        }, delayTime);
    }

    @Override
    public void buyNowBtnRemoveText() {
        // Strips the second line now and clears the stored suffix, so later getBottomText reads
        // return just the main text.
        removeAddBtAndButBtText();
        textAfterBuyNow = "";
    }

    private String getBottomText() {
        // mCouponsStatus 1 selects the add-to-cart button, and any other value selects the buy
        // button. With status 0 and the default buy text showing, the fragment's mBuyNowText
        // replaces it before being read back.
        TextView textView = productDetailNewFragment.mCouponsStatus == 1 ? tvAddToCart : tvBuyNow;
        String btnText = textView.getText().toString();
        //优惠券取消-立即购买文本为默认，商品缺货或者预约文本为其他不会被显示
        if (productDetailNewFragment.mCouponsStatus == 0 && "立即购买".equals(btnText)) {
            textView.setText(productDetailNewFragment.mBuyNowText);
        }
        String bottomText = textView.getText().toString();

        return bottomText;
    }

    /**
     * 移除可能已经存在发优惠券mNoImproveText
     */
    private void removeAddBtAndButBtText() {
        // buyNowText holds tvAddToCart's text and addToCartText holds tvBuyNow's. Each is cut at
        // its first newline, dropping any appended line.
        String buyNowText = tvAddToCart.getText().toString();//加入购物车按钮文本
        String addToCartText = tvBuyNow.getText().toString();//立即购买按钮文本

        if (buyNowText.contains("\n")) {
            tvAddToCart.setText(buyNowText.substring(0, buyNowText.indexOf("\n")));
        }
        if (addToCartText.contains("\n")) {
            tvBuyNow.setText(addToCartText.substring(0, addToCartText.indexOf("\n")));
        }
    }

    /**
     * 移除可能已经存在发优惠券mNoImproveText
     *
     * @param textBuyNow
     */
    private void setBuyNowText(String textBuyNow) {
        // Writes to tvAddToCart with an empty suffix, so addEndText sets it bold on a single line.
        if (textBuyNow.contains("\n")) {
            textBuyNow = textBuyNow.substring(0, textBuyNow.indexOf("\n"));
        }
        addEndText(tvAddToCart, textBuyNow, "");

    }

    private void setBuyNowCardText(String textBuyNow) {
        if (textBuyNow.contains("\n")) {
            textBuyNow = textBuyNow.substring(0, textBuyNow.indexOf("\n"));
        }
        // Picks the same button as getBottomText and appends textAfterBuyNow as a second line.
        TextView textView = productDetailNewFragment.mCouponsStatus == 1 ? tvAddToCart : tvBuyNow;
        addEndText(textView, textBuyNow, textAfterBuyNow);
    }

    private void addEndText(TextView tvView, String textBuyNow, String textToAdd) {
        // With a suffix, main text "Buy now" (7 chars) plus "Save 5" gives "Buy now\nSave 5".
        // Characters 0–7 are bold, 8–14 are 10dp, and the view's own typeface goes normal so the
        // bold comes only from the span.
        if (!Tools.isEmpty(textToAdd)) {
            tvView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            String btnText = textBuyNow + "\n" + textToAdd;
            SpannableString text = new SpannableString(btnText);
            StyleSpan normalSpan = new StyleSpan(Typeface.BOLD);
            text.setSpan(normalSpan, 0, textBuyNow.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The true flag makes the size 10dp rather than 10px.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);
            text.setSpan(sizeSpan, textBuyNow.length() + 1, btnText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            Logs.Error(TAG, "追加文本：" + text);
            tvView.setText(text);
        } else {
            tvView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvView.setText(textBuyNow);
        }

    }

    private void showStockStatus(String content, int bgColor, int textColor) {
        // Shows the strip above the buttons. Colors are resource ids resolved here, not raw color
        // values.
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText(content);
        tvStatus.setBackgroundColor(getResources().getColor(bgColor));
        tvStatus.setTextColor(getResources().getColor(textColor));
    }

    /**
     * 加入购物车/立即购买前，进行检查 点击购买、收藏、预约 校验登录
     *
     * @param buyType
     */
    @Override
    public void checkValidateBeforeAddcart(int buyType) {
        // Login is checked only for buy now and appointment, and isNeedLogin is reset so an
        // earlier result cannot block this call.
        isNeedLogin = false;
        if (buyType == BUY_TYPE_BUY_NOW || buyType == BUY_TYPE_APPOINT) {
            BaseInfo.getInstance(this).checkLogin().subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean isLogin) {
                    if (!isLogin) {
                        isNeedLogin = true;
                    }
                }
            });
        }

        // On the login stop, the deal button is re-enabled so the user can tap again.
        if (isNeedLogin) {
            if (productDetailNewFragment.getDeal() != null) {
                productDetailNewFragment.getDeal().setEnabled(true);
            }
            return;
        }
        //判断是否选择赠品
        if (productDetailNewFragment.judgeGiftSelectedState() <= 0) {
            if (buyType == BUY_TYPE_APPOINT) {
                //预约
                productDetailNewFragment.closeChoseDialog();
                bookProduct();
            } else {
                //加入购物车/立即购买
                addToCartOrBuynow(buyType);
            }

        } else {
            if (productDetailNewFragment.getDeal() != null) {
                productDetailNewFragment.getDeal().setEnabled(true);
            }
            productDetailNewFragment.createPromotionDialog(buyType);
            CustomMsgDialog.showCustomToastDilaog(this, "请选择赠品");
        }

    }

    /**
     * 预约商品
     */
    @Override
    public void bookProduct() {
        // The id is the ppid, with "-gift" appended when a gift is chosen; for example, ppid 123
        // with gift 45 sends 123-45 with type deposit.
        Bundle bundle = new Bundle();
        String diyId = productDetailNewFragment.getSelectedGift();
        if (TextUtils.isEmpty(diyId)) {
            bundle.putString("id", productDetailNewFragment.ppid);
        } else {
            bundle.putString("id", productDetailNewFragment.ppid + "-" + diyId);
        }
        bundle.putString("type", "deposit");
        toConfirmOrder(bundle);
    }

    @Override
    public void addToCartOrBuynow(int buyType) {
        // Gathers the fragment's whole selection at call time. The presenter receives these
        // values, not references to the fragment.
        boolean hasSelectRecover = productDetailNewFragment.isSelectedRecover();//是否选择旧机回收
        String ch999Service = productDetailNewFragment.getCh999service();//好服务删除
        //购买商品的数量
        int buyCount = productDetailNewFragment.getBuyCount(false);
        String supplementOption = productDetailNewFragment.getSupplementOption();//延保
        //赠品补差价
        String diy = productDetailNewFragment.getSelectedGift();
        String diyTemp = productDetailNewFragment.getDiy();
        //组合商品，才会用到 组合商品ppid;商品的分类
        String ppid = productDetailNewFragment.getPpid();//当前产品ppid
        String qid = productDetailNewFragment.getQid();
        // Only the first entry of the group map is used. Its key becomes the group sku ppid, and a
        // false value stops the purchase and re-enables the deal button.
        Iterator iterator = productDetailNewFragment.getPpidInGroup().entrySet().iterator();
        String groupsSkuppid = "";//组合sku ppid
        if (iterator.hasNext()) {
            Map.Entry<String, Boolean> next = (Map.Entry<String, Boolean>) iterator.next();
            groupsSkuppid = next.getKey();
            //当选择显卡没有时（value为false），加入购物车/立即购买不可点击
            if (!next.getValue()) {
                if (productDetailNewFragment.getDeal() != null) {
                    productDetailNewFragment.getDeal().setEnabled(true);
                }
                return;
            }
        }
        // The loading dialog is shown before any branch. The matching response method hides it.
        showDialog();
        if (buyType == BUY_TYPE_BUY_NOW) {
            String coupons = productDetailNewFragment.couponCode;
            if (hasSelectRecover) {
                boolean hasSupport = productDetailNewFragment.getSelectRecoverStatus();
                presenter.buyNow(ppid, groupsSkuppid, ch999Service, diyTemp, buyCount, diy, supplementOption, hasSupport, coupons);
            } else {
                presenter.buyNow(ppid, groupsSkuppid, ch999Service, diyTemp, buyCount, diy, supplementOption, coupons);
            }
        } else if (buyType == BUY_TYPE_RUSH) {
            // A rush purchase asks for a record id only; addRushSaleResponse then routes to
            // confirm order or payment.
            presenter.getRushSaleRecordId(mQid);
        } else {
            // Type 5 sends the qid and flag 5, and every other type sends the ppid and flag 0. For
            // example, BUY_TYPE_ADD_CART (1) sends the ppid with 0.
            presenter.addToCart(buyType == 5 ? qid : ppid, groupsSkuppid, ch999Service, diyTemp, buyCount, diy, supplementOption, productDetailNewFragment.couponCode, buyType == 5 ? 5 : 0);
            // Stays disabled until addCartResponse or the end of the cart animation turns it back
            // on.
            tvAddToCart.setEnabled(false);
        }
    }

    private void showNotCoupons() {
        //不用优惠券购买
        if (productDetailNewFragment.mCouponsStatus == 2) {
            ToastUtils.toast("使用优惠券下单享更多优惠～");
        }
    }

    /**
     * 预约商品，显示原因弹框
     */
    @Override
    public void appointProduct() {
        // A server reserve tip replaces the default text when it is non-empty. The request is sent
        // only after the user confirms.
        String tip = Tools.isEmpty(detailNoCacheEntity.getCityStock().getReserveTip()) ? "确定预约此商品？\n该商品正在预约，预约价格仅作为参考展示，购机请以实际开售价为准。" :
                detailNoCacheEntity.getCityStock().getReserveTip();
        UITools.showMsgAndClick(context, "确认预约", tip, "确定", "取消", false, (dialog, which) -> {
            showDialog();
            presenter.appointProduct(productDetailNewFragment.getPpid());
        }, null);
    }

    /**
     * 设置购物车数目
     */
    private void setBadgeViewCount() {
        // A count of 120 shows 99+, and 7 shows 7. Zero or less sets 0 with setHideOnNull(true).
        int count = cartPreference.getInt("cartNum", 0);
        if (badgeView == null) {
            // Created once and attached to the cart count view. Later calls only change its text.
            badgeView = new BadgeView(context);
            badgeView.setTextSize(10);
            badgeView.setTargetView(tvCartCount);
            badgeView.setBackground(getResources().getDrawable(R.drawable.bg_origin));
        }
        if (count > 0) {
            badgeView.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            badgeView.setText("0");
            badgeView.setHideOnNull(true);
        }
    }


    /**
     * 显示购物车
     */
    private void showCart() {
        // Opens the cart with type 2 and records an order-process statistic for this activity
        // class.
        Bundle bundle = new Bundle();
        bundle.putString("type", "2");
        new MDRouters.Builder().bind(bundle).build(RoutersAction.CART).create(context).go();
        Statistics.getInstance().recordOrderProcess(getClass(), new HashMap<>());
    }

    /**
     * 联系客服
     */
    private void callService() {
        // Does nothing unless logged in. The image, name and price start from the launch extras
        // and are replaced by loaded data: detailEntity first, then the price from
        // detailNoCacheEntity.
        BaseInfo.getInstance(this).checkLogin().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean b) {
                if (b) {//说明登录了
                    Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
                    String productImg = bundle.getString("product_image");
                    String productInfo = bundle.getString("product_name", "");
                    String productPrice = bundle.getString("product_price");
                    if (detailEntity != null) {
                        productImg = detailEntity.getImagePath();
                        productInfo = detailEntity.getProductName() + detailEntity.getSkuName();
                        productPrice = detailEntity.getPrice() + "";
                    }
                    if (detailNoCacheEntity != null) {
                        productPrice = detailNoCacheEntity.getPrice() + "";
                    }
                    Bundle mBundle = new Bundle();
                    if (MyUtil.checkNotNull(productImg) && MyUtil.checkNotNull(productInfo) && MyUtil.checkNotNull(productPrice)) {
                        // Sent as image|name|price|ppid, and only when MyUtil.checkNotNull accepts
                        // all three values.
                        mBundle.putString("productInfo", productImg + "|" + productInfo + "|" + productPrice + "|" + mPpid);
                    }
                    mBundle.putString("fromType", fromType);
                    mBundle.putString("fromId", mPpid);
                    JGApplication.gotoChatView(context, "", mBundle, 0);
                }
            }
        });
    }

    /**
     * 收藏产品
     */
    private void doCollect() {
        // No-op until deliver info has loaded. The presenter call happens only when the login
        // check passes.
        if (detailNoCacheEntity == null) return;
        BaseInfo.getInstance(context).checkLogin().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isLogin) {
                if (isLogin) {
                    presenter.collectProduct(productDetailNewFragment.getPpid());
                }
            }
        });

    }


    private void changeBtnStats(int view, boolean reselect) {//用户点击切换
        // Positions 0 and 1 hide toolbarview and 2 shows it. With reselect true, currentIndex is
        // kept and only pushed back to the indicator.
        switch (view) {
            case 0:
            case 1:
                toolbarview.setVisibility(View.GONE);
                break;
            case 2:
                toolbarview.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        if (!reselect) {
            currentIndex = view;
        }
        fixedIndicatorView.setCurrentItem(currentIndex, true);

    }

    @Override
    public void scaleBackView(boolean goTop) {
    }

    @Override
    public void swithToCommentFragment(int index) {
        // The comment fragment takes index + 1 for setSelectTab but index for changeTab.
        // changeBtnStats(1, true) hides toolbarview and leaves currentIndex unchanged.
        viewPager.setCurrentItem(1);
        allCommentFragment.setSelectTab(index + 1);
        allCommentFragment.changeTab(index);
        changeBtnStats(1, true);
    }

    @Override
    public void onGetProductDetail(DetailStaticEntity detailEntity) {
        this.detailEntity = detailEntity;
        // A launch without a ppid takes it from the loaded entity, which onResume and the service
        // chat then use.
        if (Tools.isEmpty(mPpid)) {
            mPpid = detailEntity.getPpid() + "";
        }
        Logs.Error("onGetProductDetail:" + mPpid);
        AllCommentFragment fragment = (AllCommentFragment) fragments.get(1);
        fragment.deliverProductId("" + detailEntity.getProductId());

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) animateView.getLayoutParams();
        // The view's height is set to the screen width, making it a square the size of the screen
        // width that holds the product image for the add-to-cart animation.
        lp.height = getAnimateViewHeight();
        animateView.setLayoutParams(lp);
        AsynImageUtil.display(this.detailEntity.getImagePath(), animateView);
    }

    @Override
    public void onGetDeliverInfo(DetailNoCacheEntity detailNoCacheEntity) {
        // The collect state is set first, then the buttons are rebuilt.
        this.detailNoCacheEntity = detailNoCacheEntity;
        setCollectStatus(detailNoCacheEntity.isFavorite());
        if (this.detailNoCacheEntity != null) {
            initBuynowAddcart();
        }
    }

    private void setCollectStatus(boolean isFavourite) {
        llCollect.setSelected(isFavourite);
        tvCollect.setText(isFavourite ? "已收藏" : "收藏");
        ivCollection.setImageResource(isFavourite ? R.mipmap.ic_collection_fill : R.mipmap.iv_collection);
    }

    @Override
    public void onGetSpecInfo(ProductSpecEntity specEntity) {
        // Rebuilds only if deliver info has already arrived, so the buttons come out the same
        // whichever callback lands first.
        this.specEntity = specEntity;
        if (detailNoCacheEntity != null) {
            initBuynowAddcart();
        }
    }

    @Override
    public void collectResponse(ProductCollectResultBean resultBean, String msg) {
        CustomMsgDialog.showToastWithoutWordCount(this, msg);
        //更新按钮的显示
        if (resultBean != null) {
            setCollectStatus(resultBean.isCollect());
        }
    }

    @Override
    public void addCartResponse(boolean isSuccess, String msg, String data, int buyType) {
        // Success closes the chooser, shows recommendations, raises the local count and runs the
        // animation, which re-enables the buttons when it ends.
        hideDialog();
        if (isSuccess) {
            productDetailNewFragment.closeChoseDialog();
            productDetailNewFragment.showRecommandPopUp();
            //更新购物车商品数量
            updateCartCount();
            //添加购物的动画效果
            addCartAnimation();
        } else {
            JSONObject object = JSON.parseObject(data);
            // Code 1005 with a dialog key opens the server's dialog and passes the data field as
            // the sku for the retry. Any other failure shows msg, and both paths re-enable the
            // buttons.
            if (object != null && object.containsKey("code") && object.getIntValue("code") == 1005 && object.containsKey("dialog")) {
                DialogBean dialogBean = JSON.parseObject(object.getString("dialog"), DialogBean.class);
                showExpireDialog(object.getString("data"), dialogBean, buyType);
            } else {
                CustomMsgDialog.showToastWithoutWordCount(this, msg);
            }
            productDetailNewFragment.getDeal().setEnabled(true);
            tvAddToCart.setEnabled(true);
        }
    }

    private void updateCartCount() {
        // The stored count plus the chosen quantity; for example, 3 in the cart plus 2 bought
        // stores 5. commit writes synchronously before the badge reads the value back.
        int count = cartPreference.getInt("cartNum", 0);
        int newCount = productDetailNewFragment.getBuyCount(true) + count;
        cartPreference.edit().putInt("cartNum", newCount).commit();
        setBadgeViewCount();
    }

    @Override
    public void buyNowResponse(boolean isSuccess, String id, String data) {
        // On success, id is the order id for confirm order. On failure, id carries the message,
        // which is toasted unless the data has code 1004.
        hideDialog();
        if (isSuccess) {
            showNotCoupons();
            productDetailNewFragment.closeChoseDialog();
            boolean hasSelected = productDetailNewFragment.getSelectRecoverStatus();
            Bundle bundle = new Bundle();
            bundle.putBoolean("selectRecover", hasSelected);
            bundle.putString("id", id);
            // Type is the from value in isCCB mode and cart otherwise.
            bundle.putString("type", isCCB() ? from : "cart");
            toConfirmOrder(bundle);
        } else {
            JSONObject object = JSONObject.parseObject(data);
            if (object == null || !object.containsKey("code") || object.getIntValue("code") != 1004) {
                CustomMsgDialog.showToastWithoutWordCount(this, id);
            }
        }
    }

    public void showExpireDialog(String skuId, DialogBean bean, int buyType) {
        // On confirm, the add to cart is sent again with skuId as the group sku and buyType passed
        // as is, whereas addToCartOrBuynow maps it to 5 or 0. Cancel only dismisses the dialog.
        productDetailNewFragment.closeChoseDialog();
        PririlixUITools.showDialogBeanMsg(context, bean, (dialog, which) -> {
            String ch999Service = productDetailNewFragment.getCh999service();//好服务删除
            int buyCount = productDetailNewFragment.getBuyCount(false);//购买商品的数量
            String supplementOption = productDetailNewFragment.getSupplementOption();//延保
            String diy = productDetailNewFragment.getSelectedGift();//赠品补差价
            String diyTemp = productDetailNewFragment.getDiy();
            String qid = productDetailNewFragment.getQid();
            String ppid = productDetailNewFragment.getPpid(); //当前产品ppid
            String coupons = productDetailNewFragment.couponCode;
            showDialog();
            presenter.addToCart(buyType == 5 ? qid : ppid, skuId, ch999Service, diyTemp, buyCount, diy, supplementOption, coupons, buyType);
            tvAddToCart.setEnabled(false);
        }, (dialog, which) -> {
            dialog.dismiss();
        });
    }

    private boolean isCCB() {
        // True only when from equals ccb and the default purchase branch set canBuy.
        return !Tools.isEmpty(from) && "ccb".equals(from) && canBuy;
    }

    @Override
    public void appointResponse(boolean isSuccess, String msg) {
        // On success, event 10024 is posted with the product's ppid, which requires detailEntity
        // to be loaded. A result dialog opens either way.
        hideDialog();
        if (isSuccess) {
            //成功：发送刷新事件，携带ppid
            BusEvent busEvent = new BusEvent();
            busEvent.setAction(10024);
            busEvent.setObject(detailEntity.getPpid());
            BusProvider.getInstance().post(busEvent);
        }
        showYuyueDialogSuccess(isSuccess, msg);
    }

    @Override
    public void addDepositRemind(boolean isSuccess, Object data) {
        // On success, data must be a DepositRemindBean; any earlier dialog is dismissed before the
        // new one and event 110044 is posted. On failure, data must be a String.
        hideDialog();
        if (isSuccess) {
            if (mYuyueResultDialog != null) {
                mYuyueResultDialog.dismissAllowingStateLoss();
            }
            YuyueResultDialog depositRemindDialog = new YuyueResultDialog.Builder()
                    .setTitleStr(((DepositRemindBean) data).getTitle())
                    .setContentStr(((DepositRemindBean) data).getInfo())
                    .setPositiveButton(((DepositRemindBean) data).getBtn(), new YuyueResultDialog.Builder.OnClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog) {
                            dialog.dismissAllowingStateLoss();
                        }
                    })
                    .create();

            mYuyueResultDialog = depositRemindDialog;
            mYuyueResultDialog.show(getSupportFragmentManager(), YuyueResultDialog.class.getName());

            BusEvent busEvent = new BusEvent();
            busEvent.setAction(110044);
            BusProvider.getInstance().post(busEvent);
        } else {
            CustomMsgDialog.showToastDilaog(context, (String) data);
        }

    }

    @Override
    public void addRushSaleResponse(boolean isSuccess, Object data) {
        hideDialog();
        if (isSuccess) {
            JSONObject jsonObject = JSON.parseObject(data.toString());

            int code = jsonObject.getInteger("code");
            int buyStatus = 0;
            String id = "";
            String orderId = "";
            String orderType = "";

            if (code == 0) {
                id = String.valueOf(jsonObject.getInteger("data"));
            } else if (code == 2001) {
                buyStatus = jsonObject.getJSONObject("data").containsKey("buyStatus") ? jsonObject.getJSONObject("data").getInteger("buyStatus") : 0;
                id = jsonObject.getJSONObject("data").containsKey("recordId") ? String.valueOf(jsonObject.getJSONObject("data").getInteger("recordId")) : "";
                orderId = jsonObject.getJSONObject("data").containsKey("orderId") ? jsonObject.getJSONObject("data").getString("orderId") : "";
                orderType = jsonObject.getJSONObject("data").containsKey("orderType") ? jsonObject.getJSONObject("data").getString("orderType") : "";
            }

            // Continues for code 0 or buyStatus 12 or 19. For example, buyStatus 19 with orderType
            // "2" and orderId "A1" opens payment with type 2 and orderNo A1; an empty orderType
            // gives type 1.
            if (code == 0 || buyStatus == 12 || buyStatus == 19) {
                Bundle bundle = new Bundle();
                if (buyStatus == 19) {
                    bundle.putInt("type", !Tools.isEmpty(orderType) ? Integer.parseInt(orderType) : 1);
                    bundle.putString("orderNo", orderId);
                    new MDRouters.Builder().build(RoutersAction.PAYMENT).bind(bundle).create(context).go();
                } else {
                    bundle.putString("id", id);
                    bundle.putString("type", isCCB() ? from : "rush");
                    toConfirmOrder(bundle);
                }
            } else {
                // Any other code shows the server's msg in a one-button dialog.
                CustomMsgDialog.showMsgDialogClickOne(this, jsonObject.getString("msg"), true);
            }
        } else {
            CustomMsgDialog.showMsgDialogClickOne(this, data.toString(), true);
        }
    }

    private void showYuyueDialogSuccess(boolean isSuccess, String msg) {
        // The title shows success or failure. The positive button dismisses the dialog and opens
        // the booking list.
        YuyueResultDialog yuyueResultDialog = new YuyueResultDialog.Builder()
                .setTitleStr(isSuccess ? "商品预约成功" : "商品预约失败")
                .setContentStr(msg)
                .setNegativButton("知道了", new YuyueResultDialog.Builder.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog) {
                        dialog.dismissAllowingStateLoss();
                    }
                })
                .setPositiveButton("我的预约", new YuyueResultDialog.Builder.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog) {
                        dialog.dismissAllowingStateLoss();
                        new MDRouters.Builder().build("https://m.shop.example/member/mybooking").create(context).go();
                    }
                })
                .create();
        mYuyueResultDialog = yuyueResultDialog;
        mYuyueResultDialog.show(getSupportFragmentManager(), YuyueResultDialog.class.getName());
    }

    /**
     * 将选择的商品加入到购物车添加动画
     */
    private void addCartAnimation() {
        int[] location = new int[2];
        // x and y are the centre of the cart button on screen.
        llCart.getLocationOnScreen(location);

        int x = location[0] + llCart.getWidth() / 2;
        int y = location[1] + llCart.getHeight() / 2;

        animateView.getLocationOnScreen(location);
        int aniX = getAnimateViewHeight() / 2;
        int aniY = getAnimateViewHeight() / 2;

        // Moves the view by the cart centre minus half the square's side. On a 1080px screen with
        // the cart centre at (90, 2200), that is −450 and 1660.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, x - aniX, 0, y - aniY);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(false);
        translateAnimation.setStartOffset(600);

        // Shrinks to 0.2 around its centre over 800 ms. The move starts at 600 ms and lasts 500
        // ms, so the whole set ends after 1100 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.2f, 1, 0.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setStartOffset(0);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);

        animateView.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateView.setVisibility(View.GONE);
                productDetailNewFragment.getDeal().setEnabled(true);
                tvAddToCart.setEnabled(true);
            }
        });
        // Started 50 ms after the view becomes visible, so it is laid out before the animation
        // begins.
        animateView.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateView.startAnimation(animationSet);
            }
        }, 50);
    }


    private int getAnimateViewHeight() {
        // Returns the screen width in pixels. The name says height because the value is used as
        // both sides of the square image.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    @Override
    public void setPresenter(ProductDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void changeTitleIndex(int index) {
        changeBtnStats(index, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves the comment page, then exits the fragment's full state when isFull is
        // true, and otherwise finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0);
                changeBtnStats(currentIndex, true);
            } else {
                if (productDetailNewFragment != null && productDetailNewFragment.isFull()) {
                    productDetailNewFragment.backFull();
                } else {
                    finish();
                }
            }
            // Back is handled here without calling super, so the default back action never runs on
            // top of it.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void refreshView() {

    }

    /**
     * Fraction from the previous changeToolBarStats call, starting at 0.
     */
    float lastF;

    @Override
    public void changeToolBarStats(float f) {
        //从1f滚动到1f依然会频繁触发
        if (lastF != 1f || f != lastF) {
            // Background and divider alpha follow f directly; for example, f 0.75 gives alpha 191.
            tb2bg.setAlpha((int) (255 * f));
            tbline.setAlpha((int) (255 * f));
            setFixedIndicatorView(fixedIndicatorView, Color.argb((int) (255 * f), 0, 0, 0), Color.argb((int) (255 * f), 255, 0, 0));

            // At f 0, the white icons get a transparent tint and the gray icons of the first
            // toolbar are shown again.
            if (f == 0) {
                calcColor = (int) argbEvaluator.evaluate((float) 0, startColor, endColor);
                PorterDuffColorFilter filter = new PorterDuffColorFilter(calcColor, PorterDuff.Mode.SRC_IN);
                back2.setColorFilter(filter);
                share2.setColorFilter(filter);
                selelect2.setColorFilter(filter);
                calcColor = (int) argbEvaluator.evaluate((float) 1, startColor, endColor);

                if (mToolbar1.findViewById(R.id.back).getVisibility() == View.GONE) {
                    mToolbar1.findViewById(R.id.back).setVisibility(View.VISIBLE);
                    mToolbar1.findViewById(R.id.share).setVisibility(View.VISIBLE);
                    mToolbar1.findViewById(R.id.iv_product_detail_select_gray).setVisibility(View.VISIBLE);
                }

            } else {
                if (f > 0.5f) {
                    if (mToolbar1.findViewById(R.id.back).getVisibility() == View.VISIBLE) {
                        mToolbar1.findViewById(R.id.back).setVisibility(View.GONE);
                        mToolbar1.findViewById(R.id.share).setVisibility(View.GONE);
                        mToolbar1.findViewById(R.id.iv_product_detail_select_gray).setVisibility(View.GONE);
                    }

                    // Above 0.5, the gray icons are hidden and the tint is remapped from 0.5–1 to
                    // 0–1. For example, f 0.75 gives a fraction of 0.5, roughly half-opaque black.
                    calcColor = (int) argbEvaluator.evaluate((f - 0.5f) * 2, startColor, endColor);
                    PorterDuffColorFilter filter = new PorterDuffColorFilter(calcColor, PorterDuff.Mode.SRC_IN);
                    back2.setColorFilter(filter);
                    share2.setColorFilter(filter);
                    selelect2.setColorFilter(filter);

                } else {
                    // Between 0 and 0.5, only the gray icons are made visible again, and the tint
                    // keeps its last value.
                    if (mToolbar1.findViewById(R.id.back).getVisibility() == View.GONE) {
                        mToolbar1.findViewById(R.id.back).setVisibility(View.VISIBLE);
                        mToolbar1.findViewById(R.id.share).setVisibility(View.VISIBLE);
                        mToolbar1.findViewById(R.id.iv_product_detail_select_gray).setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        lastF = f;
    }

    @Override
    public void slideContent(int position) {
        // Same path as selecting an indicator tab: leave the comment page, record the position,
        // scroll the fragment.
        switchToDetailFragment();
        changeBtnStats(position, false);
        productDetailNewFragment.scrollToPosition(position);

    }

    @Override
    public void addDepositRemind() {
        showDialog();
        presenter.addDepositRemind(productDetailNewFragment.getPpid());
    }

    @Override
    public void onYunwuCustomerServiceUrl(String url) {
        // Ends the loading started by the tap handler in createYunwuBootomBt.
        hideDialog();
        mCigaretteMemberBt.setCustomServiceUrl(url);
    }

    @Override
    public void showDialog(String title, String msg, String button1, String url, String button2) {

        // Cancelable two-button dialog. The first button opens url only when it is non-empty, and
        // the second just closes.
        UITools.showMsgAndClick(this, title, msg, button1, button2, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (!Tools.isEmpty(url)) {
                    new MDRouters.Builder().build(url).create(context).go();
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private String mQPpid = "";

    @Override
    public void backQPpid(String ppid) {
        this.mQPpid = ppid;
    }

    /**
     * Both use the base class's dialog through SafeDialogHandler. Every presenter request here
     * pairs showDialog with a hideDialog in its response.
     */
    private void showDialog() {
        SafeDialogHandler.INSTANCE.safeShowDailog(dialog);
    }

    private void hideDialog() {
        SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
    }

    /**
     * The count passed in must not exceed the three labels in tabs, since getView indexes tabs by
     * position.
     */
    private class MyAdapter extends Indicator.IndicatorAdapter {
        private final int count;

        public MyAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled view is given, and sets each label to a fixed 48dp
            // width.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tab_top, parent, false);
            }
            TextView textView = (TextView) convertView;
            textView.setWidth(UITools.dip2px(getApplicationContext(), 48));
            textView.setText(tabs[position]);

            return convertView;
        }
    }


    /**
     * 跳转确认订单页，来源为直播时带上from
     *
     * @param bundle
     */
    private void toConfirmOrder(Bundle bundle) {
        // A null bundle is replaced, and from is forwarded only when it contains live-.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (!Tools.isEmpty(from) && from.contains("live-")) {
            bundle.putString("from", from);
        }
        new MDRouters.Builder().bind(bundle).build(RoutersAction.CONFIRMORDER).create(context).go();
    }

    @Subscribe
    public void onPostEvent(BusEvent busEvent) {
        // Event 10030 only redraws the badge from stored preferences. Event 10051 first adds the
        // fragment's buy count to the stored total.
        switch (busEvent.getAction()) {
            case 10030:
                setBadgeViewCount();
                break;
            case 10051:
                updateCartCount();
                break;
        }
    }
}
