/*
 * Callback contract a message detail view implements to receive a loaded list or a failure.
 */
package com.ch999.msgcenter.view;

import com.ch999.msgcenter.model.bean.MsgDetailData;

import java.util.List;

public interface MsgDetailsViewAble {

    public void loadDateSuccess(List<MsgDetailData> msgDetailDataList);

    public void loadFail();
}
