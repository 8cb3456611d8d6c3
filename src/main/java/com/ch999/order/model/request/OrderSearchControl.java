/*
 * Wraps the order search endpoints: a paged, keyword-filtered order list, the search history list,
 * and clearing that history. Each call builds a fresh OkHttpUtils request tagged with the caller's
 * context and hands the reply to the caller's ResultCallback, so parsing and threading follow that
 * callback.
 */
package com.ch999.order.model.request;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.model.bean.OrderSearchHistoryShowBean;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.List;

public class OrderSearchControl {
    /**
     * Every path in this class is appended to this base.
     */
    private static final String HOST_URL = "https://m.shop.example/web/api/";

    public void getOrderSearchList(final Context context, String business, int tabs, int pageNo, int pageSize,
                                   String keyWord, final ResultCallback<NewMyOrderData> callback){
        // The keyword, business and tabs values are forwarded as given, together with paging and
        // the current user id.
        new OkHttpUtils()
                .get()
                .url(HOST_URL + "order/list/v3")
                .param("userid",BaseInfo.getInstance(context).getInfo().getUserId())
                .param("pageNo", pageNo)
                .param("business", business)
                .param("tabs", tabs)
                .param("pageSize", pageSize)
                .param("keyword", keyWord)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Unlike the other two calls, no user id parameter is sent.
     */
    public void getOrderSearchHisList(final Context context,final ResultCallback<List<OrderSearchHistoryShowBean>> callback){
        new OkHttpUtils()
                .get()
                .url(HOST_URL + "orderSearchRecord/list/v1")
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * Clearing uses POST with the user id and reports the result as a String.
     */
    public void deleteOrderSearchHisList(final Context context,final ResultCallback<String> callback){
        new OkHttpUtils()
                .post()
                .url(HOST_URL + "orderSearchRecord/clear/v1")
                .param("userid",BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

}
