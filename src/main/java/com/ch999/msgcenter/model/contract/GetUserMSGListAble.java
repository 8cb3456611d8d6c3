/*
 * Declares one call that loads a user's message list and answers through DataResponse.
 */
package com.ch999.msgcenter.model.contract;

import android.content.Context;

import com.gardevex.mylib.http.iface.DataResponse;

public interface GetUserMSGListAble {
    void LoadUserMSGList(Context context, DataResponse callback);
}
