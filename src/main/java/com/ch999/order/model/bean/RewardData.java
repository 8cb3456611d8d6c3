/*
 * A plain holder for one reward entry: the giver's name and avatar, the date and the amount, each
 * stored and returned exactly as set, with no parsing or checks.
 */
package com.ch999.order.model.bean;

/**
 * One reward a staff member received: who gave it, when, and how much.
 */

public class RewardData {
    private String userName;
    private String headImg;
    private String date;
    /**
     * Kept as text, so the amount shows in whatever format the setter was given.
     */
    private String prices;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPrices() {
        return prices;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }
}
