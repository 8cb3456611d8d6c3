/*
 * Sends the order-confirmation requests: loading the confirm page, async stock and delivery data,
 * stock reminders, pay-password status and verification, pay-state polling, order submission,
 * address reads, product appointment and caching the confirm choices. Most methods tag requests
 * with the context given to the constructor and read the user id or location from BaseInfo at call
 * time, while the address methods take their own context. Each method hands its callback straight
 * to execute, so results arrive only through that callback.
 */
package com.ch999.cart.request;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.OrderPayStateEntity;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.callback.GenericsCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartOrderControl {


    /**
     * Kept for tagging requests and for BaseInfo lookups in the methods that take no context
     * argument.
     */
    private Context mContext;

    public CartOrderControl(Context context) {
        mContext=context;
    }

    /***
     * 获取订单信息
     * @param orderType
     * @param orderId
     * @param callBack
     */
    public void commitOrderInfo(String orderType, String orderId,boolean needInstall,ResultCallback<CartConfirmOrderEntity> callBack) {
        // orderType and orderId go into the URL path instead of query parameters, e.g. type "cart"
        // and id "12" give .../confirm/cart/12/v2; needInstall is sent as selectRecover.
        new OkHttpUtils().get().url("https://m.store.example/web/api/order/confirm/" + orderType + "/" + orderId + "/v2")
                .param("position", BaseInfo.getInstance(mContext).getInfo().getLngLatStr())
                .param("selectRecover", needInstall)
                .tag(mContext)
                .build()
                .execute(callBack);
    }

    /*
     * 获取库存信息
     * @param ppids
     * @param type
     * @param shopId
     * @param addressId
     * @param orderType
     * @param callBack
     */
    public void getStockState(String ppids,
                              String type,
                              String shopId,
                              String addressId,
                              String orderType,
                              String id,
                              String options,
                              boolean isOutOfTime,
                              boolean needInstall,
                              ResultCallback<StockStateTimeData> callBack) {
        // type must not be null because equals is called on it; "1" is sent as shop and any other
        // value, including "2", as express.
        new OkHttpUtils().post()
                .url("https://m.store.example/web/api/order/confirm/asyncData/v2")
                .param("ppids", ppids)
                .param("type", type.equals("1") ? "shop" : "express")
                .param("shopId", shopId)
                .param("addressId", addressId)
                .param("orderType", orderType)
                .param("orderId", id)
                .param("userid", BaseInfo.getInstance(mContext).getInfo().getUserId())
                .param("appointArriveTime", options)
                .param("limitationArriveFlag", isOutOfTime)
                .param("selectRecover", needInstall)
                .tag(mContext)
                .build()
                .execute(callBack);
    }

    /**
     * 无货提醒订阅
     * @param addressId 库存地址码
     * @param remindFlag 订阅状态
     */
    public void remindFlag(String addressId,int remindFlag,ResultCallback<String> callback){
        // remindFlag is posted as given; the server decides what each value means.
        new OkHttpUtils().post()
                .url("https://m.store.example/web/api/order/stock/remindFlag/v1")
                .param("addressId",addressId)
                .param("remindFlag",remindFlag)
                .tag(mContext)
                .build()
                .execute(callback);
    }

    //获取支付密码设置状态
    public void checkHavePayPwd(ResultCallback<Boolean> callBack) {
        // Takes no parameters; the Boolean result reaches the caller only through the callback.
        new OkHttpUtils().get()
                .url("https://m.store.example/web/api/order/checkHavePayPwd/v1")
                .tag(mContext)
                .build()
                .execute(callBack);
    }


    /*
     * 获取支付状态
     */
    public void loadPayState(String type, String id, ResultCallback<OrderPayStateEntity>
            callBack) {
        // Note the argument order is (type, id), while the presenter's loadPayState declares (id,
        // type).
        new OkHttpUtils().get()
                .url("https://m.store.example/web/api/order/OrderCallback/v1")
                .param("type",type)
                .param("id",id)
                .tag(mContext)
                .build()
                .execute(callBack);
    }


    /**
     * Builds the submit form by hand from CommitOrderEntity; numeric and boolean fields are turned
     * into strings first, e.g. integral 100 becomes "100" and selectRecover true becomes "true".
     */
    public void commitOrdateData(CommitOrderEntity entity, GenericsCallback<String> callBack) {
        Map map = new HashMap();
        map.put("id",entity.id);
        map.put("distribution",entity.distribution);
        map.put("address",entity.address);
        map.put("store",entity.store);
        map.put("pay",String.valueOf(entity.pay));
        map.put("splitOrder", String.valueOf(entity.splitOrder));
        map.put("appointArriveTime",entity.appointArriveTime);
        map.put("appointToShopTime",entity.appointToShopTime);
        map.put("appointToShopPhone",entity.appointToShopPhone);
        map.put("appointToShopName",entity.appointToShopName);
        map.put("backup",entity.backup);
        map.put("coupon",entity.coupon);
        map.put("integral",entity.integral+"");
        map.put("integralUse", entity.integralUse + "");
        map.put("pririlixCorn", entity.pririlixCorn);
        map.put("balance",entity.balance);
        map.put("verify",entity.verify);
        map.put("stockPosition",entity.stockPosition);
        map.put("payPwd",entity.payPwd);
        map.put("type",entity.type);
        map.put("ch999_id",entity.ch999_id);
        map.put("selectFastSend",entity.selectFastSend+"");
        map.put("actualFee", entity.actualFee);
        map.put("selectRecover", String.valueOf(entity.selectRecover));

        // Uses params(map) so every entry above is posted as one form; a key left out of the map
        // is not sent.
        new OkHttpUtils().post()
                .url("https://m.store.example/web/api/order/submitOrder/v1")
                .params(map)
                .tag(mContext)
                .build()
                .execute(callBack);
    }

    /**
     * Uses the context given here for the user id and the tag, not mContext.
     */
    public void getMemberAddress(Context context, ResultCallback<List<AddressBean>> callback) {
        new OkHttpUtils().get()
                .url("https://m.store.example/web/api/member/myAddress")
                .param("userId", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getOneAddress(Context context,String addressId, ResultCallback<AddressBean> callback) {
        new OkHttpUtils().get()
                .url("https://m.store.example/web/api/member/getOneAddress")
                .param("id",addressId)
                .tag(context)
                .build()
                .execute(callback);
    }


    public void verifyPaypwd(String psd,ResultCallback<String> callBack) {
        // Posts to a separate handler path that chooses the operation through act, sending the
        // password with the current user id.
        new OkHttpUtils().post()
                .url("https://m.store.example/app/3_0/UserHandler.ashx")
                .param("payPwd", psd)
                .param("userid",BaseInfo.getInstance(mContext).getInfo().getUserId())
                .param("act", "ValidtPayPwd")
                .tag(mContext)
                .build()
                .execute(callBack);
    }

    public void productAppointment(String ppId,
                                   int distribution,
                                   String shopId,
                                   ResultCallback<String> callback) {
        // distribution is posted as deliveryType and shopId as deliveryId.
        new OkHttpUtils().post()
                .url("https://m.store.example/web/api/products/yuYueProduct/v2")
                .param("ppid", ppId)
                .param("deliveryType", distribution)
                .param("deliveryId", shopId)
                .tag(mContext)
                .build()
                .execute(callback);
    }

    public void confirmOrderCache(String orderType,
                                  String orderId,
                                  String chId,
                                  int selectFast,
                                  String options,
                                  String nearShopName,
                                  String chosenAddressId,
                                  String addressId,
                                  ResultCallback<String> callback) {
        // Arguments are mapped by position to differently named JSON keys: chId becomes
        // distribution, selectFast becomes pay, options becomes appointToShopPhone, nearShopName
        // becomes appointToShopName, chosenAddressId becomes address and addressId becomes store.
        JSONObject object=new JSONObject();
        object.put("type",orderType);
        object.put("id",orderId);
        object.put("distribution",chId);
        object.put("pay",selectFast);
        object.put("appointToShopPhone",options);
        object.put("appointToShopName",nearShopName);
        object.put("address",chosenAddressId);
        object.put("store",addressId);
        // Sends the object as a JSON string body through postString instead of form fields.
        new OkHttpUtils().postString()
                .url("https://m.store.example/web/api/order/confirmOrderCache/v1")
                .content(object.toJSONString())
                .build()
                .execute(callback);
    }
}
