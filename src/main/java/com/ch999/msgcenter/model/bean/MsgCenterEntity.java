/*
 * Maps one realm row per technician queue, keyed by a String QueueID. The unread count is stored
 * as text rather than a number.
 */
package com.ch999.msgcenter.model.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A message-centre entry (a technician's queue) kept in realm, with its unread count and whether
 * the user closed it.
 */
public class MsgCenterEntity extends RealmObject {
    @PrimaryKey
    private String QueueID;
    /**
     * A separate int id; it is not the primary key.
     */
    private int id;
    private String UserID;
    /**
     * Stored as a String, so readers must parse it to get a count, and null or non-numeric text
     * has to be handled where it is read.
     */
    private String UnReadMsgCount;
    /**
     * Marks the entry as closed while keeping the row in realm.
     */
    private boolean delate;

    public String getQueueID() {
        return QueueID;
    }

    public void setQueueID(String queueID) {
        QueueID = queueID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUnReadMsgCount() {
        return UnReadMsgCount;
    }

    public void setUnReadMsgCount(String unReadMsgCount) {
        UnReadMsgCount = unReadMsgCount;
    }

    public boolean isDelate() {
        return delate;
    }

    public void setDelate(boolean delate) {
        this.delate = delate;
    }
}
