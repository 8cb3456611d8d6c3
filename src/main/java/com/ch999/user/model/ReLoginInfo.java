/*
 * Bundles a userName, a displayName and a msg string for one account; setters store the values
 * unchanged, getters return them, and a field never set reads as null. It implements Serializable
 * for Java serialization.
 */
package com.ch999.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * The account to confirm on the safety check screen.
 */
public class ReLoginInfo implements Serializable {

    private String userName;
    private String displayName;
    private String msg;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
