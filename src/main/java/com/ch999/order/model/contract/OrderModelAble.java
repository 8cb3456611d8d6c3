package com.ch999.order.model.contract;

import android.app.Activity;

import com.gardevex.mylib.http.iface.DataResponse;

/**
 * Order detail lookup; the result is delivered through dataResponse, not returned.
 */
public interface OrderModelAble {
    /**
     * order detail http
     * @param mContext activity
     * @param orderId id
     */
    void getOrderDetailData(Activity mContext, String orderId, DataResponse dataResponse);
}
