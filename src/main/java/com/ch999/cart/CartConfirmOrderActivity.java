/*
 * Drives the order confirmation screen. It reads the order type and id from the launching intent,
 * asks a presenter to load order details, stock times, stores, coupons and the pay-password state,
 * and shows each result through helpers in the base activity. User choices arrive through
 * overridden base hooks and Otto bus events, and most of them query stock times or coupons again
 * with the current selection. Submission checks the entered delivery fields, goes through a
 * pay-password step when coins or balance are spent, and on success leaves for payment, a success
 * page or an order-detail route. The selection is cached through the presenter on every stop.
 */
package com.ch999.cart;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.cart.model.SelectBean;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.cart.model.StoryEntity;
import com.ch999.cart.model.StoryStateEntity;
import com.ch999.cart.presenter.CartConfimOrderPresenter;
import com.ch999.cart.presenter.CratConfirmOrderContract;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.page.NewCouponsDialog;
import com.ch999.statistics.Statistics;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartConfirmOrderActivity extends BaseCartConfirmOrderActivity implements CratConfirmOrderContract.CratConfirmView {
    public static final String CONFIRM_TYPE = "type";
    /**
     * ID and mType identify the order in every presenter call; mType starts empty and is set in
     * getInitData. mPpid is the last product-id string used for a stock query and is also logged
     * on resume.
     */
    private String ID, mPpid, mType = "";
    public static final String CONFIRM_ID = "id";
    public static final String CONFIRM_FROM = "from";
    public static final String CONFIRM_RECOVER = "selectRecover";     //是否选择了回收
    public static final String CONFIRM_ZH = "iszh";  //是否是置换入口
    private boolean isZH;  //是否是置换入口
    private boolean mIsChangeCity;     //门店列表是否因切换城市而加载
    /**
     * Passed when opening the city picker and matched in onActivityResult, so only that picker's
     * result reloads the store list.
     */
    private final int REQUEST_CODE_CHANGE_CITY = 100;
    private int mShopType;  //查询库存时的配送方式
    private String mShopId;//切换配送方式时的门店id
    private String mAddressId;//切换配送方式时的地址id

    @Override
    public void showCartCommitOrderInfo(CartConfirmOrderEntity entity) {
        dismessLoading();
        bindCartDataView(entity);
    }

    @Override
    public void showLoading() {
        // Any exception from showing the dialog is printed and swallowed, so a failed spinner does
        // not stop the presenter call that follows it in selectStoryTime.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismessLoading() {
        dialog.dismiss();
    }

    @Override
    public void showLoadEentmy(String text) {
        UITools.showMsgAndClick_one(context, "温馨提示", text, "确定", false, null);
        // Besides the one-button alert, the loading layout switches to its empty-data layer, so
        // the page shows no order content after this message.
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
    }

    @Override
    public void showCartStoryState(StoryStateEntity entity) {

    }

    @Override
    public void showCartOrderStockTimeState(StockStateTimeData entity) {
        dismessLoading();
        bindStorkAddressTimeDialog(true, entity);
    }

    @Override
    public void gettockTimeStateFailed(String msg) {
        dismessLoading();
        CustomMsgDialog.showToastWithoutWordCount(context, msg);
        // Success and failure both feed the same stock-time dialog binder, with true and the data
        // or with false and null, so the dialog is updated either way.
        bindStorkAddressTimeDialog(false, null);
    }

    @Override
    public void showStoryInfoAll(StoryInfoEntity data, boolean isClear) {
        List<StoreBean> allStore = data.getAllStore();
        final List<StoreBean> nearStore = data.getNearStore();
        if (nearStore != null && nearStore.size() > 0) {
            // The first nearby store, when there is one, becomes the preselected nearby store.
            setNearStore(nearStore.get(0));
        }
        String lngStr = BaseInfo.getInstance(mContext).getInfo().getLngStr();
        String latStr = BaseInfo.getInstance(mContext).getInfo().getLatStr();
        // Nearby stores are merged in front of all stores when the list was loaded for a city
        // change and the nearby list is non-null, even if empty, or when a saved longitude and
        // latitude exist and at least one nearby store came back; otherwise only all stores are
        // shown. Example: after a city change with an empty nearby list, the merged list holds
        // just the full list. addAll extends the response's own nearby list.
        if (mIsChangeCity && nearStore != null || !Tools.isEmpty(lngStr) && !Tools.isEmpty(latStr) && nearStore != null && nearStore.size() > 0) {
            nearStore.addAll(allStore);  //附近门店在前，合并全部门店
            showSelectStoryCreateDialog(nearStore, cityName);
        } else {
            showSelectStoryCreateDialog(allStore, cityName);
        }
    }

    @Override
    public void ShowStoreList(ArrayList<StoryEntity> data) {
        dismessLoading();
    }

    @Override
    public void setCheckPayPaword(boolean isSetPayPaword) {
        setSetPayPassWord(isSetPayPaword);
    }

    @Override
    public void commitOrderSuccess(CommitOrderRequestEntity data) {
        dismessLoading();
        // Re-enables the commit action before anything else; a null response stops here without
        // leaving the screen.
        setCommitCancleAble(true);
        if (data == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("tag", "submitOrder");
        map.put("name", "订单提交成功");
        // The submit event is recorded only when the response carries an order, keyed by that
        // order's id.
        if (data.getOrder() != null) {
            Statistics.getInstance().recordOrderProcessEvent(context, "", data.getOrder().getId(), map);
        }
        // An order-detail URL takes priority. Without it, online-payment orders go to the payment
        // route with the order type and number, and the others open the success activity with the
        // whole response. Every branch finishes this screen once the data is non-null.
        if (TextUtils.isEmpty(data.getOrderDetailUrl())) {
            if (data.isOnlinePay()) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", data.getOrder().getType());
                bundle.putString("orderNo", data.getOrder().getId());
                new MDRouters.Builder().build(RoutersAction.PAYMENT).bind(bundle).create(context).go();
            } else {
                Intent intent = new Intent(context, CommitOrderSuccessActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        } else {
            new MDRouters.Builder().build(data.getOrderDetailUrl()).create(context).go();
        }
        finish();
    }

    @Override
    public void commitOrderFail(String msg, int code) {
        dismessLoading();
        setCommitCancleAble(true);
        // Code 2000 shows a dialog whose button opens the personal-info web page, code 1004 shows
        // nothing, and any other code shows the message as given.
        if (code == 2000) {
            UITools.showMsgAndClick_one(context, "温馨提示", msg, "知道了", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("webViewTitle", "个人信息");
                    bundle.putString("isShare", "1");
                    new MDRouters.Builder().bind(bundle).build("https://m.shop.example/user/myinfo.aspx").create(context).go();
                }
            });
        } else if (code != 1004) {
            UITools.showMsg(mContext, msg);
        }

    }

    @Override
    protected void selectStoryTime(String ppidBuilder, int type, String shopId, String addressId) {
        showLoading();
        mPpid = ppidBuilder;
        mShopType = type;
        mShopId = shopId;
        // The type, shop id and address id are kept so refreshStockState can repeat this exact
        // query. An empty address id becomes "0" both here and in the request.
        mAddressId = TextUtils.isEmpty(addressId) ? "0" : addressId;
        mCartConfimOrderPresenter.loadCartStockState(ppidBuilder, type + "", shopId, TextUtils.isEmpty(addressId) ? "0" : addressId,
                mType, ID, mStoryaddressTime, selectFastSend, mSelectRecover);
    }

    @Override
    protected void getStoreList(boolean isClear, boolean ischangeCity) {
        // The flag is kept for showStoryInfoAll, which uses it to decide whether nearby stores are
        // merged into the list.
        mIsChangeCity = ischangeCity;
        mCartConfimOrderPresenter.loadAllStory(cityID + "", ID, mType, isClear);
    }

    @Override
    protected void ChangeCity() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 8);
        // Opens the city picker with key 8 in the bundle and the request code that
        // onActivityResult checks.
        new MDRouters.Builder().build("AllCity").requestCode(REQUEST_CODE_CHANGE_CITY).bind(bundle).create(this).go();
    }

    @Override
    protected void commitOrder(CommitOrderEntity entity) {
        // The screen's id, type and recover choice overwrite whatever the entity held, so every
        // submit path sends this order's identity.
        entity.id = ID;
        entity.type = mType;
        entity.selectRecover = mSelectRecover;

        // For the trade-in entry, submission stops unless distribution is "1" and pay is 2,
        // matching what the dialog tells the user.
        if (isZH && (!entity.distribution.equals("1") || entity.pay != 2)) {
            UITools.showMsgAndClick_one(context, "温馨提示", "旧机换新和旧机回收仅支持到店自取、到店支付~", "确定", false,  (dialogInterface, i) -> dialogInterface.dismiss());
            return;
        }

        // Distribution "1" needs a name, a phone, a valid phone number and a store, checked in
        // that order; distribution "4" needs an address. The first failing check shows a toast and
        // returns, so nothing is sent.
        if (entity.distribution.equals("1")) {
            if (Tools.isEmpty(entity.appointToShopName)) {
                CustomMsgDialog.showToastDilaog(context, "请填写取件人姓名");
                return;
            }
            if (Tools.isEmpty(entity.appointToShopPhone)) {
                CustomMsgDialog.showToastDilaog(context, "请填写取件人电话");
                return;
            }
            if (!entity.isPhoneNum()) {
                CustomMsgDialog.showToastDilaog(context, "请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(entity.store)) {
                CustomMsgDialog.showToastDilaog(context, "请先选择门店地址");
                return;
            }
        } else if (entity.distribution.equals("4") && TextUtils.isEmpty(entity.address)) {
            CustomMsgDialog.showToastDilaog(context, "请先添加地址");
            return;
        }
        // parseDouble throws if pririlixCorn or balance is null or not numeric. Spending either one
        // needs the pay password: verify it if it is set, otherwise go to set it up and do not
        // submit.
        if (Double.parseDouble(entity.pririlixCorn) > 0 || Double.parseDouble(entity.balance) > 0) {
            // The entity goes to the password dialog, and verifyPwdSuccess submits it once the
            // password is accepted.
            if (isSetPayPassWord)
                showInputKeyDialog(entity);
            else {

                Bundle bundle = new Bundle();
                //flag=0 设置支付密码
                bundle.putInt("flag", 0);
                new MDRouters.Builder().bind(bundle).build("payPassword").create(context).go();
            }
        } else {
            // Disables the commit action while the request is in flight; commitOrderSuccess and
            // commitOrderFail both enable it again.
            setCommitCancleAble(false);
            mCartConfimOrderPresenter.commitOrderData(entity);
        }

    }

    @Override
    protected void selectCoupon(CouponBean oldChooseCoupon, String distributionId, String shopId, String addressId, String storeId, String serviceType) {
        new NewCouponsDialog(context, this).init(ID, mType, distributionId, addressId, storeId, serviceType, oldChooseCoupon, "").show();
    }

    @Override
    protected void queryCoupon(String distributionId, String distributionType, String shopId, String addressId) {
        mCartConfimOrderPresenter.queryYouHuiMaList(mType, ID, distributionId, "", distributionType, shopId, addressId);
    }

    @Override
    public void setUp() {
        mCartConfimOrderPresenter.loadCartOrderInfo(mType, ID, mSelectRecover);
    }

    @Override
    public void saveConfirmOrderCache() {
        CommitOrderEntity entity = getCommitOrderEntity();
        entity.id = ID;
        entity.type = mType;
        // For in-store pickup, the cached location is the store, and the shop id is kept unless it
        // is "0". For other distributions, the address is cached with an empty shop id.
        mCartConfimOrderPresenter.saveConfirmOrderCache(entity.type, entity.id,
                entity.distribution, entity.pay, entity.appointToShopPhone,
                entity.appointToShopName,
                mDistributionType == Distribution_到店自取 ?
                        entity.store : entity.address,
                mDistributionType == Distribution_到店自取 && !mShopId.equals("0") ? mShopId : "");
    }

    @Subscribe
    public void onBusEventListener(BusEvent busEvent) {
        // A city change reads the city again from BaseInfo and reloads stores as a city change. An
        // address choice binds the address again, then queries coupons and stock times and saves
        // the cache. A store choice converts the JSON payload into a StoreBean and queries stock
        // times. Other actions are ignored.
        switch (busEvent.getAction()) {
            case 10013:  //切换城市
                cityID = BaseInfo.getInstance(mContext).getInfo().getCityId();
                cityName = BaseInfo.getInstance(mContext).getInfo().getCityName();
                getStoreList(false, true);
                break;
            case 11008:   //选择地址
                if (busEvent.getObject() instanceof AddressBean) {
                    AddressBean addressBean = (AddressBean) busEvent.getObject();
                    Log.d(TAG, "onBusEventListener: " + addressBean.getStreetName());
                    bindAddressView(addressBean);
                    queryCoupon(mSelectCodId, mDistributionType + "", mStoryShopId, mStoryaddressId);
                    // An empty ppid string is sent when no ppid builder exists yet.
                    selectStoryTime(mStoryPPIDBuilder != null ? mStoryPPIDBuilder.toString() : "", mDistributionType, mStoryShopId, mStoryaddressId);
                    saveConfirmOrderCache();
                }
                break;
            case 10039:  //选择门店
                String storeInfo = (String) busEvent.getObject();
                if (!TextUtils.isEmpty(storeInfo)) {
                    // The store arrives as a JSON string; only the name, phone, address, id and
                    // open time are copied into the StoreBean that gets bound.
                    SelectBean selectBean = new Gson().fromJson(storeInfo, SelectBean.class);
                    StoreBean bean = new StoreBean();
                    bean.setName(selectBean.getName());
                    bean.setPhone(selectBean.getPhone());
                    bean.setAddress(selectBean.getAddress());
                    bean.setId(selectBean.getId());
                    bean.setOpenTime(selectBean.getOpenTime());
                    bindStoryAddressView(bean);
                    selectStoryTime(mStoryPPIDBuilder != null ? mStoryPPIDBuilder.toString() : "", mDistributionType, mStoryShopId, mStoryaddressId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void verifyPwdSuccess(CommitOrderEntity entity, String password) {
        // Runs after the password dialog accepts the pay password; the password argument is not
        // added to the entity here.
        mCartConfimOrderPresenter.commitOrderData(entity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the city picker changes the city; the id arrives as a string
        // extra and is parsed to int before the stores reload.
        if (requestCode == REQUEST_CODE_CHANGE_CITY) {
            if (resultCode == RESULT_OK) {
                cityID = Integer.parseInt(data.getStringExtra("cityId"));
                cityName = data.getStringExtra("cityName");
                getStoreList(false, true);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils okUtils = new OkHttpUtils();
        // Cancels pending HTTP requests tagged with this screen's context.
        okUtils.cancelTag(mContext);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving on every stop keeps the last chosen distribution, pay method, contact and
        // location in the presenter's cache.
        saveConfirmOrderCache();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("ppid", mPpid);
        // mPpid is logged as set by the latest stock query, and it stays null until the first one.
        Statistics.getInstance().recordOrderProcess(this.getClass(), map);
    }

    @Override
    public void onLoadFail(String text) {

        dismessLoading();


    }

    @Override
    public void verifyPwdFail(String msg) {
        UITools.showMsg(context, msg);
    }

    @Override
    public void getInitData(Intent intent) {
        cityID = BaseInfo.getInstance(mContext).getInfo().getCityId();
        // A stored city id of 0 falls back to a fixed default city id before any store query uses
        // it.
        if (cityID == 0) cityID = 530102;
        cityName = BaseInfo.getInstance(mContext).getInfo().getCityName();
        ID = intent.getStringExtra(CONFIRM_ID);
        // When the screen is opened through the router, the raw URL path decides the type; an
        // unrecognised path or a direct launch uses the type extra.
        if (getIntent().hasExtra(Routers.KEY_RAW_URL)) {
            String url = getIntent().getStringExtra(Routers.KEY_RAW_URL);
            if (url.contains("/trade/confirm/rush")) {
                mType = "rush";
            } else if (url.contains("/trade/confirm/tradeIn")) {
                mType = "tradeIn";
            } else if (url.contains("/trade/confirm/cart")) {
                mType = "cart";
            } else {
                mType = intent.getStringExtra(CONFIRM_TYPE);
            }
        } else {
            mType = intent.getStringExtra(CONFIRM_TYPE);
        }
        isZH = intent.getBooleanExtra(CONFIRM_ZH, false);
        Bundle bundle = intent.getExtras();
        // The recover flag is read only when extras exist, and getBoolean yields false when the
        // key is absent.
        if (bundle != null) {
            mSelectRecover = bundle.getBoolean(CONFIRM_RECOVER);
        }
        // The presenter is created here, before its first calls, so every other presenter-using
        // method relies on getInitData having run.
        mCartConfimOrderPresenter = new CartConfimOrderPresenter(CartConfirmOrderActivity.this, mContext);
        mCartConfimOrderPresenter.loadCartOrderInfo(mType, ID, mSelectRecover);
        mCartConfimOrderPresenter.checkHavePayPwd();
    }

    @Override
    public void setCouponSucc(CouponBean coupon) {
        setCouponInfo(coupon);
    }

    @Override
    public void refreshStockState(String msg) {
        CustomMsgDialog.showToastDilaog(mContext, msg);
        // After the message, the last stock query is repeated with the values that selectStoryTime
        // saved.
        mCartConfimOrderPresenter.loadCartStockState(mPpid, mShopType + "", mShopId, mAddressId,
                mType, ID, mStoryaddressTime, selectFastSend, mSelectRecover);
    }

}
