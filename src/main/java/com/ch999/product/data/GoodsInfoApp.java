/*
 * Holds one product for the show-play screen as read-only data. Every field has only a getter, so
 * values are filled in from outside this class. Each nested PromotionsBean pairs one title with
 * one description.
 */
package com.ch999.product.data;

import java.util.List;

/**
 * Product shown on the show-play screen: name, price, pictures, promotions and timing.
 */
public class GoodsInfoApp {

    private String name;

    public String getName() {
        return name;
    }

    /**
     * The area price is kept as text rather than a number, so no arithmetic happens on it here.
     */
    private String areaPrice;

    public String getAreaPrice() {
        return areaPrice;
    }

    private String color;

    public String getColor() {
        return color;
    }

    private String link;

    public String getLink() {
        return link;
    }

    /**
     * Like the area price, the speed is a string, while waitTime is a plain int with no unit
     * stated in this class.
     */
    private String broadcastSpeed;

    public String getBroadcastSpeed() {
        return broadcastSpeed;
    }

    private int waitTime;

    public int getWaitTime() {
        return waitTime;
    }

    private List<String> pictures;

    public List<String> getPictures() {
        return pictures;
    }

    private List<PromotionsBean> promotions;

    public List<PromotionsBean> getPromotions() {
        return promotions;
    }

    public static class PromotionsBean {
        private String title;

        public String getTitle() {
            return title;
        }

        private String description;

        public String getDescription() {
            return description;
        }
    }
}
