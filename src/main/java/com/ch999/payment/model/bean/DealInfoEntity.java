/*
 * Holds the strings that describe one payment deal: amounts, an order number and id, titles and
 * descriptions, a sign URL and a sign flag, all reached through plain getters and setters. Every
 * amount is a String, so nothing here parses, rounds or sums, and callers get back exactly the
 * text that was set.
 */
package com.ch999.payment.model.bean;

public class DealInfoEntity {
    private String baitiaoAmount; //白条交易额度
    private String platOrderId;
    private String platOrderNo; //结算单号
    private String title; //支付渠道描述
    private String usableAmount; //白条可用额度
    private String payTypeDes; //支付方式描述
    /**
     * A field separate from usableAmount, with its own getter and setter. Setting one leaves the
     * other unchanged.
     */
    private String useAbleAmout;
    /**
     * Not derived from platOrderNo or platOrderId; each of the three is set on its own.
     */
    private String platOrderAmount;
    private String installmentAmount;
    private String waitPayDes;
    private String freebagDes;//白条礼包标题
    private String freebagDesRed;//红色字体
    private String signUrl;
    /**
     * Reads false until setSignFlag is called, so an object filled without it reports false.
     */
    private boolean signFlag;

    public boolean isSignFlag() {
        return signFlag;
    }

    public void setSignFlag(boolean signFlag) {
        this.signFlag = signFlag;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public String getFreebagDesRed() {
        return freebagDesRed;
    }

    public void setFreebagDesRed(String freebagDesRed) {
        this.freebagDesRed = freebagDesRed;
    }

    public String getBaitiaoAmount() {
        return baitiaoAmount;
    }

    public void setBaitiaoAmount(String baitiaoAmount) {
        this.baitiaoAmount = baitiaoAmount;
    }

    public String getPlatOrderAmount() {
        return platOrderAmount;
    }

    public void setPlatOrderAmount(String platOrderAmount) {
        this.platOrderAmount = platOrderAmount;
    }

    public String getPlatOrderNo() {
        return platOrderNo;
    }

    public void setPlatOrderNo(String platOrderNo) {
        this.platOrderNo = platOrderNo;
    }

    public String getUsableAmount() {
        return usableAmount;
    }

    public void setUsableAmount(String usableAmount) {
        this.usableAmount = usableAmount;
    }

    public String getPayTypeDes() {
        return payTypeDes;
    }

    public void setPayTypeDes(String payTypeDes) {
        this.payTypeDes = payTypeDes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWaitPayAmount() {
        return waitPayAmount;
    }

    public void setWaitPayAmount(String waitPayAmount) {
        this.waitPayAmount = waitPayAmount;
    }

    public String getWaitPayDes() {
        return waitPayDes;
    }

    public void setWaitPayDes(String waitPayDes) {
        this.waitPayDes = waitPayDes;
    }

    public String getPlatOrderId() {
        return platOrderId;
    }

    public void setPlatOrderId(String platOrderId) {
        this.platOrderId = platOrderId;
    }

    public String getUseAbleAmout() {
        return useAbleAmout;
    }

    public void setUseAbleAmout(String useAbleAmout) {
        this.useAbleAmout = useAbleAmout;
    }

    public String getFreebagDes() {
        return freebagDes;
    }

    public void setFreebagDes(String freebagDes) {
        this.freebagDes = freebagDes;
    }

    public String getInstallmentAmount() {
        return installmentAmount;
    }

    public void setInstallmentAmount(String installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    /**
     * Declared after the accessors that use it. Field order has no effect in Java, so
     * getWaitPayAmount and setWaitPayAmount work on it like any other field.
     */
    private String waitPayAmount;
}
