/*
 * Carries one red packet's face value, spend limit, note, validity strings and rule code. It is
 * Serializable, so whole instances can go through Java serialization.
 */
package com.ch999.product.data;

import java.io.Serializable;

/**
 * A red packet offered on the search page: value, use limit, validity and its rule code.
 */
public class GiftEntity implements Serializable {

    /**
     * Face value as a double. This is the only field with a setter, so it alone can change after
     * the object is filled.
     */
    private double price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    private double limitPrice;

    public double getLimitPrice() {
        return limitPrice;
    }

    private String comment;

    public String getComment() {
        return comment;
    }

    private String start;

    public String getStart() {
        return start;
    }

    private String end;

    public String getEnd() {
        return end;
    }

    private String rulecode;

    public String getRulecode() {
        return rulecode;
    }
}
