/*
 * Plain data holder for a welcome message string and a staff id, read and written only through its
 * getters and setters; it does not extend RealmObject, so Realm does not store it.
 */
package com.ch999.chatjiuji.model;

public class ExclusiveWelcomeBean {
    private String welecomeMsg;
    private int staffId;

    public String getWelecomeMsg() {
        return welecomeMsg;
    }

    public void setWelecomeMsg(String welecomeMsg) {
        this.welecomeMsg = welecomeMsg;
    }

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }
}
