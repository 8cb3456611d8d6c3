/*
 * Wraps the coupon and exchange-code endpoints, all built on the HOST_URL prefix. Four GET calls
 * load lists: valid coupons, recommended coupons, unexchanged prize codes and service vouchers.
 * One POST redeems a code. Each call delivers its own bean type to the caller's callback, and no
 * state is kept between calls.
 */
package com.ch999.user.request;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.model.AddCouponResultBean;
import com.ch999.user.model.ExchangeCouponListBean;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.model.RecommendCouponBean;
import com.ch999.user.model.ServiceCouponBean;
import com.gardevex.baselib.http.OkHttpUtils;

public class MyCouponControl {

    /**
     * Every path below is appended directly to this prefix, so it must keep its trailing slash.
     * Each path carries its own version suffix, such as v2 or v3.
     */
    private final String HOST_URL = "https://m.shop.example/web/api/";

    //我的有效优惠码列表接口
    public void getYouHuiMaList(Context context, ResultCallback<MyCouponListBean> callback) {
        new OkHttpUtils().get()
                .url(HOST_URL +"youhuima/getYouHuiMaList/v3")
                .tag(context)
                .build()
                .execute(callback);
    }

    //获取推荐优惠码列表接口
    public void getRecommendYouHuiMaList(Context context, ResultCallback<RecommendCouponBean> callback) {
        new OkHttpUtils().get()
                .url(HOST_URL +"youhuima/getRecommendYouHuiMaList")
                .tag(context)
                .build()
                .execute(callback);
    }

    //未兑换列表
    public void getExchangeCodeList(Context context, ResultCallback<ExchangeCouponListBean> callback) {
        new OkHttpUtils().get()
                .url(HOST_URL +"exchangeCode/prizeExchangeCodeList/v2")
                .tag(context)
                .build()
                .execute(callback);
    }

    //未兑换服务券列表
    public void getServiceCodeList(Context context, ResultCallback<ServiceCouponBean> callback) {
        new OkHttpUtils().get()
                .url(HOST_URL +"exchangeCode/serviceCodeList/v2")
                .tag(context)
                .build()
                .execute(callback);
    }

    //兑换
    public void addPrizeCode(Context context, String code, ResultCallback<AddCouponResultBean> callback) {
        // Posts the code the user entered. Whether it succeeded is not checked here; the outcome
        // arrives as AddCouponResultBean.
        new OkHttpUtils().post()
                .url(HOST_URL +"exchangeCode/addPrizeCode/v2")
                .param("code", code)
                .tag(context)
                .build()
                .execute(callback);
    }

}
