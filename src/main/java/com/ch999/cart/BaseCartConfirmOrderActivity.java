/*
 * Runs the order confirmation screen. It draws the cart entity's products and the delivery,
 * payment, address or store, coupon, points, coin and balance sections, and keeps a payable total
 * at the bottom. Subclasses supply the network work through the abstract hooks, and loaded data
 * comes back through entry points such as bindCartDataView, bindStorkAddressTimeDialog,
 * setCouponInfo and showSelectStoryCreateDialog. Each price adjustment is stored as a Double tag
 * on its TextView, and notifationProuctViwe adds those tags to mProductTotalPrice, so every price
 * setter writes its tag and then recomputes the total. Any new choice of delivery mode, store,
 * time slot, trade-in or fast-send triggers another selectStoryTime lookup.
 */
package com.ch999.cart;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.ch999.View.MDToolbar;
import com.ch999.cart.adapter.LIstViewDialogAdapter;
import com.ch999.cart.adapter.SelectAppointTimeAdapter;
import com.ch999.cart.adapter.SelectAppointTimeItemAdapter;
import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CartConfirmOrderEntity.DistributionBean;
import com.ch999.cart.model.CartConfirmOrderEntity.IntegralBean;
import com.ch999.cart.model.CartConfirmOrderEntity.PririlixCornBean;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.OrderProductBean;
import com.ch999.cart.model.OrderProductBean.ProductBean;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.cart.model.StockStateTimeData.AccessBean;
import com.ch999.cart.model.StockStateTimeData.ExpressBean;
import com.ch999.cart.model.StockStateTimeData.ExpressFeeBean;
import com.ch999.cart.model.StockStateTimeData.LockDistributionBean;
import com.ch999.cart.model.StockStateTimeData.PayBean;
import com.ch999.cart.model.StockStateTimeData.WeatherWarningBean;
import com.ch999.cart.presenter.CartConfimOrderPresenter;
import com.ch999.cart.request.TextChangeWatcher;
import com.ch999.cart.view.JiFenChooseFragment;
import com.ch999.cart.view.MyScrollView;
import com.ch999.commonModel.ProvinceData;
import com.ch999.commonModel.UserBolmBean;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.page.NewCouponsDialog;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ContactsUtil;
import com.ch999.jiujibase.util.PririlixBackgroundDrawableSpan;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.StrokeBackgroundSpan;
import com.ch999.jiujibase.view.InputKeyPasswordDialog;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.jiujibase.view.SelectCityView;
import com.ch999.util.CenterAlignImageSpan;
import com.ch999.util.FullScreenUtils;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import rx.functions.Action1;

/**
 * 确认订单activity
 */
public abstract class BaseCartConfirmOrderActivity extends PririlixBaseActivity implements View.OnClickListener, JiFenChooseFragment.OnJiFenChooseListener, NewCouponsDialog.CouponsCallback {
    /**
     * Delivery mode id for the store path. When mDistributionType equals it, the page binds a
     * StoreBean, shows the pickup name and phone fields, and offers shop time slots. The field is
     * static and not final, so assigning it would change every comparison in the class.
     */
    public static int Distribution_到店自取 = 1;
    /**
     * Delivery mode id for the address path. When mDistributionType equals it, the page binds an
     * AddressBean, hides the pickup name field and shows the express arrival time.
     */
    public static int Distribution_送货上门 = 4;

    /**
     * The runtime subclass's simple name, so each concrete screen logs under its own class name.
     */
    public String TAG = this.getClass().getSimpleName();
    private  View mContentView;
    private View mainBackground;

    private MDToolbar mToolbar;
    private LinearLayout llThreeHourRush;
    private ImageView threeHourRushImg;
    private TextView threeHourRushText;
    private LinearLayout llWeatherWarning;
    private ImageView weatherWarningImg;
    private TextView weatherWarningText;
    //添加按钮
    private LinearLayout mLlAddressAdd;
    private MyScrollView mConfirm_order_detail_info;
    private RelativeLayout mConfirm_order_delivery;

    private RelativeLayout mConfirm_story_address;

    private TextView mConfirm_select_address_story;

    private TextView mConfirm_order_delivery_select;
    private TextView   mConfirm_order_delivery_select_descrip;
    private ImageView mConfirm_order_delivery_arrow;
    //到店自取
    private LinearLayout mConfirm_order_dao_dian_name;
    private TextView mTv_name_hint;
    private EditText mConfirm_order_dao_dian_name_edit;
    private RelativeLayout mConfirm_order_dao_dian_phone;
    private TextView mTv_num_hint;
    private EditText mConfirm_order_dao_dian_phone_edit;
    private ImageView mCheckPhone;
    private TextView mChose_num;
    private LinearLayout mPickArea;
    private TextView mJifenUse;
    private TextView mJifenUseTip;
    private TextView mJifenChangeMoney;

    private LinearLayout mConfirm_order_adress_info;
    private TextView mConfirm_order_adress_base_info;
    private TextView mConfirm_order_adress_detail_info;
    //支付方式
    private RelativeLayout mConfirm_pay_delivery;
    private TextView mConfirm_pay_delivery_select;
    private ImageView mConfirm_pay_delivery_arrow;
    private LinearLayout mConfirm_order_receive_time;
    private TextView mConfirm_order_receive_time_info;
    private TextView mConfirm_order_receive_time_detail;
    private ImageView confirmOrderReceiveTimeEnableImg;
    private RelativeLayout mIvContacts;
    private LinearLayout mLl_produc_info;
    private RelativeLayout mConfirm_order_jifen_explain_bar;
    private TextView mConfirm_order_jifen_tittle;
    private TextView mConfirm_order_jifen_tips;
    private SwitchButton mConfirm_order_jifen_switch_btn;

    private ViewGroup mConfirm_order_discount;
    private TextView mConfirm_order_discount_tittle;
    private TextView mConfirm_order_discount_code;
    private TextView mConfirm_order_discount_info;
    private ImageView mConfirm_order_discount_btn;
    private LinearLayout mConfirm_order_jjb_area;
    private TextView mConfirm_order_jjb_tittle;
    private TextView mConfirm_order_jjb_value;
    private EditText mConfirm_order_jjb_edit_box;
    private LinearLayout mConfirm_order_area;
    private TextView mConfirm_order_ye_tittle;
    private TextView mConfirm_order_balance_value;
    private EditText mConfirm_order_balance_edit_box;
    private LinearLayout mConfirm_order_guide;
    private EditText mConfirm_order_guide_input;
    private TextView mConfirm_order_remark_tittle;
    private EditText mConfirm_order_remark_info;
    private TextView mTv_product_area;
    private RelativeLayout mConfirm_order_bottom_option;
    private TextView mCOnfir_order_bottom_expressHint;
    private TextView mFinal_price_declare;
    private TextView mConfirm_order_bottom_price;
    private TextView mConfirm_order_bottom_buy;
    private TextView mTv_prodcut_pric;
    private TextView mTv_count;
    private TextView mTv_yunfei_pric;
    private TextView mTv_yhm_pric;
    private TextView mTv_jfdy_pric;
    private TextView mTv_yejk_pric;
    private TextView nTv_jjbdy_pric;
    private TextView mTv_hdyh_pric;
    private TextView mTvTotalPrice;

    private LinearLayout mLl_yunfei_pric;
    private LinearLayout mLl_yhm_pric;
    private LinearLayout mLl_jfdy_pric;
    private LinearLayout mLl_jjbdy_pric;
    private LinearLayout mLl_yejk_pric;
    private LinearLayout mLl_hdyh_pric;
    private LinearLayout mLl_product_count_meney;

    private TextView nTv_jjbdy_label;
    private ViewGroup slLimitationArrive;
    private ImageView mThirtyMinRushImg;
    private TextView mThirtyMinRushText;
    private ImageView mThirtyMinRushHelp;
    private TextView mThirtyMinPriceText;
    private SwitchButton mThirtyMinSb;
    private TextView mThirtyMinHintText;

    private ViewGroup slTradeIn;
    private ImageView mTradeInImg;
    private TextView mTradeInTitleTv;
    private TextView mTradeInRightDesTv;
    private TextView mTradeInRightPrice;
    private TextView mTradeInBottomDesTv;
    private SwitchButton mTradeInSwitchBt;

    private TextView mTvCaiDescribe;
    private LinearLayout mClCaiTrue;
    private ImageView mImgCaiTrue;
    private TextView mTvCaiTureTime;
    private LinearLayout mClCaiFalse;
    private ImageView mImgCaiFalse;
    private TextView mTvCaiFalseTime;


    /**
     * Loading overlay. Its click handler in bindViews retries only when the overlay shows neither
     * content nor the loading state.
     */
    public LoadingLayout mLoadingLayout;
    /**
     * Zero amount used to reset every price adjustment and to seed the price tags. The tags must
     * hold a Double because notifationProuctViwe and the text watchers unbox them with a (double)
     * cast.
     */
    private double mDefaultPric = 0;
    private ArrayList<ProvinceData> mCitySelDatas;
    /**
     * City id that SelectCityView preselects. selectSuccess replaces it with the part of the
     * picked id after the last colon.
     */
    public int cityID = 530102;
    public String cityName;//地区名


    /**
     * 显示界面需要的
     */
    protected int mScreenWidth = 0;
    /**
     * Set from the default display's metrics in onCreate. mScreenWidth is the width passed to
     * every bottom dialog built by createMDDialog.
     */
    protected int mScreenHeight = 0;
    protected float mScreenDensity = 0.0f;
    private MDCoustomDialog mDialog;

    /**
     * Trade-in mode flag. When true, and the stock response has a locked distribution, the
     * delivery choices shrink to that single locked mode instead of the entity's list. It is first
     * read from the entity in bindCartDataView and later flipped by the trade-in switch.
     */
    protected boolean mSelectRecover = false;

    private boolean isBackViewScaled;

    /**
     * 界面需要的数据
     */
    private CartConfirmOrderEntity mCartConfirmOrderEntity; //原始数据
    /**
     * Delivery mode that bindStorkAddressTimeDialog reapplies after each stock/time response when
     * not in trade-in mode. It is first set from the enabled and selected entry in
     * bindCartDataView and then replaced by each pick in the delivery dialog.
     */
    private DistributionBean mOrgDistributionBean;// 第一次进入页面后的数据
    /**
     * Sum of item counts over every product line, trade-in items included, rebuilt from zero by
     * each calculatePrice call.
     */
    private int mProductTotalCount;//总产品数量

    /**
     * Current delivery mode id, matched against the two static ids. Any other value skips most
     * mode-specific branches, and getCommitOrderEntity then takes the address path.
     */
    public int  mDistributionType; //配送标识

    /**
     * Comma-joined codes of the applied coupons. It starts as an empty string in bindViews and is
     * passed to queryCoupon after every mode, store or coupon change.
     */
    public String mSelectCodId; //选择的优惠券ID

    private double mProductOriginalTotalPrice;
    private double mProductEconomizeTotalPrice;
    /**
     * Payable goods subtotal from calculatePrice. Trade-in items are subtracted, so it can go
     * negative, which switches the bottom label to the refund wording and changes how coupon
     * amounts are capped.
     */
    private double mProductTotalPrice;//选择的产品的价格
    /**
     * Positive sum of trade-in item prices. Coupon capping adds it back to a negative subtotal to
     * find the largest coupon amount that still fits.
     */
    private double mOldProductTotalPrice = 0;//旧机的价格，不参与运算的

    //得到的实体整理格式
    public StringBuilder mStoryPPIDBuilder; //商品id
    /**
     * Store id as a string. Set by bindStoryAddressView or createStoryRequestType and passed to
     * selectStoryTime and queryCoupon; null until one of them runs.
     */
    public String mStoryShopId;  //门店id
    /**
     * Address id as a string, from the selected AddressBean. When it is null, the store/address
     * row click sends an empty marker and an id of 0.
     */
    public String mStoryaddressId; //收货id

    /**
     * Set true only when request code 10000 or 10001 returns RESULT_OK.
     */
    boolean isGetYECode = false; //是否可以使用余额抵扣

    //这里存储了排好的时间
    StockStateTimeData.AppointToShopTimeBean appointToShopTimeBean;
    /**
     * Slot last chosen in the right wheel of the time picker. The OK handler re-reads it from both
     * wheel positions, so the wheel listeners only keep it current while scrolling.
     */
    public StockStateTimeData.AppointToShopTimeBean.ItemBeanX itemBeanX;

    private StoreBean mNearStore; //附近的门店

    private StoreBean mSelecStoreBean; //得到的门店
    private AddressBean mSelectAddressBean; //得到的地址
    /**
     * Payment chosen locally. When it is null, the pay dialog marks the server's selected entry
     * instead. setPayTag reads its id and name and requires it to be non-null.
     */
    StockStateTimeData.PayBean paySelectBean;



    /**
     * Public setter for the pay-password flag declared just below it.
     */
    public void setSetPayPassWord(boolean setPayPassWord) {
        isSetPayPassWord = setPayPassWord;
    }

    public boolean isSetPayPassWord = false;
    /**
     * Latest stock/time response. It is stored only when bindStorkAddressTimeDialog gets isInit
     * true and stays null before the first response, which the pay-row click and setDefaultPayId
     * check for.
     */
    private StockStateTimeData mStockStateTimeData;

    /**
     * Stock status labels, one per product row, each tagged with its Integer ppid.
     * crateProductListView appends to this list, and bindStorkAddressTimeDialog fills the matching
     * labels from the stock list.
     */
    public List<TextView> tvStochStateHashMap = new ArrayList<>();

    /**
     * Maps a ppid to its stock block. A ppid appearing in two rows keeps only the block of the
     * later row, because put overwrites the earlier one.
     */
    public HashMap<Integer, LinearLayout> mStockTextMap = new HashMap<>();

    private View mSelectAddressView;
    private View mSelectPayView;
    /**
     * Fast-send flag. It is copied from the server in setExpressView, flipped by the fast-send
     * switch and sent as selectFastSend on commit.
     */
    public boolean selectFastSend;

    //选择配送时间
    public String mStoryaddressTime = "";

    /**
     * Time picker views built by CreateSelectStoryTime for the store and address modes. A null
     * view makes showSelectStoryTimeDialoge do nothing.
     */
    private View mSelectStockTimeView;
    private View mSelectExpressTimeView;

    /**
     * Estimated-arrival text shown under the address option in the delivery dialog. It is rebuilt
     * for the address mode on each stock/time response.
     */
    private String mSelectTime;

    //店铺地址
    private View mStoreAddress;
    /**
     * Cached store list. Clicks fetch it with getStoreList(false, false) while it is null; after
     * that the cached list is reused, and showSelectStoryCreateDialog replaces it.
     */
    private List<StoreBean> mStoyBeans;

    /**
     * Delivery description from the latest stock response. When non-empty, it takes priority over
     * the selected DistributionBean's own description in every place the mode label is set.
     */
    private String mDeliveryStr = "";

    public Context mContext;

    /**
     * Presenter used for pay-password checks and the reminder opt-out. It must be assigned before
     * showInputKeyDialog's password callback or the reminder dialog's second button runs.
     */
    public CartConfimOrderPresenter mCartConfimOrderPresenter;

    /**
     * The order matters: views are found and mDialog is created before getInitData runs.
     * bindCartDataView and the dialog builders write into those views and inflate against
     * mDialog.getContentView().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_confirm_order2);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
        // Registers with the bus so that event methods on this activity can receive posts.
        // onDestroy unregisters it.
        BusProvider.getInstance().register(this);
        // 取的屏幕宽和高
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(
                localDisplayMetrics);
        mScreenDensity = localDisplayMetrics.density;
        mScreenHeight = localDisplayMetrics.heightPixels;
        mScreenWidth = localDisplayMetrics.widthPixels;
        mContext = this;
        bindViews();
        bindTopAddress();
        initData();
        // 得到初始化数据
        getInitData(getIntent());
        handleTittleBar();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * The add-address link opens ReceiveAddressSelectAndEditActivity in edit mode with the current
     * address. Its result code 4098 makes onActivityResult call setUp.
     */
    private void bindTopAddress() {
        mLlAddressAdd = (LinearLayout) findViewById(R.id.ll_address_add);
        TextView tv_address_add = (TextView) findViewById(R.id.tv_address_add);
        tv_address_add.setOnClickListener(v->{
            Intent intent = new Intent(mContext, ReceiveAddressSelectAndEditActivity.class);
            intent.putExtra("isEdityAddres",true);
            intent.putExtra("cart",true);
            intent.putExtra("Address_EATA",mSelectAddressBean);
            startActivityForResult(intent, 4098);
        });
    }

    /**
     * Creates the first dialog so that dialog builders called before any createMDDialog have a
     * non-null mDialog to inflate against. createMDDialog later replaces it with a fresh instance
     * each time.
     */
    protected void initData() {
        mDialog = new MDCoustomDialog(mContext);
    }

    public StoreBean getNearStore() {
        return mNearStore;
    }

    public void setNearStore(StoreBean nearStore) {
        mNearStore = nearStore;
    }

    /**
     * Finds every view, wires the click targets and seeds the tags that later code reads by cast.
     * Nothing here depends on loaded data.
     */
    private void bindViews() {
        mContentView = findViewById(R.id.content);
        mainBackground = findViewById(R.id.main_background);
        mToolbar = (MDToolbar) findViewById(R.id.toolbar);
        mConfirm_order_detail_info = (MyScrollView) findViewById(R.id.confirm_order_detail_info);

        //配送方式
        mConfirm_order_delivery = (RelativeLayout) findViewById(R.id.confirm_order_delivery); //配送方式
        mConfirm_story_address = (RelativeLayout) findViewById(R.id.confirm_story_address);
        mConfirm_story_address.setOnClickListener(this);
        //配送到哪里
        mConfirm_select_address_story = (TextView) findViewById(R.id.confirm_select_address_story);
        mConfirm_order_delivery.setOnClickListener(this);
        mConfirm_order_delivery_select = (TextView) findViewById(R.id.confirm_order_delivery_select); //选中的配送方式
        mConfirm_order_delivery_select_descrip = (TextView) findViewById(R.id.confirm_order_delivery_select_descrip);
        mConfirm_order_delivery_arrow = (ImageView) findViewById(R.id.confirm_order_delivery_arrow);
        //配送地址
        mConfirm_order_adress_info = (LinearLayout) findViewById(R.id.confirm_order_adress_info);
        mConfirm_order_adress_info.setOnClickListener(this);

        mConfirm_order_adress_base_info = (TextView) findViewById(R.id.confirm_order_adress_base_info);
        mConfirm_order_adress_detail_info = (TextView) findViewById(R.id.confirm_order_adress_detail_info);

        mConfirm_pay_delivery = (RelativeLayout) findViewById(R.id.confirm_pay_delivery);
        mConfirm_pay_delivery.setOnClickListener(this);
        mConfirm_pay_delivery_select = (TextView) findViewById(R.id.confirm_pay_delivery_select);
        mConfirm_pay_delivery_arrow = (ImageView) findViewById(R.id.confirm_pay_delivery_arrow);
        mConfirm_order_receive_time = (LinearLayout) findViewById(R.id.confirm_order_receive_time);
        mConfirm_order_receive_time.setOnClickListener(this);
        llThreeHourRush = (LinearLayout) findViewById(R.id.ll_three_hour_rush);
        threeHourRushImg = (ImageView) findViewById(R.id.three_hour_rush_img);
        threeHourRushText = (TextView) findViewById(R.id.three_hour_rush_text);
        llWeatherWarning = (LinearLayout) findViewById(R.id.ll_weatherWarning);
        weatherWarningImg = (ImageView) findViewById(R.id.weatherWarning_img);
        weatherWarningText = (TextView) findViewById(R.id.weatherWarning_text);
        mConfirm_order_receive_time_info = (TextView) findViewById(R.id.confirm_order_receive_time_info);
        mConfirm_order_receive_time_detail = (TextView) findViewById(R.id.confirm_order_receive_time_detail);
        confirmOrderReceiveTimeEnableImg = findViewById(R.id.confirm_order_receive_time_enable_img);
        //到店自取需要的信息
        mConfirm_order_dao_dian_name = (LinearLayout) findViewById(R.id.confirm_order_dao_dian_name);
        mTv_name_hint = (TextView) findViewById(R.id.tv_name_hint);
        mConfirm_order_dao_dian_name_edit = (EditText) findViewById(R.id.confirm_order_dao_dian_name_edit);
        mConfirm_order_dao_dian_phone = (RelativeLayout) findViewById(R.id.confirm_order_dao_dian_phone);
        mTv_num_hint = (TextView) findViewById(R.id.tv_num_hint);
        mConfirm_order_dao_dian_phone_edit = (EditText) findViewById(R.id.confirm_order_dao_dian_phone_edit);
        mIvContacts = (RelativeLayout) findViewById(R.id.ivContacts);
        mIvContacts.setOnClickListener(this);
        mCheckPhone = (ImageView) findViewById(R.id.checkPhone);
        mChose_num = (TextView) findViewById(R.id.chose_num);

        mLl_produc_info = (LinearLayout) findViewById(R.id.ll_produc_info);
        mConfirm_order_jifen_explain_bar = (RelativeLayout) findViewById(R.id.confirm_order_jifen_explain_bar);
        mConfirm_order_jifen_tittle = (TextView) findViewById(R.id.confirm_order_jifen_tittle);
        mConfirm_order_jifen_tips = (TextView) findViewById(R.id.confirm_order_jifen_tips);
        mConfirm_order_jifen_switch_btn = (SwitchButton) findViewById(R.id.confirm_order_jifen_switch_btn);
        mPickArea = (LinearLayout) findViewById(R.id.ll_pick_area);
        mPickArea.setOnClickListener(this);

        mJifenUse = (TextView) findViewById(R.id.tv_jifen_use);
        mJifenUseTip = (TextView) findViewById(R.id.tv_jifen_tips);
        mJifenChangeMoney = (TextView) findViewById(R.id.tv_jifen_change_money);

        mConfirm_order_discount = (ViewGroup) findViewById(R.id.confirm_order_discount);
        mConfirm_order_discount.setOnClickListener(this);
        mConfirm_order_discount_tittle = (TextView) findViewById(R.id.confirm_order_discount_tittle);
        mConfirm_order_discount_code = (TextView) findViewById(R.id.confirm_order_discount_code);
        mConfirm_order_discount_info = (TextView) findViewById(R.id.confirm_order_discount_info);
        mConfirm_order_discount_btn = (ImageView) findViewById(R.id.confirm_order_discount_btn);

        mConfirm_order_jjb_area = (LinearLayout) findViewById(R.id.confirm_order_jjb_area);
        mConfirm_order_jjb_tittle = (TextView) findViewById(R.id.confirm_order_jjb_tittle);
        mConfirm_order_jjb_value = (TextView) findViewById(R.id.confirm_order_jjb_value);
        mConfirm_order_jjb_edit_box = (EditText) findViewById(R.id.confirm_order_jjb_edit_box);

        mConfirm_order_area = (LinearLayout) findViewById(R.id.confirm_order_area);
        mConfirm_order_ye_tittle = (TextView) findViewById(R.id.confirm_order_ye_tittle);
        mConfirm_order_balance_value = (TextView) findViewById(R.id.confirm_order_balance_value);
        mConfirm_order_balance_edit_box = (EditText) findViewById(R.id.confirm_order_balance_edit_box);
        mConfirm_order_guide = (LinearLayout) findViewById(R.id.confirm_order_guidance);
        mConfirm_order_guide_input = (EditText) findViewById(R.id.confirm_order_guidance_input);

        mConfirm_order_remark_tittle = (TextView) findViewById(R.id.confirm_order_remark_tittle);
        mConfirm_order_remark_info = (EditText) findViewById(R.id.confirm_order_remark_info);
        mTv_product_area = (TextView) findViewById(R.id.tv_product_area);

        mConfirm_order_bottom_option = (RelativeLayout) findViewById(R.id.confirm_order_bottom_option);
        mConfirm_order_bottom_option.setOnClickListener(this);
        mFinal_price_declare = (TextView) findViewById(R.id.final_price_declare);
        mConfirm_order_bottom_price = (TextView) findViewById(R.id.confirm_order_bottom_price);
        mConfirm_order_bottom_buy = (TextView) findViewById(R.id.confirm_order_bottom_buy);
        mCOnfir_order_bottom_expressHint = (TextView) findViewById(R.id.confirm_order_bottom_expressHint);
        mConfirm_order_bottom_buy.setOnClickListener(this);

        nTv_jjbdy_pric = (TextView) findViewById(R.id.tv_jjbdy_pric);
        // Price tags start at mDefaultPric so the Double casts in notifationProuctViwe and the
        // watchers succeed before any price is set. mTv_hdyh_pric gets no tag because only its
        // text is used.
        nTv_jjbdy_pric.setTag(mDefaultPric);
        mTv_prodcut_pric = (TextView) findViewById(R.id.tv_prodcut_pric);
        mTv_prodcut_pric.setTag(mDefaultPric);
        mTv_count = (TextView) findViewById(R.id.tv_count);
        mTv_yunfei_pric = (TextView) findViewById(R.id.tv_yunfei_pric);
        mTv_yunfei_pric.setTag(mDefaultPric);
        mTv_yhm_pric = (TextView) findViewById(R.id.tv_yhm_pric);
        mTv_yhm_pric.setTag(mDefaultPric);
        mTv_jfdy_pric = (TextView) findViewById(R.id.tv_jfdy_pric);
        mTv_jfdy_pric.setTag(mDefaultPric);
        mTv_yejk_pric = (TextView) findViewById(R.id.tv_yejk_pric);
        mTv_yejk_pric.setTag(mDefaultPric);
        mTv_hdyh_pric = (TextView) findViewById(R.id.tv_hdyh_pric);
        mTvTotalPrice = (TextView) findViewById(R.id.tv_total_price);

        mLl_yunfei_pric = (LinearLayout) findViewById(R.id.ll_yunfei_pric);
        mLl_yhm_pric = (LinearLayout) findViewById(R.id.ll_yhm_pric);
        mLl_jfdy_pric = (LinearLayout) findViewById(R.id.ll_jfdy_pric);
        mLl_jjbdy_pric = (LinearLayout) findViewById(R.id.ll_jjbdy_pric);
        mLl_yejk_pric = (LinearLayout) findViewById(R.id.ll_yejk_pric);
        mLl_hdyh_pric = (LinearLayout) findViewById(R.id.ll_hdyh_pric);

        nTv_jjbdy_label = (TextView) findViewById(R.id.tv_jjbdy_label);
        nTv_jjbdy_label.setText(getString(R.string.comp_pririlix_short_name) + "币抵用");

        slLimitationArrive = findViewById(R.id.sl_limitationArrive);
        mThirtyMinRushImg = findViewById(R.id.thirty_min_rush_img);
        mThirtyMinRushText = findViewById(R.id.thirty_min_rush_text);
        mThirtyMinRushHelp = findViewById(R.id.thirty_min_rush_help);
        mThirtyMinPriceText = findViewById(R.id.thirty_min_price_text);
        mThirtyMinSb = findViewById(R.id.thirty_min_rush_sb);
        mThirtyMinHintText = findViewById(R.id.thirty_min_hint_text);

        slTradeIn = findViewById(R.id.sl_tradeIn);
        mTradeInImg = findViewById(R.id.tradeIn_img);
        mTradeInTitleTv = findViewById(R.id.tradeIn_tv_title);
        mTradeInRightDesTv = findViewById(R.id.tradeIn_right_tv_des);
        mTradeInRightPrice = findViewById(R.id.tradeIn_right_tv_price);
        mTradeInBottomDesTv = findViewById(R.id.tradeIn_bottom_tv_des);
        mTradeInSwitchBt = findViewById(R.id.tradeIn_arrow_switch_btn);

        mTvCaiDescribe = findViewById(R.id.tv_caidan_describe);
        mClCaiTrue = findViewById(R.id.cl_cai_true);
        mImgCaiTrue = findViewById(R.id.img_caidan_true);
        mTvCaiTureTime = findViewById(R.id.tv_cai_true_time);
        mClCaiFalse = findViewById(R.id.cl_cai_false);
        mImgCaiFalse = findViewById(R.id.img_caidan_false);
        mTvCaiFalseTime = findViewById(R.id.tv_cai_false_time);
        initCaiLatyoutListener();

        mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        mLoadingLayout.prepare();
        // A tap on an error or empty state switches to loading, then calls setUp and loadData to
        // retry. Taps during content or loading are ignored, so repeated taps do not stack
        // retries.
        mLoadingLayout.setOnClickListener(view -> {
            if (mLoadingLayout.getDisplayViewLayer() == LoadingLayout.CONTENT || mLoadingLayout.getDisplayViewLayer() == LoadingLayout.LOADING)
                return;
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
            setUp();
            loadData();
        });

        mConfirm_order_jjb_tittle.setText(getString(R.string.comp_pririlix_short_name) + "币");

        // getCommitOrderEntity calls toString() on the string tags and casts the pay and
        // split-order tags to Integer, so they are seeded with "" and 0 rather than left null.
        mConfirm_order_adress_detail_info.setTag("");
        mConfirm_order_receive_time_detail.setTag("");
        mConfirm_order_dao_dian_phone_edit.setTag("");
        mConfirm_order_dao_dian_name_edit.setTag("");
        mConfirm_order_adress_info.setTag("");
        mConfirm_order_discount_info.setTag("");
        mSelectCodId = "";
        mConfirm_pay_delivery_select.setTag(0);
        mTvCaiDescribe.setTag(0);
        //事件的分发处理
        mConfirm_order_remark_info.setOnTouchListener(onTouchListener);
    }

    /**
     * With canClick false, the listener is removed first, so the setChecked(false) that follows in
     * setExpressView does not start another stock/time lookup.
     */
    private void setExpressFeeListener(boolean canClick) {
        if (!canClick) {
            mThirtyMinSb.setOnCheckedChangeListener(null);
            return;
        }
        // Turning fast-send on or off clears the points switch and zeroes the points amount.
        // Turning it off also empties the coin and balance boxes and their amounts. Any chosen
        // arrival time is dropped and a new lookup is requested for the new fee.
        mThirtyMinSb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mConfirm_order_jifen_switch_btn.setChecked(false);
            if (!isChecked) {
                mConfirm_order_jjb_edit_box.setText("");
                mConfirm_order_balance_edit_box.setText("");
                this.setJJBDY_ProductPricView(mDefaultPric);
                this.setYEKJ_ProductPricView(mDefaultPric);
            }
            setJFDY_ProductPricView(mDefaultPric);
            selectFastSend = isChecked;
            mStoryaddressTime = "";
            // The switch stays disabled until bindStorkAddressTimeDialog re-enables it at its
            // start. This blocks further toggles while a lookup is pending.
            mThirtyMinSb.setEnabled(false);
            selectStoryTime(mStoryPPIDBuilder != null ? mStoryPPIDBuilder.toString() : "", mDistributionType, mStoryShopId, mStoryaddressId);
        });
    }

    /**
     * Two radio-style rows for split delivery. The mTvCaiDescribe tag holds 1 for the first row or
     * 0 for the second, and getCommitOrderEntity sends it as splitOrder.
     */
    void initCaiLatyoutListener() {
        mClCaiTrue.setOnClickListener(v -> {
            mTvCaiDescribe.setTag(1);
            mImgCaiTrue.setImageResource(R.mipmap.check_true);
            mImgCaiFalse.setImageResource(R.mipmap.check_false);

        });
        mClCaiFalse.setOnClickListener(v -> {
            mTvCaiDescribe.setTag(0);
            mImgCaiTrue.setImageResource(R.mipmap.check_false);
            mImgCaiFalse.setImageResource(R.mipmap.check_true);

        });

    }

    /**
     * Swaps between the prompt row and the address block. When isSet is true, the prompt shows the
     * given text and the address block is hidden; when false, the reverse.
     */
    public void isSetChangeStoryAddAddress(String story, boolean isSet) {
        mConfirm_story_address.setVisibility(isSet ? View.VISIBLE : View.GONE);
        mConfirm_select_address_story.setText(story);
        mConfirm_order_adress_info.setVisibility(isSet ? View.GONE : View.VISIBLE);
    }

    private InputKeyPasswordDialog mKeyPasswordDialog;
    private CommitOrderEntity mKeyPasswordEntity;

    /**
     * The dialog is built once and reused; the listener sends the password on the entity of the
     * latest call.
     */
    public void showInputKeyDialog(CommitOrderEntity entity) {
        // Stored before the dialog is reused, so onPassword writes the password into the entity of
        // the latest call.
        mKeyPasswordEntity = entity;
        if (mKeyPasswordDialog == null) {
            mKeyPasswordDialog = new InputKeyPasswordDialog(mContext);
            mKeyPasswordDialog.create();
            mKeyPasswordDialog.setOnClickListener(new InputKeyPasswordDialog.onClickListener() {
                @Override
                public void onResetPassword() {
                    Bundle bundle = new Bundle();
                    //修改支付密码
                    bundle.putInt("flag", 2);
                    new MDRouters.Builder().bind(bundle).build("payPassword").create(context).go();

                }

                @Override
                public void onPassword(String password) {
                    mKeyPasswordEntity.payPwd = password;
                    mCartConfimOrderPresenter.verifyPayPwd(mKeyPasswordEntity, password);
                }

            });
        }
        mKeyPasswordDialog.show();
    }

    /**
     * Toolbar with a fixed title and empty right and back texts. Back finishes the activity, and
     * the right click does nothing.
     */
    void handleTittleBar() {
        MDToolbar toolbar = (MDToolbar) findViewById(R.id.toolbar);
        toolbar.setMainTitle("确认订单");
        toolbar.setRightTitle("");
        toolbar.setBackTitle("");
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {
            }
        });
    }

    /**
     * Full-width divider placed after the last product of a group.
     */
    private View getTitleLine() {
        return View.inflate(mContext, R.layout.top_line, null);
    }

    /**
     * Padded divider placed between products inside a group.
     */
    private View getTitlePaddingLine() {
        return View.inflate(mContext, R.layout.marge_top_line, null);
    }

    /**
     * A first if/else chain handles contacts, delivery, pay, time, address, buy, coupon and store
     * clicks. A second, separate chain handles the bottom bar and the points picker, so both
     * chains are tested on every click.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivContacts) {
            // When the contacts permission is missing, it is requested first and the picker opens
            // only if granted. A refusal shows the service dialog with a fixed code.
            if (!UITools.checkoutPermissions(context, new String[]{Manifest.permission.READ_CONTACTS}))
                new RxPermissions(this).request(Manifest.permission.READ_CONTACTS).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            startChoseContacts();
                        } else {
                            UITools.showServiceDialog(context, 16789505);
                        }
                    }
                });
            else startChoseContacts();
        } else if (view.getId() == R.id.confirm_order_delivery) {
            //配送方式
            List<DistributionBean> distributionBeanList = null;
            // In trade-in mode, the dialog offers just the locked mode copied into a one-element
            // DistributionBean list, so no other mode can be picked.
            if (mSelectRecover) {
                LockDistributionBean lockDistributionBean = mStockStateTimeData.getLockDistribution();
                if (lockDistributionBean != null){
                    distributionBeanList = new ArrayList<>();
                    DistributionBean distributionBean = new DistributionBean();
                    distributionBean.setId(lockDistributionBean.getId());
                    distributionBean.setName(lockDistributionBean.getName());
                    distributionBean.setDescrip(lockDistributionBean.getDescrip());
                    distributionBean.setPayId(lockDistributionBean.getPayId());
                    distributionBean.setEnable(lockDistributionBean.isEnable());
                    distributionBean.setSelected(lockDistributionBean.isSelected());
                    distributionBeanList.add(distributionBean);
                }
            } else {
                distributionBeanList = mCartConfirmOrderEntity.getDistribution();
            }
            mSelectAddressView = createSelectAddressView(distributionBeanList);
            createMDDialog(getCommonDialogHeight(mContext), mScreenWidth, mSelectAddressView);
            mSelectAddressView.findViewById(R.id.iv_close).setOnClickListener(l -> mDialog.dismiss());
            mDialog.show();
        } else if (view.getId() == R.id.confirm_pay_delivery) {
            // The pay dialog needs the stock response's pay list, so taps before the first
            // response, or with no pay list, do nothing.
            if (mStockStateTimeData == null) return;
            if (mStockStateTimeData.getPay() == null) return;
            mSelectPayView = CreateSelectPayView(mStockStateTimeData.getPay());
            createMDDialog(getCommonDialogHeight(mContext), mScreenWidth, mSelectPayView);
            mSelectPayView.findViewById(R.id.iv_close).setOnClickListener(l -> mDialog.dismiss());
            mDialog.show();
        } else if (view.getId() == R.id.confirm_order_receive_time) {
            // A hidden enable arrow marks the time row as not selectable. Otherwise the picker
            // shown is the one for the current mode, and showSelectStoryTimeDialoge ignores a null
            // view.
            if (confirmOrderReceiveTimeEnableImg.getVisibility() == View.GONE) {
                return;
            }
            if (mDistributionType == Distribution_到店自取) {
                showSelectStoryTimeDialoge(mSelectStockTimeView);
            } else if (mDistributionType == Distribution_送货上门) {
                showSelectStoryTimeDialoge(mSelectExpressTimeView);
            }
        } else if (view.getId() == R.id.confirm_order_adress_info) {
            if (mDistributionType != Distribution_到店自取) {
                // For any mode other than store pickup, this row opens the address list route and
                // appends the current address id when one exists.
                new MDRouters.Builder().build("https://m.shop.example/user/myaddresslist.aspx?cart=1" + (Tools.isEmpty(mStoryaddressId) ? "" : "&mAddressId=" + Integer.valueOf(mStoryaddressId))).create(context).go();
            } else {
                //选择门店
                if (mStoyBeans == null) {
                    // The first tap fetches stores without toasts. Later taps reopen the dialog
                    // from the cached list.
                    getStoreList(false, false);
                } else {
                    showSelectStoryCreateDialog(mStoyBeans, cityName);
                }
            }
        } else if (view.getId() == R.id.confirm_order_bottom_buy) {
            // The order is built from the views and tags at the moment of the tap, then handed to
            // the subclass.
            commitOrder(getCommitOrderEntity());
        } else if (view.getId() == R.id.confirm_order_discount) {
            // The coupon picker receives the codes currently stored in the coupon row's tag, with
            // an empty money argument.
            selectCoupon(mCartConfirmOrderEntity.getCoupon(), mConfirm_order_discount_info.getTag().toString(), "", mDistributionType + "", mStoryShopId, mStoryaddressId);
        } else if (view.getId() == R.id.confirm_story_address) {
            if (mDistributionType == Distribution_到店自取) {
                if (mStoyBeans == null) {
                    getStoreList(false, false);
                } else {
                    showSelectStoryCreateDialog(mStoyBeans, cityName);
                }
            } else if (mDistributionType == Distribution_送货上门) {
                Bundle bundle = new Bundle();
                // Without an address id, the route gets an "empty" marker and an id of 0.
                // Otherwise the current id is passed so the list can preselect it.
                if (mStoryaddressId == null) {
                    bundle.putString("empty", "empty");
                }
                new MDRouters.Builder()
                        .build("https://m.shop.example/user/myaddresslist.aspx?cart=1&mAddressId=" + Integer.valueOf(mStoryaddressId == null ? "0" : mStoryaddressId))
                        .bind(bundle)
                        .create(context).go();
            }
        }
        // The bottom bar's click is handled by this empty branch.
        if (view.getId() == R.id.confirm_order_bottom_option) {

        } else if (view.getId() == R.id.ll_pick_area) {
            // The points picker opens at the position saved in mPickArea's tag. When no tag exists
            // yet, it opens at the last option.
            JiFenChooseFragment.newInstance(mCartConfirmOrderEntity.getIntegral().getEnableItems(), mPickArea.getTag() != null ? (int) mPickArea.getTag() : mCartConfirmOrderEntity.getIntegral().getEnableItems().size() - 1).show(getSupportFragmentManager(),
                    JiFenChooseFragment.class.getName());
        }
    }

    /**
     * Called by the points picker. The position goes into mPickArea's tag, which
     * getCommitOrderEntity and showJiFenPick read back.
     */
    @Override
    public void onJiFenChange(int position, int jifen) {
        mPickArea.setTag(position);
        String jifenPoint = Integer.toString(jifen);
        // The label uses integer division, while the deduction at the end of this method uses
        // 100d. For 250 points the label reads "¥2" and the deduction is 2.5.
        String money = jifen / 100 + "";
        mJifenUse.setText(jifenPoint);
        mJifenChangeMoney.setText("¥" + money);
        // The tip is refreshed only when bindCartDataView stored the total-points string in this
        // tag, which happens only on the non-auto-use path.
        String countPoint = (String) mConfirm_order_jifen_tips.getTag();
        if (!Tools.isEmpty(countPoint)) {
            mConfirm_order_jifen_tips.setText(getJifenUseInfoStr(true, countPoint, jifenPoint, money));
        }
        setJFDY_ProductPricView(jifen / 100d);
    }

    /**
     * Toggles the buy button's clickability. bindStorkAddressTimeDialog sets it back to true on
     * each response.
     */
    public void setCommitCancleAble(boolean canClick) {
        mConfirm_order_bottom_buy.setClickable(canClick);
    }

    /**
     * 获得提交清单
     */
    public CommitOrderEntity getCommitOrderEntity() {
        // Fields are filled per mode. Store pickup sends store, time and contact fields; any other
        // mode sends the address id and mStoryaddressTime. Shared fields follow.
        CommitOrderEntity mCommitOrder = new CommitOrderEntity();
        if (mDistributionType == Distribution_到店自取) {
            mCommitOrder.distribution = Distribution_到店自取 + ""; //到店自取
            if (mSelecStoreBean != null) {
                // A store id of 0 is sent as null rather than "0".
                mCommitOrder.store = mSelecStoreBean.getId() != 0 ? mSelecStoreBean.getId() + "" : null;
            }
            mCommitOrder.appointToShopTime = mConfirm_order_receive_time_detail.getTag().toString();
            mCommitOrder.appointToShopPhone = mConfirm_order_dao_dian_phone_edit.getText().toString();
            mCommitOrder.appointToShopName = mConfirm_order_dao_dian_name_edit.getText().toString();
        } else {
            mCommitOrder.distribution = Distribution_送货上门 + "";
            if (mSelectAddressBean != null) {
                mCommitOrder.address = mSelectAddressBean.getId() + "";
            }
            //收货时间
            mCommitOrder.appointArriveTime = mStoryaddressTime;
        }
        // The pay id is 0 until a payment is set by setPayTag or bindCartDataView.
        mCommitOrder.pay = (Integer) mConfirm_pay_delivery_select.getTag();
        mCommitOrder.backup = mConfirm_order_remark_info.getText().toString();
        // Launches whose "from" extra contains "live-" get the rest of that value appended to the
        // remark. For example, from "live-abc" with remark "hi" gives "hi abc-直播"; an empty remark
        // gives "abc-直播".
        String from = getIntent().getStringExtra("from");
        if (!Tools.isEmpty(from) && from.contains("live-")) {
            String name = from.replace("live-", "");
            if (!Tools.isEmpty(name)) {
                mCommitOrder.backup = (Tools.isEmpty(mCommitOrder.backup) ? "" : mCommitOrder.backup + " ") + name + "-直播";
            }
        }
        mCommitOrder.ch999_id = mConfirm_order_guide_input.getText().toString();
        // Split-order flag from the radio rows: 1 or 0.
        mCommitOrder.splitOrder = (Integer) mTvCaiDescribe.getTag();

        int integral = mConfirm_order_jifen_switch_btn.isChecked() ? 1 : 0;
        mCommitOrder.integral = integral;

        // Points sent: with auto-use, the server's use value. With fewer than two options, the
        // whole enable amount. Otherwise the option at the picker position; with options [100,
        // 200, 500] and tag 1, the order sends 200. The switch off sends 0.
        int selectJiFen = 0;
        if (mConfirm_order_jifen_switch_btn.isChecked()) {
            IntegralBean integralBean = mCartConfirmOrderEntity.getIntegral();
            if (integralBean.isAutoUse()) {
            selectJiFen = (int) integralBean.getUse();
            } else {
                if (integralBean.getEnableItems() == null || integralBean.getEnableItems().size() < 2) {
                    selectJiFen = (int) integralBean.getEnable();
                } else {
                    selectJiFen = integralBean.getEnableItems().get((int) mPickArea.getTag());
                }
            }
        }
        mCommitOrder.integralUse = selectJiFen;
        // Coin and balance amounts are sent as the text of their Double tags, so an unused box
        // sends "0.0".
        mCommitOrder.pririlixCorn = nTv_jjbdy_pric.getTag().toString();
        mCommitOrder.balance = mTv_yejk_pric.getTag().toString();
        mCommitOrder.verify = mTv_yejk_pric.getTag().toString();
        if (mStockStateTimeData != null) {
            mCommitOrder.stockPosition = mStockStateTimeData.getStockPosition();
        }
        mCommitOrder.coupon = mConfirm_order_discount_info.getTag().toString();
        mCommitOrder.selectFastSend = selectFastSend;
        // The actual fee is sent only when the stock response carries a non-empty fee string.
        if (mStockStateTimeData != null && mStockStateTimeData.getExpressFee() != null && !Tools.isEmpty(mStockStateTimeData.getExpressFee().getActualFee())) {
            mCommitOrder.actualFee = mStockStateTimeData.getExpressFee().getActualFee();
        }

        return mCommitOrder;
    }

    /**
     * Lets the remark box scroll inside the outer scroll view. On a down event the parent is told
     * not to intercept; on an up event it may intercept again.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves the event to the EditText itself, so focus and cursor
            // handling still work.
            return false;
        }
    };

    /**
     * Check icons of the current delivery dialog. The list is cleared on each build so stale icons
     * from an earlier dialog are not toggled.
     */
    ArrayList<ImageView> mDialogSelectImageViewList = new ArrayList<>();

    /**
     * 创建选取地址的view
     */
    public View createSelectAddressView(List<DistributionBean> datas) {
        // Only enabled modes get a row. Each row and its icon are tagged with the mode id, and the
        // icon of the current mDistributionType starts checked.
        mDialogSelectImageViewList.clear();
        LinearLayout rootView = (LinearLayout) getLayoutInflater().inflate(
                R.layout.cart_select_adress_layout, mDialog.getContentView(),
                false);
        for (DistributionBean distributionBean : datas) {
            if (distributionBean.isEnable()) {
                LinearLayout itemRootView = (LinearLayout) getLayoutInflater().inflate(R.layout.cart_item_select_layout, null);
                itemRootView.setTag(distributionBean.getId());
                ImageView selectImage = (ImageView) itemRootView.findViewById(R.id.img_select);
                selectImage.setTag(distributionBean.getId());
                if (mDistributionType == distributionBean.getId()) {
                    selectImage.setImageResource(R.mipmap.check_true);
                }

                TextView itemTitle = (TextView) itemRootView.findViewById(R.id.tv_name);
                itemTitle.setText(distributionBean.getName());

                TextView itemContent = (TextView) itemRootView.findViewById(R.id.tv_detail);
                // The address option shows mSelectTime when an address is bound. The store option
                // shows the bound store's distance when it has one. Otherwise the detail text is
                // blank.
                if (mSelectAddressBean != null && distributionBean.getId() == Distribution_送货上门) {
                    itemContent.setText(mSelectTime != null ? mSelectTime : "");
                } else if (mSelecStoreBean != null && !TextUtils.isEmpty(mSelecStoreBean.getDistance()) && distributionBean.getId() == Distribution_到店自取) {
                    itemContent.setText("最近的门店距离您" + mSelecStoreBean.getDistance());
                } else {
                    itemContent.setText("");
                }
                mDialogSelectImageViewList.add(selectImage);
                // On a pick, the dialog closes, the icons are rechecked by tag, and the chosen
                // bean is found by id. If ids repeat, the last match wins. The bean becomes
                // mOrgDistributionBean, the address or store is rebound, and the default pay is
                // reapplied.
                itemRootView.setOnClickListener(view -> {

                    SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog.getDialog());
                    //需要显示的view状态
                    int viewTag = (Integer) view.getTag();
                    for (ImageView imageView : mDialogSelectImageViewList) {
                        int tag = (int) imageView.getTag();
                        if (tag == viewTag) {
                            imageView.setImageResource(R.mipmap.check_true);
                        } else {
                            imageView.setImageResource(R.mipmap.check_false);
                        }
                    }

                    //得到选择的DistributionBean
                    DistributionBean selectedDistribution = null;
                    for (DistributionBean bean : datas) {
                        if (bean.getId() == viewTag) {
                            selectedDistribution = bean;
                        }
                    }
                    if (selectedDistribution == null) {
                        return;
                    }
                    // Keeping the pick here makes bindStorkAddressTimeDialog reapply this mode,
                    // not the entity's original one, when the lookup returns.
                    mOrgDistributionBean = selectedDistribution;
                    if (selectedDistribution.getId() == Distribution_送货上门) {
                        mDistributionType = Distribution_送货上门;
                        bindAddressView(mSelectAddressBean);
                        setDefaultPayId();
                    } else if (selectedDistribution.getId() == Distribution_到店自取) {
                        mDistributionType = Distribution_到店自取;
                        bindStoryAddressView(mSelecStoreBean);
                        setDefaultPayId();
                    }
                    changeDistributionBeanView();
                    //处理优惠券
                    queryCoupon(mSelectCodId, mDistributionType + "", mStoryShopId, mStoryaddressId);
                    // Then the coupons are re-queried, the label and description are updated, a
                    // new stock/time lookup is made and the page state is cached, in that order.
                    mConfirm_order_delivery_select.setText(selectedDistribution.getName());
                    //库存选择描述：默认显示服务器的值、服务器值为空就取本地、本地值为空就置为空字符串
                    if (!TextUtils.isEmpty(mDeliveryStr)) {
                        mConfirm_order_delivery_select_descrip.setText(mDeliveryStr);
                    } else if (!Tools.isEmpty(selectedDistribution.getDescrip())) {
                        mConfirm_order_delivery_select_descrip.setText(selectedDistribution.getDescrip());
                    } else {
                        mConfirm_order_delivery_select_descrip.setText("");
                    }

                    // Passes an empty string when the ppid list has not been built.
                    selectStoryTime(mStoryPPIDBuilder != null ? mStoryPPIDBuilder.toString() : "", mDistributionType, mStoryShopId, mStoryaddressId);
                    saveConfirmOrderCache();
                });
                rootView.addView(itemRootView);
            }
        }
        return rootView;
    }

    /**
     * With no stock response yet, the pay row is made unclickable and cleared to tag 0. With a
     * null or empty pay list, the previous pay stays as it was.
     */
    public void setDefaultPayId() {
        if (mStockStateTimeData == null) {
            mConfirm_pay_delivery.setClickable(false);
            mConfirm_pay_delivery_select.setTag(0);
            mConfirm_pay_delivery_select.setText("");
            return;
        }
        List<PayBean> pays = mStockStateTimeData.getPay();
        if (pays == null || pays.size() <= 0)
            return;
        // The first pay is the fallback. It is replaced by the first entry that is both enabled
        // and selected, so a disabled selected entry is skipped.
        paySelectBean = pays.get(0);
        for (PayBean pay : pays) {
            if (pay.isEnable()) {
                if (pay.isSelected()) {
                    paySelectBean = pay;
                    break;
                }
            }
        }
        setPayTag();
    }

    /**
     * The pickup name field is hidden only for the address mode, so any other mode value shows it.
     */
    public void changeDistributionBeanView() {
        mConfirm_order_dao_dian_name.setVisibility(mDistributionType == Distribution_送货上门 ? View.GONE : View.VISIBLE);
    }

    /**
     * 创建选取门店的view并显示
     */
    public void showSelectStoryCreateDialog(List<StoreBean> datas, String cityName) {
        // An open store dialog is dismissed before a new dialog replaces mDialog, so the old one
        // is not left on screen.
        if (mDialog != null) {
            if (mDialog.getCustomView() != null)
                mDialog.dismiss();
        }
        mStoyBeans = datas;
        mStoreAddress = createStoreAddress(datas, cityName);
        createMDDialog(getCommonDialogHeight(mContext), mScreenWidth, mStoreAddress);
        mDialog.show();
    }

    public ArrayList<ImageView> mSleectStoryAddress = new ArrayList<>();

    /**
     * Builds the store picker. One container holds the city picker and the store list, each height
     * tall. It starts shifted up by height so one half is in view, and the city-name row slides it
     * between 0 and -height.
     */
    public View createStoreAddress(List<StoreBean> datas, String cityName) {
        mSleectStoryAddress.clear();
        LinearLayout rootView = (LinearLayout) getLayoutInflater().inflate(R.layout.cart_select_store_layout, mDialog.getContentView(), false);
        LinearLayout llContent = rootView.findViewById(R.id.ll_content);
        ImageView ivArrow = rootView.findViewById(R.id.iv_arrow_down);
        View llViewContent = rootView.findViewById(R.id.ll_content_view);
        View llStoreView = rootView.findViewById(R.id.ll_store_view);
        FrameLayout llCityView = rootView.findViewById(R.id.ll_city_view);
        // Dialog height minus a 44dp header. For example, 946 px with density 3 gives 946 − 132 =
        // 814 px per half and 1628 px for the whole container.
        int height = getCommonDialogHeight(context) - UITools.dip2px(context, 44);
        llViewContent.setTranslationY(-height);
        llCityView.getLayoutParams().height = height;
        llStoreView.getLayoutParams().height = height;
        llViewContent.getLayoutParams().height = height * 2;
        rootView.findViewById(R.id.ll_city_name).setOnClickListener(view -> {
            // Rotation 0 means the city picker is hidden. The reveal callback turns the arrow to
            // 180 and slides the container to 0; tapping again resets the rotation and slides it
            // back up.
            if (ivArrow.getRotation() == 0) {
                showCitySelectDialog(llCityView, new CityPickerRevealCallback(this, ivArrow, llViewContent, 300));
            } else {
                //llViewContent位移height长度
                ivArrow.setRotation(0);
                ViewCompat.animate(llViewContent).translationY(-height).setDuration(300).setInterpolator(new DecelerateInterpolator(1f)).start();
            }
        });
        TextView tvCityName = rootView.findViewById(R.id.tv_city_name);
        TextView tvNostory = rootView.findViewById(R.id.tv_nostory);
        ImageView ivNopoimt = rootView.findViewById(R.id.iv_nostory);
        // An empty store list shows the no-store message and icon; the loop below then adds no
        // rows.
        if (datas.isEmpty()) {
            tvNostory.setVisibility(View.VISIBLE);
            ivNopoimt.setVisibility(View.VISIBLE);
        } else {
            tvNostory.setVisibility(View.GONE);
            ivNopoimt.setVisibility(View.GONE);
        }
        // An empty city name falls back to a fixed default label.
        tvCityName.setText(Tools.isEmpty(cityName) ? "昆明市区" : cityName);
        int padding = UITools.dip2px(context, 12);
        int index = 0;
        for (StoreBean storeBean : datas) {
            View itemRootView = getLayoutInflater().inflate(R.layout.item_cart_confirm_select_store_layout, null);
            ImageView selectImage = itemRootView.findViewById(R.id.img_select);
            TextView storeType = itemRootView.findViewById(R.id.storetype);
            TextView storeStatus = itemRootView.findViewById(R.id.tv_status);
            TextView storeMile = itemRootView.findViewById(R.id.tv_distance);
            TextView storeTime = itemRootView.findViewById(R.id.tv_open_time);
            View line = itemRootView.findViewById(R.id.line_divider);
            // Only stores whose kind1 equals 3 show the store-type badge.
            if (storeBean.getKind1() == 3) {
                storeType.setVisibility(View.VISIBLE);
            } else {
                storeType.setVisibility(View.GONE);
            }
            // A store is checked if its id equals the address row's tag, which
            // bindStoryAddressView set to the bound store id. Otherwise the entity's default store
            // is checked.
            String addressTag = mConfirm_order_adress_detail_info.getTag().toString();
            if (!TextUtils.isEmpty(addressTag) && addressTag.equals(storeBean.getId() + "")) {
                selectImage.setImageResource(R.mipmap.icon_check_true_cart);
            } else if (mCartConfirmOrderEntity != null) {
                StoreBean mStore = mCartConfirmOrderEntity.getStore();
                if (mStore != null) {
                    if (mStore.getId() == storeBean.getId()) {
                        selectImage.setImageResource(R.mipmap.icon_check_true_cart);
                    }
                }
            }
            if (!Tools.isEmpty(storeBean.getStatusText())) {
                storeStatus.setVisibility(View.VISIBLE);
                storeStatus.setText("[" + storeBean.getStatusText() + "]");
                // The status colour is looked up in StoreBean.STATUS_COLOR_ARR by the status
                // index, so the status has to be a valid index into that array.
                storeStatus.setTextColor(Color.parseColor(StoreBean.STATUS_COLOR_ARR[storeBean.getStatus()]));
            } else {
                storeStatus.setVisibility(View.GONE);
            }
            // Each row is tagged with its position in datas, which the click handler uses to look
            // up the store and its check icon.
            itemRootView.setTag(index);
            mSleectStoryAddress.add(selectImage);
            TextView storName = itemRootView.findViewById(R.id.tv_name);
            storName.setText(storeBean.getName());
            TextView storAddress = itemRootView.findViewById(R.id.tv_city_details);
            storAddress.setText(storeBean.getAddress());
            storeMile.setVisibility(Tools.isEmpty(storeBean.getDistance()) ? View.INVISIBLE : View.VISIBLE);
            storeMile.setText(storeBean.getDistance());
            itemRootView.findViewById(R.id.ll_open_time).setVisibility(Tools.isEmpty(storeBean.getOpenTime()) ? View.GONE : View.VISIBLE);
            storeTime.setText(storeBean.getOpenTime());
            // The index is incremented before the padding and divider checks. The first row gets
            // no top padding, and the divider is hidden on the last row: with 3 stores, rows 1 and
            // 2 show it and row 3 does not.
            index++;
            itemRootView.setPadding(0, (index == 1 ? 0 : padding), 0, 0);
            line.setVisibility(index < datas.size() ? View.VISIBLE : View.GONE);
            // A pick rechecks the icons, binds a copy of the store, re-queries coupons and
            // stock/time for the new shop id, caches the state and closes the dialog.
            itemRootView.setOnClickListener(view -> {
                int position = (int) view.getTag();
                notifyImageSelect(mSleectStoryAddress, position);
                StoreBean itemBean = datas.get(position);
                // The bound store is a partial copy of the clicked one. Its distance comes from
                // getNearStore(), not from the clicked store.
                StoreBean newStoreBean = new StoreBean();
                newStoreBean.setName(itemBean.getName());
                newStoreBean.setPhone(itemBean.getPhone());
                newStoreBean.setAddress(itemBean.getAddress());
                newStoreBean.setId(itemBean.getId());
                newStoreBean.setOpenTime(itemBean.getOpenTime());
                if (getNearStore() != null) {
                    newStoreBean.setDistance(getNearStore().getDistance());
                }
                bindStoryAddressView(newStoreBean);
                //重新请求数据，因为取货门店的ID变了
                queryCoupon(mSelectCodId, mDistributionType + "", mStoryShopId, mStoryaddressId);
                //请求时间接口
                selectStoryTime(mStoryPPIDBuilder != null ? mStoryPPIDBuilder.toString() : "", mDistributionType, mStoryShopId, mStoryaddressId);
                saveConfirmOrderCache();
                SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog.getDialog());
            });
            llContent.addView(itemRootView);
        }
        return rootView;
    }

    /**
     * If the picker was already added to the container, it is only revealed. If no area data is
     * loaded, it is fetched first. Otherwise a SelectCityView is built once and added.
     */
    private void showCitySelectDialog(FrameLayout llCityView, DataResponse dr) {
        if (llCityView.getChildCount() > 0) {
            dr.onSucc(null);
            return;
        }
        // A null or empty area list goes to getCityInfo, which calls back into this method once
        // data arrives.
        if (mCitySelDatas == null || mCitySelDatas.size() == 0) {
            getCityInfo(llCityView, dr);
        } else {
            SelectCityView selectCityView = new SelectCityView(context, mCitySelDatas, null, cityID, false, false, false);
            selectCityView.showOnlyCityView();
            selectCityView.setBackgroundResource(R.drawable.bg_bottom_dialog_corner);
            selectCityView.setSucessListener(new SelectCityView.EventListener() {
                @Override
                public void selectSuccess(String cityName, String cityID) {
                    try {
                        // The picked name and id may be colon-joined paths, so only the part after
                        // the last colon is kept: "A:B:C" becomes "C". Then stores for the new
                        // city are fetched, with the city toast enabled.
                        BaseCartConfirmOrderActivity.this.cityName = cityName.substring(cityName.lastIndexOf(":") + 1);
                        BaseCartConfirmOrderActivity.this.cityID = PririlixTools.parseToInt(cityID.substring(cityID.lastIndexOf(":") + 1));
                        //准备切换地区获取门店接口
                        getStoreList(false, true);
                    } catch (Exception e) {
                        Logs.Debug(e.toString());
                    }
                }

                @Override
                public void closeCick() {

                }
            });
            llCityView.addView(selectCityView);
            dr.onSucc(null);
        }
    }

    /**
     * Loads the area tree. An error or an empty result reaches onFail, which the reveal callback
     * shows as a toast. On success, the recursive call takes the build branch because the data is
     * now non-empty.
     */
    private void getCityInfo(FrameLayout llCityView, DataResponse dr) {
        PririlixBaseControl modeImple = new PririlixBaseControl();
        modeImple.getAllAreaTree(context, 1, new ResultCallback<List<ProvinceData>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dr.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object Object, String message, String status, int id) {
                // The list is cached in mCitySelDatas, so later reveals skip the request.
                mCitySelDatas = (ArrayList<ProvinceData>) Object;
                if (mCitySelDatas == null || mCitySelDatas.size() == 0) {
                    dr.onFail("获取地区信息失败");
                } else {
                    showCitySelectDialog(llCityView, dr);
                }
            }
        });
    }

    /**
     * Check icons of the current pay dialog, in the same order as the row tags.
     */
    ArrayList<ImageView> mSelectPayList = new ArrayList<>();

    /**
     * 创建选取支付方式的view
     */
    public View CreateSelectPayView(List<PayBean> datas) {
        // Only enabled payments get a row. Each row is tagged with its position among the enabled
        // entries, which matches its index in mSelectPayList.
        mSelectPayList.clear();
        LinearLayout rootView = (LinearLayout) getLayoutInflater().inflate(R.layout.cart_select_pay_layout, mDialog.getContentView(), false);
        createMDDialog(getCommonDialogHeight(mContext), mScreenWidth, rootView);
        int index = 0;
        for (int i = 0; i < datas.size(); i++) {
            PayBean payBean = datas.get(i);
            if (payBean.isEnable()) {
                LinearLayout itemRootView =
                        (LinearLayout) getLayoutInflater().inflate(R.layout.cart_item_select_layout, null);
                // With pays [A disabled, B, C], B is tagged 0 and C is tagged 1, matching their
                // positions in mSelectPayList.
                itemRootView.setTag(index);
                index++;
                ImageView selectImage =
                        (ImageView) itemRootView.findViewById(R.id.img_select);
                TextView itemTitle = (TextView) itemRootView.findViewById(R.id.tv_name);
                TextView itemContent = (TextView) itemRootView.findViewById(R.id.tv_detail);
                // Before any local choice, the server's selected entry is checked. After a choice,
                // the entry whose id matches paySelectBean is checked.
                if (payBean.isSelected() && paySelectBean == null) {
                    selectImage.setImageResource(R.mipmap.check_true);
                } else if (paySelectBean != null) {
                    if (payBean.getId() == paySelectBean.getId()) {
                        selectImage.setImageResource(R.mipmap.check_true);
                    }
                }
                itemTitle.setText(payBean.getName());
                itemContent.setText(payBean.getHelp());
                mSelectPayList.add(selectImage);
                itemRootView.setOnClickListener(view -> {
                    int position = (int) view.getTag();
                    SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog.getDialog());
                    notifyImageSelect(mSelectPayList, position);
                    //支付方式
                    paySelectBean = payBean;
                    setPayTag();
                    saveConfirmOrderCache();
                });
                // Entries that are enabled but not selectable still get a row and an icon slot,
                // but are greyed and not clickable, so the tag positions stay aligned.
                if (!payBean.isEnableSelect()) {
                    selectImage.setImageResource(R.mipmap.icon_check_false_cart);
                    itemTitle.setTextColor(getResources().getColor(R.color.es_gr));
                    itemRootView.setClickable(false);
                }
                rootView.addView(itemRootView);
            }
        }
        return rootView;
    }

    /**
     * Writes the chosen pay id into the tag that getCommitOrderEntity sends, and re-enables the
     * pay row.
     */
    private void setPayTag() {
        mConfirm_pay_delivery.setClickable(true);
        mConfirm_pay_delivery_select.setTag(paySelectBean.getId());
        mConfirm_pay_delivery_select.setText(paySelectBean.getName());
    }

    /**
     * 绑定编辑监听器
     */

    public void initEditChangeListener() {
        // The coin box checks each edit. The text is tidied to at most two decimals with a
        // sensible leading zero, then parsed and checked against the coin limit and the remaining
        // payable amount. An accepted value becomes the coin deduction; a rejected one clears the
        // box.
        mConfirm_order_jjb_edit_box.addTextChangedListener(new TextChangeWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CartConfirmOrderEntity.PririlixCornBean pririlixCornBean = mCartConfirmOrderEntity.getPririlixCorn();
                // An empty box resets the coin deduction to zero and skips parsing.
                if (TextUtils.isEmpty(s)) {
                    setJJBDY_ProductPricView(mDefaultPric);
                    return;
                }
                if (s.toString().contains(".")) {
                    // This keeps two decimals. For "12.345", the point is at index 2 and 6 − 1 − 2
                    // = 3 > 2, so the text is cut to "12.34". The setText call runs this watcher
                    // again with the cut text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s
                                .toString().indexOf(".") + 2 + 1);
                        mConfirm_order_jjb_edit_box.setText(s);
                        mConfirm_order_jjb_edit_box.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the point.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    mConfirm_order_jjb_edit_box.setText(s);
                    mConfirm_order_jjb_edit_box.setSelection(2);
                }

                // A leading zero must be followed by a point. For example "05" is cut to "0", and
                // the method returns before parsing.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mConfirm_order_jjb_edit_box.setText(s.subSequence(0, 1));
                        mConfirm_order_jjb_edit_box.setSelection(1);
                        return;
                    }
                }
                double inputValue = Double.parseDouble(s.toString());
                // Within the coin limit, the input must fit what is left after the other
                // deductions. For subtotal 100, freight 10, coupon 20 and points 5, the remaining
                // amount is 85: 80 is accepted, and 90 clears the box.
                if (inputValue <= pririlixCornBean.getEnable()) {
                    double myAllMoney = mProductTotalPrice + (double) mTv_yunfei_pric.getTag();
                    double myUseYuE = myAllMoney - (double) mTv_yhm_pric.getTag() - (double) mTv_jfdy_pric.getTag() - (double) mTv_yejk_pric.getTag();
                    if (myAllMoney - inputValue >= 0) {
                        if ((myUseYuE - inputValue) < 0) {
                            mConfirm_order_jjb_edit_box.setText("");
                            setJJBDY_ProductPricView(mDefaultPric);
                        } else {
                            setJJBDY_ProductPricView(inputValue);
                        }
                    } else {
                        // Input above subtotal plus freight clears the box. A negative total shows
                        // the refund message; otherwise the message gives the total as the cap.
                        if (myAllMoney < 0) {
                            UITools.showMsg(context, "当前状态为" + getString(R.string.app_name) + "应返还金额给您，没必要使用" + getString(R.string.comp_pririlix_short_name) + "币哦~");
                        } else {
                            UITools.showMsg(context, "最多只能使用" + myAllMoney + getString(R.string.comp_pririlix_short_name) + "币哦~");
                        }
                        mConfirm_order_jjb_edit_box.setText("");
                        setJJBDY_ProductPricView(mDefaultPric);
                    }
                } else {
                    // Input above the coin limit clears the box. The message quotes the smaller of
                    // the coin limit and the goods subtotal.
                    if (pririlixCornBean.getEnable() < mProductTotalPrice) {
                        UITools.showMsg(context, "最多只能使用" + pririlixCornBean.getEnable() + getString(R.string.comp_pririlix_short_name) + "币哦~");
                        mConfirm_order_jjb_edit_box.setText("");
                        setJJBDY_ProductPricView(mDefaultPric);
                    } else {
                        UITools.showMsg(context, "最多只能使用" + mProductTotalPrice + getString(R.string.comp_pririlix_short_name) + "币哦~");
                        mConfirm_order_jjb_edit_box.setText("");
                        setJJBDY_ProductPricView(mDefaultPric);
                    }
                }
            }
        });
        // Same shape as the coin watcher. Here the remaining amount subtracts coupon, points and
        // coin, and the balance limit comes from the entity's BalanceBean.
        mConfirm_order_balance_edit_box.addTextChangedListener(new TextChangeWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CartConfirmOrderEntity.BalanceBean balanceBean = mCartConfirmOrderEntity.getBalance();
                if (!Tools.isEmpty(s.toString())) {
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s
                                    .toString().indexOf(".") + 2 + 1);
                            mConfirm_order_balance_edit_box.setText(s);
                            mConfirm_order_balance_edit_box.setSelection(s.length());
                        }
                    }
                    //若只输入了点则前面加0
                    if (s.toString().trim().equals(".")) {
                        s = "0" + s;
                        mConfirm_order_balance_edit_box.setText(s);
                        mConfirm_order_balance_edit_box.setSelection(2);
                    }
                    //若第一位是零则第二位必须为小数点
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            mConfirm_order_balance_edit_box.setText(s.subSequence(0, 1));
                            mConfirm_order_balance_edit_box.setSelection(1);
                            return;
                        }
                    }
                    double inputMoney = Double.parseDouble(s.toString());
                    // For subtotal 100, freight 10, coupon 20, points 5 and coin 15, the remaining
                    // amount is 70: a balance of 60 is accepted, and 80 clears the box.
                    if (inputMoney <= balanceBean.getEnable()) {
                        double myAllMoney = mProductTotalPrice + (double) mTv_yunfei_pric.getTag();
                        double realYHQ = myAllMoney - (double) mTv_yhm_pric.getTag();
                        double myUseYuE = realYHQ - (double) mTv_jfdy_pric.getTag() - (double) nTv_jjbdy_pric.getTag();
                        if (myAllMoney - inputMoney >= 0) {
                            if ((myUseYuE - inputMoney) < 0) {
                                mConfirm_order_balance_edit_box.setText("");
                                setYEKJ_ProductPricView(mDefaultPric);
                            } else {
                                setYEKJ_ProductPricView(inputMoney);
                            }
                        } else {
                            if (myAllMoney < 0) {
                                UITools.showMsg(context, "当前状态为" + getString(R.string.app_name) + "应返还金额给您，没必要使用余额哦~");
                            } else {
                                UITools.showMsg(context, "最多只能使用" + myAllMoney + "余额哦~");
                            }
                            mConfirm_order_balance_edit_box.setText("");
                            setYEKJ_ProductPricView(mDefaultPric);
                        }
                    } else {
                        // Both over-limit branches clear the box and zero the balance. The branch
                        // where the limit is below the subtotal also recomputes the total again.
                        if (balanceBean.getEnable() < mProductTotalPrice) {
                            UITools.showMsg(context, "最多只能使用" + balanceBean.getEnable() + "余额哦~");
                            mConfirm_order_balance_edit_box.setText("");
                            setYEKJ_ProductPricView(mDefaultPric);
                            notifationProuctViwe();
                        } else {
                            UITools.showMsg(context, "最多只能使用" + mProductTotalPrice + "余额哦~");
                            mConfirm_order_balance_edit_box.setText("");
                            setYEKJ_ProductPricView(mDefaultPric);
                        }
                    }
                } else {
                    setYEKJ_ProductPricView(mDefaultPric);
                }
            }
        });

        //积分控制抵扣项
        mConfirm_order_jifen_switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Turning points on shows the picker and applies a deduction. With more than one
            // option it is the picked option / 100; options [1000, 3000] with tag 1 give 30.0.
            // With one option or none it is enableDeduction. Turning it off hides the picker and
            // zeroes the deduction.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mConfirm_order_jifen_switch_btn.setChecked(true);
                    showJiFenPick(true);
                    IntegralBean mIntegral = mCartConfirmOrderEntity.getIntegral();
                    // This path casts mPickArea's tag, so it expects showJiFenPick, called just
                    // above, or bindCartDataView to have set the tag already.
                    if (mIntegral.getEnableItems() != null && mIntegral.getEnableItems().size() > 1) {
                        setJFDY_ProductPricView(mIntegral.getEnableItems().get((int) mPickArea.getTag()) / 100.0f);
                    } else {
                        setJFDY_ProductPricView(mIntegral.getEnableDeduction());
                    }
                } else {
                    showJiFenPick(false);
                    setJFDY_ProductPricView(mDefaultPric);
                }
            }
        });
    }

    /**
     * Colours and bolds three values using fixed offsets. One character is expected before
     * boundJifen and five between it and jifen, and the last money.length() + 1 characters are
     * marked. If the format text changes, these offsets shift.
     */
    private Spannable getJifenUseInfoStr(boolean show, String boundJifen, String jifen, String money) {
        String info = String.format(getString(show ? R.string.company_used_jifen : R.string.company_count_jifen), boundJifen, jifen, money);
        Spannable jifenR = new SpannableString(info);
        int jifenLength = boundJifen.length();
        // For boundJifen "2万" (length 2) and jifen "3000", the first span covers [1, 3) and the
        // second [8, 12).
        int jifenEnd = jifenLength + 6 + jifen.length();
        int moneyEnd = info.length() - 1;
        int moneyStart = moneyEnd - money.length();
        jifenR.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.es_red1)), 1, jifenLength + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        jifenR.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.es_red1)), jifenLength + 6, jifenEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        jifenR.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.es_red1)), moneyStart, moneyEnd + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        jifenR.setSpan(new StyleSpan(Typeface.BOLD), 1, jifenLength + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        jifenR.setSpan(new StyleSpan(Typeface.BOLD), jifenLength + 6, jifenEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        jifenR.setSpan(new StyleSpan(Typeface.BOLD), moneyStart, moneyEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return jifenR;
    }

    /**
     * Refreshes the points picker and tip. The labels are set only when there is more than one
     * option. The picker widgets are enabled or disabled to match visible in every case.
     */
    private void showJiFenPick(boolean visible) {
        IntegralBean mIntegral = mCartConfirmOrderEntity.getIntegral();
        if (mIntegral != null && mIntegral.getEnableItems() != null && mIntegral.getEnableItems().size() > 1) {
            String jifen, money;
            // With no saved position, the last option is shown and its index is saved as the tag
            // for later reads.
            if (mPickArea.getTag() == null) {
                jifen = Integer.toString(mIntegral.getEnableItems().get(mIntegral.getEnableItems().size() - 1));
                money = mIntegral.getEnableItems().get(mIntegral.getEnableItems().size() - 1) / 100 + "";
                mPickArea.setTag(mIntegral.getEnableItems().size() - 1);
            } else {
                jifen = Integer.toString(mIntegral.getEnableItems().get((int) mPickArea.getTag()));
                money = mIntegral.getEnableItems().get((int) mPickArea.getTag()) / 100 + "";
            }
            mJifenUse.setText(jifen);
            mJifenChangeMoney.setText("¥" + money);
            String boundJifen = (String) mConfirm_order_jifen_tips.getTag();
            if (!Tools.isEmpty(boundJifen)) {
                // When hidden, the tip shows the full enable amount instead of the picked option.
                // For 2500 enable points the money becomes 25 by integer division.
                if (!visible) {
                    jifen = Integer.toString((int) mCartConfirmOrderEntity.getIntegral().getEnable());
                    money = Integer.toString((int) mCartConfirmOrderEntity.getIntegral().getEnable() / 100);
                }
                mConfirm_order_jifen_tips.setText(getJifenUseInfoStr(visible, boundJifen, jifen, money));
            }
        }
        mJifenUseTip.setEnabled(visible);
        mJifenChangeMoney.setEnabled(visible);
        mJifenUse.setEnabled(visible);
        mPickArea.setEnabled(visible);
    }

    /**
     * 其他UI注意刷新
     */
    public void calculatePrice() {
        // Every total is reset first, so repeated calls after a product refresh do not add to old
        // sums.
        mProductTotalPrice = 0;//处理计算旧机和新机的带来的价格问题
        mOldProductTotalPrice = 0;
        mProductOriginalTotalPrice = 0;
        mProductEconomizeTotalPrice = 0;
        mProductTotalCount = 0;
        // A null entity leaves every total at zero and skips the view refresh.
        if(mCartConfirmOrderEntity==null) return;
        for (OrderProductBean orderProductBean : mCartConfirmOrderEntity.getProduct()) {
            List<ProductBean> mProductList = orderProductBean.getProduct();
            // Trade-in groups subtract price × count from the subtotal and add it to the trade-in
            // total. A 3000 phone with a bought 99 service and an 800 trade-in gives subtotal 2299
            // and trade-in total 800.
            if (orderProductBean.isHasOldMachine()) {
                //新旧机统计价钱
                for (ProductBean productBean : mProductList) {
                    double price = PririlixTools.parseToDouble(productBean.getPrice()) * productBean.getCount();
                    mProductTotalPrice -= price;
                    mOldProductTotalPrice += price;
                }
            } else {
                //首先算商品的总价
                if (orderProductBean.isIsGroup()) { //处理组合
                    // Bundle groups add the server's totalPrice as one amount, without looking at
                    // their items, services or packing.
                    mProductTotalPrice += PririlixTools.parseToDouble(orderProductBean.getTotalPrice());
                } else {
                    // Ordinary items add price × count. Bought service SKUs and bought packing add
                    // their price once each, not multiplied by the count.
                    for (ProductBean productBean : mProductList) {
                        mProductTotalPrice = mProductTotalPrice + Double.parseDouble(productBean.getPrice()) * productBean.getCount();
                        //计算服务的价格
                        List<ProductBean.ServiceBean> mServiceBeans = productBean.getService();
                        for (ProductBean.ServiceBean serviceBean : mServiceBeans) {
                            List<ProductBean.ServiceBean.SkuBean> skues = serviceBean.getSku();
                            for (ProductBean.ServiceBean.SkuBean skuBean : skues) {
                                if (skuBean.isIsBought()) {
                                    mProductTotalPrice += Double.parseDouble(skuBean.getPrice());
                                }
                            }
                        }
                        List<ProductBean.PackingBean> packingBeans = productBean.getPacking();
                        for (ProductBean.PackingBean packingBean : packingBeans) {
                            if (packingBean.isIsBought()) {
                                mProductTotalPrice += Double.parseDouble(packingBean.getPrice());
                            }
                        }
                    }
                }
            }
            //算商品的数量
            for (ProductBean productBean : mProductList) {
                // The count includes items of every kind of group, trade-in ones included.
                mProductTotalCount += productBean.getCount();
            }
            mProductOriginalTotalPrice += PririlixTools.parseToDouble(orderProductBean.getOriginalTotalPrice());
            // The server's economize value is subtracted, so "-50" adds 50, making the discount
            // row's amount positive.
            mProductEconomizeTotalPrice -= PririlixTools.parseToDouble(orderProductBean.getEconomize());//这里是负的，我就反一下
        }
        // Refreshes the goods row, sets freight from the entity and resets all four deductions to
        // zero. Each of these calls recomputes the bottom total.
        setProductPricView(mProductTotalCount);
        setYF_ProductPricView(PririlixTools.parsePriceToDouble(mCartConfirmOrderEntity.getFreight()));
        setYHM_ProductPricView(mDefaultPric);
        setJJBDY_ProductPricView(mDefaultPric);
        setJFDY_ProductPricView(mDefaultPric);
        setYEKJ_ProductPricView(mDefaultPric);
    }

    /**
     * The goods row shows the original total, not the payable subtotal. A negative original total
     * uses the refund format with its absolute value.
     */
    public void setProductPricView(int count) {
        String price;
        String format;
        if (mProductOriginalTotalPrice < 0) {
            format = getString(R.string.count_product_pric_return);
            price = "" + Math.abs(mProductOriginalTotalPrice); //因为用户得钱了
            price = String.format(format, PririlixTools.formatPrice(price));
            mTv_prodcut_pric.setText(getPriceTextSize(false, 12, price));
        } else {
            format = getString(R.string.count_product_pric);
            price = "" + Math.abs(mProductOriginalTotalPrice);
            price = String.format(format, PririlixTools.formatPrice(price));
            mTv_prodcut_pric.setText(getPriceTextSize(false, 12, price));
        }
        mTv_prodcut_pric.setTag(mProductOriginalTotalPrice);
        mTv_count.setText(count + "件");

        // The activity-discount row appears only for a positive discount and is shown with a
        // leading minus.
        mLl_hdyh_pric.setVisibility(mProductEconomizeTotalPrice > 0 ? View.VISIBLE : View.GONE);
        format = getString(R.string.count_product_pric);
        price = "" + Math.abs(mProductEconomizeTotalPrice);
        price = String.format(format, PririlixTools.formatPrice(price));
        mTv_hdyh_pric.setText("-" + getPriceTextSize(false, 12, price));

        notifationProuctViwe();
    }

    /**
     * Freight setter. The row shows only for a positive amount, but the tag is written every time,
     * even for zero, so the total and the watchers read the current freight.
     */
    public void setYF_ProductPricView(double money) {
        if (money > 0) {
            mLl_yunfei_pric.setVisibility(View.VISIBLE);
        } else {
            mLl_yunfei_pric.setVisibility(View.GONE);
        }
        String priceText = getString(R.string.count_product_yf);
        priceText = String.format(priceText, PririlixTools.formatPrice("" + money));
        mTv_yunfei_pric.setText(getPriceTextSize(false, 12, priceText));
        mTv_yunfei_pric.setTag(money);
        notifationProuctViwe();
    }

    /**
     * Coupon amount. The watchers subtract this tag when working out how much coin or balance
     * still fits.
     */
    public void setYHM_ProductPricView(double money) {
        if (money > 0) {
            mLl_yhm_pric.setVisibility(View.VISIBLE);
        } else {
            mLl_yhm_pric.setVisibility(View.GONE);
        }
        String priceText = getString(R.string.count_product_yhm);
        priceText = String.format(priceText, PririlixTools.formatPrice("" + money));
        mTv_yhm_pric.setText(getPriceTextSize(true, 12, priceText));
        mTv_yhm_pric.setTag(money);
        notifationProuctViwe();

    }

    /**
     * Points amount. getCommitOrderEntity sends the point count separately, so this tag only
     * affects the displayed total and the watchers' limits.
     */
    public void setJFDY_ProductPricView(double money) {
        if (money > 0) {
            mLl_jfdy_pric.setVisibility(View.VISIBLE);
        } else {
            mLl_jfdy_pric.setVisibility(View.GONE);
        }
        String priceText = getString(R.string.count_product_jfdy);
        priceText = String.format(priceText, PririlixTools.formatPrice("" + money));
        mTv_jfdy_pric.setText(getPriceTextSize(true, 12, priceText));
        mTv_jfdy_pric.setTag(money);
        notifationProuctViwe();

    }

    /**
     * Coin amount. getCommitOrderEntity sends this tag's text as pririlixCorn.
     */
    public void setJJBDY_ProductPricView(double money) {
        if (money > 0) {
            mLl_jjbdy_pric.setVisibility(View.VISIBLE);
        } else {
            mLl_jjbdy_pric.setVisibility(View.GONE);
        }
        String priceText = getString(R.string.count_product_jjbdy);
        priceText = String.format(priceText, PririlixTools.formatPrice("" + money));
        nTv_jjbdy_pric.setText(getPriceTextSize(true, 12, priceText));
        nTv_jjbdy_pric.setTag(money);
        notifationProuctViwe();

    }

    /**
     * Balance amount. getCommitOrderEntity sends this tag's text as both balance and verify.
     */
    public void setYEKJ_ProductPricView(double money) {
        if (money > 0) {
            mLl_yejk_pric.setVisibility(View.VISIBLE);
        } else {
            mLl_yejk_pric.setVisibility(View.GONE);
        }
        String priceText = getString(R.string.count_product_yekj);
        priceText = String.format(priceText, PririlixTools.formatPrice("" + money));
        mTv_yejk_pric.setText(getPriceTextSize(true, 12, priceText));
        mTv_yejk_pric.setTag(money);
        notifationProuctViwe();

    }

    //-￥109.00
    private Spannable getPriceTextSize(boolean hasOffSet, int size, String info) {
        // Leaves the first one or two characters at default size and sizes the rest at the given
        // dp. Text with a sign before the currency symbol passes hasOffSet true so both leading
        // characters stay large.
        Spannable spannable = new SpannableString(info);
        spannable.setSpan(new AbsoluteSizeSpan(size, true), hasOffSet ? 2 : 1, info.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * 刷新界面
     */
    public void notifationProuctViwe() {
        //拿到 mTv_yunfei_pric, mTv_yhm_pric, mTv_jfdy_pric, nTv_jjbdy_pric, mTv_yejk_pric
        double yufei = (double) mTv_yunfei_pric.getTag();
        // Payable = subtotal + freight − coupon − points − coin − balance, read from the Double
        // tags.
        double yhm = (double) mTv_yhm_pric.getTag();
        double jfdy = (double) mTv_jfdy_pric.getTag();
        double jjbdy = (double) nTv_jjbdy_pric.getTag();
        double yejk = (double) mTv_yejk_pric.getTag();
        // With a non-negative subtotal, a negative result is clamped to 0: subtotal 100, freight
        // 10 and coupon 120 give 0. With a negative subtotal it is not clamped, and the absolute
        // value is shown under the refund label: subtotal −500 gives ¥500.
        double price = mProductTotalPrice + yufei - yhm - jfdy - jjbdy - yejk;
        if (mProductTotalPrice < 0) {
            mFinal_price_declare.setText("预返款 ");
        } else {
            mFinal_price_declare.setText("应付款 ");
            if (price < 0) {
                price = 0;
            }
        }
        // The bottom total and the summary total show the same text.
        mConfirm_order_bottom_price.setText(getTotalPriceSpannable("¥" + PririlixTools.formatPrice("" + Math.abs(price)))); //因为用户得钱了
        mTvTotalPrice.setText(mConfirm_order_bottom_price.getText());
    }

    /**
     * Styles only the leading currency symbol, at 12dp normal weight, so the number keeps the
     * TextView's own size.
     */
    private Spannable getTotalPriceSpannable(String price) {
        Spannable sp = new SpannableString(price);
        sp.setSpan(new StyleSpan(Typeface.NORMAL), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }

    /**
     * Applies a stock/time response. The fast-send switch and buy button are re-enabled even when
     * isInit is false. With data, it then refreshes products, delivery mode, pay, fees, trade-in,
     * reminders, the time row, split order, weather and stock labels.
     */
    public void bindStorkAddressTimeDialog(boolean isInit, StockStateTimeData mData) {
        if (!mThirtyMinSb.isEnabled()) {
            mThirtyMinSb.setEnabled(true);
        }
        setCommitCancleAble(true);
        // With isInit false, only the controls above are re-enabled and the stored response stays
        // as it was.
        if (!isInit) return;
        mStockStateTimeData = mData;
        if (mStockStateTimeData == null) return;
        // Products are replaced only when the response has a non-empty list. Recalculating zeroes
        // the deductions and rebuilds the product rows.
        if (mCartConfirmOrderEntity != null && mStockStateTimeData != null && mStockStateTimeData.getProduct() != null && !mStockStateTimeData.getProduct().isEmpty()) {
            mCartConfirmOrderEntity.setProduct(mStockStateTimeData.getProduct());
            calculatePrice();
            //商品
            setProductView(mCartConfirmOrderEntity);
        }
        //处理刷新数据以后的配送方式
        mDeliveryStr = mStockStateTimeData.getDeliveryDes();

        // In trade-in mode, the locked mode overrides mDistributionType. Otherwise the last picked
        // or initial mode is reapplied. Either way the address or store is rebound, coupons are
        // re-queried and the label is updated.
        if (mSelectRecover) {
            LockDistributionBean lockDistributionBean = mStockStateTimeData.getLockDistribution();
            if (lockDistributionBean != null){
                mDistributionType = lockDistributionBean.getId();
                if (lockDistributionBean.getId() == Distribution_送货上门) {
                    mDistributionType = Distribution_送货上门;
                    bindAddressView(mSelectAddressBean);
                } else if (lockDistributionBean.getId() == Distribution_到店自取) {
                    mDistributionType = Distribution_到店自取;
                    bindStoryAddressView(mSelecStoreBean);
                }
                changeDistributionBeanView();
                //处理优惠券
                queryCoupon(mSelectCodId, mDistributionType + "", mStoryShopId, mStoryaddressId);
                mConfirm_order_delivery_select.setText(lockDistributionBean.getName());
                if (!TextUtils.isEmpty(mDeliveryStr)) {
                    mConfirm_order_delivery_select_descrip.setText(mDeliveryStr);
                } else if (!Tools.isEmpty(lockDistributionBean.getDescrip())) {
                    mConfirm_order_delivery_select_descrip.setText(lockDistributionBean.getDescrip());
                } else {
                    mConfirm_order_delivery_select_descrip.setText("");
                }
            }
        } else {
            if (mOrgDistributionBean != null) {
                if (mOrgDistributionBean.getId() == Distribution_送货上门) {
                    mDistributionType = Distribution_送货上门;
                    bindAddressView(mSelectAddressBean);
                } else if (mOrgDistributionBean.getId() == Distribution_到店自取) {
                    mDistributionType = Distribution_到店自取;
                    bindStoryAddressView(mSelecStoreBean);
                }
                changeDistributionBeanView();
                //处理优惠券
                queryCoupon(mSelectCodId, mDistributionType + "", mStoryShopId, mStoryaddressId);
                mConfirm_order_delivery_select.setText(mOrgDistributionBean.getName());
                if (!TextUtils.isEmpty(mDeliveryStr)) {
                    mConfirm_order_delivery_select_descrip.setText(mDeliveryStr);
                } else if (!Tools.isEmpty(mOrgDistributionBean.getDescrip())) {
                    mConfirm_order_delivery_select_descrip.setText(mOrgDistributionBean.getDescrip());
                } else {
                    mConfirm_order_delivery_select_descrip.setText("");
                }
            }
        }
        // Pay and fee are reapplied after the mode, because the pay list and fees come from this
        // response.
        setDefaultPayId();
        setExpressView();

        // The trade-in block shows only when the response names an offer. Otherwise it is hidden.
        AccessBean accessBean = mStockStateTimeData.getAccess();
        if (accessBean != null && !Tools.isEmpty(accessBean.getName())) {
            slTradeIn.setVisibility(View.VISIBLE);
            AsynImageUtil.display(accessBean.getIcon(), mTradeInImg);
            mTradeInTitleTv.setText(accessBean.getName());
            mTradeInRightDesTv.setText(accessBean.getRightText());
            mTradeInRightPrice.setText(accessBean.getRightPrice());
            mTradeInBottomDesTv.setText(accessBean.getBottomText());
            // The checked state is set before the listener is attached, so mirroring
            // mSelectRecover here does not start another lookup.
            if (mTradeInSwitchBt != null) {
                mTradeInSwitchBt.setChecked(mSelectRecover);
                mTradeInSwitchBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Toggling trade-in clears the points switch. Turning it off restores the
                        // entity's selected mode, default store and selected address, as
                        // createStoryRequestType does. Either way a new lookup follows.
                        mConfirm_order_jifen_switch_btn.setChecked(false);
                        if (isChecked) {
                            mTradeInSwitchBt.setChecked(true);
                            mSelectRecover = true;
                        } else {
                            mTradeInSwitchBt.setChecked(false);
                            mSelectRecover = false;

                            List<DistributionBean> distributionBeans = mCartConfirmOrderEntity.getDistribution();
                            if (distributionBeans != null && distributionBeans.size() > 0) {
                                for (DistributionBean distributionBean : distributionBeans) {
                                    if (distributionBean.isSelected()) {
                                        mDistributionType = distributionBean.getId();
                                    }
                                    if (distributionBean.getId() == Distribution_到店自取) {
                                        //默认门店
                                        mSelecStoreBean = mCartConfirmOrderEntity.getStore();
                                        mStoryShopId = mCartConfirmOrderEntity.getStore().getId() + "";
                                    } else if (distributionBean.getId() == Distribution_送货上门) {
                                        List<AddressBean> addressBeans = mCartConfirmOrderEntity.getAddress();
                                        if (addressBeans != null && addressBeans.size() > 0) {
                                            for (AddressBean addressBean : addressBeans) {
                                                if (addressBean.isSelected()) {
                                                    mStoryaddressId = addressBean.getId() + "";
                                                    mSelectAddressBean = addressBean;
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                        selectStoryTime(mStoryPPIDBuilder != null ? mStoryPPIDBuilder.toString() : "", mDistributionType, mStoryShopId, mStoryaddressId);
                    }
                });
            }
        } else {
            slTradeIn.setVisibility(View.GONE);
        }


        // Weather is hidden first and shown again only in the address branch below.
        llWeatherWarning.setVisibility(View.GONE);
        // Reminder messages are joined into one text. Messages with a link become clickable spans
        // that open the link after a login check.
        if (mStockStateTimeData.isHour3RemindFlag() && mStockStateTimeData.getHour3RemindMsgs() != null && mStockStateTimeData.getHour3RemindMsgs().size() > 0) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (StockStateTimeData.Hour3RemindMsgsBean msgsBean : mStockStateTimeData.getHour3RemindMsgs()) {
                SpannableString spannableString = new SpannableString(msgsBean.getMsg());
                if (!Tools.isEmpty(msgsBean.getLink())) {
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.es_r));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View view) {
                            BaseInfo.getInstance(context).checkLogin().subscribe(aBoolean -> {
                                if (aBoolean) {
                                    new MDRouters.Builder().build(msgsBean.getLink()).create(context).go();
                                }
                            });
                        }
                    }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                ssb.append(spannableString);
            }
            // Shows the reminder. The second button calls setRemindFlag with the address id and 0,
            // then closes.
            UITools.showCustomViewAndClick(context, "温馨提示", ssb, "知道了", "不再提醒", 3, false, (dialog, which) -> {
                dialog.dismiss();
            }, (dialog, which) -> {
                mCartConfimOrderPresenter.setRemindFlag(mStoryaddressId, 0);
                dialog.dismiss();
            });
        }


        // Address mode: the label comes from the express type, and mSelectTime wraps the estimated
        // time. Type 1 shows the rush banner and enable arrow instead of the label, and type -1
        // shows the send time instead of the arrival time.
        if (mDistributionType == Distribution_送货上门) { //送货上门
            ExpressBean expressBean = mStockStateTimeData.getExpress();
            mConfirm_order_receive_time_info.setText(expressBean.getExpressType().getLabel());
            if (!Tools.isEmpty(expressBean.getEstimateArriveTime())) {
                mSelectTime = "预计" + expressBean.getEstimateArriveTime() + "前送达";
            } else {
                mSelectTime = "";
            }
            llThreeHourRush.setVisibility(View.GONE);
            mConfirm_order_receive_time_info.setVisibility(View.VISIBLE);
            mConfirm_order_receive_time_detail.setText(expressBean.getEstimateArriveTime());
            if (expressBean.getExpressType().getType() == 1) {
                llThreeHourRush.setVisibility(View.VISIBLE);
                AsynImageUtil.display(expressBean.getExpressType().getIcon(), threeHourRushImg);
                threeHourRushText.setText(expressBean.getExpressType().getTypeDesc());
                mConfirm_order_receive_time_info.setVisibility(View.GONE);
                confirmOrderReceiveTimeEnableImg.setVisibility(View.VISIBLE);
            } else if (expressBean.getExpressType().getType() == -1) {
                mConfirm_order_receive_time_detail.setText(expressBean.getEstimateSendTime());
            }

            // When appointment times are offered, the first slot's value becomes the default tag
            // sent on commit and the picker is built. Otherwise the arrow is hidden, which makes
            // the time row ignore taps.
            if (expressBean.getPririlixExpress().isSupport() && expressBean.getPririlixExpress().getAppointTime() != null && expressBean.getPririlixExpress().getAppointTime().size() > 0) {
                ArrayList<StockStateTimeData.AppointToShopTimeBean.ItemBeanX> itemBeanXES = expressBean.getPririlixExpress().getAppointTime().get(0).getItem();
                if (itemBeanXES != null && itemBeanXES.size() > 0) {
                    mConfirm_order_receive_time_detail.setTag(itemBeanXES.get(0).getValue());
                }
                confirmOrderReceiveTimeEnableImg.setVisibility(View.VISIBLE);
                mSelectExpressTimeView = CreateSelectStoryTime(mStockStateTimeData.getExpress().getPririlixExpress().getAppointTime(), " 请选择");
            } else {
                confirmOrderReceiveTimeEnableImg.setVisibility(View.GONE);
            }
            // When splitting is offered, clicking the second row runs its listener, which resets
            // the choice to 0 and updates both icons on every response.
            if (expressBean.isCanSplitOrder()) {
                mClCaiTrue.setVisibility(View.VISIBLE);
                mClCaiFalse.setVisibility(View.VISIBLE);
                mTvCaiDescribe.setVisibility(View.VISIBLE);
                mClCaiFalse.performClick();
            } else {
                mClCaiTrue.setVisibility(View.GONE);
                mClCaiFalse.setVisibility(View.GONE);
                mTvCaiDescribe.setVisibility(View.GONE);
                mTvCaiDescribe.setTag(0);
            }
            mTvCaiFalseTime.setText(expressBean.getEstimateArriveTime() + "送达");
            mTvCaiTureTime.setText(expressBean.getSpotEstimateArriveTime() + "送达");
            // Bad-weather text is shown only when the flag is set and the text is non-empty.
            WeatherWarningBean weatherWarningBean = mStockStateTimeData.getWeatherWarning();
            if (weatherWarningBean != null && weatherWarningBean.isIsBad() && !Tools.isEmpty(weatherWarningBean.getText())) {
                llWeatherWarning.setVisibility(View.VISIBLE);
                weatherWarningText.setText(weatherWarningBean.getText());
                AsynImageUtil.display(weatherWarningBean.getIcon(), weatherWarningImg);
            }
        } else if (mDistributionType == Distribution_到店自取) {//到店自取
            // Store mode: an empty shop-time label hides the time row. Otherwise the label and row
            // are shown, and a picker is built when slots exist.
            if (Tools.isEmpty(mStockStateTimeData.getShopTimeLabel())) {
                mConfirm_order_receive_time.setVisibility(View.GONE);
            } else {
                llThreeHourRush.setVisibility(View.GONE);
                confirmOrderReceiveTimeEnableImg.setVisibility(View.VISIBLE);
                mConfirm_order_receive_time_info.setText("到店时间");
                //到货展示
                mConfirm_order_receive_time_info.setVisibility(View.VISIBLE);
                mConfirm_order_receive_time.setVisibility(View.VISIBLE);

                if (mStockStateTimeData.getAppointToShopTime() != null && mStockStateTimeData.getAppointToShopTime().size() > 0) {
                    mSelectStockTimeView = CreateSelectStoryTime(mStockStateTimeData.getAppointToShopTime(), "可选到货时间");
                } else {
                    confirmOrderReceiveTimeEnableImg.setVisibility(View.GONE);
                    mSelectStockTimeView = null;
                }
                mConfirm_order_receive_time_detail.setText(mStockStateTimeData.getShopTimeLabel());
                // The first slot's value becomes the default tag. If any list along the way is
                // null or empty, the exception is swallowed and the previous tag stays.
                try {
                    mConfirm_order_receive_time_detail.setTag(mStockStateTimeData.getAppointToShopTime().get(0).getItem().get(0).getValue());
                } catch (Exception e) {

                }
            }

        }
        /**
         * 隐藏库存栏显示
         */
        for (Map.Entry<Integer, LinearLayout> entry : mStockTextMap.entrySet()) {
            // All stock blocks are hidden first, so products missing from this response do not
            // keep old stock text.
            LinearLayout mStoctView = entry.getValue();
            mStoctView.setVisibility(View.GONE);
        }

        if (mStockStateTimeData.getStock() != null && tvStochStateHashMap != null && tvStochStateHashMap.size() > 0) {

            for (StockStateTimeData.StockBean stockBean : mStockStateTimeData.getStock()) {
                for (TextView textView : tvStochStateHashMap) {
                    // Labels are matched by their Integer ppid tag. Every label whose tag matches
                    // gets the status text and becomes visible.
                    if ((Integer) textView.getTag() == stockBean.getPpid()) {
                        textView.setText(stockBean.getStockStatus());
                        textView.setVisibility(View.VISIBLE);
                    }
                }
                // The stock block is shown only when its text is non-empty.
                LinearLayout mLinearLayout = mStockTextMap.get(stockBean.getPpid());
                if (mLinearLayout != null && !Tools.isEmpty(stockBean.getStockText())) {
                    mLinearLayout.setVisibility(View.VISIBLE);
                    TextView mTitile = (TextView) mLinearLayout.findViewById(R.id.tv_product_stock_label);
                    TextView mText = (TextView) mLinearLayout.findViewById(R.id.tv_product_stock_content);
                    mTitile.setText(stockBean.getStockTitle());
                    mText.setText(stockBean.getStockText());
                }
            }

        }
        mLl_produc_info.requestLayout();
        // This final line decides the time row: visible for every mode except store pickup, which
        // overrides the store branch above.
        mConfirm_order_receive_time.setVisibility(mDistributionType != Distribution_到店自取 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the fast-send block and freight from the response's fee data, and shows the bottom hint
     * when the fee has a normal text.
     */
    private void setExpressView() {
        ExpressFeeBean expressFeeBean = mStockStateTimeData.getExpressFee();
        // When fast-send is offered, the switch copies the server's state and freight = actual fee
        // + entity freight. For "10" and "15" this gives 25.
        if (expressFeeBean != null && expressFeeBean.isCanFastSend()) {
            slLimitationArrive.setVisibility(View.VISIBLE);
            setExpressFeeListener(true);
            AsynImageUtil.display(expressFeeBean.getIcon(), mThirtyMinRushImg);
            mThirtyMinRushText.setText(expressFeeBean.getTitle());
            mThirtyMinPriceText.setText("¥" + expressFeeBean.getFastFee());
            selectFastSend = expressFeeBean.isSelectFastSend();
            mThirtyMinSb.setChecked(selectFastSend);
            setYF_ProductPricView(PririlixTools.parsePriceToDouble(expressFeeBean.getActualFee()) + PririlixTools.parsePriceToDouble(mCartConfirmOrderEntity.getFreight()));
            mThirtyMinHintText.setText(expressFeeBean.getFastText());
            mThirtyMinRushHelp.setVisibility(View.GONE);
        } else {
            // When fast-send is not offered, the listener is removed before setChecked(false), so
            // no lookup fires. Freight is the entity freight plus any actual fee.
            setYF_ProductPricView(0);
            slLimitationArrive.setVisibility(View.GONE);
            setExpressFeeListener(false);
            selectFastSend = false;
            mThirtyMinSb.setChecked(false);
            double yunfei = PririlixTools.parsePriceToDouble(mCartConfirmOrderEntity.getFreight());
            if (mStockStateTimeData != null && mStockStateTimeData.getExpressFee() != null) {
                yunfei = yunfei + PririlixTools.parsePriceToDouble(mStockStateTimeData.getExpressFee().getActualFee());
            }
            setYF_ProductPricView(yunfei);
        }
        // The bottom hint shows the fee's normal text when present. Otherwise it is hidden.
        if (expressFeeBean != null && !Tools.isEmpty(expressFeeBean.getNormalText())) {
            mCOnfir_order_bottom_expressHint.setVisibility(View.VISIBLE);
            mCOnfir_order_bottom_expressHint.setText(expressFeeBean.getNormalText());
        } else {
            mCOnfir_order_bottom_expressHint.setVisibility(View.GONE);
        }
    }

    /**
     * A null picker view, such as store mode without slots, opens no dialog.
     */
    private void showSelectStoryTimeDialoge(View mSelectStockTimeView) {
        if (mSelectStockTimeView == null) return;
        createMDDialog(getCommonDialogHeight(mContext), mScreenWidth, mSelectStockTimeView);
        mDialog.show();
    }

    /**
     * Builds a two-wheel time picker: days on the left and the chosen day's slots on the right. OK
     * stores the slot and requests a new lookup.
     */
    public View CreateSelectStoryTime(ArrayList<StockStateTimeData.AppointToShopTimeBean> appointToShopTimeBeans, String s) {
        LinearLayout rootView = (LinearLayout) getLayoutInflater().inflate(R.layout.cart_select_time_layout, mDialog.getContentView(), false);

        WheelView wv_left = (WheelView) rootView.findViewById(R.id.wheelview_left);
        WheelView wv_right = (WheelView) rootView.findViewById(R.id.wheelview_right);
        TextView title = (TextView) rootView.findViewById(R.id.title);
        title.setText(s);
        // 设置样式
        wv_left.setTextSize(16);
        wv_left.setTextColorCenter(getResources().getColor(R.color.dark));
        wv_left.setTextColorOut(getResources().getColor(R.color.es_gr4));
        wv_left.setDividerColor(Color.WHITE);
        wv_left.setLineSpacingMultiplier(2);

        wv_right.setTextSize(16);
        wv_right.setTextColorCenter(getResources().getColor(R.color.dark));
        wv_right.setTextColorOut(getResources().getColor(R.color.es_gr4));
        wv_right.setDividerColor(Color.WHITE);
        wv_right.setLineSpacingMultiplier(2);
        // Days are shown without cyclic scrolling. The text size set here replaces the 16 set
        // above.
        wv_left.setAdapter(new SelectAppointTimeAdapter(appointToShopTimeBeans, 4));//设置显示数据
        wv_left.setCyclic(false);//不循环滚动
        wv_left.setTextSize(14);

        // With more than 11 days, the wheel's private itemsVisible field is set by reflection to
        // an odd count: 12 days give 13, and 13 give 13. Any reflection failure is printed and the
        // library default stays.
        try {//获取条目数目
            int itemsCount = appointToShopTimeBeans.size();
            if (itemsCount > 11) {
                Field field_items_visible = WheelView.class
                        .getDeclaredField("itemsVisible");
                field_items_visible.setAccessible(true);
                field_items_visible.set(wv_left, itemsCount % 2 == 0 ? itemsCount
                        + 1 : itemsCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Picking a day rebuilds the right wheel over that day's slots, resets it to the first
        // slot and attaches a listener for that list.
        wv_left.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                appointToShopTimeBean = appointToShopTimeBeans.get(index);
                ArrayList<StockStateTimeData.AppointToShopTimeBean.ItemBeanX> items = appointToShopTimeBean.getItem();
                SelectAppointTimeItemAdapter appointTimeItemAdapter = new SelectAppointTimeItemAdapter(items, 4);
                wv_right.setAdapter(appointTimeItemAdapter);//设置显示数据
                wv_right.setCyclic(false);
                wv_right.setCurrentItem(0);
                wv_right.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        itemBeanX = items.get(index);
                    }
                });
            }
        });
        // Preselects the first day and its first slot, so OK works without scrolling.
        if (appointToShopTimeBeans.size() > 0) {
            appointToShopTimeBean = appointToShopTimeBeans.get(0);
            ArrayList<StockStateTimeData.AppointToShopTimeBean.ItemBeanX> items = appointToShopTimeBean.getItem();
            SelectAppointTimeItemAdapter appointTimeItemAdapter = new SelectAppointTimeItemAdapter(items, 4);
            wv_right.setAdapter(appointTimeItemAdapter);//设置显示数据
            wv_right.setCyclic(false);
            wv_right.setCurrentItem(0);
            wv_right.setTextSize(14);
            wv_left.setCurrentItem(0);
            if (items.size() > 0) {
                itemBeanX = items.get(0);
            }
            wv_right.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    itemBeanX = items.get(index);
                }
            });
        }

        // Cancel closes the dialog without changing any selection.
        rootView.findViewById(R.id.tv_cancle).setOnClickListener(l -> {
            SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog.getDialog());
        });
        // OK sets the label for the mode and hides the rush banner. It reads the slot from both
        // wheel positions, shows "day-slot", stores the slot value, requests a lookup, and then
        // sets the detail tag to the slot value.
        rootView.findViewById(R.id.tv_ok).setOnClickListener(l -> {
            SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog.getDialog());
            if (mDistributionType == Distribution_送货上门) {
                mConfirm_order_receive_time_info.setText("预计送达");
            } else {
                mConfirm_order_receive_time_info.setText("到店时间");
            }
            llThreeHourRush.setVisibility(View.GONE);
            mConfirm_order_receive_time_info.setVisibility(View.VISIBLE);
            itemBeanX = appointToShopTimeBeans.get(wv_left.getCurrentItem()).getItem().get(wv_right.getCurrentItem());
            mConfirm_order_receive_time_detail.setText(appointToShopTimeBean.getLabel() + "-" + itemBeanX.getLabel());
            // The value is stored in mStoryaddressTime for the address commit; the tag set below
            // serves the store commit.
            mStoryaddressTime = itemBeanX.getValue();
            selectStoryTime(mStoryPPIDBuilder == null ? "" : mStoryPPIDBuilder.toString(), mDistributionType, mStoryShopId, mStoryaddressId);
            // getCommitOrderEntity sends this tag as appointToShopTime for store pickup.
            mConfirm_order_receive_time_detail.setTag(itemBeanX.getValue());

        });
        return rootView;
    }

    /**
     * Unchecks every icon, then checks the one at position. position must be a valid index into
     * list.
     */
    public void notifyImageSelect(ArrayList<ImageView> list, int position) {
        for (ImageView iv : list) {
            iv.setImageResource(R.mipmap.check_false);
        }
        list.get(position).setImageResource(R.mipmap.check_true);
    }

    /**
     * Replaces mDialog with a new bottom dialog each time. Code holding the old instance, such as
     * dismiss calls in earlier lambdas, then acts on the new one.
     */
    private void createMDDialog(int dialog_height, int dialog_weight, View mCustomView) {
        mDialog = new MDCoustomDialog(context);
        mDialog.setBackgroundColor(Color.TRANSPARENT);
        mDialog.setCustomView(mCustomView);
        mDialog.setWindowAnimations(R.style.ProductDetailDialogAnimation); // 添加动画
        mDialog.setDialog_height(dialog_height);
        mDialog.setDialog_width(dialog_weight);
        mDialog.setGravity(Gravity.BOTTOM);
        mDialog.create();
    }

    /**
     * 选择联系人轻触事件
     */
    public void startChoseContacts() {
        // Opens the system contact picker with request code 1, which onActivityResult handles.
        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        // The user's profile data is read right after launching the picker and only logged.
        startActivityForResult(intent, 1);
        UserBolmBean userBolmBean = ContactsUtil.getUserBolm(context);
        if (userBolmBean != null) {
            Logs.Debug("gg==12==json==============" + new Gson().toJson(userBolmBean));
        }
    }


    /**
     * Main entry for a loaded cart. It shows content, stores the entity and trade-in flag, then
     * builds request ids, which also starts the first stock/time lookup. Totals, delivery mode,
     * contact fields, pay, products, coupons, points, coin, balance, guide and the input watchers
     * follow.
     */
    protected void bindCartDataView(CartConfirmOrderEntity mCartConfirmOrderEntity) {
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        this.mCartConfirmOrderEntity = mCartConfirmOrderEntity;
        //获取是否是回收用户
        mSelectRecover = mCartConfirmOrderEntity.isSelectRecover();
        // Runs before calculatePrice, so the ids and the chosen mode exist before any
        // mode-specific binding below.
        createStoryRequestType(mCartConfirmOrderEntity);

        calculatePrice();
        //配送方式
        List<CartConfirmOrderEntity.DistributionBean> mDistributionBeanList = null;

        // In trade-in mode with no stock response yet, the entity's full list is used.
        if (mSelectRecover) {
            if (mStockStateTimeData != null) {
                LockDistributionBean lockDistributionBean = mStockStateTimeData.getLockDistribution();
                if (lockDistributionBean != null){
                    mDistributionBeanList = new ArrayList<>();
                    DistributionBean distributionBean = new DistributionBean();
                    distributionBean.setId(lockDistributionBean.getId());

                    distributionBean.setName(lockDistributionBean.getName());
                    distributionBean.setDescrip(lockDistributionBean.getDescrip());
                    distributionBean.setPayId(lockDistributionBean.getPayId());
                    distributionBean.setEnable(lockDistributionBean.isEnable());
                    distributionBean.setSelected(lockDistributionBean.isSelected());
                    mDistributionBeanList.add(distributionBean);
                }
            } else {
                mDistributionBeanList = mCartConfirmOrderEntity.getDistribution();
            }
        } else {
            mDistributionBeanList = mCartConfirmOrderEntity.getDistribution();
        }

        // Everything below, including pay, products and deductions, is bound only when there is at
        // least one delivery mode.
        if (mDistributionBeanList != null && mDistributionBeanList.size() > 0) {
            this.changeDistributionBeanView();
            for (CartConfirmOrderEntity.DistributionBean distributionBean : mDistributionBeanList) {
                // Only an enabled and selected mode is bound. It becomes mOrgDistributionBean so
                // later responses reapply it.
                if (distributionBean.isEnable() && distributionBean.isSelected()) {

                    mOrgDistributionBean = distributionBean;//保持原始数据没刷新数据的第一次进入显示
                    mConfirm_order_delivery_select.setText(distributionBean.getName());
                    if (!TextUtils.isEmpty(mDeliveryStr)) {
                        mConfirm_order_delivery_select_descrip.setText(mDeliveryStr);
                    } else if (!Tools.isEmpty(distributionBean.getDescrip())) {
                        mConfirm_order_delivery_select_descrip.setText(distributionBean.getDescrip());
                    } else {
                        mConfirm_order_delivery_select_descrip.setText("");
                    }
                    // Store mode binds the entity's store when it has an address. Otherwise it
                    // shows the store prompt.
                    if (distributionBean.getId() == Distribution_到店自取) {
                        this.mConfirm_order_receive_time_info.setText("到店时间");
                        StoreBean storeBean = mCartConfirmOrderEntity.getStore();
                        if (storeBean != null && !TextUtils.isEmpty(storeBean.getAddress())) {
                            bindStoryAddressView(storeBean);
                        } else {
                            isSetChangeStoryAddAddress("选择门店", true);
                        }
                    } else if (distributionBean.getId() == Distribution_送货上门) {
                        this.mConfirm_order_receive_time_info.setText("预计送达");
                        List<AddressBean> mAddressBeans = mCartConfirmOrderEntity.getAddress();
                        if (mAddressBeans == null || mAddressBeans.size() > 0) {
                            isSetChangeStoryAddAddress("您还没有收货地址，请点击添加", true);
                        }
                        if (mAddressBeans != null) {
                            for (AddressBean addressBean : mAddressBeans) {
                                if (addressBean.isSelected()) {
                                    bindAddressView(addressBean);
                                }
                            }
                        }
                    }
                }
            }
            // Prefills the pickup contact from the entity.
            this.mConfirm_order_dao_dian_name_edit.setText(mCartConfirmOrderEntity.getAppointPerson().getName());
            this.mConfirm_order_dao_dian_phone_edit.setText(mCartConfirmOrderEntity.getAppointPerson().getPhone());

            //支付方式
            List<CartConfirmOrderEntity.PayBean> mPayBeans = mCartConfirmOrderEntity.getPay();
            // The pay section and everything after it need a non-empty pay list. The last enabled
            // and selected entry sets the label and tag.
            if (mPayBeans != null && !mPayBeans.isEmpty()) {
                for (CartConfirmOrderEntity.PayBean payBean : mPayBeans) {
                    if (payBean.isSelected() && payBean.isEnable()) {
                        mConfirm_pay_delivery_select.setText(payBean.getName());
                        mConfirm_pay_delivery_select.setTag(payBean.getId());
                    }
                }
                // Product rows are rebuilt here, so they appear only when the pay list is
                // non-empty.
                setProductView(mCartConfirmOrderEntity);
                //处理优惠券
                setCouponInfo(mCartConfirmOrderEntity.getCoupon());
                IntegralBean mIntegral = mCartConfirmOrderEntity.getIntegral();
                if (mIntegral != null) {
                    //如果有自动使用规则，则展示使用信息和隐藏开关
                    if (mIntegral.isAutoUse()) {
                        // Auto-use points force the switch on and lock it, and the tip shows the
                        // used points and deduction.
                        mConfirm_order_jifen_switch_btn.setChecked(true);
                        mConfirm_order_jifen_switch_btn.setClickable(false);
                        mConfirm_order_jifen_tips.setText("已用" + mIntegral.getUse() + "积分抵扣" + mIntegral.getDeduction());
                    } else {
                        //这是显示信息 1000积分可抵3.0
                        String jifen = (int) mIntegral.getTotal() > 9999 ? (((int) mIntegral.getTotal()) / 10000) + "万" : Integer.toString((int) mIntegral.getTotal());
                        String useCanuseJiFen = Integer.toString((int) mIntegral.getEnable());
                        String useCanuseMoney = Integer.toString(((int) mIntegral.getEnableDeduction()));
                        mConfirm_order_jifen_tips.setTag(jifen);
                        mConfirm_order_jifen_tips.setText(getJifenUseInfoStr(false, jifen, useCanuseJiFen, useCanuseMoney));

                        mJifenUse.setText(useCanuseJiFen);
                        mJifenChangeMoney.setText("¥" + useCanuseMoney);
                        // The picker is enabled only when there is more than one option and the
                        // switch is already on. In that case the last option becomes the saved
                        // position.
                        if (mIntegral.getEnableItems() != null && mIntegral.getEnableItems().size() > 1 && mConfirm_order_jifen_switch_btn.isChecked()) {
                            mPickArea.setEnabled(true);
                            mJifenUse.setText(useCanuseJiFen);
                            mJifenChangeMoney.setText("¥" + useCanuseMoney);
                            mPickArea.setTag(mIntegral.getEnableItems().size() - 1);
                        } else {
                            mPickArea.setEnabled(false);
                        }
                        showJiFenPick(mConfirm_order_jifen_switch_btn.isChecked());
                    }

                    //这里把积分开关的父布局的隐藏和显示
                    if (mIntegral.getTotal() <= 0 || mIntegral.getEnable() <= 0) {
                        // The points bar is hidden when either the total or the enable amount is
                        // zero or less.
                        mConfirm_order_jifen_explain_bar.setVisibility(View.GONE);
                    } else {
                        mConfirm_order_jifen_explain_bar.setVisibility(View.VISIBLE);
                    }
                } else {
                    mConfirm_order_jifen_explain_bar.setVisibility(View.GONE);

                }

                // The coin area shows only for a positive coin limit. The balance area likewise
                // shows only for a positive balance.
                PririlixCornBean mCronBean = mCartConfirmOrderEntity.getPririlixCorn();
                if (mCronBean.getEnable() <= 0) {
                    mConfirm_order_jjb_area.setVisibility(View.GONE);
                } else {
                    mConfirm_order_jjb_area.setVisibility(View.VISIBLE);
                    this.mConfirm_order_jjb_value.setText(mCronBean.getEnable() + "");
                }
                if (mCartConfirmOrderEntity.getBalance().getEnable() <= 0) {
                    mConfirm_order_area.setVisibility(View.GONE);
                } else {
                    mConfirm_order_area.setVisibility(View.VISIBLE);
                    this.mConfirm_order_balance_value.setText("¥" + mCartConfirmOrderEntity.getBalance().getEnable());
                }
                // Shows the guide input when the entity asks for it; its text is sent as ch999_id
                // on commit.
                if (mCartConfirmOrderEntity.isShowGuide()) {
                    mConfirm_order_guide.setVisibility(View.VISIBLE);
                } else {
                    mConfirm_order_guide.setVisibility(View.GONE);
                }

                //绑定输入变化监听器
                initEditChangeListener();
            }
        }
    }

    /**
     * 商品信息
     */

    private void setProductView(CartConfirmOrderEntity confirmOrderEntity) {
        // Rebuilds every product row from scratch. It first checks whether any group has a
        // trade-in so that mobile items can carry the "new" badge.
        this.mLl_produc_info.removeAllViews();
        List<OrderProductBean> orderProductBeans = confirmOrderEntity.getProduct();
        if (orderProductBeans != null && !orderProductBeans.isEmpty()) {
            boolean hasOld = false;
            for (OrderProductBean orderProductBean : orderProductBeans) {
                if (orderProductBean.isHasOldMachine()) {
                    hasOld = true;
                    break;
                }
            }
            // Each group gets its own card. Bundles add a header with title, description and price
            // before their items.
            for (OrderProductBean orderProductBean : orderProductBeans) {
                View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_cart_confirm_product, mLl_produc_info, false);
                LinearLayout ll_product_list = (LinearLayout) rootView.findViewById(R.id.ll_product_list);
                if (orderProductBean.isIsGroup()) { //组合商品
                    View mGroupView = View.inflate(mContext, R.layout.cart_laytou_group_top, null);
                    OrderProductBean.GroupTypeBean mGroupTypeBean = orderProductBean.getGroupType();
                    ((TextView) mGroupView.findViewById(R.id.tv_group_title)).setText(mGroupTypeBean.getTitle());
                    ((TextView) mGroupView.findViewById(R.id.tv_group_conent)).setText(mGroupTypeBean.getDescription());
                    TextView mTvGroupPrice = ((TextView) mGroupView.findViewById(R.id.tvGroupPrice));
                    // The bundle price shows only for a positive total. A positive saving is
                    // appended as a suffix.
                    if (Double.parseDouble(orderProductBean.getTotalPrice()) > 0) {
                        mTvGroupPrice.setVisibility(View.VISIBLE);
                        String save = PririlixTools.parsePriceToDouble(orderProductBean.getEconomize()) > 0 ? " 省¥" + PririlixTools.formatPrice(orderProductBean.getEconomize()) : "";
                        String price = "¥" + PririlixTools.formatPrice(orderProductBean.getTotalPrice()) + save;
                        Spannable mSpannableString = new SpannableString(price);
                        // The size, bold and colour spans stop before the saving suffix, so only
                        // the price part is highlighted.
                        mSpannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, price.length() - save.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        mSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, price.length() - save.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        mSpannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1)), 0, price.length() - save.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvGroupPrice.setText(mSpannableString);
                    } else {
                        mTvGroupPrice.setVisibility(View.GONE);
                    }
                    ll_product_list.addView(mGroupView);
                    ll_product_list.addView(getTitleLine());
                }
                List<ProductBean> productBeanList = orderProductBean.getProduct();
                // Positions count from 1. The last item gets a full divider, followed by the
                // trade-in subsidy row when one applies; the other items get padded dividers.
                int positon = 1;
                for (ProductBean productBean : productBeanList) {
                    ll_product_list.addView(crateProductListView(productBean, hasOld));
                    if (positon == productBeanList.size()) {
                        //安排线
                        ll_product_list.addView(getTitleLine());
                        // The subsidy row needs a title and a positive amount. Its help icon opens
                        // a dialog with the trade-in content.
                        if (confirmOrderEntity.getTradeIn() != null && !Tools.isEmpty(confirmOrderEntity.getTradeIn().getTitle()) && confirmOrderEntity.getTradeIn().getSubsidyMoney() > 0) {
                            View viewOBSubsidy = LayoutInflater.from(context).inflate(R.layout.view_oldmachine_subsidy, null);
                            TextView titleTv = viewOBSubsidy.findViewById(R.id.vos_title);
                            TextView priceTv = viewOBSubsidy.findViewById(R.id.vos_price);
                            View helpIv = viewOBSubsidy.findViewById(R.id.vos_help);
                            titleTv.setText(confirmOrderEntity.getTradeIn().getTitle());
                            priceTv.setText("¥" + PririlixTools.formatPrice(confirmOrderEntity.getTradeIn().getSubsidyMoney() + ""));
                            helpIv.setOnClickListener(v -> {
                                UITools.showMsgAndClick_one(context, "换新补贴说明", confirmOrderEntity.getTradeIn().getContent(), "我知道了", false, (dialog, which) -> {
                                    dialog.dismiss();
                                });
                            });
                            ll_product_list.addView(viewOBSubsidy);
                        }
                    } else {
                        ll_product_list.addView(getTitlePaddingLine());
                    }
                    positon++;
                }
                mLl_produc_info.addView(rootView);
            }
        }
    }

    /**
     * Applies a coupon result. A null bean is ignored; otherwise it is stored on the entity and
     * the row shows the count of enabled coupons.
     */
    protected void setCouponInfo(CouponBean couponBean) {
        if (couponBean == null) return;
        if (mCartConfirmOrderEntity != null) mCartConfirmOrderEntity.setCoupon(couponBean);
        //通过可用的优惠券来获得不同的info
        int canUseCoupnCount = 0;
        // Counts enabled coupons for "N张可用". Zero gives the no-coupon text and otherwise "未使用".
        for (CouponBean.ListBean listBean : couponBean.getList()) {
            if (listBean.isEnable()) {
                canUseCoupnCount++;
            }
        }
        this.mConfirm_order_discount_code.setText(canUseCoupnCount + "张可用");
        this.mConfirm_order_discount_info.setText(canUseCoupnCount == 0 ? "暂无可用优惠券" : "未使用");
        mConfirm_order_discount_btn.setVisibility(View.VISIBLE);
        // A disabled coupon section shows the server's reason, hides the arrow and disables the
        // row.
        if (!couponBean.isEnable()) {
            mConfirm_order_discount_info.setText(couponBean.getDisableInfo());
            mConfirm_order_discount_btn.setVisibility(View.GONE);
            mConfirm_order_discount.setEnabled(false);
        } else {
            mConfirm_order_discount.setEnabled(true);
            String mCouponIds = "";
            double useMoney = 0.0;
            // Each used coupon is capped separately. With a positive subtotal the cap is the
            // subtotal; with a negative one it is subtotal + trade-in total. For subtotal −200 and
            // trade-in 800 the cap is 600, so a 700 coupon counts 600.
            for (CouponBean.ListBean mCoupons : couponBean.getList()) {
                if (mCoupons.isUse()) {
                    //当可用优惠大于总数，就用总数
                    double tmpUse = 0;
                    if (mProductTotalPrice < 0) {
                        tmpUse = mProductTotalPrice + mOldProductTotalPrice;
                        if ((tmpUse - PririlixTools.parsePriceToDouble(mCoupons.getPrice())) >= 0) {
                            tmpUse = PririlixTools.parsePriceToDouble(mCoupons.getPrice());
                        }
                    } else {
                        if ((mProductTotalPrice - PririlixTools.parsePriceToDouble(mCoupons.getPrice())) >= 0) {
                            tmpUse = PririlixTools.parsePriceToDouble(mCoupons.getPrice());
                        } else {
                            tmpUse = mProductTotalPrice; //当单个比总数大的时候
                        }
                    }
                    useMoney += tmpUse;
                    //这是已经选择的
                    if (Tools.isEmpty(mCouponIds)) {
                        mCouponIds = mCoupons.getCode();
                    } else {
                        mCouponIds += "," + mCoupons.getCode();
                    }
                }
            }
            // Only when some coupon is used are the coupon amount, label, code tag and
            // mSelectCodId updated. With none used, the previous tag stays.
            if (!Tools.isEmpty(mCouponIds)) {
                setYHM_ProductPricView(useMoney);
                this.mConfirm_order_discount_info.setText(useMoney != 0 ? getCouponSpannable(useMoney) : "未使用");
                this.mConfirm_order_discount_info.setTag(mCouponIds);
                mSelectCodId = mCouponIds;
            }
        }
    }

    /**
     * 产生得到数据的一站式
     */
    private void createStoryRequestType(CartConfirmOrderEntity mCartConfirmOrderEntity) {
        // Builds the ppid list, picks the mode, store and address from the entity, then starts a
        // stock/time lookup.
        List<OrderProductBean> orderProductBeans = mCartConfirmOrderEntity.getProduct();
        if (orderProductBeans != null && orderProductBeans.size() > 0) {
            // Trade-in items are skipped: products 101 and 202 plus trade-in 303 give "101,202".
            mStoryPPIDBuilder = new StringBuilder();
            for (OrderProductBean orderProductBean : orderProductBeans) {
                for (ProductBean productBean : orderProductBean.getProduct()) {
                    if (productBean.isIsOldMachine()) {
                        continue;
                    }
                    // Commas are added only between entries, so there is no leading or trailing
                    // comma.
                    if (mStoryPPIDBuilder.length() == 0) {
                        mStoryPPIDBuilder.append(productBean.getPpid());
                    } else {
                        mStoryPPIDBuilder.append("," + productBean.getPpid());
                    }
                }
            }
        }
        List<DistributionBean> mDistributionBeanList = null;
        // In trade-in mode with a stock response, the locked mode is used. Otherwise the entity's
        // list is used, including in trade-in mode before any response.
        if (mSelectRecover && mStockStateTimeData != null) {
            LockDistributionBean lockDistributionBean = mStockStateTimeData.getLockDistribution();
            if (lockDistributionBean != null){
                mDistributionBeanList = new ArrayList<>();
                DistributionBean distributionBean = new DistributionBean();
                distributionBean.setId(lockDistributionBean.getId());
                distributionBean.setName(lockDistributionBean.getName());
                distributionBean.setDescrip(lockDistributionBean.getDescrip());
                distributionBean.setPayId(lockDistributionBean.getPayId());
                distributionBean.setEnable(lockDistributionBean.isEnable());
                distributionBean.setSelected(lockDistributionBean.isSelected());
                mDistributionBeanList.add(distributionBean);
            }
        } else {
            mDistributionBeanList = mCartConfirmOrderEntity.getDistribution();
        }

        if (mDistributionBeanList != null && mDistributionBeanList.size() > 0) {
            for (DistributionBean distributionBean : mDistributionBeanList) {
                // The last selected bean sets the mode. A store entry in the list binds the
                // default store, and an address entry binds the selected address, whether or not
                // that entry is the selected mode.
                if (distributionBean.isSelected()) {
                    mDistributionType = distributionBean.getId();
                }
                if (distributionBean.getId() == Distribution_到店自取) {
                    //默认门店
                    mSelecStoreBean = mCartConfirmOrderEntity.getStore();
                    mStoryShopId = mCartConfirmOrderEntity.getStore().getId() + "";
                } else if (distributionBean.getId() == Distribution_送货上门) {
                    List<AddressBean> addressBeans = this.mCartConfirmOrderEntity.getAddress();
                    if (addressBeans != null && addressBeans.size() > 0) {
                        for (AddressBean addressBean : addressBeans) {
                            if (addressBean.isSelected()) {
                                mStoryaddressId = addressBean.getId() + "";
                                mSelectAddressBean = addressBean;
                            }
                        }
                    }
                }
            }
        }
        // Starts the first lookup, with an empty string when no products produced ppids.
        selectStoryTime(mStoryPPIDBuilder != null ? mStoryPPIDBuilder.toString() : "", mDistributionType, mStoryShopId, mStoryaddressId);
    }

    /**
     * Hides the add-address link. With no store, or a store without an address, it shows the store
     * prompt and hides the area line.
     */
    public void bindStoryAddressView(StoreBean storeBean) {
        mLlAddressAdd.setVisibility(View.GONE);
        if (storeBean == null || TextUtils.isEmpty(storeBean.getAddress())) {
            mConfirm_order_adress_base_info.setVisibility(View.INVISIBLE);
            mConfirm_order_adress_detail_info.setText("选择门店");
            isSetChangeStoryAddAddress("选择门店", true);
            mTv_product_area.setText("");
            mTv_product_area.setVisibility(View.GONE);
        } else {
            isSetChangeStoryAddAddress("您还没有收货地址，请点击添加", false);
            mSelecStoreBean = storeBean;
            mStoryShopId = storeBean.getId() + "";
            mConfirm_order_adress_base_info.setVisibility(View.VISIBLE);
            mConfirm_order_adress_base_info.setText(storeBean.getName() + "    " + storeBean.getPhone());
            mConfirm_order_adress_detail_info.setText(getAdrressSpanStr(false, storeBean.getAddress()));
            // The store id in this tag is what createStoreAddress compares to mark the bound
            // store.
            mConfirm_order_adress_detail_info.setTag(storeBean.getId());
            mTv_product_area.setText("地址：" + storeBean.getAddress());
            mTv_product_area.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Binds an address. A null address shows the add prompt and calls the findViewById hook, which
     * is empty in this class.
     */
    public void bindAddressView(AddressBean addressBean) {
        if (addressBean == null) {
            mConfirm_order_adress_detail_info.setText("请添加收货地址");
            isSetChangeStoryAddAddress("您还没有收货地址，请点击添加", true);
            mTv_product_area.setText("");
            mTv_product_area.setVisibility(View.GONE);

            findViewById();

        } else {
            isSetChangeStoryAddAddress("您还没有收货地址，请点击添加", false);
            mSelectAddressBean = addressBean;
            // Sets the id string used by lookups, coupons and the address route.
            mStoryaddressId = addressBean.getId() + "";
            mConfirm_order_receive_time_detail.setVisibility(View.VISIBLE);
            mConfirm_order_adress_base_info.setVisibility(View.VISIBLE);
            mConfirm_order_adress_base_info.setText(addressBean.getName() + "    " + addressBean.getPhone());
            mConfirm_order_adress_detail_info.setText(getAdrressSpanStr(addressBean.isIsDefault(),
                    addressBean.getCityName() + addressBean.getStreetName() + addressBean.getAddress()));
            mConfirm_order_adress_detail_info.setTag(addressBean.getId());
            mTv_product_area.setText("地址：" + addressBean.getCityName() + addressBean.getStreetName() + addressBean.getAddress());
            mTv_product_area.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The six-character "image " prefix reserves indices 0–5, which are covered by a 13dp pin icon
     * span. For a default address, "默认" at indices 6–8 gets a red stroked badge.
     */
    private SpannableStringBuilder getAdrressSpanStr(boolean isDefaultAddress, String address) {
        SpannableStringBuilder ssb = new SpannableStringBuilder("image " + (isDefaultAddress ? "默认" : "") + address);
        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_location_red);
        drawable.setBounds(0, 0, UITools.dip2px(context, 13), UITools.dip2px(context, 13));
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        ssb.setSpan(imageSpan, 0, 5, 1);
        if (isDefaultAddress) {
            StrokeBackgroundSpan strokeBackgroundSpan = new StrokeBackgroundSpan(context, 10, 2, 5, 1, context.getResources().getColor(R.color.es_w), 0.5f, 8);
            strokeBackgroundSpan.setSolidColor(context.getResources().getColor(R.color.es_red1));
            ssb.setSpan(strokeBackgroundSpan, 6, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * 根据数据绘制一个view
     */
    private View crateProductListView(ProductBean productBean, boolean hasMobile) {
        // Builds one product row and registers its stock label and block under the ppid. Name
        // badge, price, strike price, seven-day text and the sale, gift, service and packing
        // sub-rows follow.
        ViewGroup rootView = (ViewGroup) View.inflate(mContext, R.layout.cart_porduct_info_layout, null);
        ViewGroup rootProductView = (ViewGroup) rootView.findViewById(R.id.ll_root);
        ImageView img_product = (ImageView) rootProductView.findViewById(R.id.img_prodcut);
        ImageView img_icon = (ImageView) rootProductView.findViewById(R.id.img_icon); //换新购标识
        TextView tv_stock_state = (TextView) rootProductView.findViewById(R.id.tv_stock_state);//库存状态
        TextView tv_name = (TextView) rootProductView.findViewById(R.id.tv_name);
        TextView tv_price = (TextView) rootProductView.findViewById(R.id.tv_price);
        TextView tv_economize = (TextView) rootProductView.findViewById(R.id.tv_economize);
        TextView tv_product_count = (TextView) rootProductView.findViewById(R.id.tv_product_count);
        TextView tv_oldMachine_hint = rootProductView.findViewById(R.id.tv_oldMachine_hint);
        TextView tv_sevenday = (TextView) rootProductView.findViewById(R.id.tv_sevenday);
        LinearLayout ll_sevenday_area = (LinearLayout) rootProductView.findViewById(R.id.ll_sevenday_area);
        LinearLayout llSaveMoney = rootProductView.findViewById(R.id.llSaveMoney);
        TextView tvSaveMoneyLeft = rootProductView.findViewById(R.id.tvSaveMoneyLeft);
        TextView tvSaveMoneyRight = rootProductView.findViewById(R.id.tvSaveMoneyRight);
        AsynImageUtil.display(productBean.getImagePath(), img_product);
        // The saving tag shows only when both prefix and text are non-empty.
        ProductBean.SaveMoneyTagBean saveMoneyTag = productBean.getSaveMoneyTag();
        if (saveMoneyTag != null && !Tools.isEmpty(saveMoneyTag.getPrefix()) && !Tools.isEmpty(saveMoneyTag.getText())) {
            llSaveMoney.setVisibility(View.VISIBLE);
            tvSaveMoneyLeft.setText(saveMoneyTag.getPrefix());
            tvSaveMoneyRight.setText(saveMoneyTag.getText());
        } else {
            llSaveMoney.setVisibility(View.GONE);
        }
        ProductBean.SevenDaysReturnBean mSevenDaysReturnBean = productBean.getSevenDaysReturn();
        // Trade-in items get a 4-character badge. Mobile items on a page with trade-in get a
        // 2-character badge. Otherwise a non-empty source tag is drawn as a stroked prefix.
        if (productBean.isIsOldMachine()) {
            SpannableString ssb = new SpannableString("旧机抵扣" + productBean.getName());
            ssb.setSpan(new AbsoluteSizeSpan(10, true), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.setSpan(new PririlixBackgroundDrawableSpan(getResources().getColor(R.color.es_b), getResources().getColor(R.color.es_w), true), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_name.setText(ssb);
        } else if (hasMobile && productBean.isMobile()) {
            SpannableString ssb = new SpannableString("新机" + productBean.getName());
            ssb.setSpan(new AbsoluteSizeSpan(10, true), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.setSpan(new PririlixBackgroundDrawableSpan(getResources().getColor(R.color.es_red1), getResources().getColor(R.color.es_w), true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_name.setText(ssb);
        } else {
            ProductBean.SourceTypeTagBean tagBean = productBean.getSourceTypeTag();
            if (tagBean != null && !Tools.isEmpty(tagBean.getText())) {
                SpannableString ssb = new SpannableString(tagBean.getText() + productBean.getName());
                int length = tagBean.getText().length();
                StrokeBackgroundSpan strokeBackgroundSpan = new StrokeBackgroundSpan(context, 10, 5, 5, 1, context.getResources().getColor(R.color.es_red1), 0.5f, 8);
                ssb.setSpan(strokeBackgroundSpan, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_name.setText(ssb);
            } else {
                tv_name.setText(productBean.getName());
            }
        }
        // The seven-day icon shows when there is an image path. Otherwise the icon view is hidden.
        if (!TextUtils.isEmpty(mSevenDaysReturnBean.getImagePath())) {
            AsynImageUtil.display(mSevenDaysReturnBean.getImagePath(), img_icon);
        } else {
            img_icon.setVisibility(View.GONE);
        }
        // A parsed price of exactly 1234567 is shown as the no-quote text instead of a number.
        if (PririlixTools.parsePriceToDouble(productBean.getPrice()) == 1234567) {
            tv_price.setText("暂无报价");
        } else {
            String mPrice = productBean.getPrice();
            // Trade-in prices are shown negative in their own colour with the trade-in hint. Other
            // prices use the red style with a smaller currency symbol.
            if (productBean.isIsOldMachine()) {
                tv_price.setTextColor(getResources().getColor(R.color.es_b));
                tv_price.setText("-¥" + PririlixTools.formatPrice(mPrice));
                tv_oldMachine_hint.setVisibility(View.VISIBLE);
            } else {
                tv_price.setTextColor(getResources().getColor(R.color.es_red1));
                tv_price.setText(PririlixUITools.changePriceTextSize("¥" + PririlixTools.formatPrice(mPrice), 11));
                tv_oldMachine_hint.setVisibility(View.GONE);
            }
        }

        //处理划线价格
        if (PririlixTools.parsePriceToDouble(productBean.getOriginalPrice()) > PririlixTools.parsePriceToDouble(productBean.getPrice())) {
            // The strike-through original price shows only when it is higher than the current
            // price. Otherwise it is INVISIBLE, so it keeps its space.
            tv_economize.setVisibility(View.VISIBLE);
            //添加删除线
            tv_economize.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_economize.setText(productBean.getOriginalPriceText());
        } else {
            tv_economize.setVisibility(View.INVISIBLE);
        }

        // Count shown as "x" plus the item count.
        tv_product_count.setText("x" + productBean.getCount());
        //旧机不显示库存
        if (productBean.isIsOldMachine()) {
            // Trade-in rows hide their stock label, but it is still tagged and registered below,
            // so a later stock entry for the same ppid can show it again.
            tv_stock_state.setVisibility(View.GONE);
        }
        //为了处理库存显示做了这个处理
        tv_stock_state.setTag(productBean.getPpid());
        // bindStorkAddressTimeDialog compares this tag to stock ppids with an Integer cast.
        tvStochStateHashMap.add(tv_stock_state);
        /**
         * 为了处理刷新库存，对每一个对象的显示位置控制相对应的是显示。
         */

        mStockTextMap.put(productBean.getPpid(), rootProductView.findViewById(R.id.ll_product_stock));
        //七天退货
        if (Tools.isEmpty(mSevenDaysReturnBean.getText())) {
            // Seven-day area hidden when its text is empty.
            ll_sevenday_area.setVisibility(View.GONE);
        } else {
            tv_sevenday.setText(mSevenDaysReturnBean.getText());
            ll_sevenday_area.setVisibility(View.VISIBLE);
        }
        //特价
        if (!Tools.isEmpty(productBean.getSaleText())) {
            // A non-empty sale text adds a sub-row with the sale label and no price or count.
            CartProductServiceViewEntity viewEntity = createServiewView();
            viewEntity.tv_service.setVisibility(View.VISIBLE);
            viewEntity.tv_service.setText("[特价]");
            viewEntity.tv_service_name.setText(productBean.getSaleText());
            viewEntity.tv_service_pric.setVisibility(View.GONE);
            viewEntity.tv_service_count.setVisibility(View.GONE);
            rootProductView.addView(viewEntity.rootServiceView);
        }
        //send gift
        boolean isFirstSendGift = true;

        // Gift sub-rows: only the first shows the gift label. The price stays INVISIBLE to keep
        // the columns aligned.
        if (productBean.getGift()!= null && productBean.getGift().size() > 0)
            for (ProductBean.GiftBean giftBean : productBean.getGift()) {
                CartProductServiceViewEntity viewEntity = createServiewView();
                if (isFirstSendGift) {
                    isFirstSendGift = false;
                    viewEntity.tv_service.setVisibility(View.VISIBLE);
                    viewEntity.tv_service.setText("[赠品]");
                }
                viewEntity.tv_service_name.setText(giftBean.getName());
                viewEntity.tv_service_count.setText("x" + giftBean.getCount());
                viewEntity.tv_service_pric.setVisibility(View.INVISIBLE);
                rootProductView.addView(viewEntity.rootServiceView);
            }


        //服务
        boolean isFirstService = true;
        //循环遍历服务
        if (productBean.getService() != null && productBean.getService().size() > 0) {
            // Only bought service SKUs get a sub-row, and only the first of them shows the service
            // label.
            List<ProductBean.ServiceBean> serviceBeans = productBean.getService();
            for (ProductBean.ServiceBean serviceBean : serviceBeans) {
                List<ProductBean.ServiceBean.SkuBean> skuBeans = serviceBean.getSku();
                for (ProductBean.ServiceBean.SkuBean skuBean : skuBeans) {
                    if (skuBean.isIsBought()) {//购买了

                        CartProductServiceViewEntity viewEntity = createServiewView();
                        if (isFirstService) {
                            isFirstService = false;
                            viewEntity.tv_service.setVisibility(View.VISIBLE);
                            viewEntity.tv_service.setText("[服务]");
                        }
                        if (skuBean.isIsBought()) {
                            viewEntity.tv_service_name.setText(skuBean.getName());
                            viewEntity.tv_service_pric.setVisibility(View.VISIBLE);
                            viewEntity.tv_service_pric.setText("¥" + PririlixTools.formatPrice(skuBean.getPrice()));
                            rootProductView.addView(viewEntity.rootServiceView);
                        }

                    }
                }
            }
        }

        //包装
        boolean isFirstPacking = true;
        // Bought packing gets a sub-row with a fixed "x1" count. Only the first shows the packing
        // label.
        if (productBean.getPacking() != null && productBean.getPacking().size() > 0) {
            for (ProductBean.PackingBean packingBean : productBean.getPacking()) {
                if (packingBean.isIsBought()) {
                    CartProductServiceViewEntity viewEntity = createServiewView();
                    if (isFirstPacking) {
                        isFirstPacking = false;
                        viewEntity.tv_service.setVisibility(View.VISIBLE);
                        viewEntity.tv_service.setText("[包装]");
                    }
                    viewEntity.tv_service_name.setText(packingBean.getName());
                    viewEntity.tv_service_count.setText("x1");
                    viewEntity.tv_service_pric.setVisibility(View.VISIBLE);
                    viewEntity.tv_service_pric.setText("¥" + packingBean.getPrice());
                    rootProductView.addView(viewEntity.rootServiceView);
                }
            }
        }
        return rootView;
    }

    /**
     * Holder for one inflated sub-row and its four text fields.
     */
    public class CartProductServiceViewEntity {
        public View rootServiceView;
        public TextView tv_service;
        public TextView tv_service_name;
        public TextView tv_service_pric;
        public TextView tv_service_count;
    }

    /**
     * Inflates a fresh sub-row on each call. Callers add its root view to the product row
     * themselves.
     */
    private CartProductServiceViewEntity createServiewView() {
        CartProductServiceViewEntity mCartProductServiceViewEntity = new CartProductServiceViewEntity();
        View rootView = View.inflate(mContext, R.layout.cart_service_item_layout, null);
        mCartProductServiceViewEntity.rootServiceView = rootView;
        mCartProductServiceViewEntity.tv_service = (TextView) rootView.findViewById(R.id.tv_service);
        mCartProductServiceViewEntity.tv_service_name = (TextView) rootView.findViewById(R.id.tv_service_name);
        mCartProductServiceViewEntity.tv_service_pric = (TextView) rootView.findViewById(R.id.tv_service_pric);
        mCartProductServiceViewEntity.tv_service_count = (TextView) rootView.findViewById(R.id.tv_service_count);
        return mCartProductServiceViewEntity;
    }

//----------------------------------处理返回方法

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three kinds of results: contact picks (1), return from the address editor
        // (4098), which reloads through setUp, and the two codes 10000/10001, which mark the
        // balance code as obtained on success.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://联系人
                // Several numbers open a chooser, one fills the box,
                // none shows an error; the name is then read from the same cursor.
                if (resultCode == RESULT_OK) {
                    // Any exception, such as null result data or a failed query, is caught and
                    // shows the contacts-permission hint.
                    try {
                        Cursor cursor = managedQuery(data.getData(), null,
                                null, null, null);
                        cursor.moveToFirst();
                        List<String> mList = ContactsUtil.getContactPhone(context, cursor);

                        if (mList.size() > 1) {
                            showTools(mList);
                        } else if (mList.size() == 1) {
                            mConfirm_order_dao_dian_phone_edit.setText(mList.get(0));
                        } else {
                            CustomMsgDialog.showToastDilaog(context, "姓名或电话号码为空，请重新选择");
                        }
                        // The name is read from the same cursor after the phone handling, so it is
                        // filled even when several numbers open the chooser.
                        String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        mConfirm_order_dao_dian_name_edit.setText(contactName);
                    } catch (Exception e) {
                        CustomMsgDialog.showToastDilaog(context, "未能获取到联系人，请允许" + getString(R.string.app_name) + "访问联系人信息。");
                    }
                }
                break;
            case 4098:
                setUp();
                break;
            case 10000:
            case 10001:
                if (resultCode == RESULT_OK) {
                    isGetYECode = true;
                }
                break;
        }
    }


    /**
     * Opens coupon selection with the coupon data, the applied codes, an empty money argument, the
     * mode id as text, and the store and address ids.
     */
    protected abstract void selectCoupon(CouponBean datas, String couponIds, String moneyToString, String distributionType, String storeID, String addressID);

    /**
     * Called after each change of mode, store or chosen coupons, with the applied codes and the
     * current ids, which may be null.
     */
    protected abstract void queryCoupon(String couponIds, String distributionType, String storeID, String addressID);

    /**
     * Receives the snapshot from getCommitOrderEntity when buy is tapped.
     */
    protected abstract void commitOrder(CommitOrderEntity commitOrderEntity);

    /**
     * Called after each user pick of delivery mode, store or payment.
     */
    protected abstract void saveConfirmOrderCache();

    protected abstract void ChangeCity();

    /**
     * Called once at the end of onCreate with the launching intent.
     */
    public abstract void getInitData(Intent intent);

    /**
     * 支持动态获取库存
     */
    protected abstract void selectStoryTime(String storyId, int distributionType, String storeId, String addressId);

    /**
     * Called with (false, false) when the store list is first needed, and with (false, true) after
     * a city change.
     */
    protected abstract void getStoreList(boolean canShowToast, boolean canShowCityToast);

    /**
     * Empty hook. bindAddressView calls it when no address is available.
     */
    @Override
    public void findViewById() {

    }

    @Override
    public void refreshView() {

    }


    /**
     * Builds "共优惠 ¥X元" and colours from index 4, the currency symbol, up to but not including the
     * final character.
     */
    private Spannable getCouponSpannable(double couponPrice) {
        String tittle = "共优惠 ¥" + PririlixTools.formatPrice(couponPrice + "") + "元";
        Spannable mSpannableCouponPrice = new SpannableString(tittle);
        mSpannableCouponPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#f21c1c")), 4, tittle.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return mSpannableCouponPrice;
    }

    /**
     * Chooser for a contact with several numbers. A tap fills the phone box and closes the dialog.
     */
    private void showTools(final List<String> mList) {
        final MDCoustomDialog dialog = new MDCoustomDialog(context);
        View view = getLayoutInflater().inflate(R.layout.phone_tools_dialog, null);
        ListView phone_listView = (ListView) view.findViewById(R.id.phone_listView);
        LIstViewDialogAdapter adapter = new LIstViewDialogAdapter(mList, context);
        phone_listView.setAdapter(adapter);
        // Height grows by 10% of the screen per number plus one: 3 numbers give 40%, which is 800
        // px on a 2000 px screen.
        double percent = 0.1 * (mList.size() + 1);

        dialog.setCustomView(view);
        dialog.setDialog_width(this.getResources().getDisplayMetrics().widthPixels);
        dialog.setDialog_height((int) (this.getResources().getDisplayMetrics().heightPixels * (float) percent));
        dialog.setGravity(Gravity.BOTTOM);
        dialog.create();
        dialog.show();
        phone_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获得电话号码
                String phone_number = mList.get(position);
                mConfirm_order_dao_dian_phone_edit.setText(phone_number);
                dialog.dismiss();
            }
        });
    }

    /**
     * Coupon picker callback. It stores and re-queries the codes, caps the amount, updates the
     * coupon total, then resets the entity's use flags and sets them again for the returned codes.
     */
    @Override
    public void choseCouponsResult(double couponPrice, String ids) {
        mSelectCodId = ids;
        queryCoupon(ids, mDistributionType + "", mStoryShopId, mStoryaddressId);
        // Capping only applies to a positive amount. With a positive subtotal it is the subtotal:
        // 500 against 300 becomes 300. With a negative one it is subtotal + trade-in total.
        double tmpUse = couponPrice;
        if (tmpUse > 0) {
            tmpUse = mProductTotalPrice;
            if (tmpUse < 0) {
                tmpUse = tmpUse + mOldProductTotalPrice;
                if ((tmpUse - couponPrice) < 0) {
                    couponPrice = tmpUse;
                }
            } else if ((tmpUse - couponPrice) < 0) {//这是多个优惠券加起来比商品价格还多。
                couponPrice = tmpUse;
            }
        }
        setYHM_ProductPricView(couponPrice);
        this.mConfirm_order_discount_info.setTag(ids);
        mSelectCodId = ids;

        // Every use flag is cleared while enabled coupons are counted. The zero-amount label
        // depends on that count.
        int canuse = 0;
        for (CouponBean.ListBean mCoupons : mCartConfirmOrderEntity.getCoupon().getList()) {
            if (mCoupons.isUse()) {
                mCoupons.setUse(false);
            }
            if (mCoupons.isEnable()) {
                canuse++;
            }
        }
        this.mConfirm_order_discount_info.setText(couponPrice > 0 ? getCouponSpannable(couponPrice) : (canuse == 0 ? "暂无可用优惠券" : "未使用"));

        // Only coupons whose code is among the returned ids are marked used again, so
        // setCouponInfo's later sums follow this choice.
        if (!Tools.isEmpty(ids)) {
            String mIds[] = ids.split(",");
            for (CouponBean.ListBean mCoupons : mCartConfirmOrderEntity.getCoupon().getList()) {
                for (int i = 0; i < mIds.length; i++) {
                    if (mIds[i].equals(mCoupons.getCode())) {
                        mCoupons.setUse(true);
                    }
                }
            }
        }
    }

    /**
     * Bottom dialogs take 47.3% of the screen height, rounded: 2000 px gives 946.
     */
    private int getCommonDialogHeight(Context context) {
        return Math.round(context.getResources().getDisplayMetrics().heightPixels * 0.473f);
    }

    /**
     * Callback passed to showCitySelectDialog. Success reveals the city picker; failure shows the
     * error text as a toast.
     */
    static class CityPickerRevealCallback implements DataResponse {
        final BaseCartConfirmOrderActivity activity;
        final ImageView ivDown;
        final View llContentView;
        final int duration;

        /**
         * Holds the arrow, the sliding container and the animation length in ms; the store dialog
         * passes 300.
         */
        CityPickerRevealCallback(BaseCartConfirmOrderActivity activity, ImageView ivDown, View llContentView, int duration) {
            this.activity = activity;
            this.ivDown = ivDown;
            this.llContentView = llContentView;
            this.duration = duration;
        }

        /**
         * Rotates the arrow to 180, which createStoreAddress treats as open, and slides the
         * container to 0 to reveal the city picker.
         */
        @Override
        public void onSucc(Object response) {
            this.ivDown.setRotation(180.0F);
            ViewCompat.animate(this.llContentView).translationY(0.0F).setDuration(this.duration).setInterpolator(new DecelerateInterpolator(1.0F)).start();
        }

        /**
         * Shows the failure text, such as the area-loading message from getCityInfo, through the
         * activity's context.
         */
        @Override
        public void onFail(String error) {
            CustomMsgDialog.showToastWithDilaog(this.activity.context, error);
        }
    }
}
