/*
 * Holds a list of message UUID strings together with fromId, fromUid and a targetType such as
 * "staff", as the sample shows. It is a plain holder: no method checks or transforms a value, and
 * every field starts null until set.
 */
package com.ch999.jiujibase.model;

import java.util.List;

public class UnReadReceiveMsgIds {

    /**
     * targetType : staff
     * msgUUID : ["sjdfkshkjshwj","dfjsdfjsdjfsdkff","seikfhsdkfhj","478283kksf7"]
     */

    private String fromId;
    private String fromUid;
    private List<String> msgUUID;
    private String targetType;

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public List<String> getMsgUUID() {
        return msgUUID;
    }

    public void setMsgUUID(List<String> msgUUID) {
        this.msgUUID = msgUUID;
    }
}
