/*
 * Declares loading one page of message info by show type, kind and page number, answering through
 * DataResponse.
 */
package com.ch999.msgcenter.model.contract;

import android.content.Context;

import com.gardevex.mylib.http.iface.DataResponse;

public interface MsgDetailsModelAble {
    void LoadmsginfoList(Context context, String showType, String kind, int page, DataResponse callback);

}
