/*
 * Presenter for the cart's confirm-order screen. It loads order info, stock and delivery times,
 * stores, coupons and payment state, checks and verifies the payment password, saves a draft
 * cache, and submits the order. Each method starts one asynchronous request through a control
 * object and sends the result to one of two views: the CratConfirmView from the constructor, or an
 * OrderStateView installed later with setCratConfirmView. Order submission alone uses a
 * GenericsCallback with its own response validation. That validation writes refreshMsg, which the
 * matching onSucc reads later. When a submit succeeds but its result cannot be parsed, the request
 * and response are reported to Bugly with the password masked.
 */
package com.ch999.cart.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.cart.model.OrderPayStateEntity;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.cart.request.CartControl;
import com.ch999.cart.request.CartOrderControl;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.request.CouponsControl;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.util.ResultCallback;
import com.google.gson.Gson;
import com.gardevex.baselib.http.callback.GenericsCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CartConfimOrderPresenter implements CratConfirmOrderContract.CratConfimPresenter{
    CratConfirmOrderContract.CratConfirmView mCratConfirmView;
    private final Context mContext;
    private final CartOrderControl mCartOrderControl;
    /**
     * Null until setCratConfirmView runs. The callbacks in loadPayState and addProductToCart
     * dereference it, so it must be set before either is called.
     */
    public CratConfirmOrderContract.OrderStateView mOrderStateView;
    private CartControl mCartControl;
    private PririlixBaseControl mBaseControl = new PririlixBaseControl();
    private CouponsControl mCouponsControl;
    //提交订单的弹窗文案
    private String refreshMsg="";

    public CartConfimOrderPresenter(CratConfirmOrderContract.CratConfirmView cratConfirmView,Context context){
         mContext = context;
         mCratConfirmView = cratConfirmView;
         mCartOrderControl = new CartOrderControl(context);
         mCartControl = new CartControl();
         mCouponsControl = new CouponsControl();
    }
    /**
     * A failure is sent to the view twice with the same localized message: once as an empty-state
     * text and once as a load failure.
     */
    @Override
    public void loadCartOrderInfo(String addressId, String fastSendShopId, boolean selectFastSend) {
        mCartOrderControl.commitOrderInfo(addressId, fastSendShopId, selectFastSend,new ResultCallback<CartConfirmOrderEntity>(mContext,new JsonGenericsSerializator()){
            @Override
            public void onError(Call call, Exception e, int id) {
                mCratConfirmView.showLoadEentmy(e.getLocalizedMessage());
                mCratConfirmView.onLoadFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object obj, String resultMsg, String response, int id) {
                mCratConfirmView.showCartCommitOrderInfo((CartConfirmOrderEntity)obj);
            }
        });
    }

    @Override
    public void checkHavePayPwd() {
        // Errors are ignored, so on failure the view keeps whatever password state it already had.
        mCartOrderControl.checkHavePayPwd(new ResultCallback<Boolean>(mContext,new JsonGenericsSerializator()){
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSucc(Object obj, String resultMsg, String response, int id) {
                // Unboxes the result, so a null success payload would throw here; this relies on
                // the service always returning a Boolean.
                boolean isHave_pwd=(boolean)obj;
                mCratConfirmView.setCheckPayPaword(isHave_pwd);
            }
        });
    }

    /**
     * Passes every argument through unchanged; only the view routing happens here.
     */
    @Override
    public void loadCartStockState(String products, String fastSendShopId, String addressId, String cityId, String deliveryType, String ppid, String dataId, boolean fastSendSelected, boolean fromModify) {
        mCartOrderControl.getStockState(products, fastSendShopId, addressId, cityId, deliveryType, ppid, dataId, fastSendSelected, fromModify,new ResultCallback<StockStateTimeData>(mContext,new JsonGenericsSerializator()){
            @Override
            public void onError(Call call, Exception e, int id) {
                mCratConfirmView.gettockTimeStateFailed(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object obj, String resultMsg, String response, int id) {
                mCratConfirmView.showCartOrderStockTimeState((StockStateTimeData)obj);
            }
        });
    }

    @Override
    public void setRemindFlag(String cartIds, int state) {
        // Fire-and-forget: both outcomes are only logged, and the view is never told.
        mCartOrderControl.remindFlag(cartIds, state,new ResultCallback<String>(mContext,new JsonGenericsSerializator()){
            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object obj, String resultMsg, String response, int id) {
                Logs.Debug(resultMsg);
            }
        });
    }

    /**
     * Shows the loading indicator first, and every path below (cache, error, success) dismisses
     * it. Any new callback path added here must dismiss it too.
     */
    @Override
    public void loadAllStory(String cityId, String shopId, String addressId,boolean selectFastSend) {
        mCratConfirmView.showLoading();
        mBaseControl.cityAndNearStore(mContext, cityId, shopId, addressId, new ResultCallback<StoryInfoEntity>(mContext,new JsonGenericsSerializator()) {
            // A cached store list is shown at once. If the network result follows,
            // showStoryInfoAll runs again with the same captured selectFastSend.
            @Override
            public void onCache(Object obj, int id) {
                super.onCache(obj, id);
                mCratConfirmView.dismessLoading();
                mCratConfirmView.showStoryInfoAll((StoryInfoEntity) obj,selectFastSend);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mCratConfirmView.dismessLoading();
                mCratConfirmView.onLoadFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object obj, String resultMsg, String response, int id) {
                mCratConfirmView.dismessLoading();
                mCratConfirmView.showStoryInfoAll((StoryInfoEntity) obj,selectFastSend);
            }
        });

    }

    /**
     * Reports to mOrderStateView rather than the constructor's view.
     */
    @Override
    public void loadPayState(String orderID, String payType) {
        mCartOrderControl.loadPayState(orderID,payType,new ResultCallback<OrderPayStateEntity>(mContext,new JsonGenericsSerializator()){
            @Override
            public void onError(Call call, Exception e, int id) {
                mOrderStateView.onLoadFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object obj, String resultMsg, String response, int id) {
                mOrderStateView.ShowPayState((OrderPayStateEntity)obj);
            }
        });
    }

    @Override
    public void commitOrderData(final CommitOrderEntity commitOrderEntity) {
        mCratConfirmView.showLoading();
        // Uses a bare GenericsCallback so that validateReponse below can decide success, redirect,
        // or error from the raw body.
        mCartOrderControl.commitOrdateData(commitOrderEntity, new GenericsCallback<String>(new JsonGenericsSerializator()) {

            // Classifies the raw body. On the success paths it calls setValidateData and returns
            // the fixed marker error_msg_validate_onSuccess. Every other return value is error
            // text, and onError compares that text with "1004", so these strings reach onError as
            // the exception message.
            @Override
            public String validateReponse(String response, int id) throws Exception {
                JSONObject validateData = JSON.parseObject(response);
                if(validateData == null) return "Response is not json data!!";
                // Records the whole parsed body as extra data before any branch runs, so it is
                // kept whether the response turns out good or bad.
                setExtraData(validateData.toJSONString());
                if (validateData.containsKey("code")) {//错误码 0、2000正常返回data 1000重新登录 1003需要验证账号 1004弹窗行为
                    int result = validateData.getIntValue("code");
                    // On the code-based format the useful payload is the "data" field, not the
                    // whole body.
                    String msg = validateData.getString("data");
                    String msgTemp;
                    // userMsg wins when it is non-empty. For example,
                    // {"code":500,"msg":"a","userMsg":"b"} gives msgTemp "b", which is returned as
                    // the error text because 500 is not otherwise handled.
                    if(TextUtils.isEmpty(validateData.getString("userMsg"))){
                        msgTemp = validateData.getString("msg");
                    }else {
                        msgTemp = validateData.getString("userMsg");
                    }
                    // Stored for every response that has a code, including errors. onSucc later
                    // shows it when the server asks for a stock refresh.
                    refreshMsg = msgTemp;
                    // Codes 0 and 2000 count as success only with non-empty data. For example,
                    // {"code":0,"data":""} falls to the final else and returns msgTemp as an
                    // error.
                    if ((result == 0 && !TextUtils.isEmpty(msg)) || (result == 2000 && !TextUtils.isEmpty(msg))) {
                        setValidateData(msg);
                    } else if (result == 1000) {
                        // Each redirect checks mContext first. The method still returns its error
                        // text, so onError runs after the navigation.
                        if (mContext != null) {
                            new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(mContext).go();
                        }
                        return "鉴权失败，需要重新登录";
                    } else if (result == 1003) {
                        if (mContext != null) {
                            new MDRouters.Builder().build("safeVerify").create(mContext).go();
                        }
                        return "需要账号验证";
                    } else if (result == 1004) {
                        // The dialog shows only when a "dialog" field is present, but "1004" is
                        // returned either way, so onError reports code 1004.
                        if (mContext != null && validateData.containsKey("dialog")) {
                            PririlixUITools.showDialogBeanMsgDerect(mContext, validateData.getString("dialog"));
                        }
                        return "1004";
                    } else {
                        return msgTemp;
                    }
                } else if (validateData.containsKey("stats")) {
                    // Older format without "code": stats 1 accepts the whole body, and any other
                    // value fails with its msg.
                    int stats = validateData.getIntValue("stats");
                    String msg = validateData.getString("msg");
                    if (stats == 1) {
                        setValidateData(response);
                    } else {
                        return msg;
                    }
                } else {
                    // A body with neither "code" nor "stats" is accepted whole.
                    setValidateData(response);
                }
                return "error_msg_validate_onSuccess";
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the exact text "1004" maps to code 1004; every other failure, including
                // login and verification redirects, maps to 2001.
                if("1004".equals(e.getLocalizedMessage())){
                    mCratConfirmView.commitOrderFail(e.getLocalizedMessage(),1004);
                }else{
                    mCratConfirmView.commitOrderFail(e.getLocalizedMessage(),2001);
                }

            }

            @Override
            public void onSucc(Object obj, String msg, String response, int id) {
                // obj is the validated payload: the "data" string for the code format, or the
                // whole body otherwise.
                JSONObject jsonObject = JSON.parseObject(obj.toString());
                // When refreshStockFlag is true the order result is not parsed; the view shows
                // refreshMsg, taken from the same response during validation.
                if (jsonObject.containsKey("refreshStockFlag") && jsonObject.getBooleanValue("refreshStockFlag")) {
                    //为true时弹框提示刷新库存
                    mCratConfirmView.refreshStockState(refreshMsg);
                }else{
                    //在这里解析数据
                    CommitOrderRequestEntity commitOrderRequestEntity  = null;
                    try {
                        Gson gson = new Gson();
                        commitOrderRequestEntity = gson.fromJson(obj.toString(), CommitOrderRequestEntity.class);
                        // Parsed but lacking an order or an order id: the raw result is reported,
                        // yet the entity is still passed to the view below.
                        if(commitOrderRequestEntity != null && (commitOrderRequestEntity.getOrder() == null || Tools.isEmpty(commitOrderRequestEntity.getOrder().getId()))){
                            reportBug(commitOrderEntity, obj.toString());
                        }
                    } catch (Exception e){
                        // A parse failure is reported, and commitOrderRequestEntity stays null for
                        // the view.
                        reportBug(commitOrderEntity, obj.toString());
                    }
                    // May hand the view a null entity or one without an order id.
                    mCratConfirmView.commitOrderSuccess(commitOrderRequestEntity);
                }
                // Event 10058 is posted after both success branches, but never on error.
                BusEvent busEvent = new BusEvent();
                busEvent.setAction(10058);
                BusProvider.getInstance().post(busEvent);
            }
        });

    }

    /**
     * Copies the submitted order fields into a string map and sends it, together with the raw
     * response, to Bugly as a caught exception. The order itself is not changed.
     */
    private void reportBug(CommitOrderEntity commitOrderEntity, String response) {
        Map<String,String> params = new HashMap<>();
        params.put("id",commitOrderEntity.id);
        params.put("distribution",commitOrderEntity.distribution);
        params.put("address",commitOrderEntity.address);
        params.put("store",commitOrderEntity.store);
        // Non-string fields are turned into text with String.valueOf here and with concatenation
        // further down; either way null objects become "null".
        params.put("pay",String.valueOf(commitOrderEntity.pay));
        params.put("splitOrder",String.valueOf(commitOrderEntity.splitOrder));
        params.put("appointArriveTime",commitOrderEntity.appointArriveTime);
        params.put("appointToShopTime",commitOrderEntity.appointToShopTime);
        params.put("appointToShopPhone",commitOrderEntity.appointToShopPhone);
        params.put("appointToShopName",commitOrderEntity.appointToShopName);
        params.put("backup",commitOrderEntity.backup);
        params.put("coupon",commitOrderEntity.coupon);
        params.put("integral", commitOrderEntity.integral + "");
        params.put("integralUse", commitOrderEntity.integralUse + "");
        params.put("pririlixCorn", commitOrderEntity.pririlixCorn);
        params.put("balance", commitOrderEntity.balance);
        params.put("verify", commitOrderEntity.verify);
        params.put("stockPosition", commitOrderEntity.stockPosition);
        // The password is never logged: a non-empty one becomes six asterisks and an empty one
        // stays empty.
        params.put("payPwd", TextUtils.isEmpty(commitOrderEntity.payPwd) ? "" : "******");
        params.put("type", commitOrderEntity.type);
        params.put("ch999_id",commitOrderEntity.ch999_id);
        params.put("selectFastSend",commitOrderEntity.selectFastSend + "");
        params.put("actualFee",commitOrderEntity.actualFee);
        params.put("selectRecover", String.valueOf(commitOrderEntity.selectRecover));
        CrashReport.postCatchedException(new Throwable("订单失败："+ JSON.toJSONString(params) + ", 结果：" + response));
    }

    /**
     * Despite the name, this installs the OrderStateView used by loadPayState and
     * addProductToCart.
     */
    public void setCratConfirmView(CratConfirmOrderContract.OrderStateView orderStateView){
        mOrderStateView = orderStateView;
    }

    public void addProductToCart(Context context, int productId, int count) {
        // The request uses the context argument, while the callback is built with the presenter's
        // own mContext.
        mCartControl.addCart(context, productId, count, new ResultCallback<String>(mContext,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mOrderStateView.onLoadFail(e.getLocalizedMessage());

            }

            @Override
            public void onSucc(Object obj, String resultMsg, String response, int id) {
                // The raw response body is passed on with false as the second flag.
                mOrderStateView.onUpdataCartDate(response, false);
            }
        });
    }

    public void verifyPayPwd(final CommitOrderEntity commitOrderEntity,String pwd){
        // The entity given to this method is returned with the server's string on success, so the
        // view can carry on with the same order data after verification.
        mCartOrderControl.verifyPaypwd(pwd,new ResultCallback<String>(mContext,new JsonGenericsSerializator()){
            @Override
            public void onError(Call call, Exception e, int id) {
                mCratConfirmView.verifyPwdFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object obj, String resultMsg, String response, int id) {
                mCratConfirmView.verifyPwdSuccess(commitOrderEntity, (String) obj);
            }
        });
    }

    public void queryYouHuiMaList(String productIds,String cityId,String shopId,String districtId,
                                  String userId,String splitOrder,String cips) {
        // Errors are ignored silently, so the coupon list in the view changes only on success.
        mCouponsControl.queryYouHuiMaList(mContext, productIds, cityId, shopId, districtId, userId, splitOrder, cips, new ResultCallback<CouponBean>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSucc(Object obj, String msg, String response, int id) {
                mCratConfirmView.setCouponSucc((CouponBean)obj);
            }
        });
    }
    public void saveConfirmOrderCache(String products,String store,String arriveTime,
                                      int distribution,String addressId,String invoiceTitle,String ch999,String splitOrder){
        // Saving the draft affects only logs, so neither outcome reaches the view.
        mCartOrderControl.confirmOrderCache(products, store, arriveTime, distribution, addressId, invoiceTitle, ch999, splitOrder, new ResultCallback<String>(mContext,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("ConfirmOrderCacheError:"+e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object obj, String msg, String response, int id) {
                Logs.Debug("ConfirmOrderCacheSucc:"+msg);
            }
        });

    }

}
