/*
 * Holds one price option: a period count, a per-period price, a total and two description texts,
 * all as Strings set and read with no parsing.
 */
package com.ch999.payment.model.bean;

/**
 * Nothing checks that perPrice times period equals ownPer. With period "3" and perPrice "10",
 * those strings are stored and returned whatever ownPer holds.
 */
public class WhiteBillPriceEntity {
    //期数
    private String period;
    //每期价格
    private String perPrice;
    //总金额
    private String ownPer;
    //每期价格描述
    private String perPriceDes;
    //总金额描述
    private String ownPerDes;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPerPrice() {
        return perPrice;
    }

    public void setPerPrice(String perPrice) {
        this.perPrice = perPrice;
    }

    public String getOwnPer() {
        return ownPer;
    }

    public void setOwnPer(String ownPer) {
        this.ownPer = ownPer;
    }

    public String getPerPriceDes() {
        return perPriceDes;
    }

    public void setPerPriceDes(String perPriceDes) {
        this.perPriceDes = perPriceDes;
    }

    public String getOwnPerDes() {
        return ownPerDes;
    }

    public void setOwnPerDes(String ownPerDes) {
        this.ownPerDes = ownPerDes;
    }
}
