/*
 * A plain holder for the user fields of a WeChat sign-in: union id, nickname, avatar URL and sex,
 * each stored and returned unchanged.
 */
package com.ch999.order.model.bean;

/**
 * The WeChat user who signed in to take a red envelope (the user info the WeChat callback
 * stores).
 */

public class WXData {
    private String unionid;
    private String nickname;
    private String headimgurl;
    /**
     * An int that stays 0 until setSex is called; the code here gives no meaning to its values.
     */
    private int sex;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
