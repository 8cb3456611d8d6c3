/*
 * Serializable value holder for a payment request: an int paytype, a String sub_id and four double
 * amounts. Everything is set at once through the constructor and can change later through setters,
 * and toString prints all six fields.
 */
package com.ch999.commonModel;

import java.io.Serializable;

public class PayOrderDataJS implements Serializable {

    private int paytype;
    private String sub_id;
    private double sellm;
    private double yanjiM;
    private double youfm;
    private double price;

    /**
     * This is the only constructor, so every instance starts with all six values supplied. The
     * four doubles are positional and share a type, so swapping sellm, yanjiM, youfm or price is
     * not caught at compile time.
     */
    public PayOrderDataJS(int paytype, String sub_id, double sellm, double yanjiM, double youfm, double price) {
        this.paytype = paytype;
        this.sub_id = sub_id;
        this.sellm = sellm;
        this.yanjiM = yanjiM;
        this.youfm = youfm;
        this.price = price;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public String getSub_id() {
        return sub_id;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public double getSellm() {
        return sellm;
    }

    public void setSellm(double sellm) {
        this.sellm = sellm;
    }

    public double getYanjiM() {
        return yanjiM;
    }

    public void setYanjiM(double yanjiM) {
        this.yanjiM = yanjiM;
    }

    public double getYoufm() {
        return youfm;
    }

    public void setYoufm(double youfm) {
        this.youfm = youfm;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Example: paytype 1, sub_id "A1", sellm 10.0 and the rest 0.0 print as
     * PayOrderDataJS{paytype=1, sub_id='A1', sellm=10.0, yanjiM=0.0, youfm=0.0, price=0.0}. A null
     * sub_id prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "PayOrderDataJS{" +
                "paytype=" + paytype +
                ", sub_id='" + sub_id + '\'' +
                ", sellm=" + sellm +
                ", yanjiM=" + yanjiM +
                ", youfm=" + youfm +
                ", price=" + price +
                '}';
    }
}
