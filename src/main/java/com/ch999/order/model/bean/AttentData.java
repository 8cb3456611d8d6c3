/*
 * Holds a follow status with plain getters and setters and no logic. Every field keeps the value
 * last set, starting at null or 0.
 */
package com.ch999.order.model.bean;

/**
 * Whether a WeChat user follows the shop's account: the open id, when they followed, and the
 * token the red envelope request sends back.
 */

public class AttentData {
    private String openID;
    private String token;
    /**
     * Starts at 0 until it is set, which cannot be told apart from a stored 0.
     */
    private long subscribeDate;

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getSubscribeDate() {
        return subscribeDate;
    }

    public void setSubscribeDate(long subscribeDate) {
        this.subscribeDate = subscribeDate;
    }
}
