/*
 * Contract for a call that takes sub ids and a DataResponse and returns a URL string.
 */
package com.ch999.payment.model.request;

import android.content.Context;

import com.gardevex.mylib.http.iface.DataResponse;

public interface GetPayTokenAble {

    String getPayForOtherUrl(Context context, String sub_ids, DataResponse response);


}
