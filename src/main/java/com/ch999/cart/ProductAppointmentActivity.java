/*
 * Confirms a product appointment: the product image, name, ppid and message come from the
 * launching Intent, and the last delivery mode is restored from MDCache. Based on that mode, it
 * asks AppointmentConfimPresenter for either the city's store list (store pickup, code 1) or the
 * user's receive addresses (home delivery, code 4). The presenter answers through the
 * AppointmentStateView callbacks, which fill mStoreList or mReceiveAddr and then call setAddrInfo
 * to redraw the address row. Two bottom dialogs switch the delivery mode or pick a store; showing
 * either one darkens the page, and dismissing it restores the page through isBackViewScaled. City
 * changes arrive from the AllCity screen result or from an Otto bus event, and both refetch
 * stores; the bus registration made in setUp is undone in onDestroy.
 */
package com.ch999.cart;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.cart.presenter.AppointmentConfimPresenter;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.cache.MDCache;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.Utils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品预约确认页
 *
 */

public class ProductAppointmentActivity extends PririlixBaseActivity implements View.OnClickListener,
        AppointmentConfimPresenter.AppointmentStateView {

    /**
     * Backdrop whose background scaleContent and expandContent switch between dark and transparent
     * while a dialog is open.
     */
    View mainBackground;


    View mContentView;

    MDToolbar mToolbar;


    ImageView mProductImg;

    TextView mProductDesc;

    TextView mDeliveryWay;

    TextView mUserInfo;

    TextView mTvAddr;

    TextView mTvIsAddrDefalut;


    private AppointmentConfimPresenter mPresenter;
    private String mPPid;
    /**
     * Request code passed to the AllCity route in ChangeCity and matched again in
     * onActivityResult.
     */
    private final int REQUEST_CODE_CHANGE_CITY = 100;
    /**
     * Delivery mode codes; the chosen code is sent to the presenter in commitAppointment and
     * stored in MDCache under "AppointmentDeliveryWay".
     */
    private final int Distribution_到店自取 = 1;
    private final int Distribution_送货上门 = 4;
    /**
     * Fallback city id; setUp overwrites it from BaseInfo and resets it to this same value when
     * BaseInfo reports 0.
     */
    private int mCityID = 530102;
    private String mCityName;
    /**
     * Set by scaleContent; the dismiss listener from createMDDialog checks it so the backdrop is
     * only restored after it was darkened.
     */
    private boolean isBackViewScaled;
    private TextView mAppointMsgTxt;
    private TextView mAppointModeText;
    private MDCoustomDialog mDistributionDialog;
    /**
     * Currently chosen home-delivery address; null means the user has none, and setAddrInfo then
     * shows the add-address prompt.
     */
    private AddressBean mReceiveAddr;
    /**
     * Near stores followed by all stores, rebuilt on each getStoreSuccess; store dialog rows look
     * stores up in it by index.
     */
    List<StoreBean> mStoreList = new ArrayList<>();
    /**
     * True until the first store response, success or failure. While true, a response picks the
     * default store and redraws the address row, and changeDistribution fetches stores instead of
     * only redrawing.
     */
    private boolean isStoreListFirstRequest = true;
    /**
     * True until the first address response; it also decides whether cached address results are
     * still accepted.
     */
    private boolean isReceiveAddrFirstRequest = true;
    /**
     * Chosen pickup store; store dialog rows compare against it by id to draw the tick.
     */
    private StoreBean mStoreBean;
    private MDCoustomDialog mStoreListDialog;
    /**
     * Set just before a city-driven store refetch so that getStoreSuccess opens the store dialog;
     * every store response clears it again.
     */
    private boolean isChageCity = false;
    /**
     * Either 1 or 4; it stays 1 when the cached value cannot be read.
     */
    private int mDistribution = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_appointment);
        // The view lookups must run before initView, which uses mToolbar, and before setUp, which
        // fills the text views.
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
        findViewById();
        initView();
        setUp();
    }


    /**
     * Binds all view fields; this no-argument override sits beside Activity's findViewById(int),
     * which it calls.
     */
    @Override
    public void findViewById() {
        mainBackground = findViewById(R.id.main_background);
        mContentView = findViewById(R.id.content);

        mToolbar = (MDToolbar) findViewById(R.id.toolbar);

        mProductImg = (ImageView) findViewById(R.id.product_img);
        mProductDesc = (TextView) findViewById(R.id.product_desc);
        mDeliveryWay = (TextView) findViewById(R.id.delivery_way);
        mUserInfo = (TextView) findViewById(R.id.tv_user_info);
        mTvAddr = (TextView) findViewById(R.id.tv_address);
        mTvIsAddrDefalut = (TextView) findViewById(R.id.tv_default);
        mAppointMsgTxt = (TextView) findViewById(R.id.tv_appoint_message);
        mAppointModeText = (TextView) findViewById(R.id.tv_appoint_mode);
    }

    @Override
    public void setUp() {
        Intent intent = this.getIntent();
        String imgUrl = intent.getStringExtra("productImg");
        String productName = intent.getStringExtra("productName");
        mPPid = intent.getStringExtra("ppid");
        AsynImageUtil.display(imgUrl, mProductImg);
        mProductDesc.setText(productName);
        String appointMsg = intent.getStringExtra("appointMessage");
        mAppointMsgTxt.setText(appointMsg);
        mCityID = BaseInfo.getInstance(context).getInfo().getCityId();
        mCityName = BaseInfo.getInstance(context).getInfo().getCityName();
        // A city id of 0 from BaseInfo is treated as no city being set.
        if (mCityID == 0) {
            mCityID = 530102;
            mCityName = "昆明市区";
        }
        // Registration happens before any request so that address and city events reach
        // onBusEventListener.
        BusProvider.getInstance().register(this);
        // If the cache read throws, mDistribution keeps its current value of 1, so the page opens
        // in store-pickup mode.
        try {
            mDistribution = new MDCache(context).getInt("AppointmentDeliveryWay", 1);
        } catch (Exception e) {
            Logs.Error(e.toString());
        }

        // The presenter must exist before the requests below; any cached value other than 1 is
        // treated as home delivery.
        mPresenter = new AppointmentConfimPresenter(context, this);
        if (mDistribution == 1) {
            mDeliveryWay.setText("到店自取");
            mPresenter.getStoreList(mCityID + "");
        } else {
            mDeliveryWay.setText("送货上门");
            mPresenter.getReceiveAddress();
        }

    }

    private void initView() {
        TextView mTitle = mToolbar.findViewById(R.id.title);
        mTitle.getPaint().setFakeBoldText(true);
        mTitle.setTextSize(18);
        mToolbar.setMainTitle("确认预约");
        mToolbar.setRightVisibility(View.GONE);
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {

            }
        });
    }

    @Subscribe
    public void onBusEventListener(BusEvent busEvent) {
        // Action 11008 only acts when it carries an AddressBean, replacing the delivery address.
        // Action 10013 re-reads the city from BaseInfo and refetches stores with isChageCity set,
        // so the store dialog opens when the results arrive.
        int action = busEvent.getAction();
        switch (action) {
            case 11008:
                if (busEvent.getObject() instanceof AddressBean) {
                    mReceiveAddr = (AddressBean) busEvent.getObject();
                    Logs.Error("onBusEventListener: " + mReceiveAddr.getStreetName());
                    setAddrInfo();
                }
                break;
            case 10013:
                isChageCity = true;
                mCityID = BaseInfo.getInstance(context).getInfo().getCityId();
                mCityName = BaseInfo.getInstance(context).getInfo().getCityName();
                mPresenter.getStoreList(mCityID + "");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_commit) {
            commitAppointment();
        } else if (id == R.id.layout_delivery) {
            showDeliveryDialog();
        } else if (id == R.id.layout_addr) {
            // In home-delivery mode the row opens the address list route, adding the current
            // address id when one is chosen; in pickup mode it opens the store dialog for the
            // current city.
            if (mDistribution != Distribution_到店自取) {
                String url;
                if (mReceiveAddr != null) {
                    url = "https://m.shop.example/user/myaddresslist.aspx?cart=1&mAddressId=" + Integer.valueOf(mReceiveAddr.getId());
                } else {
                    url = "https://m.shop.example/user/myaddresslist.aspx?cart=1";
                }
                new MDRouters.Builder().build(url).create(context).go();
            } else {
                showStoreAddressDialog(mCityName, true);
            }
        }
    }

    private void showDeliveryDialog() {
        // The dialog is built once and reused. Picking a radio button calls changeDistribution,
        // which saves the mode and also closes the dialog.
        if (mDistributionDialog == null) {
            LinearLayout deliveryLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_select_delivery, null, false);
            RadioGroup radioGroup = deliveryLayout.findViewById(R.id.radio_delivery);
            if (mDistribution == Distribution_送货上门) {
                radioGroup.check(R.id.btn_deliver_to_user);
            }
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int radioButtonId = group.getCheckedRadioButtonId();
                    changeDistribution(radioButtonId);
                }
            });

            mDistributionDialog = createMDDialog(deliveryLayout, PririlixUITools.getCommonDialogHeight(this));
            deliveryLayout.findViewById(R.id.btn_close).setOnClickListener(v ->
                    SafeDialogHandler.INSTANCE.safeDismissDialog(mDistributionDialog.getDialog()));
        }

        // Showing the dialog darkens the page; the dismiss listener added in createMDDialog undoes
        // this.
        SafeDialogHandler.INSTANCE.safeShowDailog(mDistributionDialog.getDialog());
        scaleContent();
    }

    /**
     * Builds the dialog once, then on every call rebinds the city name, the loading layer and one
     * row per store in mStoreList. With isShow false it only refreshes the contents, as happens
     * when store results arrive without a city change.
     */
    private void showStoreAddressDialog(String city, boolean isShow) {
        if (mStoreListDialog == null) {
            LinearLayout storeLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_select_store_addr, null, false);
            // Dialog height is three fifths of the screen height; for example, 2000 px gives 1200
            // px.
            mStoreListDialog = createMDDialog(storeLayout, context.getResources().getDisplayMetrics().heightPixels * 3 / 5);
            LoadingLayout mLoadingLayout = storeLayout.findViewById(R.id.loading_layout_store);
            mLoadingLayout.prepare();
            storeLayout.findViewById(R.id.tv_change_city).setOnClickListener(v -> {
                // The dialog is closed first, and then the city picker is launched for a result
                // handled in onActivityResult.
                SafeDialogHandler.INSTANCE.safeDismissDialog(mStoreListDialog.getDialog());
                ChangeCity();
            });
        }

        LinearLayout contentLayout = (LinearLayout) mStoreListDialog.getCustomView();
        TextView cityNameText = contentLayout.findViewById(R.id.tv_city_name);
        ImageView cityImg = contentLayout.findViewById(R.id.img_switch_location);
        LinearLayout layoutContent = contentLayout.findViewById(R.id.ll_content);
        LoadingLayout mLoadingLayout = contentLayout.findViewById(R.id.loading_layout_store);
        // An empty city name falls back to the default city label.
        cityNameText.setText(Tools.isEmpty(city) ? "昆明市区" : city);
        BaseInfo.getInstance(context).getInfo();
        // An empty store list shows the empty-data layer with a no-store message instead of rows.
        if (mStoreList.size() > 0) {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        } else {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA, "当前城市无门店", " ", Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
        }

        // Old rows are cleared so that repeated calls do not stack duplicate entries.
        layoutContent.removeAllViews();
        for (int i = 0; i < mStoreList.size(); i++) {
            StoreBean storeBean = mStoreList.get(i);
            FrameLayout storeItemLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.cart_item_select_store_layout, null);
            ImageView select_img = storeItemLayout.findViewById(R.id.img_select);
            // The tick is drawn by id match; for example, with the selected store id 12, only rows
            // with id 12 are ticked.
            if (mStoreBean != null && mStoreBean.getId() == storeBean.getId()) {
                select_img.setImageResource(R.mipmap.icon_check_true_cart);
            } else {
                select_img.setImageResource(R.mipmap.icon_check_false_cart);
            }
            TextView name = storeItemLayout.findViewById(R.id.tv_name);
            name.setText(storeBean.getName());

            TextView tvStoryType = storeItemLayout.findViewById(R.id.storetype);
            // Only stores whose kind1 equals 3 show the storetype label.
            if (storeBean.getKind1() == 3) {
                tvStoryType.setVisibility(View.VISIBLE);
            } else {
                tvStoryType.setVisibility(View.GONE);
            }
            TextView tvAddress = storeItemLayout.findViewById(R.id.tv_city_details);
            tvAddress.setText(storeBean.getAddress());

            TextView tv_distance = storeItemLayout.findViewById(R.id.tv_distance);
            // The distance is prefixed with a two-character label, and changeTextColor colours
            // characters 0 to 2, which is exactly that label. For example, "1.2km" shows as the
            // label plus "1.2km", with only the label in es_b.
            String distance = Tools.isEmpty(storeBean.getDistance()) ? "" : "距离" + storeBean.getDistance();
            tv_distance.setText(Tools.isEmpty(storeBean.getDistance()) ? "" : changeTextColor(
                    distance, getResources().getColor(R.color.es_b),
                    0, 2));
            // The index is copied because the lambda needs an effectively final value; a click
            // reads the store at that index from mStoreList when it fires.
            int finalI = i;
            storeItemLayout.setOnClickListener(v -> {
                mStoreBean = mStoreList.get(finalI);
                setAddrInfo();
                SafeDialogHandler.INSTANCE.safeDismissDialog(mStoreListDialog.getDialog());
            });

            layoutContent.addView(storeItemLayout);
        }

        // The dialog is shown only on request and only when it is not already open, which avoids a
        // second show and a second darkening.
        if (isShow && !mStoreListDialog.getDialog().isShowing()) {
            SafeDialogHandler.INSTANCE.safeShowDailog(mStoreListDialog.getDialog());
            scaleContent();
        }
    }

    /**
     * Creates a full-width, bottom-anchored dialog with a transparent background and the product
     * dialog animation. Its dismiss listener restores the backdrop only if it was darkened.
     */
    private MDCoustomDialog createMDDialog(View contentView, int height) {
        int width = Utils.getWidth(context);
        MDCoustomDialog mdCoustomDialog = new MDCoustomDialog(context);
        mdCoustomDialog.setBackgroundColor(Color.TRANSPARENT);
        mdCoustomDialog.setCustomView(contentView);
        mdCoustomDialog.setWindowAnimations(R.style.ProductDetailDialogAnimation);
        mdCoustomDialog.setDialog_height(height);
        mdCoustomDialog.setDialog_width(width);
        mdCoustomDialog.setGravity(Gravity.BOTTOM);
        mdCoustomDialog.create();
        mdCoustomDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isBackViewScaled) expandContent();
            }
        });

        return mdCoustomDialog;
    }

    /**
     * 加深页面背景
     */
    public void scaleContent() {
        mainBackground.setBackgroundResource(R.color.dark);
        isBackViewScaled = true;
    }

    /**
     * 恢复页面背景
     */
    public void expandContent() {
        isBackViewScaled = false;
        mainBackground.setBackgroundResource(R.color.transparent);
    }

    private void ChangeCity() {
        Bundle bundle = new Bundle();
        // Passes key 8 in the bundle to the AllCity route.
        bundle.putInt("key", 8);
        new MDRouters.Builder().build("AllCity").requestCode(REQUEST_CODE_CHANGE_CITY).bind(bundle).create(this).go();
    }

    /**
     * The span covers text from start inclusive to end exclusive. SPAN_EXCLUSIVE_EXCLUSIVE keeps
     * text inserted at either edge uncoloured.
     */
    private SpannableString changeTextColor(String text, int color, int start, int end) {
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        ss.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void setAddrInfo() {

        // Pickup mode never shows the default-address badge.
        if (mDistribution == Distribution_到店自取) {
            mTvIsAddrDefalut.setVisibility(View.GONE);
            if (mStoreBean != null) {
                mTvAddr.setText(mStoreBean.getAddress());
                // The regex drops a middle dot and the non-space characters after it; for example,
                // "Downtown·North" becomes "Downtown".
                mUserInfo.setText(mStoreBean.getName().replaceAll("·\\S*", "") + " " + mStoreBean.getPhone());
            } else {
                mTvAddr.setText("");
                mUserInfo.setText("当前城市暂无门店");
            }
        } else if (mDistribution == Distribution_送货上门) {
            if (mReceiveAddr != null) {
                mTvIsAddrDefalut.setVisibility(mReceiveAddr.isIsDefault() ? View.VISIBLE : View.GONE);
                // City, street and detailed address are joined with no separator.
                mTvAddr.setText(mReceiveAddr.getCityName() + mReceiveAddr.getStreetName() + mReceiveAddr.getAddress());
                mUserInfo.setText(mReceiveAddr.getName() + " " + mReceiveAddr.getPhone());
            } else {
                mTvAddr.setText("");
                mTvIsAddrDefalut.setVisibility(View.GONE);
                mUserInfo.setText("您还没有收货地址，请点击添加");
            }
        }
    }

    /**
     * Saves the choice in MDCache so that the next launch opens in the same mode. The first time a
     * mode is chosen it fetches that mode's data; after that it only redraws from the data already
     * held.
     */
    private void changeDistribution(int radioButtonId) {
        if (radioButtonId == R.id.btn_get_in_store) {
            mDistribution = Distribution_到店自取;
            new MDCache(context).put("AppointmentDeliveryWay", mDistribution);
            mDeliveryWay.setText("到店自取");
            if (isStoreListFirstRequest) {
                mPresenter.getStoreList(mCityID + "");
            } else {
                setAddrInfo();
            }
        } else if (radioButtonId == R.id.btn_deliver_to_user) {
            mDistribution = Distribution_送货上门;
            new MDCache(context).put("AppointmentDeliveryWay", mDistribution);
            mDeliveryWay.setText("送货上门");
            if (isReceiveAddrFirstRequest) {
                mPresenter.getReceiveAddress();
            } else {
                setAddrInfo();
            }
        }
        // The delivery dialog is closed on every call, including when the id matches neither
        // button.
        SafeDialogHandler.INSTANCE.safeDismissDialog(mDistributionDialog.getDialog());
    }


    @Override
    public void refreshView() {
    }

    private void commitAppointment() {
        // Uses -1 as the no-selection marker and sends an empty string in that case. For example,
        // home delivery with no address sends "", while store id 37 sends "37".
        int id = -1;
        if (mDistribution == Distribution_送货上门) {
            id = (mReceiveAddr != null) ? mReceiveAddr.getId() : id;
        } else if (mDistribution == Distribution_到店自取) {
            id = (mStoreBean != null) ? mStoreBean.getId() : id;
        }

        mPresenter.commitAppointment(mPPid, mDistribution, id != -1 ? id + "" : "");
    }

    @Override
    public void getStoreSuccess(StoryInfoEntity storyInfoEntity) {
        // Near stores go in first so they lead the list; the default store is the first near
        // store, chosen only on the first response. All stores are appended after that pick.
        mStoreList.clear();
        mStoreList.addAll(storyInfoEntity.getNearStore());
        if (isStoreListFirstRequest && mStoreList.size() > 0) {
            mStoreBean = mStoreList.get(0);
        }

        mStoreList.addAll(storyInfoEntity.getAllStore());
        if (isStoreListFirstRequest) {
            setAddrInfo();
        }

        // The dialog is always refreshed, but it is only shown when the refetch came from a city
        // change.
        showStoreAddressDialog(mCityName, isChageCity);
        isChageCity = false;
        isStoreListFirstRequest = false;
    }

    @Override
    public void getStoreFailed(String msg) {
        // A failed first request still redraws the row, so the no-store text appears, and it also
        // ends the first-request state.
        if (isStoreListFirstRequest) {
            setAddrInfo();
        }
        CustomMsgDialog.showToastDilaog(context, msg);

        isChageCity = false;
        isStoreListFirstRequest = false;
    }

    @Override
    public void getReceiveAddrSuccess(List<AddressBean> receiveAddress, boolean fromCache) {
        // Once any address response has arrived, later cached results are ignored so they cannot
        // overwrite fresher data.
        if (fromCache && !isReceiveAddrFirstRequest) {
            return;
        }

        isReceiveAddrFirstRequest = false;

        // The first returned address becomes the delivery address, and an empty list clears it.
        if (receiveAddress.size() > 0) {
            mReceiveAddr = receiveAddress.get(0);
        } else {
            mReceiveAddr = null;
        }
        setAddrInfo();
    }

    @Override
    public void getReceiveAddrFailed(String msg) {
        // Ending the first-request state on failure stops later mode switches from refetching; the
        // redraw shows either the held address or the add prompt.
        isReceiveAddrFirstRequest = false;
        CustomMsgDialog.showToastDilaog(context, msg);
        setAddrInfo();
    }

    @Override
    public void getAppointmentResult(boolean isSuccess, String msg) {
        // The result dialog is shown, and bus action 110044 is posted whether or not the booking
        // succeeded.
        showDialog(isSuccess, msg);
        BusEvent busEvent = new BusEvent();
        busEvent.setAction(110044);
        BusProvider.getInstance().post(busEvent);
    }

    private void showDialog(boolean isSuccess, String msg) {
        // Both buttons dismiss first: the positive one opens the booking list route, and the
        // negative one closes this page.
        UITools.showMsgAndClick(this, isSuccess ? "商品预约成功" : "商品预约失败", msg, "我的预约", "知道了", true, (dialog, which) -> {
            dialog.dismiss();
            new MDRouters.Builder().build("https://m.shop.example/member/mybooking").create(context).go();
        }, (dialog, which) -> {
            dialog.dismiss();
            finish();
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the city picker counts. Its cityId arrives as a string and is
        // parsed to an int, and isChageCity is set so the store dialog reopens with the new list.
        if (requestCode == REQUEST_CODE_CHANGE_CITY && resultCode == Activity.RESULT_OK) {
            isChageCity = true;
            mCityID = Integer.parseInt(data.getStringExtra("cityId"));
            mCityName = data.getStringExtra("cityName");
            mPresenter.getStoreList(mCityID + "");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels OkHttp requests tagged with this context before teardown, and then ends the bus
        // subscription made in setUp.
        new OkHttpUtils().cancelTag(context);
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }
}
