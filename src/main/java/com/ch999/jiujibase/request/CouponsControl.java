/*
 * Builds the two coupon HTTP requests and hands each to OkHttpUtils with the caller's callback: a
 * GET that lists coupons for the given order details and a POST that adds or selects a temporary
 * coupon. Both requests are tagged with the Context.
 */
package com.ch999.jiujibase.request;

import android.content.Context;

import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

public class CouponsControl {
    public CouponsControl(){}
    public void queryYouHuiMaList(
            Context context,
            String type,
            String id,
            String selectedCode,
            String newCode,
            String delivery,
            String area,
            String addressId,
            ResultCallback<CouponBean> resultCallback
    ) {
        // Every argument becomes a query parameter with the same name as the Java parameter.
        new OkHttpUtils().get().url("https://m.mall.example/web/api/order/queryYouHuiMaList/v2")
                .param("type", type)
                .param("id", id)
                .param("selectedCode", selectedCode)
                .param("newCode", newCode)
                .param("delivery", delivery)
                .param("area", area)
                .param("addressId", addressId)
                .tag(context)
                .build().execute(resultCallback);
    }

    public void addOrSelectTmpCoupon(Context context, String orderId, String code,
                                     String selectCode, boolean flag, ResultCallback<CouponBean> callback) {
        // The Java parameter flag maps to the form field addFlag; orderId, code and selectCode
        // keep their names.
        new OkHttpUtils().post().url("https://m.mall.example/web/api/youhuima/addOrSelectTmpCoupon/v1")
                .param("orderId", orderId)
                .param("code", code)
                .param("selectCode", selectCode)
                .param("addFlag", flag)
                .tag(context).build().execute(callback);
    }
}
