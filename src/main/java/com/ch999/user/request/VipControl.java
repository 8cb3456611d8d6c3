/*
 * Sends the VIP club requests for page data, wishes, coupon exchange, sign-in and center tasks to
 * paths under HOST_URL, each built with OkHttpUtils, tagged with the caller's Context and answered
 * asynchronously through the supplied ResultCallback; no state is kept between calls.
 */
package com.ch999.user.request;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.model.VipClubBean;
import com.gardevex.baselib.http.OkHttpUtils;

public class VipControl {

    private static final String HOST_URL = "https://m.shop.example/web/api/";

    public void getVipClubData(Context context, ResultCallback<VipClubBean> resultCallback){
        new OkHttpUtils().get()
                .url(HOST_URL + "vipClub/index/v4")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void makeAWish(Context context, String content, ResultCallback<String> resultCallback){
        new OkHttpUtils().post()
                .url(HOST_URL + "vipClub/addWish/v1")
                .param("content",content)
                .tag(context)
                .build()
                .execute(resultCallback);
    }
    /**
     * type goes out unchanged as an int form param, and no range check is made here, so any int
     * reaches the server.
     */
    public void exchangeCoupon(Context context,int type, ResultCallback<String> resultCallback){
        new OkHttpUtils().post()
                .url(HOST_URL + "vipClub/exchangeCode/v1")
                .param("type",type)
                .tag(context)
                .build()
                .execute(resultCallback);
    }
    /**
     * Posts with no params; the result arrives as a String through the callback.
     */
    public void signIn(Context context, ResultCallback<String> resultCallback){
        new OkHttpUtils()
                .post()
                .url(HOST_URL + "vipClub/sign/v1")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    //获取中心任务信息
    public void querTaskThree(Context context,ResultCallback<VipClubBean.TaskInfoBean> resultCallback){
        // Fetches only the task part, parsed into VipClubBean.TaskInfoBean, from its own endpoint
        // rather than from the full vipClub/index data that getVipClubData loads.
        new OkHttpUtils()
                .get()
                .url(HOST_URL + "centerTask/getCenterTasks/v2")
                .tag(context)
                .build()
                .execute(resultCallback);
    }
}
