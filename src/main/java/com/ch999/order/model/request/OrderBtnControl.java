/*
 * Issues the per-order action requests: rebuy, cancel, delete, confirm receipt, coupon use and an
 * after-sales check. Each method builds one request under a shared base address, tags it with the
 * caller's context and passes the parsed reply to the callback, so results come back through
 * ResultCallback rather than as return values. Every action except checkAfterService is a form
 * POST; that one is a GET.
 */
package com.ch999.order.model.request;

import android.content.Context;

import com.ch999.jiujibase.data.OrderRebuyData;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.order.model.bean.ButtonsBean;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Tools.Tools;

import java.util.HashMap;
import java.util.Map;

public class OrderBtnControl {

    private static final String HOST_URL="https://m.mall.example/web/api/";
    /**
     * 再次购买
     */
    public void reBuy(Context context, String orderId, ResultCallback<OrderRebuyData> resultCallback) {
        new OkHttpUtils().post()
                .url(HOST_URL+"order/reBuy/v1")
                .param("orderId", orderId)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 不限到店到家取消
     * 
     * @param context
     * @param id
     * @param basketId
     * @param resultCallback
     */
    public void notLimitationArriveCancer(Context context, String id, String basketId,
                                          ResultCallback<String> resultCallback) {
        // id and basketId go out as separate form fields, and the reply is handled as a plain
        // String.
        new OkHttpUtils().post()
                .url(HOST_URL+"order/notLimitationArrive/cancer/v1")
                .param("id", id)
                .param("basketId", basketId)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    //删除订单
    public void deleteOrder(Context context, String id,String isTransfer,String key,
                                          ResultCallback<String> resultCallback) {
        // repairType is added only when key is non-empty by Tools.isEmpty; otherwise the map stays
        // empty and contributes no fields.
        Map<String, String> map=new HashMap<>();
        if(!Tools.isEmpty(key)){
            map.put("repairType",key);
        }
        // The caller's isTransfer value is sent under the name business.
        new OkHttpUtils().post()
                .url(HOST_URL+"order/delete/v1")
                .params(map)
                .param("orderId", id)
                .param("business", isTransfer)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 确认收货
     * @param type 订单类型
     * @param orderId 订单iD
     */
    public static void ConfirmRecipient(Context context, String type, String orderId, ResultCallback<String> resultCallback){
        // Static, so it can be called without an OrderBtnControl instance, unlike the other
        // actions here.
        new OkHttpUtils().post()
                .url(HOST_URL+"order/confirmOrder/v1")
                .param("type", type)
                .param("orderId", orderId)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /** 
     * 取消订单
     */
    public void getCancelOrderData(Context context, String orderId, String reasonId, String type, String otherReason,
                                   ResultCallback<String> resultCallback) {
        // All four values are sent as given, including otherReason; nothing here checks which of
        // reasonId or otherReason is filled in.
        new OkHttpUtils().post()
                .url(HOST_URL+"order/cancer/v1")
                .param("orderId",orderId)
                .param("reasonId",reasonId)
                .param("type", type)
                .param("otherReason", otherReason)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 订单使用优惠卷
     * @param context
     * @param orderID 订单ID
     * @param code 优惠卷
     * @param resultCallback result
     */
    public void useOrderCoupon(Context context, String orderID, String code, 
                               ResultCallback<String> resultCallback){
        // orderID is sent as orderId and the coupon code as code; the reply is a plain String.
        new OkHttpUtils().post()
                .url(HOST_URL+"youhuima/useOrderCoupon/v1")
                .param("orderId",orderID)
                .param("code",code)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 订单申请检测
     * @param context
     * @param orderId 订单ID
     * @param imei 串号
     */
    public void checkAfterService(Context context,
                                  String orderId,String imei,
                                 ResultCallback<ButtonsBean.ActionParamsBean> resultCallback){
        // The reply is parsed straight into ButtonsBean.ActionParamsBean, so the callback receives
        // action parameters rather than a plain string.
        new OkHttpUtils().get()
                .url(HOST_URL+"afterService/guarantee/check/v1")
                .param("orderId",orderId)
                .param("imei",imei)
                .tag(context)
                .build()
                .execute(resultCallback);
    }
}
