/*
 * Maps one realm row per service queue. QueueID is the primary key, so no two rows can share a
 * queue id, and the fields are read and written through realm's managed accessors.
 */
package com.ch999.msgcenter.model.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A customer-service conversation kept in realm: its queue, owner, message count and whether the
 * user closed (deleted) it.
 */
public class CustomMsgEntity extends RealmObject {
    @PrimaryKey
    private int QueueID;
    private int UserID;
    private int MsgCount;
    /**
     * Soft-delete flag: the row stays in realm, and the flag marks it as closed.
     */
    private boolean delate;

    public int getQueueID() {
        return QueueID;
    }

    public void setQueueID(int queueID) {
        QueueID = queueID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getMsgCount() {
        return MsgCount;
    }

    public void setMsgCount(int msgCount) {
        MsgCount = msgCount;
    }

    public boolean isDelate() {
        return delate;
    }

    public void setDelate(boolean delate) {
        this.delate = delate;
    }
}
