/*
 * Carries one trade-in entry for display: who made it (userface, username), when (timeinfo), and
 * what sold for how much (productName, productColor, price). Every field is a String kept exactly
 * as given, so no parsing or formatting happens here, and each field is null until set.
 */
package com.ch999.detect.mode.bean;

import java.io.Serializable;

/** A recent trade-in shown in the news strip. */
public class RecoverBasketEntity implements Serializable {
    private String userface;
    private String username;
    private String timeinfo;
    /**
     * Kept as text, so it must be parsed before it can be summed or compared as a number.
     */
    private String price;
    private String productName;
    private String productColor;

    public String getUserface() {
        return userface;
    }

    public void setUserface(String userface) {
        this.userface = userface;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTimeinfo() {
        return timeinfo;
    }

    public void setTimeinfo(String timeinfo) {
        this.timeinfo = timeinfo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductColor() {
        return productColor;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }
}
