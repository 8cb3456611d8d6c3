/*
 * Sends GET requests for the order-list screens. Each method builds a query under a shared base
 * address, uses the caller's context as the request tag and delivers the parsed result to the
 * supplied callback. The calls share no state beyond the constant base address.
 */
package com.ch999.order.model.request;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.order.model.bean.MyOrderListEntity;
import com.ch999.order.model.bean.NewMyOrderData;
import com.gardevex.baselib.http.OkHttpUtils;

public class MyOrderControl {
    private static final String HOST_URL="https://m.mall.example/web/api/";
    /**
     * 获取我的订单列表
     */
    public void getNewOrderList(Context context, String business, int tabs, int page, int pagesize,
                                ResultCallback<NewMyOrderData> resultCallback) {
        // The user id is read from BaseInfo for this context at call time, and the page number
        // goes out under the name pageNo.
        new OkHttpUtils().get()
                .url(HOST_URL+"order/list/v3")
                .param("userid", BaseInfo.getInstance(context).getInfo().getUserId())
                .param("pageNo", page)
                .param("business", business)
                .param("tabs", tabs)
                .param("pageSize", pagesize)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 评价中心接口
     *
     * @param context
     * @param tabs
     * @param page
     * @param pagesize
     * @param resultCallback
     */
    public void getEvaluateCenter(Context context, int tabs, int page, int pagesize,
                                  ResultCallback<NewMyOrderData> resultCallback) {
        // Unlike the other two calls, this one sends no userid; tabs, pageNo and pageSize alone
        // form the query, and the result is parsed as NewMyOrderData, like getNewOrderList.
        new OkHttpUtils().get()
                .url(HOST_URL+"order/evaluate_center")
                .param("tabs", tabs)
                .param("pageNo", page)
                .param("pageSize", pagesize)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 获取我的订单列表
     */
    public void getOrderList(Context context, ResultCallback<MyOrderListEntity> resultCallback) {
        // Takes no paging arguments: only the user id is sent, and the result is typed
        // MyOrderListEntity.
        new OkHttpUtils().get().url(HOST_URL+"member/getOrderList/v3")
                .param("userid", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(resultCallback);
    }
}
