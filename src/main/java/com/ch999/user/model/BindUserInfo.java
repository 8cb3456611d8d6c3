/*
 * Carries the user's QQ and WeChat binding state: for each service a bound flag, a nickname and an
 * open id, and for WeChat also a nested object holding a union id. All members are plain fields
 * with getters and setters, and nothing checks that a flag agrees with the fields beside it.
 */
package com.ch999.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's QQ and WeChat bindings.
 */
public class BindUserInfo implements Serializable {

    /**
     * qqBind defaults to false until set, whatever qqnickname and qqopenid hold.
     */
    private boolean qqBind;
    private String qqnickname;
    private String qqopenid;
    /**
     * wxBind defaults to false until set, whatever the WeChat fields hold.
     */
    private boolean wxBind;
    private String wxnickname;
    private String wxopenid;
    /**
     * Null until set, independently of wxBind, so check it before reading the union id.
     */
    private UserWxInfoBean userWxInfo;

    public boolean isQqBind() {
        return qqBind;
    }

    public void setQqBind(boolean qqBind) {
        this.qqBind = qqBind;
    }

    public String getQqnickname() {
        return qqnickname;
    }

    public void setQqnickname(String qqnickname) {
        this.qqnickname = qqnickname;
    }

    public String getQqopenid() {
        return qqopenid;
    }

    public void setQqopenid(String qqopenid) {
        this.qqopenid = qqopenid;
    }

    public boolean isWxBind() {
        return wxBind;
    }

    public void setWxBind(boolean wxBind) {
        this.wxBind = wxBind;
    }

    public String getWxnickname() {
        return wxnickname;
    }

    public void setWxnickname(String wxnickname) {
        this.wxnickname = wxnickname;
    }

    public String getWxopenid() {
        return wxopenid;
    }

    public void setWxopenid(String wxopenid) {
        this.wxopenid = wxopenid;
    }

    public UserWxInfoBean getUserWxInfo() {
        return userWxInfo;
    }

    public void setUserWxInfo(UserWxInfoBean userWxInfo) {
        this.userWxInfo = userWxInfo;
    }

    /**
     * Static nested type, so it can be built and serialized without an outer instance.
     */
    public static class UserWxInfoBean implements Serializable {
        private String unionid;

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }
    }
}
