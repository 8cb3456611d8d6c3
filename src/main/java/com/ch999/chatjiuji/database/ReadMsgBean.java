/*
 * Realm record of one seen message that is waiting for its read report. After creation, only the
 * report state changes, through setSendStatus.
 */
package com.ch999.chatjiuji.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A received message the user has seen, waiting to be reported read to the server
 * (sendStatus 0 not yet reported, 1 reported).
 */
public class ReadMsgBean extends RealmObject {
    private long id;
    /**
     * The key is msgId, not id, so Realm keeps at most one record per message; id is a plain field
     * with no part in lookups.
     */
    @PrimaryKey
    private long msgId;
    private int sendStatus;

    public ReadMsgBean() {
    }

    public ReadMsgBean(long id, long msgId, int sendStatus) {
        this.id = id;
        this.msgId = msgId;
        this.sendStatus = sendStatus;
    }

    public long getId() {
        return id;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    @Override
    public String toString() {
        return "ReadMsgBean{id=" + id + ", msgId=" + msgId + ", sendStatus=" + sendStatus + "}";
    }
}
