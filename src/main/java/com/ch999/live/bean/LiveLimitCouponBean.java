/*
 * Plain data holder for a limited-time coupon popup, with getters and setters and no logic.
 */
package com.ch999.live.bean;

import java.util.List;

/**
 * Limited-time coupon popup: its title, tip, the seconds it stays and its coupons.
 */
public class LiveLimitCouponBean {

    private String title;
    private String tip;
    /**
     * Stored as given with no check, so an unset value reads as 0 seconds.
     */
    private int limitedTime;
    /**
     * Stays null until set, so readers that iterate it must handle null as well as an empty list.
     */
    private List<LiveCouponBean> liveCouponCode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getLimitedTime() {
        return limitedTime;
    }

    public void setLimitedTime(int limitedTime) {
        this.limitedTime = limitedTime;
    }

    public List<LiveCouponBean> getLiveCouponCode() {
        return liveCouponCode;
    }

    public void setLiveCouponCode(List<LiveCouponBean> liveCouponCode) {
        this.liveCouponCode = liveCouponCode;
    }
}
