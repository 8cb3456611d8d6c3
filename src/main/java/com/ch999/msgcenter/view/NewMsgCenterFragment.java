/*
 * Keeps the rows last shown in one public static, mutable list that any class can read or replace;
 * it is null until assigned.
 */
package com.ch999.msgcenter.view;

import java.util.List;

import com.ch999.msgcenter.model.bean.MsgCenterDataModel;

/**
 * The message centre tab's conversation list, as the search screens read it: the rows last shown
 * (service boxes and chats), which the searches filter by keyword.
 */
public class NewMsgCenterFragment {
    public static List<MsgCenterDataModel> mFinalCenterData;
}
