/*
 * Shows the shopping cart screen and keeps it in sync with the server and a local store of which
 * products are checked. CartInfoPresenter loads the cart. Each product's checked state is merged
 * from CartCheckedStateRealmOperation, and the groups, ad and recommendations are flattened into
 * CartStyleBean rows for CartInfoAdapter, after which the presenter's totals fill the bottom bar.
 * mCartState switches between checkout (0) and an edit mode (1) for delete and collect. A spec
 * dialog changes a product's spec, package or services, and each success reloads the cart. Otto
 * bus events trigger reloads and selection updates.
 */
package com.ch999.cart.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.baseres.BaseFragment;
import com.ch999.cart.CartConfirmOrderActivity;
import com.ch999.cart.R;
import com.ch999.cart.adapter.CartInfoAdapter;
import com.ch999.cart.model.CartCheckedStateData;
import com.ch999.cart.model.CartCollectData;
import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.CartProductSpecData;
import com.ch999.cart.model.CartSetServiceData;
import com.ch999.cart.model.CartStyleBean;
import com.ch999.cart.presenter.CartInfoPresenter;
import com.ch999.cart.utils.CartCheckedStateRealmOperation;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.GetResource;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.adapter.PackageChosenAdapter;
import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.ProductNewPackageBean;
import com.ch999.jiujibase.util.JGApplication;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.view.FlowLayout;
import com.ch999.product.customize.FlowRadioGroup;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's view: onSucc, onFail and the other callbacks get results from
 * CartInfoPresenter, and each action that changes the cart ends with a reload through
 * requestCartData.
 */
public class CartInfoFragment extends BaseFragment implements CartInfoBaseView, View.OnClickListener, LoadingLayoutConfig.IOnLoadingRepeat {
    private View mFragmentView;
    private ImageView mFTopImg, mCheckBtn;
    private TextView mFTopTitle, mFTopTxt, mSelectAll, mCartTotalCount, mCartTotalPrice, mBuyBtn, mBtnCollect, mBtnDelete;
    private LinearLayout checkAllArea, mBottomOption, llHuishou, ll_hint_title;
    private ObservableScrollView mScrollView;
    private TextView tvHint;
    private TextView tvLogin;
    private LoadingLayout mLoadingLayout;
    private RecyclerView rvCarts;
    CartInfoAdapter cartInfoAdapter;
    CartInfoPresenter mPresenter;
    private RelativeLayout mTopLayout;
    private SmartRefreshLayout mPTRContent;
    /**
     * Bus action codes handled in onPostEvent: 0 when one product's checkbox changes, 1 when a
     * whole group's checkbox changes.
     */
    public static final int ACTION_CARTS_CHECKED_SINGLE = 0;
    public static final int ACTION_CARTS_CHECKED_GROUP = 1;
    private String priceIcon;

    /**
     * 0 means normal checkout mode and 1 means edit mode; refreshView, calculate and the
     * select-all handling all branch on it, and changeCartState is the only place that flips it
     * after setup.
     */
    private int mCartState = 0;
    private int action = 0;
    private CartListData mCartInfoData;
    private String ppids = "";
    private boolean mIsInMain = false;
    /**
     * Select-all state of the bottom checkbox: 1 all checked, 0 not, and -1 after a single product
     * is unchecked; any value other than 1 makes the next select-all tap check everything.
     */
    private int allSelect = 1;
    /**
     * Total quantity across all cart products, rebuilt from zero in each onSucc and shown in the
     * title.
     */
    private int num = 0;
    /**
     * Read from the "type" argument; a value of 1 hides the back button in the title bar.
     */
    private int type = 0;

    private boolean isFicstEntry = true;
    /**
     * Rows handed to the adapter; refreshView replaces this list on every rebuild, and the
     * presenter's calculate and selection helpers read it.
     */
    private List<CartStyleBean> styleBeans = new ArrayList<>();
    /**
     * First ad entry from the last ad response; kept so that each later rebuild of the rows
     * includes it.
     */
    private AdBean.InfoBean adInfo;
    /**
     * Set by onUpdataCartDate and consumed once by the next onSucc, which scrolls to the top and
     * clears it.
     */
    private boolean needScroolTop = false;

    private MDCoustomDialog mdDialog;
    private View specDialogRootView;
    /**
     * State of the open spec dialog: the ppid shown, the basket line being changed and whether it
     * belongs to a group; the chip and radio handlers read these when they send requests.
     */
    private String currentSpecPPID;
    private String currentSpecBasktId;
    private boolean currentSpecIsGroup;
    /**
     * Work started by processStyleBeans; unsubscribed before each rebuild so an older pass cannot
     * update the list after a newer one starts.
     */
    private Subscription subscription;
    /**
     * Service name mapped to the chosen service ppid, or to "" when that service was deselected;
     * getCh999service joins the values for the change request.
     */
    private HashMap<String, String> currentCh999ServiceMap;
    /**
     * Value of the last spec chip tapped, sent with the change-spec request.
     */
    private String currentSkuDiy;
    /**
     * Pending work of changeChoiceDsc, cancelled before each new one so a slower older result
     * cannot overwrite the description.
     */
    private Subscription stringSubscription;

    /**
     * Reset to -1 on each successful load and then recomputed by the presenter from the rows.
     */
    public int currentSelectSourceType = -1;
    /**
     * Time of the last recorded order-process statistic, used by visibleForUser to keep recordings
     * at least a second apart.
     */
    private long lastRecordOPTime;

    private boolean isNoLogin;//未登录进入购物车页面时，显示提示内容
    private String mZhiHuanFlag;//置换商品的进入，bundle数据中带值

    /**
     * Inflates the cart layout and applies the full-screen setup to its fake status bar view
     * before the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(R.layout.fragment_cart_info, null);
        FullScreenUtils.setFullScreenDefault(getActivity(), mFragmentView.findViewById(R.id.fake_status_bar), true);
        return mFragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findView must run first because setUp uses the views it looks up, such as ll_hint_title,
        // mLoadingLayout and mPTRContent.
        findView();
        setUp();
        loadData();
    }

    /**
     * Otto delivers every BusEvent to both this method and onPostEvent; here the action codes
     * 10032, 110046 and 110047 cause a full reload that also fetches the ad.
     */
    @Subscribe
    public void onBusEventListener(BusEvent event) {
        int action = event.getAction();
        if(action == 10032 || action==110046||action==110047){
            requestCartData(false);
        }
    }

    @Override
    public void findView() {
        // type is read before handleTittleBar runs at the end of this method, because that call
        // uses it to hide or show the back button.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle.containsKey("type")) {
                type = bundle.getInt("type");
            }
        }
        //获取货币符号
        priceIcon = GetResource.getString2resid(context, R.string.priceicon);
        mPTRContent = mFragmentView.findViewById(R.id.cart_content_ptr_frame);
        mBottomOption = mFragmentView.findViewById(R.id.cart_bottom_option);
        mBtnCollect = mFragmentView.findViewById(R.id.btn_collection);
        mBtnCollect.setOnClickListener(this);
        mBtnDelete = mFragmentView.findViewById(R.id.btn_delete_cart);
        mBtnDelete.setOnClickListener(this);
        mBuyBtn = mFragmentView.findViewById(R.id.cart_buy_btn);
        mBuyBtn.setOnClickListener(this);
        checkAllArea = mFragmentView.findViewById(R.id.check_all_area);
        checkAllArea.setOnClickListener(this);
        mSelectAll = mFragmentView.findViewById(R.id.select_all);
        mCheckBtn = mFragmentView.findViewById(R.id.cart_select_all_check_box);
        mCartTotalPrice = mFragmentView.findViewById(R.id.cart_total_price);
        mCartTotalCount = mFragmentView.findViewById(R.id.cart_total_count);
        mLoadingLayout = mFragmentView.findViewById(R.id.loading_layout);
        llHuishou = mFragmentView.findViewById(R.id.ll_huishou);
        rvCarts = mFragmentView.findViewById(R.id.rvCarts);
        mScrollView = mFragmentView.findViewById(R.id.nsv_cart_scrollview);
        ll_hint_title = mFragmentView.findViewById(R.id.ll_hint_title);
        tvHint = mFragmentView.findViewById(R.id.tv_hint);
        tvLogin = mFragmentView.findViewById(R.id.tv_login);
        tvLogin.setOnClickListener(this);
        mBottomOption.setOnClickListener(this);
        llHuishou.setOnClickListener(this);
        // Must come after checkAllArea is assigned above, since handleTittleBar hides it while
        // putting the title bar into checkout mode.
        handleTittleBar();
        // Posted so that it runs after layout, when getHitRect returns real bounds; the select-all
        // label's hit area grows by 30 pixels on each side, and mBottomOption forwards touches
        // inside that rectangle to it.
        mBottomOption.post(() -> {
            Rect touchDelegateRect = new Rect();
            mSelectAll.getHitRect(touchDelegateRect);
            touchDelegateRect.top -= 30;
            touchDelegateRect.bottom += 30;
            touchDelegateRect.left -= 30;
            touchDelegateRect.right += 30;
            mBottomOption.setTouchDelegate(new TouchDelegate(touchDelegateRect, mSelectAll));
        });
    }

    /**
     * When the fragment is shown again it reloads the cart and records the visit; the login hint
     * is updated whether it was shown or hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logs.Debug("testshow-->hidden---cartinfofragment:" + hidden);
        if (!hidden) {
            requestCartData(false);
            visibleForUser();
        }
        if (Tools.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
            isNoLogin = true;
            ll_hint_title.setVisibility(View.VISIBLE);
        } else {
            ll_hint_title.setVisibility(View.GONE);
        }
    }

    /**
     * Records the order-process statistic at most once per second: calls at 0 ms and 600 ms record
     * once, and a call at 1200 ms records again. The visible event is posted on every call.
     */
    private void visibleForUser() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastRecordOPTime > 1000) {
            Statistics.getInstance().recordOrderProcess(getClass(), new HashMap<>());
            lastRecordOPTime = currentTimeMillis;
        }
        sendCartVisibleEvent();
    }

    /**
     * Posts bus action 10064; onCreate also posts it.
     */
    private void sendCartVisibleEvent() {
        BusEvent event = new BusEvent();
        event.setAction(10064);
        BusProvider.getInstance().post(event);
    }

    /**
     * Prepares the loading layer, reads the arguments, creates the presenter and wires refresh and
     * scroll listeners. Tapping the loading layer calls setUp again, so a new presenter is created
     * and the listeners are set once more.
     */
    @Override
    public void setUp() {
        if (Tools.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
            isNoLogin = true;
            ll_hint_title.setVisibility(View.VISIBLE);
        } else {
            ll_hint_title.setVisibility(View.GONE);
        }
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        mLoadingLayout.setOnClickListener(v -> {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
            setUp();
            loadData();
        });
        if (getArguments() != null) {
            if (getArguments().containsKey("action")) {
                action = getArguments().getInt("action");
                // Bundle.getInt returns 0 when "ppid" is absent, so ppids becomes "0" in that
                // case.
                ppids = getArguments().getInt("ppid") + "";
            }
        }

        //是否在主页上使用
        if (getArguments() != null) {
            if (getArguments().containsKey("isInMain")) {
                mIsInMain = getArguments().getBoolean("isInMain");
            }
        }
        // The presenter is created after isInMain is read because its constructor takes that flag.
        mPresenter = new CartInfoPresenter(this, mIsInMain);
        // zhFlag is read only when arguments exist, like the reads above it.
        mZhiHuanFlag=getArguments() != null ? getArguments().getString("zhFlag") : null;
        //pull refresh
        mPTRContent.setEnableLoadMore(false);
        // Pull-to-refresh reloads with hasCheckedState false, so the ad is fetched again as well.
        mPTRContent.setOnRefreshListener(refreshLayout -> requestCartData(false));
        // Nested scrolling is off so the outer scroll view does the scrolling while the list sits
        // inside it at full height.
        rvCarts.setHasFixedSize(true);
        rvCarts.setNestedScrollingEnabled(false);
        //滑动时同步适配器的滚动状态
        mScrollView.setOnScrollStatusListener(new ObservableScrollView.OnScrollStatusListener() {
            @Override
            public void onScrollStop() {
                Logs.Debug("scrollviewTouch:滑动停止");
                // Keeps the adapter's scrolling flag in step with the outer scroll view; each
                // setter runs only when the flag actually changes.
                if (cartInfoAdapter.isScrolling()) {
                    cartInfoAdapter.setScrolling(false);
                }
            }

            @Override
            public void onScrolling() {
                Logs.Debug("scrollviewTouch:滑动中");
                if (!cartInfoAdapter.isScrolling()) {
                    cartInfoAdapter.setScrolling(true);
                }
            }
        });
        // Pull-to-refresh is enabled only while the view moves up or stays still: going from 300
        // to 250 gives 50 and enables it, while going from 250 to 300 gives -50 and disables it.
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int topRowVerticalPosition = oldScrollY - scrollY;
            Logs.Debug("topRowVerticalPosition:" + topRowVerticalPosition);
            mPTRContent.setEnabled(topRowVerticalPosition >= 0);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Logs.Debug("testshow-->onresume---cartinfofragment---isvisible:" + isVisible());
        //隐藏的重新显示，或者首页第一次展示时执行
        if (isVisible()) {
            // isVisible is true only when the fragment is added, not hidden and attached to a
            // shown window.
            visibleForUser();
        }
        //在购物车或者订单处使用;主页用不到此接口请求
        if (!mIsInMain) {
            // When the cart is hosted on the main page, resume does not reload; the main page
            // relies on onHiddenChanged instead.
            requestCartData(false);
            if (Tools.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
                isNoLogin = true;
                ll_hint_title.setVisibility(View.VISIBLE);
            } else {
                ll_hint_title.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reloads the cart. Callers pass false for a plain reload, which also fetches the ad, and true
     * after a cart action when only the cart data needs refreshing.
     */
    private void requestCartData(boolean hasCheckedState) {
        mPresenter.requestCartsInfo(context, hasCheckedState);
        if (!hasCheckedState) {
            mPresenter.getCartAd(context);
        }
    }

    /**
     * Handles a loaded cart. It seeds or extends the stored checked states, totals the quantity,
     * rebuilds the rows, then publishes the count and the title.
     */
    @Override
    public void onSucc(Object data) {
        isLoadOnce = true;
        currentSelectSourceType = -1;
        mPTRContent.finishRefresh();
        mCartInfoData = (CartListData) data;
        num = 0;
        if (mCartInfoData != null && mCartInfoData.getCart() != null && mCartInfoData.getCart().size() > 0) {
            // An empty store means there is no saved selection yet, so every group and product is
            // checked and the whole cart is saved.
            if (CartCheckedStateRealmOperation.getInstance().isNull()) {
                //默认勾选第一次进入当前购物车中的商品;
                for (int i = 0; i < mCartInfoData.getCart().size(); i++) {
                    mCartInfoData.getCart().get(i).setChecked(1);
                    for (int j = 0; j < mCartInfoData.getCart().get(i).getProduct().size(); j++) {
                        mCartInfoData.getCart().get(i).getProduct().get(j).setChecked(true);
                    }
                }
                //将首次进入的所有商品存入数据库中
                CartCheckedStateRealmOperation.getInstance().saveAllCartsState(mCartInfoData.getCart());
            } else {
                //追加最新商品到数据库
                for (int i = 0; i < mCartInfoData.getCart().size(); i++) {
                    for (CartListData.CartBean.ProductBean cproduct : mCartInfoData.getCart().get(i).getProduct()) {
                        // Otherwise only basket ids that are not stored yet are added, checked by
                        // default; saved states of known products are kept.
                        if (CartCheckedStateRealmOperation.getInstance().getItem(cproduct.getBasketId()) == null) {
                            cproduct.setChecked(true);
                            CartCheckedStateRealmOperation.getInstance().setItem(cproduct);
                        }
                    }
                }
            }
            // Sums every product's count; two groups holding counts 1 and 2, and 3, give num 6 and
            // the title "购物车(6)".
            for (int i = 0; i < mCartInfoData.getCart().size(); i++) {
                for (int j = 0; j < mCartInfoData.getCart().get(i).getProduct().size(); j++) {
                    num += mCartInfoData.getCart().get(i).getProduct().get(j).getCount();
                }
            }
            // In checkout mode the bottom select-all icon is re-derived from the rows; in edit
            // mode it keeps the state set by the edit actions.
            if (mCartState == 0) {
                checkAllCheckedstats();
            }
        }
        // refreshView runs before the count is published so that the rows and the totals reflect
        // the new data.
        refreshView();
        onUpdateCartNum(num);
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        mFTopTitle.setText(num > 0 ? "购物车(" + num + ")" : "购物车");
        // The scroll-to-top flag is cleared after use so that only the load following
        // onUpdataCartDate scrolls.
        if (needScroolTop) {
            mScrollView.smoothScrollTo(0, 0);
            needScroolTop = false;
        }
    }

    /**
     * Stores the first ad entry and, if rows and adapter already exist and no ad row is present,
     * inserts one. With a recommend title at index 2 the ad goes to index 1; with no title, or a
     * title at index 0, it is appended.
     */
    @Override
    public void onGetAdSucc(List<AdBean> data) {
        if (data != null && !data.isEmpty() && data.get(0).getInfo() != null && !data.get(0).getInfo().isEmpty()) {
            adInfo = data.get(0).getInfo().get(0);
            if (styleBeans != null && cartInfoAdapter != null) {
                // isHaveAdTitle keeps the last index of a recommend title row, and isHaveAd
                // becomes 1 when any ad row is already present.
                int isHaveAd = 0;
                int isHaveAdTitle = 0;
                for (int i = 0; i < styleBeans.size(); i++) {
                    if (styleBeans.get(i).getStyle() == CartStyleBean.CART_STYLE_RECOMMEND_TITLE) isHaveAdTitle = i;
                    if (styleBeans.get(i).getStyle() == CartStyleBean.CART_STYLE_AD) isHaveAd = 1;

                }
                if (isHaveAd == 0) {
                    if (isHaveAdTitle > 0) {
                        styleBeans.add(isHaveAdTitle - 1, new CartStyleBean(CartStyleBean.CART_STYLE_AD, adInfo));
                    } else {
                        styleBeans.add(new CartStyleBean(CartStyleBean.CART_STYLE_AD, adInfo));
                    }
                    cartInfoAdapter.updateData(styleBeans, mFTopTxt.getText().toString());
                }
            }
        }
    }

    /**
     * 商品规格更改部分
     * 初始化数据
     */

    @Override
    public void onGetSpecSucc(CartProductSpecData cartProductSpecData, String basketId, boolean isGroup) {
        // A null spec response is ignored and leaves the dialog as it is.
        if (cartProductSpecData != null) {
            createChoseSpecDialog(cartProductSpecData, basketId, isGroup);
        }
    }

    /**
     * 初始化 商品详情dialog
     */
    private void createChoseSpecDialog(CartProductSpecData cartProductSpecData, String basketId, boolean isGroup) {
        if (specDialogRootView == null) {
            specDialogRootView = LayoutInflater.from(context).inflate(R.layout.dialog_cart_chosen, null);
        }
        // The selected-service map is rebuilt per dialog. addPririlixServices fills it from the SKUs
        // marked as bought.
        currentCh999ServiceMap = new HashMap<>();
        currentSpecBasktId = basketId;
        currentSpecIsGroup = isGroup;
        // These views sit in the reused root, so their contents are overwritten on each call.
        LinearLayout llContent = specDialogRootView.findViewById(R.id.ll_cart_chosen_content);
        ImageView img = specDialogRootView.findViewById(R.id.img);
        LinearLayout price = specDialogRootView.findViewById(R.id.price);
        TextView PPriceId = specDialogRootView.findViewById(R.id.PPriceId);
        TextView tvChoiceDsc = specDialogRootView.findViewById(R.id.tv_choice_dsc);
        // Tapping outside the content (on the root) closes the dialog.
        specDialogRootView.setOnClickListener(v -> mdDialog.dismiss());
        // The confirm button checks the chosen package through getPpidInGroup; when its single
        // entry is false the request is not sent, and that method has already shown a toast. The
        // key is the comma list of package goods ppids.
        specDialogRootView.findViewById(R.id.deal).setOnClickListener(v -> {
            String groupByPpids = "";
            for (Map.Entry<String, Boolean> entry : getPpidInGroup().entrySet()) {
                //判断是否符合弹框
                groupByPpids = entry.getKey();
                if (!entry.getValue()) {
                    return;
                }
                break;
            }
            //拼装请求参数
            mPresenter.requestAddCartByChangeSpec(context, currentSpecBasktId, currentSpecPPID, groupByPpids, getCh999service(), currentSkuDiy, true);
        });
        //添加默认的信息
        setSpecDefaultInfo(price, PPriceId, img, cartProductSpecData);
        // Sections are added in the order of showKeys; each section view is created and added in
        // the same pass, so two keys never share a slot.
        List<String> showKeys = cartProductSpecData.getShowKeys();
        View sku = null, packlist = null, relation = null, service = null, config = null;
        // The content is cleared because the root view is reused between dialogs.
        llContent.removeAllViews();
        for (int i = 0; i < showKeys.size(); i++) {
            String tag = showKeys.get(i);
            if ("spec".equals(tag)) {
                sku = createSpecItemSku(cartProductSpecData);
            } else if ("service".equals(tag)) {
                service = createSpecItemPririlixService(cartProductSpecData);
            } else if ("packagesList".equals(tag)) {
                packlist = createSpecItemPacklist(price, tvChoiceDsc, img, cartProductSpecData);
            } else if ("relation".equals(tag)) {
                relation = createSpecItemeRlation(cartProductSpecData);
            } else if ("config".equals(tag)) {
                config = createSpecItemConfig(cartProductSpecData);
            }
            if (relation != null) {
                llContent.addView(relation);
                relation = null;
            }
            if (sku != null) {
                llContent.addView(sku);
                sku = null;
            }
            if (packlist != null) {
                llContent.addView(packlist);
                packlist = null;
            }
            if (service != null) {
                llContent.addView(service);
                service = null;
            }
            if (config != null) {
                llContent.addView(config);
                config = null;
            }
        }
        // The first call creates the dialog through the adapter with the product-choose height and
        // the screen width; later calls only show the existing one.
        if (mdDialog == null)
            mdDialog = cartInfoAdapter.createMDDialog(PririlixUITools.getProductChooseDialogHeight(context), context.getResources().getDisplayMetrics().widthPixels, specDialogRootView);
        else mdDialog.show();
    }

    @Override
    public void onChangeSpecSucc(String msg) {
        // After a spec change is saved the dialog closes and the cart reloads while keeping the
        // checked states.
        if (mdDialog != null) mdDialog.dismiss();
        requestCartData(true);
    }


    /**
     * 根据所有的组，判断当前选中套餐的组合状态
     */
    public Map<String, Boolean> getPpidInGroup() {
        // Returns a single-entry map: the key is the comma-joined goods ppids of the selected
        // package and the value says whether the choice is valid. The standard entry (id -1)
        // yields {"": true}; groups with goods 11, 12 and 13 yield {"11,12,13": true}.
        boolean hasEnoughCount = true;
        StringBuffer buffer = new StringBuffer();
        if (mPackageList != null && !mPackageList.isEmpty()) {
            for (int i = 0; i < mPackageList.size(); i++) {
                ProductNewPackageBean productNewPackageBean = mPackageList.get(i);
                // Only the package whose id matches the one stored for currentSpecPPID is
                // inspected; the loop stops after it.
                if (checkedPackage.containsKey(currentSpecPPID) && checkedPackage.get(currentSpecPPID).intValue() == productNewPackageBean.getId()) {
                    if (productNewPackageBean.getId() != -1) {
                        int count = 0;
                        hasEnoughCount = true;
                        //当前组的商品数量
                        int currentGroupCount = 0;
                        // currentGroupCount restarts for each group, while count keeps the total
                        // across all groups.
                        for (ProductNewPackageBean.GroupInfosBean groupInfosBean : productNewPackageBean.getGroupInfos()) {
                            currentGroupCount = 0;
                            for (ProductNewPackageBean.GoodsBean productChosenPackageBean : groupInfosBean.getGoods()) {
                                count++;
                                currentGroupCount++;
                                buffer.append(productChosenPackageBean.getPpid());
                                buffer.append(",");
                            }
                            //最终的组合数量一定是>0
                            //如果每一组都需要选择一件，数量==0时不满足
                            if (productNewPackageBean.isOneForEachGroupFlag() && currentGroupCount == 0) {
                                // When each group needs one item and a group is empty, the scan
                                // stops; ppids gathered before that group stay in the key but the
                                // value becomes false.
                                hasEnoughCount = false;
                                break;
                            }
                        }
                        if (!hasEnoughCount) {
                            CustomMsgDialog.showToastWithoutWordCount(context, "每组至少选择一个商品");
                        } else {
                            if (count == 0) {
                                CustomMsgDialog.showToastWithoutWordCount(context, "至少选择一个商品进行组合");
                                hasEnoughCount = false;
                            }
                        }
                    }

                    break;
                }
            }
        }
        // Removes the trailing comma left by the loop.
        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        Map<String, Boolean> map = new HashMap<>();
        map.put(buffer.toString(), hasEnoughCount);
        return map;
    }

    /**
     * 已选服务的ppid，逗号分隔
     */
    public String getCh999service() {
        // Joins the service ppids in HashMap order, so the order is not fixed; a deselected
        // service adds an empty entry, and {"A":"101","B":""} can give "101,".
        StringBuffer ch999buffer = new StringBuffer();
        Iterator<String> ite = currentCh999ServiceMap.keySet().iterator();
        while (ite.hasNext()) {
            String key = ite.next();
            String value = currentCh999ServiceMap.get(key);
            ch999buffer.append(value).append(",");
        }
        if (ch999buffer.length() > 0) {
            ch999buffer.deleteCharAt(ch999buffer.length() - 1);
        }
        return ch999buffer.toString();
    }


    /**
     * 配置信息
     */
    private View createSpecItemConfig(CartProductSpecData cartProductSpecData) {
        View config = View.inflate(context, R.layout.item_cartchosen_config, null);
        TextView tvConfigTittle = config.findViewById(R.id.config);
        TextView tvConfig = config.findViewById(R.id.config_info);
        LinearLayout llCongif = config.findViewById(R.id.ll_config);
        // The section is returned in all cases and hidden when the product has no config text.
        if (!Tools.isEmpty(cartProductSpecData.getConfig())) {
            tvConfig.setText(cartProductSpecData.getConfig());
        } else {
            tvConfigTittle.setVisibility(View.GONE);
            tvConfig.setVisibility(View.GONE);
            llCongif.setVisibility(View.GONE);
        }
        return config;
    }

    private View createSpecItemPririlixService(CartProductSpecData cartProductSpecData) {
        View rootView = null;
        // Returns null when there are no services, so createChoseSpecDialog adds nothing for this
        // key.
        if (cartProductSpecData.getPririlixService() != null && cartProductSpecData.getPririlixService().size() > 0) {
            rootView = View.inflate(context, R.layout.item_cartchosen_jiujiservice, null);
            LinearLayout llJiuServices = rootView.findViewById(R.id.service_layout);
            llJiuServices.removeAllViews();
            addPririlixServices(rootView, llJiuServices, cartProductSpecData.getPririlixService());
        }
        return rootView;
    }

    private View createSpecItemSku(CartProductSpecData cartProductSpecData) {
        // This section and the relation and package sections below reuse the config layout as a
        // plain container that the add methods clear and fill.
        LinearLayout llSku = (LinearLayout) View.inflate(context, R.layout.item_cartchosen_config, null);
        addSku(llSku, cartProductSpecData);
        return llSku;
    }

    private View createSpecItemeRlation(CartProductSpecData cartProductSpecData) {
        LinearLayout llRelation = (LinearLayout) View.inflate(context, R.layout.item_cartchosen_config, null);
        addRelation(llRelation, cartProductSpecData);
        return llRelation;
    }

    private View createSpecItemPacklist(LinearLayout price, TextView tvChoiceDsc, ImageView img, CartProductSpecData cartProductSpecData) {
        LinearLayout llPackage = (LinearLayout) View.inflate(context, R.layout.item_cartchosen_config, null);
        addPacklist(llPackage, price, tvChoiceDsc, img, cartProductSpecData);
        return llPackage;
    }

    /**
     * Sets currentSpecPPID, the image, price and product number, then rebuilds mPackageList and
     * checkedPackage for this product.
     */
    private void setSpecDefaultInfo(LinearLayout price, TextView PPriceId, ImageView img, CartProductSpecData cartProductSpecData) {
        currentSpecPPID = cartProductSpecData.getPpid() + "";
        if (!TextUtils.isEmpty(cartProductSpecData.getImagePath())) {
            AsynImageUtil.display(cartProductSpecData.getImagePath(), img);
            setDialogImg(img, cartProductSpecData);
        }
        setDialogPrice(price, cartProductSpecData);
        PPriceId.setText("商品编号：" + cartProductSpecData.getPpid());
        // The package chosen before for this ppid is looked up in the previous list before it is
        // cleared and passed to getPackageListBean.
        ProductNewPackageBean pnp = null;
        //如果已经存在上次记录的规格
        if (checkedPackage.containsKey(currentSpecPPID) && checkedPackage.get(currentSpecPPID).intValue() != -1) {
            for (ProductNewPackageBean pnBean : mPackageList) {
                if (checkedPackage.get(currentSpecPPID).intValue() == pnBean.getId()) {
                    pnp = pnBean;
                }
            }
        }
        List<ProductNewPackageBean> packageListBean = ProductNewPackageBean.getPackageListBean(pnp, cartProductSpecData.getNewPackagesList(), cartProductSpecData.getPackagesList());
        //清空所有数据
        checkedPackage.clear();
        // Both maps are cleared; if no packages come back, mPackageList stays empty and no package
        // section is drawn.
        mPackageList.clear();
        if (packageListBean != null && !packageListBean.isEmpty()) {
            // A synthetic "官方标配" entry with id -1 is put first, so the standard configuration is
            // always the first radio button.
            ProductNewPackageBean pp = new ProductNewPackageBean();
            //添加官方标配
            pp.setName("官方标配");
            pp.setId(-1);
            mPackageList.add(pp);
            // checkedPackage was cleared just above, so this condition holds and the selection
            // resets to -1 (standard) for each new dialog.
            if (!checkedPackage.containsKey(currentSpecPPID) || checkedPackage.containsKey(currentSpecPPID) && checkedPackage.get(currentSpecPPID).intValue() == -1) {
                checkedPackage.put(currentSpecPPID, -1);
            }
            mPackageList.addAll(packageListBean);
        }
    }

    /**
     * ppid string mapped to the selected package id, where -1 is the standard entry; shared by the
     * price, image, description and validation helpers.
     */
    private Map<String, Integer> checkedPackage = new HashMap<>();
    /**
     * Package options in display order, with the standard entry first when any exist.
     */
    private List<ProductNewPackageBean> mPackageList = new ArrayList<>();

    /**
     * Adds one block per service with its sku tags in a flow layout, two tags per row. Bought skus
     * are preselected and written to currentCh999ServiceMap, and the section is hidden when there
     * are no blocks.
     */
    private void addPririlixServices(View rootView, LinearLayout llJiuServices, List<CartProductSpecData.PririlixServiceBean> pririlixService) {
        llJiuServices.removeAllViews();
        // Tag width is half of the width value after 28dp of padding; with width 1080 px and a
        // density of 3 that is (1080 - 84) / 2 = 498 px.
        int width = (this.width - UITools.dip2px(context, 28)) / 2;
        for (CartProductSpecData.PririlixServiceBean bean : pririlixService) {
            View view = View.inflate(context, R.layout.item_product_pririlix_service_cart, null);
            TextView tvName = view.findViewById(R.id.tv_title);
            ImageView ivTclogo = view.findViewById(R.id.iv_title);
            final LinearLayout llSericeTip = view.findViewById(R.id.ll_serviceTip);
            TextView tvTipTitle = view.findViewById(R.id.tv_service_title);
            final TextView configView = view.findViewById(R.id.tv_config);
            if (!Tools.isEmpty(bean.getIcon())) {
                ivTclogo.setVisibility(View.VISIBLE);
                AsynImageUtil.display(bean.getIcon(), ivTclogo);
            }
            tvName.setTextColor(getContext().getResources().getColor(R.color.font_sub));
            tvName.setText(bean.getName());
            configView.setText("");
            // The help link row appears only when both a title and a link are present; tapping it
            // routes to that link.
            if (!TextUtils.isEmpty(bean.getServiceTitle()) && !TextUtils.isEmpty(bean.getServiceLink())) {
                llSericeTip.setVisibility(View.VISIBLE);
                tvTipTitle.setText(bean.getServiceTitle());
                llSericeTip.setOnClickListener(v -> new MDRouters.Builder().build(bean.getServiceLink()).create(context).go());
            } else {
                llSericeTip.setVisibility(View.GONE);
            }
            //填充数据
            final FlowLayout fl = view.findViewById(R.id.fl);
            for (CartProductSpecData.PririlixServiceBean.SkuBean skuBean : bean.getSku()) {
                final ViewGroup tagView = (ViewGroup) View.inflate(context, R.layout.item_product_chosen_spec, null);
                final TextView tvChosenService = tagView.findViewById(R.id.tv_chosen_service);
                final TextView tvChosenRemark = tagView.findViewById(R.id.tv_chosen_remark);
                tvChosenRemark.setVisibility(Tools.isEmpty(skuBean.getRemark()) ? View.GONE : View.VISIBLE);
                tvChosenRemark.setText(skuBean.getRemark());
                tvChosenService.setText(skuBean.getName() + "  ¥" + PririlixTools.formatPrice(skuBean.getPrice() + ""));
                tvChosenService.setTag(skuBean.getPpid());
                // A bought sku starts selected, shows its config and records its ppid under the
                // service's name.
                if (skuBean.isIsBought()) {
                    tvChosenService.setSelected(true);
                    configView.setText(skuBean.getConfig());
                    currentCh999ServiceMap.put(bean.getName(), skuBean.getPpid()+"");
                }
                tagView.setClickable(true);
                tagView.setOnClickListener(v -> {
                    //移除其他的切换点
                    for (int i = 0; i < fl.getChildCount(); i++) {
                        // Only the first other selected tag in this service's flow layout is
                        // cleared, then the loop stops.
                        View ch = fl.getChildAt(i);
                        TextView txt = ((TextView) ch.findViewById(R.id.tv_chosen_service));
                        if (!ch.equals(v)) {
                            if (txt != null && txt.isSelected()) {
                                txt.setSelected(false);
                                break;
                            }
                        }
                    }
                    // The tapped tag toggles, so tapping a selected tag deselects it and stores ""
                    // for that service.
                    tvChosenService.setSelected(!tvChosenService.isSelected());
                    if (!tvChosenService.isSelected()) {
                        currentCh999ServiceMap.put(bean.getName(), "");
                        configView.setText("");
                    } else {
                        // The tag holds the sku ppid, set above, and is unboxed back to int here.
                        int ppid = (int) tvChosenService.getTag();
                        currentCh999ServiceMap.put(bean.getName(), ppid+"");
                        configView.setText(skuBean.getConfig());
                    }
                });
                // The RadioGroup params work in a LinearLayout because RadioGroup.LayoutParams
                // extends LinearLayout.LayoutParams.
                LinearLayout.LayoutParams params = getTagLayoutParams(width);
                params.topMargin = 0;
                // Tags at even indexes keep their right margin and tags at odd indexes lose it, so
                // two tags fill a row.
                params.rightMargin = bean.getSku().indexOf(skuBean) % 2 == 0 ? params.rightMargin : 0;
                fl.addView(tagView, params);
            }

            llJiuServices.addView(view);
        }
        // A 4dp-margin divider closes the section when at least one service was added.
        if (llJiuServices.getChildCount() > 0) {
            rootView.setVisibility(View.VISIBLE);
            addHorizontalLine(llJiuServices, 0, UITools.dip2px(context, 4));
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    private void addSku(LinearLayout llSku, final CartProductSpecData cartProductSpecData) {
        llSku.removeAllViews();
        // Builds one chip row per spec dimension. Tapping a chip highlights it, resets the others
        // and requests the spec for the chosen ppid; onGetSpecSucc then rebuilds the dialog.
        for (final CartProductSpecData.SkuBean skuBean : cartProductSpecData.getSku()) {
            View llItem = View.inflate(context, R.layout.item_cart_product_spec, null);
            TextView specTitle = llItem.findViewById(R.id.tv_spec_title);
            specTitle.setText(skuBean.getTitle());
            AutoFlowLayout afl = (AutoFlowLayout) llItem.findViewById(R.id.afl);
            // Holds each chip view by position as getView creates it, so the click handler can
            // reset the chips that were not tapped.
            final View[] views = new View[skuBean.getList().size()];
            afl.setAdapter(new FlowAdapter(skuBean.getList()) {
                @Override
                public View getView(int position) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_tips_cart, null);
                    TextView item_title = view.findViewById(R.id.tv_item_title);
                    CartProductSpecData.SkuBean.ListBean data = skuBean.getList().get(position);
                    String pname = data.getValue();
                    // Selected chips are red; chips that cannot be chosen are disabled with a
                    // strike-through and gray text.
                    if (data.isSelected()) {
                        view.setSelected(true);
                        item_title.setTextColor(getResources().getColor(R.color.es_red1));
                        item_title.setBackground(getResources().getDrawable(R.drawable.product_spec_selected_cart));
                    } else {
                        if (!data.isEnable()) {
                            view.setEnabled(false);
                            item_title.setEnabled(false);
                            item_title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            item_title.setBackgroundResource(R.drawable.product_spec_normal_cart);
                        } else {
                            view.setEnabled(true);
                            item_title.setEnabled(true);
                            item_title.setTextColor(getResources().getColor(R.color.font_dark));
                            item_title.setBackground(getResources().getDrawable(R.drawable.product_spec_normal_cart));
                        }
                    }
                    item_title.setText(pname);
                    // The text color is set again after the text, from the final selected and
                    // enabled state of the chip.
                    if (view.isSelected()) {
                        item_title.setTextColor(getResources().getColor(R.color.es_red1));
                    } else {
                        if (!data.isEnable()) {
                            item_title.setTextColor(getResources().getColor(R.color.es_gr4));
                        } else {
                            item_title.setTextColor(getResources().getColor(R.color.font_dark));
                        }
                    }
                    views[position] = view;
                    return view;
                }
            });
            // Multi-check is enabled on the flow layout, while the click handler below keeps one
            // chip highlighted visually.
            afl.setMultiChecked(true);
            afl.setOnItemClickListener((position, view) -> {
                ((TextView) view.findViewById(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.es_red1));
                view.findViewById(R.id.tv_item_title).setBackgroundResource(R.drawable.product_spec_selected_cart);
                for (int i = 0; i < views.length; i++) {
                    if (i != position) {
                        ((TextView) views[i].findViewById(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.font_dark));
                        views[i].findViewById(R.id.tv_item_title).setBackgroundResource(R.drawable.product_spec_normal_cart);
                    }
                }
                // The chip's value is saved for the later change request before the new spec is
                // fetched.
                currentSkuDiy = skuBean.getList().get(position).getDiy();
                mPresenter.requestCartsSpec(context, currentSpecBasktId, skuBean.getList().get(position).getPpid() + "", currentSpecIsGroup, true);
            });
            llSku.addView(llItem);
        }
    }

    //版本
    private void addRelation(LinearLayout llRelation, final CartProductSpecData cartProductSpecData) {
        // Builds the version row, only when there are relations; each chip works like a spec chip
        // and requests the spec for its ppid.
        llRelation.removeAllViews();
        if (cartProductSpecData.getRelation().size() > 0) {
            View llItem = View.inflate(context, R.layout.item_cart_product_spec, null);
            TextView specTitle = llItem.findViewById(R.id.tv_spec_title);
            specTitle.setText("版本");
            TextView tvRankHint = llItem.findViewById(R.id.tv_rank_hint);
            tvRankHint.setVisibility(View.GONE);
            AutoFlowLayout afl = (AutoFlowLayout) llItem.findViewById(R.id.afl);
            // Same role as in addSku: the click handler resets chip views by position from this
            // array.
            final View[] views = new View[cartProductSpecData.getRelation().size()];
            afl.setAdapter(new FlowAdapter(cartProductSpecData.getRelation()) {
                @Override
                public View getView(int position) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_tips_cart, null);
                    TextView item_title = view.findViewById(R.id.tv_item_title);
                    CartProductSpecData.RelationBean data = cartProductSpecData.getRelation().get(position);
                    String pname = data.getValue();
                    if (data.isSelected()) {
                        view.setSelected(true);
                        item_title.setTextColor(getResources().getColor(R.color.es_red1));
                        item_title.setBackground(getResources().getDrawable(R.drawable.product_spec_selected_cart));
                    } else {
                        if (!data.isEnable()) {
                            // 不可选的版本置灰并加删除线
                            view.setEnabled(false);
                            item_title.setEnabled(false);
                            item_title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            item_title.setBackgroundResource(R.drawable.product_spec_normal_cart);
                        }
                    }
                    item_title.setText(pname);
                    if (view.isSelected()) {
                        item_title.setTextColor(getResources().getColor(R.color.es_red1));
                    } else {
                        if (!llItem.isEnabled()) {
                            item_title.setTextColor(getResources().getColor(R.color.es_gr4));
                        } else {
                            item_title.setTextColor(getResources().getColor(R.color.font_dark));
                        }
                    }
                    views[position] = view;
                    return view;
                }
            });
            afl.setMultiChecked(true);
            // Highlights the tapped version and resets the rest; the new spec arrives through
            // onGetSpecSucc.
            afl.setOnItemClickListener((position, view) -> {
                ((TextView) view.findViewById(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.es_red1));
                view.findViewById(R.id.tv_item_title).setBackgroundResource(R.drawable.product_spec_selected_cart);
                for (int i = 0; i < views.length; i++) {
                    if (i != position) {
                        ((TextView) views[i].findViewById(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.font_dark));
                        views[i].findViewById(R.id.tv_item_title).setBackgroundResource(R.drawable.product_spec_normal_cart);
                    }
                }
                mPresenter.requestCartsSpec(context, currentSpecBasktId, cartProductSpecData.getRelation().get(position).getPpid() + "", currentSpecIsGroup, true);
            });
            llRelation.addView(llItem);
        }
    }

    //套餐
    private void addPacklist(LinearLayout llPackage, LinearLayout price, TextView tvChoiceDsc, ImageView img, CartProductSpecData cartProductSpecData) {
        // Adds one radio button per package, tagged with its id, preselects the stored choice and
        // shows its details. When there are no packages only the spec description is set. A
        // divider is appended in both cases.
        llPackage.removeAllViews();
        if (mPackageList != null && !mPackageList.isEmpty()) {
            LinearLayout llItem = (LinearLayout) View.inflate(context, R.layout.item_product_detail_spec_layout_cart, null);
            LinearLayout mPackageChosenDetailView = (LinearLayout) View.inflate(context, R.layout.item_product_chosen_package_detail, null);
            // The package detail adapter calls this back so the price can be recomputed when items
            // inside a package change.
            PackageChosenAdapter.ItemClickCallBack itemClickCallBack = () -> setDialogPrice(price, cartProductSpecData);
            ((TextView) llItem.findViewById(R.id.tv_title)).setText("套餐");
            FlowRadioGroup frg = (FlowRadioGroup) llItem.findViewById(R.id.rg);
            // llPackage was cleared at the top of this method, so at this point the divider
            // follows its child count of zero.
            if (llPackage.getChildCount() > 0) {
                llItem.findViewById(R.id.line_divider).setVisibility(View.VISIBLE);
            } else {
                llItem.findViewById(R.id.line_divider).setVisibility(View.GONE);
            }
            //套餐
            for (final ProductNewPackageBean pnpBean : mPackageList) {
                // Each radio's tag is the package id that the change listener stores in
                // checkedPackage.
                RadioButton rbSpecItem = (RadioButton) View.inflate(context, R.layout.radiobutton_product_spec_cart, null);
                rbSpecItem.setText(pnpBean.getName());
                rbSpecItem.setTag(pnpBean.getId());
                frg.addView(rbSpecItem, getTagLayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT));
                // Preselects the stored package and fills the description and detail view for it.
                if (checkedPackage.containsKey(currentSpecPPID) && checkedPackage.get(currentSpecPPID).intValue() == pnpBean.getId()) {
                    frg.check(rbSpecItem.getId());
                    changeChoiceDsc(tvChoiceDsc, pnpBean.getName(), cartProductSpecData);
                    setChosenPackageView(mPackageChosenDetailView, cartProductSpecData.getImagePath(), pnpBean, itemClickCallBack);
                }
            }
            // The listener is attached after the preselection, so that initial check does not run
            // it; later changes store the new id, then update price, description, image and
            // details.
            frg.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
                checkedPackage.put(currentSpecPPID, (Integer) group.findViewById(checkedId).getTag());
                //选择规格后的价格
                setDialogPrice(price, cartProductSpecData);
                changeChoiceDsc(tvChoiceDsc, ((RadioButton) group.findViewById(checkedId)).getText().toString(), cartProductSpecData);
                setDialogImg(img, cartProductSpecData);
                ProductNewPackageBean pnp = null;
                for (ProductNewPackageBean pnBean : mPackageList) {
                    if (checkedPackage.containsKey(currentSpecPPID) && checkedPackage.get(currentSpecPPID).intValue() == pnBean.getId()) {
                        pnp = pnBean;
                        break;
                    }
                }
                setChosenPackageView(mPackageChosenDetailView, cartProductSpecData.getImagePath(), pnp, itemClickCallBack);
            });
            llItem.addView(mPackageChosenDetailView);
            llPackage.addView(llItem);
        } else {
            // Without packages the description shows only the selected spec.
            changeChoiceDsc(tvChoiceDsc, "", cartProductSpecData);
        }
        // The divider is added even when no package row was built.
        addHorizontalLine(llPackage, 0, UITools.dip2px(context, 4));
    }

    /**
     * Shows the selected non-standard package's price, or else the product price, or "待发布" when
     * the product has no price. The text is split at the first dot: "1299.00" gives "1299" and
     * ".00", while "1299" gives "1299" and an empty second part.
     */
    public void setDialogPrice(LinearLayout price, CartProductSpecData cartProductSpecData) {
        String newPackagePrice = "";
        //组合价格
        if (mPackageList != null && !mPackageList.isEmpty()) {
            for (ProductNewPackageBean pnBean : mPackageList) {
                if (checkedPackage.containsKey(currentSpecPPID) && checkedPackage.get(currentSpecPPID).intValue() == pnBean.getId()) {
                    if (pnBean.getId() != -1) {
                        newPackagePrice = pnBean.getPackagePriceTxt(true);
                        break;
                    }
                }
            }
        }
        // An empty string here means the standard entry or no package is selected, so the
        // product's own price is used.
        if ("".equals(newPackagePrice)) {
            newPackagePrice = PririlixTools.isNoPrice(cartProductSpecData.getPrice()) ? "待发布" : cartProductSpecData.getPrice();
        }
        String priceText = newPackagePrice;
        // The placeholder text fills the first view and the decimal view is hidden.
        if ("待发布".equals(priceText)) {
            ((TextView) price.findViewById(R.id.current_price_01)).setText(priceText);
            price.findViewById(R.id.current_price_02).setVisibility(View.GONE);
        } else {
            int index = priceText.indexOf(".");
            if (index != -1) {
                ((TextView) price.findViewById(R.id.current_price_01)).setText(priceText.substring(0, index));
                ((TextView) price.findViewById(R.id.current_price_02)).setText(priceText.substring(index));
            } else {
                ((TextView) price.findViewById(R.id.current_price_01)).setText(priceText);
                ((TextView) price.findViewById(R.id.current_price_02)).setText("");
            }
        }
    }

    public void setDialogImg(ImageView img, CartProductSpecData cartProductSpecData) {
        // The gallery list starts with the product pictures and is replaced by the package
        // pictures when a non-standard package is chosen.
        ArrayList<String> imglist = new ArrayList<>();
        for (String picture : cartProductSpecData.getPictures()) {
            imglist.add(picture);
        }
        //更新图片url
        if (mPackageList != null && !mPackageList.isEmpty()) {
            for (ProductNewPackageBean pnBean : mPackageList) {
                if (checkedPackage.containsKey(currentSpecPPID) && checkedPackage.get(currentSpecPPID).intValue() == pnBean.getId()) {
                    if (pnBean.getId() != -1) {
                        //获取商品的图片更新dialog
                        imglist.clear();
                        // The first package picture is shown; if the package has none, the main
                        // product image is shown and the list stays empty.
                        List<String> packagePicList = pnBean.getPackagePicList();
                        if (packagePicList != null && !packagePicList.isEmpty()) {
                            String packImg = packagePicList.get(0);
                            AsynImageUtil.display(packImg, img);
                            imglist.addAll(packagePicList);
                        } else {
                            AsynImageUtil.display(cartProductSpecData.getImagePath(), img);
                        }
                        break;
                    }
                }
                // With the standard entry selected the main product image is shown.
                if (checkedPackage.containsKey(currentSpecPPID) && checkedPackage.get(currentSpecPPID).intValue() == -1) {
                    AsynImageUtil.display(cartProductSpecData.getImagePath(), img);
                }
            }
        } else {
            AsynImageUtil.display(cartProductSpecData.getImagePath(), img);
        }
        // Tapping the image opens the gallery at index 0 with the list built above.
        img.setOnClickListener(v -> ImageGalleryActivity.startActivity(context, imglist, 0, 0, ""));
    }


    private void setChosenPackageView(LinearLayout mPackageChosenDetailView, String imgUrl, ProductNewPackageBean pnpBean, PackageChosenAdapter.ItemClickCallBack itemClickCallBack) {
        // The detail panel is hidden when there is no image url or package, or when the package
        // has no groups.
        if (imgUrl == null || pnpBean == null || pnpBean.getGroupInfos() == null) {
            mPackageChosenDetailView.setVisibility(View.GONE);
        } else {
            TextView mPackageDesc = (TextView) mPackageChosenDetailView.findViewById(R.id.tv_package_desc);
            ImageView mPackageMainPro = (ImageView) mPackageChosenDetailView.findViewById(R.id.iv_package_main_pro);
            RecyclerView mPackageSubPro = (RecyclerView) mPackageChosenDetailView.findViewById(R.id.rv_package_sub_pro);
            mPackageChosenDetailView.setVisibility(View.VISIBLE);
            // The description is wrapped in parentheses and parsed as HTML.
            mPackageDesc.setText(Html.fromHtml("(" + pnpBean.getDescription() + ")"));
            AsynImageUtil.display(imgUrl, mPackageMainPro, R.mipmap.default_log);
            PackageChosenAdapter mPackageChosenAdapter = new PackageChosenAdapter(pnpBean.getGroupInfos(), pnpBean.isOldData(), itemClickCallBack);
            mPackageSubPro.setAdapter(mPackageChosenAdapter);
        }
    }

    private void changeChoiceDsc(TextView tvChoiceDsc, String name, CartProductSpecData cartProductSpecData) {
        // The previous pending description is cancelled first so that only the latest selection is
        // shown.
        if (stringSubscription != null && !stringSubscription.isUnsubscribed()) {
            stringSubscription.unsubscribe();
        }
        // Builds "已选：" plus the selected spec plus the package name on the io scheduler and sets
        // it on the main thread; an error clears the text.
        stringSubscription = Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            String selectedSpec = "已选：" + cartProductSpecData.getSelectedSpec() + (Tools.isEmpty(name) ? "" : name);
            subscriber.onNext(selectedSpec);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> tvChoiceDsc.setText(s), e -> tvChoiceDsc.setText(""));
    }

    private void addHorizontalLine(LinearLayout llRoot, int top, int bottom) {
        View horizontalLine = new View(context);
        // The line is 0.2dp tall and fills the width; top and bottom become its margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UITools.dip2px(context, 0.2f));
        params.topMargin = top;
        params.bottomMargin = bottom;
        horizontalLine.setBackgroundColor(getContext().getResources().getColor(R.color.es_gr1));
        llRoot.addView(horizontalLine, params);
    }

    private RadioGroup.LayoutParams getTagLayoutParams(int width) {
        // Used for both service tags and package radios, with an 8dp right and bottom margin.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(width, RadioGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = UITools.dip2px(context, 8);
        params.bottomMargin = UITools.dip2px(context, 8);
        return params;
    }


    @Override
    public void onFail(String strMsg) {
        // On a failed load the toast shows the message, and the manage text and bottom bar are
        // hidden.
        CustomMsgDialog.showToastDilaog(context, strMsg);
        mFTopTxt.setVisibility(View.GONE);
        mPTRContent.finishRefresh();
        // Shows the error layer of the loading layout in place of the content.
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
        mBottomOption.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the rows from mCartInfoData. Each product's stored state is merged in and each
     * group's checkbox is derived from it, then rows are added in this order: cart groups, ad,
     * recommend title, recommend items. The heavier part runs in processStyleBeans.
     */
    @Override
    public void refreshView() {
        // Stops a pass still running so it cannot apply rows from older data.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        styleBeans = new ArrayList<>();
        if (mCartInfoData != null && mCartInfoData.getCart() != null && mCartInfoData.getCart().size() > 0) {
            for (int i = 0; i < mCartInfoData.getCart().size(); i++) {
                // A group starts checked and becomes 0 as soon as one of its products is not
                // selected in the current mode.
                mCartInfoData.getCart().get(i).setChecked(1);
                for (int j = 0; j < mCartInfoData.getCart().get(i).getProduct().size(); j++) {
                    // Stored state overrides the server's; products with no stored entry keep the
                    // values they arrived with.
                    CartCheckedStateData item = CartCheckedStateRealmOperation.getInstance().getItem(mCartInfoData.getCart().get(i).getProduct().get(j).getBasketId());
                    if (item != null) {
                        mCartInfoData.getCart().get(i).getProduct().get(j).setDefaultSelected(item.isDefaultSelected());
                        mCartInfoData.getCart().get(i).getProduct().get(j).setChecked(item.isChecked());
                    }
                    // Checkout mode reads defaultSelected and edit mode reads checked, so the two
                    // modes keep separate selections.
                    if (mCartState == 0) {
                        if (!mCartInfoData.getCart().get(i).getProduct().get(j).isDefaultSelected()) {
                            mCartInfoData.getCart().get(i).setChecked(0);
                        }
                    } else {
                        if (!mCartInfoData.getCart().get(i).getProduct().get(j).isChecked()) {
                            mCartInfoData.getCart().get(i).setChecked(0);
                        }
                    }
                }
            }
            mBottomOption.setVisibility(View.VISIBLE);
            mFTopTxt.setVisibility(View.VISIBLE);
            for (int i = 0; i < mCartInfoData.getCart().size(); i++) {
                CartListData.CartBean cart = mCartInfoData.getCart().get(i);
                for (int j = 0; j < cart.getProduct().size(); j++) {
                    CartListData.CartBean.ProductBean product = cart.getProduct().get(j);
                    // Each product learns its group id so a single-check event can update the
                    // right group.
                    product.setGroupId(cart.getId());
                    // In grouped carts every product except the last draws a separator line.
                    if (cart.isIsGroup()) {
                        if (j == cart.getProduct().size() - 1) {
                            product.setShowline(false);
                        } else {
                            product.setShowline(true);
                        }
                    }
                }
                // Groups flagged for clearing use the invalid row style, which processStyleBeans
                // skips when it collects available products.
                if (cart.getGroupType().getClearFlag()) {
                    styleBeans.add(new CartStyleBean(CartStyleBean.CART_STYLE_CARTS_PRODUCT_INVALID, cart));
                } else {
                    styleBeans.add(new CartStyleBean(CartStyleBean.CART_STYLE_CARTS_PRODUCT, cart));
                }
            }
        } else {
            // An empty or missing cart shows the no-carts row and hides the manage text and bottom
            // bar.
            mFTopTxt.setVisibility(View.GONE);
            styleBeans.add(new CartStyleBean(CartStyleBean.CART_STYLE_NOCARTS, null));
            mBottomOption.setVisibility(View.GONE);
        }
        if (adInfo != null) {
            styleBeans.add(new CartStyleBean(CartStyleBean.CART_STYLE_AD, adInfo));
        }
        // A recommend title row is added only when its image is not empty; recommend items follow
        // it in list order.
        if (mCartInfoData != null && mCartInfoData.getRecommend() != null) {
            if (!Tools.isEmpty(mCartInfoData.getRecommend().getTitleImage())) {
                styleBeans.add(new CartStyleBean(CartStyleBean.CART_STYLE_RECOMMEND_TITLE, mCartInfoData.getRecommend().getTitleImage()));
            }
            if (mCartInfoData.getRecommend().getList() != null && mCartInfoData.getRecommend().getList().size() > 0) {
                for (CartListData.RecommendBean.ListBean item : mCartInfoData.getRecommend().getList()) {
                    styleBeans.add(new CartStyleBean(CartStyleBean.CART_STYLE_RECOMMEND, item));
                }
            }
        }
        processStyleBeans(styleBeans);
    }

    /**
     * 子线程处理数据，主线程更新列表
     */
    private void processStyleBeans(List<CartStyleBean> styleBeans) {
        // Fills each valid group's available products and, in checkout mode, the selected source
        // type on the io scheduler. On the main thread it creates the adapter with a two-column
        // grid the first time, or updates it with the new rows, then recalculates the totals.
        subscription = Observable.just(styleBeans).map(beans -> {
            for (CartStyleBean bean : beans) {
                if (bean.getStyle() == CartStyleBean.CART_STYLE_CARTS_PRODUCT) {
                    CartListData.CartBean cart = (CartListData.CartBean) bean.getObject();
                    List<CartListData.CartBean.ProductBean> list = new ArrayList<>();
                    for (CartListData.CartBean.ProductBean product : cart.getProduct()) {
                        if (product.isAvailable()) {
                            list.add(product);
                        }
                    }
                    cart.setAvailableProduct(list);
                }
            }
            // The source type is recomputed here only in checkout mode.
            if (mCartState == 0) {
                currentSelectSourceType = mPresenter.checkSelectedStateSourceType(currentSelectSourceType, beans, mCartState);
            }
            return beans;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            // Stops when the fragment is no longer alive so no view is touched after it is gone.
            if (!isAlive()) return;
            if (cartInfoAdapter == null) {
                cartInfoAdapter = new CartInfoAdapter(list, context, dialog, this, mPresenter, mFTopTxt.getText().toString());
                rvCarts.setLayoutManager(new GridLayoutManager(context, 2));
                rvCarts.setAdapter(cartInfoAdapter);
                cartInfoAdapter.setCartInfoListener(new PackingAndServiceCommitListener(this));
            } else {
                cartInfoAdapter.updateData(list, mFTopTxt.getText().toString());
            }
            // Totals are computed after the adapter has the new rows.
            calculate();
        }, throwable -> {

        });
    }

    @Override
    public void onRemoveProductResult(String result) {
        // After a removal the cart reloads with checked states kept, and edit mode is left if it
        // was on.
        requestCartData(true);
        if (mCartState == 1) {
            changeCartState();
        }
    }

    /**
     * A collect result needs no change to this screen.
     */
    @Override
    public void onCollectProduct(CartCollectData data) {

    }

    @Override
    public void onAddProductToCart(int count) {
        requestCartData(true);
    }

    @Override
    public void onSetService(CartSetServiceData data) {
        requestCartData(true);
    }

    @Override
    public void onUpdataCartDate(Object msg, boolean needScroolTop) {
        // A non-empty string result is shown as a toast before the reload.
        if (msg instanceof String) {
            String cartMsg = (String) msg;
            if (!Tools.isEmpty(cartMsg))
                CustomMsgDialog.showToastDilaog(context, cartMsg);
        }
        // Stored for the next onSucc, which scrolls to the top when it is true.
        this.needScroolTop = needScroolTop;
        requestCartData(true);
    }

    @Override
    public void onErrorToast(String msg) {
        CustomMsgDialog.showToastWithoutWordCount(context, msg);
    }

    /**
     * Updates the bottom bar from the presenter's totals. A cart where only old machines are
     * chosen disables checkout and shows the recycle hint; otherwise it shows the count and the
     * total or estimated price for the current mode.
     */
    private void calculate() {
        if (!isAlive()) return;
        // The presenter works out the totals from the current rows; the getters below read its
        // results.
        mPresenter.calculate(styleBeans);
        // The size is reset to 12sp on every call because the old-machine branch shrinks it to
        // 11sp.
        mCartTotalPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        if (mPresenter.isOldMachineSingle()) {
            //全是旧机的预估单独结算
            mCartTotalCount.setVisibility(View.GONE);
            mCartTotalPrice.setText("当前页面不支持旧机单独结算");
            mCartTotalPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
            mCartTotalPrice.setTextColor(getResources().getColor(R.color.es_gr));
            mBuyBtn.setClickable(false);
            mBuyBtn.setBackgroundResource(R.drawable.cornerbg_gray_buy);
            ll_hint_title.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
            llHuishou.setVisibility(View.VISIBLE);
            tvHint.setText("若仅需交易旧机，请前往旧机回收页面进行回收。");
        } else {
            // When the user is not logged in the hint row stays visible for the login prompt.
            if (!isNoLogin) {
                ll_hint_title.setVisibility(View.GONE);
            }
            mCartTotalPrice.setTextColor(getResources().getColor(R.color.es_b));
            mBuyBtn.setClickable(true);
            mBuyBtn.setBackgroundResource(R.drawable.bg_button_red_gradient);
            if (mCartState == 1) {
                //删除
                int deleteNum = 0;
                // In edit mode the bar shows the quantity of checked products; checked lines with
                // counts 2 and 1 show "共3件商品".
                for (int i = 0; i < mCartInfoData.getCart().size(); i++) {
                    for (int j = 0; j < mCartInfoData.getCart().get(i).getProduct().size(); j++) {
                        if (mCartInfoData.getCart().get(i).getProduct().get(j).isChecked()) {
                            deleteNum += mCartInfoData.getCart().get(i).getProduct().get(j).getCount();
                        }
                    }
                }
                mCartTotalCount.setVisibility(View.VISIBLE);
                mCartTotalCount.setText(Html.fromHtml("共<font color=\"#f21c1c\">" + deleteNum + "</font>件商品"));
            } else {
                mCartTotalCount.setVisibility(View.GONE);
                mBuyBtn.setText("去结算(" + mPresenter.getTotalCount() + ")");
            }
            // With old-machine items included the total is an estimate; when it comes out negative
            // it is shown as its absolute value, so -150 reads as a refund of 150.
            if (mPresenter.isOldMachineChecked()) {
                //结算里面有 旧机预估+普商普通
                if (mPresenter.isOldMachineOver()) {
                    mCartTotalPrice.setText(Html.fromHtml("预返还(预估):<font color='#ff3333'>" + priceIcon + PririlixTools.formatPrice(String.valueOf(Math.abs(mPresenter.getTotalPrice()))) + "</font>"));
                } else {
                    mCartTotalPrice.setText(Html.fromHtml("合计(预估):<font color='#ff3333'>" + priceIcon + PririlixTools.formatPrice(String.valueOf(mPresenter.getTotalPrice())) + "</font>"));
                }
            } else {
                // "合计：" is three characters, so the span from index 3 covers the currency sign and
                // the number, which turn red at 13dip.
                String price = "合计：" + priceIcon+PririlixTools.formatPrice(String.valueOf(mPresenter.getTotalPrice()));
                SpannableString spannablePrice = PririlixUITools.changeTextColor(price, getResources().getColor(R.color.es_red1), 3, price.length());
                spannablePrice.setSpan(new AbsoluteSizeSpan(13, true), 3, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mCartTotalPrice.setText(spannablePrice);
            }
        }
    }

    /**
     * Sets up the title bar in checkout mode with the "管理" label. The back button finishes the
     * activity, the right icon opens chat after a login check, and the label toggles edit mode,
     * but only when the cart has groups.
     */
    void handleTittleBar() {
        ImageView backImg = mFragmentView.findViewById(R.id.top_back_img);
        mTopLayout = mFragmentView.findViewById(R.id.rl_top);
        mFTopTitle = mFragmentView.findViewById(R.id.tv_top_tittle);
        mFTopImg = mFragmentView.findViewById(R.id.tv_top_right_img);
        mFTopTxt = mFragmentView.findViewById(R.id.tv_top_right_text);
        mFTopImg.setVisibility(View.VISIBLE);
        mFTopTxt.setTextColor(context.getResources().getColor(R.color.dark));
        mFTopTxt.setText("管理");
        // Every fresh setup starts in checkout mode, matching the "管理" label.
        mCartState = 0;
        checkAllArea.setVisibility(View.GONE);
        backImg.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        backImg.setOnClickListener(v -> {
            getActivity().finish();
        });
        mFTopImg.setOnClickListener(v -> {
            BaseInfo.getInstance(context).checkLogin().subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        JGApplication.gotoChatView(context, "", null, 0L);
                    }
                }
            });
        });

        mFTopTxt.setOnClickListener(v -> {
            if (mCartInfoData != null && mCartInfoData.getCart() != null && !mCartInfoData.getCart().isEmpty()) {
                changeCartState();
            }
        });
    }

    /**
     * The mode is read from the label text, so the label and mCartState must always change
     * together. Entering edit mode clears the edit selection and shows collect, delete and
     * select-all. Leaving restores the checkout bar and re-derives the select-all icon.
     */
    void changeCartState() {
        if (mFTopTxt.getText().toString().equals("管理")) {
            mCartState = 1;
            allSelect = 0;
            mFTopTxt.setText("完成");
            mFTopImg.setVisibility(View.INVISIBLE);
            mFTopTxt.setTextColor(context.getResources().getColor(R.color.es_red1));
            mCartTotalCount.setVisibility(View.GONE);
            mCartTotalPrice.setVisibility(View.GONE);
            mBuyBtn.setVisibility(View.GONE);
            mBtnCollect.setVisibility(View.VISIBLE);
            mBtnDelete.setVisibility(View.VISIBLE);
            checkAllArea.setVisibility(View.VISIBLE);
            mCheckBtn.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_false_cart));
            // Edit mode starts with nothing checked, matching allSelect 0 and the unchecked icon.
            mPresenter.cancelCheckAll();
            refreshView();
        } else {
            mCartState = 0;
            mFTopTxt.setText("管理");
            mFTopImg.setVisibility(View.VISIBLE);
            mFTopTxt.setTextColor(context.getResources().getColor(R.color.dark));
            mBtnCollect.setVisibility(View.GONE);
            mBtnDelete.setVisibility(View.GONE);
            mCartTotalCount.setVisibility(View.GONE);
            mBuyBtn.setVisibility(View.VISIBLE);
            mCartTotalPrice.setVisibility(View.VISIBLE);
            checkAllArea.setVisibility(View.GONE);
            mCheckBtn.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_false_cart));
            // refreshView fills styleBeans and the group states right away, so
            // checkAllCheckedstats already sees the rebuilt rows.
            refreshView();
            checkAllCheckedstats();
        }
    }

    @Override
    public void loadData() {

    }


    @Override
    public void onClick(View v) {
        // Routes clicks from the bottom bar buttons, the select-all area, the login link and the
        // recycle row.
        int id = v.getId();
        if (id == R.id.cart_buy_btn) {
            onBuyBtnClicked();
        } else if (id == R.id.btn_delete_cart) {
            // Delete and collect need at least one checked product; otherwise a notice dialog is
            // shown and nothing is sent.
            if (Tools.isEmpty(mPresenter.getCheckedProducts(styleBeans))) {
                UITools.showMsgAndClick_one(context, "温馨提示", "您还没有选择要删除的商品哦~", "确定", false, null);
                return;
            }
            mPresenter.requestRemoveCartProducts(context, mPresenter.getCheckedProducts(styleBeans));
        } else if (id == R.id.btn_collection) {
            if (Tools.isEmpty(mPresenter.getCheckedProducts(styleBeans))) {
                UITools.showMsgAndClick_one(context, "温馨提示", "您还没有选择要收藏的商品哦~", "确定", false, null);
                return;
            }
            // Collecting also requires a login; the presenter is called only when the login check
            // passes.
            BaseInfo.getInstance(context).checkLogin().subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        mPresenter.batchCollect(context, mPresenter.getCheckedProducts(styleBeans));
                    }
                }
            });
        } else if (id == R.id.check_all_area) {
            // When everything is selected, a tap unchecks all; in checkout mode the store is
            // emptied and every product is saved again with defaultSelected false.
            if (allSelect == 1) {//全选
                mCheckBtn.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_false_cart));
                mPresenter.cancelCheckAll();

                if (mCartState == 0) {
                    // After deleteAll no basket id is stored, so the loop below saves every
                    // product.
                    CartCheckedStateRealmOperation.getInstance().deleteAll();
                    for (int i = 0; mCartInfoData != null && mCartInfoData.getCart() != null && i < mCartInfoData.getCart().size(); i++) {
                        for (CartListData.CartBean.ProductBean cproduct : mCartInfoData.getCart().get(i).getProduct()) {
                            if (CartCheckedStateRealmOperation.getInstance().getItem(cproduct.getBasketId()) == null) {
                                cproduct.setDefaultSelected(false);
                                CartCheckedStateRealmOperation.getInstance().setItem(cproduct);
                            }
                        }
                    }
                }
                allSelect = 0;
            } else {
                // Any other state (0 or -1) checks all; in checkout mode each stored entry is set
                // to true.
                mCheckBtn.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_true_cart));
                mPresenter.checkAll();
                if (mCartState == 0) {
                    for (int i = 0; i < mCartInfoData.getCart().size(); i++) {
                        for (CartListData.CartBean.ProductBean cproduct : mCartInfoData.getCart().get(i).getProduct()) {
                            cproduct.setDefaultSelected(true);
                            CartCheckedStateRealmOperation.getInstance().updateState(cproduct.getBasketId(), true);
                        }
                    }
                }
                allSelect = 1;
            }
            refreshView();
        } else if (id == R.id.tv_login) {
            // Login opens through the router with request code 10002, so the result comes back to
            // the activity.
            new MDRouters.Builder().build("https://m.shop.example/login").requestCode(10002).create(getActivity()).go();
        } else if (id != R.id.cart_bottom_option && id == R.id.ll_huishou) {
            new MDRouters.Builder().build("https://m.shop.example/huiShou?").create(context).go();
        }
    }

    void onBuyBtnClicked() {
        // Checkout needs a selected quantity above zero and a passed login check.
        if (mPresenter.getTotalCount() <= 0) {
            UITools.showMsgAndClick_one(context, "温馨提示", "请选择要购买的商品", "确定", false, null);
            return;
        }

        BaseInfo.getInstance(context).checkLogin().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    Intent intent = new Intent(context, CartConfirmOrderActivity.class);
                    intent.putExtra("type", "cart");
                    // Joins the checked basket ids with commas, for example "101,102", for the
                    // confirm-order screen.
                    StringBuilder idBuilder = new StringBuilder();
                    List<CartListData.CartBean.ProductBean> checkedProductsList = mPresenter.getCheckedProductsList(styleBeans);
                    for (CartListData.CartBean.ProductBean product : checkedProductsList) {
                        if (idBuilder.length() == 0) {
                            idBuilder.append(product.getBasketId());
                        } else {
                            idBuilder.append(",").append(product.getBasketId());
                        }
                    }
                    intent.putExtra("id", idBuilder.toString());
                    // "iszh" is true whenever the "zhFlag" argument was a non-empty string.
                    intent.putExtra("iszh", !TextUtils.isEmpty(mZhiHuanFlag));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is registered on the bus here and unregistered in onDestroyView.
        BusProvider.getInstance().register(this);
        sendCartVisibleEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        // The checked-state store is closed together with the view.
        CartCheckedStateRealmOperation.getInstance().closeRealm();
    }

    @Override
    public void onNoNetworkRepeat() {

    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onLoading() {

    }

    /**
     * 保存并广播购物车商品数量
     */
    public void onUpdateCartNum(int cartNum) {
        // Saves the count to the "CART" preferences with commit, which writes before returning,
        // then posts action 10030 with the count.
        SharedPreferences preferences = context.getSharedPreferences("CART", 0);
        preferences.edit().putInt("cartNum", cartNum).commit();
        BusEvent event = new BusEvent();
        event.setAction(10030);
        event.setObject(cartNum);
        BusProvider.getInstance().post(event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records a custom view statistic each time the fragment starts.
        Statistics.getInstance().recordCustomView(getActivity(), "CartInfoFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 让结算按钮获取焦点
        mBuyBtn.requestFocus();
        mBuyBtn.requestFocusFromTouch();
        // The buy button takes focus before the hint is passed to the base class.
        super.setUserVisibleHint(isVisibleToUser);
        Logs.Debug("testshow-->isVisibleToUser---cartinfofragment---isVisibleToUser:" + isVisible());
    }


    @Subscribe
    public void onPostEvent(BusEvent busEvent) {
        int action = busEvent.getAction();
        // Handles selection changes from the adapter and reload requests. In edit mode the bottom
        // icon is true only when every group's checked value is 1; it turns false and stops at the
        // first unchecked group.
        switch (action) {
            // 某一条目 或者 某个套餐组内的 商品选中一个 或者 全部取消选中的情况; 对产品标题栏全选状态和几组按钮的选中状态以及底栏全选的当前状态进行处理
            case ACTION_CARTS_CHECKED_SINGLE:
                CartListData.CartBean.ProductBean product = (CartListData.CartBean.ProductBean) busEvent.getObject();
                // A content of "0" means a product was unchecked, so allSelect becomes -1 and the
                // next select-all tap checks everything.
                if ("0".equals(busEvent.getContent())) {//取消选中了
                    allSelect = -1;
                }
                // The group checkbox is updated before the rebuild so refreshView and the icon
                // logic see the new state.
                mPresenter.setGroupCheckbtnStats(product.getGroupId(), styleBeans);
                currentSelectSourceType = mPresenter.checkSourceTypeByAllData(styleBeans);
                refreshView();
                if (mCartState != 0) {
                    for (int i = 0; i < mCartInfoData.getCart().size(); i++) {
                        if (mCartInfoData.getCart().get(i).getChecked() == 0) {
                            mCheckBtn.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_false_cart));
                            break;
                        } else {
                            mCheckBtn.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_true_cart));
                        }
                    }
                } else {
                    checkAllCheckedstats();
                }
                break;
            case ACTION_CARTS_CHECKED_GROUP:
                CartListData.CartBean groupbean = (CartListData.CartBean) busEvent.getObject();
                // A content of "0" unchecks the whole group and anything else checks it, each for
                // the current mode.
                if ("0".equals(busEvent.getContent())) {
                    mPresenter.cancelCheckGroup(groupbean.getId(), groupbean.getProduct(), mCartState);
                } else {
                    mPresenter.checkGroup(groupbean.getId(), groupbean.getProduct(), mCartState);
                }
                currentSelectSourceType = mPresenter.checkSourceTypeByAllData(styleBeans);
                refreshView();
                checkAllCheckedstats();
                if (mCartState != 0) {
                    for (int i = 0; i < mCartInfoData.getCart().size(); i++) {
                        if (mCartInfoData.getCart().get(i).getChecked() == 0) {
                            mCheckBtn.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_false_cart));
                            break;
                        } else {
                            mCheckBtn.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_true_cart));
                        }
                    }
                } else {
                    checkAllCheckedstats();
                }
                break;

            // Action 10016 reloads the cart while keeping checked states.
            case 10016:
                requestCartData(true);
                break;
        }
    }

    private void checkAllCheckedstats() {
        // The presenter returns 1 when every row is selected; any other value is stored as is and
        // shows the unchecked icon.
        allSelect = mPresenter.getAllCheckedstats(styleBeans);
        if (allSelect == 1) {
            mCheckBtn.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_true_cart));
            allSelect = 1;
        } else {
            mCheckBtn.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_false_cart));
        }
    }

    /**
     * Static nested listener holding the fragment; it turns the adapter's packing and service
     * commit events into presenter requests.
     */
    static class PackingAndServiceCommitListener
    implements CartInfoAdapter.CartInfoListener {
        final CartInfoFragment fragment;

        PackingAndServiceCommitListener(CartInfoFragment cartInfoFragment) {
            this.fragment = cartInfoFragment;
        }

        @Override
        public void onCommitPackingEvent(CartInfoAdapter.CommitPackingEntity commitPackingEntity) {
            // Passes the packing action, basket id, packing id and greeting card fields through to
            // the presenter unchanged.
            this.fragment.mPresenter.deletePacking(this.fragment.context, commitPackingEntity.act, commitPackingEntity.basketId, commitPackingEntity.packingId, commitPackingEntity.greetingCardFrom, commitPackingEntity.greetingCardTo, commitPackingEntity.greetingCardContent);
        }

        @Override
        public void onCommitSerciceEvent(CartInfoAdapter.CommitServiceEntity commitServiceEntity) {
            // Passes the service action, basket id and service id through to the presenter
            // unchanged.
            this.fragment.mPresenter.deleteService(this.fragment.context, commitServiceEntity.act, commitServiceEntity.basketId, commitServiceEntity.serviceId);
        }
    }
}
