/*
 * Holds one flash-sale product, with a plain getter and setter for every field so a
 * reflection-based parser can fill it. bgColor is written through its setter by the holder rather
 * than read with the product.
 */
package com.ch999.home.model.bean;

/**
 * A product of today's flash-sale floor (HomeTodayRushBean, read by fastjson). bgColor is the card
 * colour the holder assigns.
 */
public class TodayQiangGouBean {

    /**
     * The id is numeric, while price and originalPrice are kept as strings and shown as given.
     */
    private int id;
    private String imagePath;
    private String price;
    private String originalPrice;
    private String url;
    /**
     * Colour of the card as an int; it stays 0 until setBgColor is called.
     */
    private int bgColor;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
