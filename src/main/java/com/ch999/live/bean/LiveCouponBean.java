/*
 * Holds one coupon shown in the live-room dialog: its title, rule code, price texts, validity
 * dates, background image and a status/text pair for each of two sides. It only stores values and
 * has no logic of its own.
 */
package com.ch999.live.bean;

/**
 * 直播弹窗优惠券Bean
 */
public class LiveCouponBean {

    /**
     * limitPrice : 满0可用
     * price : 10
     * ruleEndTime : 2020-07-22
     * ruleStartTime : 2017-10-22
     * limitStr1 : 全场限领
     * limitStr2 : 1张
     * bacImg : # 背景图片地址
     * clientStatus : 0
     * clientConents :去使用
     * hostStatus : 1
     * hostConents :立即领取
     */

    private String title;
    /**
     * This is the rule code that LiveLimitCouponResultBean.CouponListBean also carries in each
     * receive entry.
     */
    private String ruleCode;
    /**
     * The price, the limit and the dates are all kept as strings, so whatever the server sends is
     * kept as display text and never parsed or compared here.
     */
    private String limitPrice;
    private String price;
    private String ruleStartTime;
    private String ruleEndTime;
    private String limitStr1;
    private String limitStr2;
    private String bacImg;
    /**
     * The int status and the text next to it are set separately. Nothing here keeps clientStatus
     * and clientConents in step, and the same holds for the host pair.
     */
    private int clientStatus;
    private String clientConents;
    private int hostStatus;
    private String hostConents;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRuleCode() {
        return ruleCode;
    }

    public void setRuleCode(String ruleCode) {
        this.ruleCode = ruleCode;
    }

    public String getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(String limitPrice) {
        this.limitPrice = limitPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRuleStartTime() {
        return ruleStartTime;
    }

    public void setRuleStartTime(String ruleStartTime) {
        this.ruleStartTime = ruleStartTime;
    }

    public String getRuleEndTime() {
        return ruleEndTime;
    }

    public void setRuleEndTime(String ruleEndTime) {
        this.ruleEndTime = ruleEndTime;
    }

    public String getLimitStr1() {
        return limitStr1;
    }

    public void setLimitStr1(String limitStr1) {
        this.limitStr1 = limitStr1;
    }

    public String getLimitStr2() {
        return limitStr2;
    }

    public void setLimitStr2(String limitStr2) {
        this.limitStr2 = limitStr2;
    }

    public String getBacImg() {
        return bacImg;
    }

    public void setBacImg(String bacImg) {
        this.bacImg = bacImg;
    }

    public int getClientStatus() {
        return clientStatus;
    }

    public void setClientStatus(int clientStatus) {
        this.clientStatus = clientStatus;
    }

    public String getClientConents() {
        return clientConents;
    }

    public void setClientConents(String clientConents) {
        this.clientConents = clientConents;
    }

    public int getHostStatus() {
        return hostStatus;
    }

    public void setHostStatus(int hostStatus) {
        this.hostStatus = hostStatus;
    }

    public String getHostConents() {
        return hostConents;
    }

    public void setHostConents(String hostConents) {
        this.hostConents = hostConents;
    }
}
