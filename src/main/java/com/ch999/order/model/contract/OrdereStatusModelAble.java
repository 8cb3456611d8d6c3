package com.ch999.order.model.contract;

import android.content.Context;

import com.gardevex.mylib.http.iface.DataResponse;

/**
 * Loads delivery pictures for one order; the result arrives through dataResponse.
 */
public interface OrdereStatusModelAble {
    /**
     * 获取配送图片
     * @param mContext activity
     * @param orderId id
     * @param dataResponse dataResponse
     */
    void GetOrderPaisongPicData(Context mContext, String orderId, DataResponse dataResponse);
}
