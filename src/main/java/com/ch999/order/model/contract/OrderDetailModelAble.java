/*
 * Contract for order-detail requests, cancelling with a reason and confirming receipt, each
 * answering through a DataResponse.
 */
package com.ch999.order.model.contract;

import android.content.Context;

import com.gardevex.mylib.http.iface.DataResponse;

public interface OrderDetailModelAble {
    void getCancelOrderData(Context mContext, String orderId, String reson, DataResponse dataResponse);
    void getConfirmRecipientData(Context mContext,String orderId, DataResponse dataResponse);
}
