/*
 * Contract for loading one order's details by id, with the result delivered through a
 * DataResponse.
 */
package com.ch999.payment.model.request;

import android.content.Context;

import com.gardevex.mylib.http.iface.DataResponse;

public interface GetMyOrderDetailAble {
    void GetMyOrderDetail(Context mContext, String orderid, DataResponse response);

}
