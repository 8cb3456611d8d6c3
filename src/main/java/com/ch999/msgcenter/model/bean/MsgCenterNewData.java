/*
 * Wraps the v3 conversation list in one field with a getter only; the list may be null.
 */
package com.ch999.msgcenter.model.bean;

import java.util.List;

/**
 * The message centre's conversation list (v3): service boxes and chats, each one row.
 */
public class MsgCenterNewData {
    private List<MsgCenterDataModel> list;

    public List<MsgCenterDataModel> getList() {
        return list;
    }
}
