/*
 * Parses the rent-to-buy floor from JSON text with fastjson, then rebases the nested rush period
 * onto the device clock through the RushBean setters. The products, card colours and picked
 * products live in plain setter-backed lists. getBean itself does nothing with randomProducts;
 * callers fill it.
 */
package com.ch999.home.model.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * The rent-to-buy floor: its sale period (rush, seconds from the answer, turned into local
 * milliseconds when parsed), products, card colours and the products picked for display.
 */
public class HomeRentPushbuyBean {

    private HomeTodayRushBean.RushBean rush;
    private List<ProductBean> product;
    private List<String> colors;
    private List<ProductBean> randomProducts;

    /**
     * Text fastjson cannot read gives null.
     */
    public static HomeRentPushbuyBean getBean(String strData) {
        try {
            // fastjson fills private fields through their setters, which is why every field here
            // has one. Removing a setter leaves that field unset after parsing.
            HomeRentPushbuyBean bean = JSON.parseObject(strData, HomeRentPushbuyBean.class);
            // A missing rush object skips the conversion, leaving rush null.
            if (bean != null && bean.rush != null) {
                // Each offset in seconds is added to the current time in milliseconds. For
                // example, startTime 60 and endTime 3600 read at 1,000,000 ms give 1,060,000 and
                // 4,600,000.
                bean.rush.setMyStartTime(bean.rush.getStartTime() * 1000 + System.currentTimeMillis());
                bean.rush.setMyEndTime(bean.rush.getEndTime() * 1000 + System.currentTimeMillis());
            }
            return bean;
        } catch (Exception e) {
            // Any parse failure returns null without logging, so a null result does not tell bad
            // text apart from an empty answer.
            return null;
        }
    }

    public HomeTodayRushBean.RushBean getRush() {
        return rush;
    }

    public void setRush(HomeTodayRushBean.RushBean rush) {
        this.rush = rush;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    public List<String> getColors() {
        return colors;
    }

    public void setColors(List<String> colors) {
        this.colors = colors;
    }

    public List<ProductBean> getRandomProducts() {
        return randomProducts;
    }

    public void setRandomProducts(List<ProductBean> randomProducts) {
        this.randomProducts = randomProducts;
    }

    public static class ProductBean {
        private int id;
        private String imagePath;
        private String price;
        private String originalPrice;
        private String unit;
        /**
         * An int here, unlike the string colours in the colors list.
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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getBgColor() {
            return bgColor;
        }

        public void setBgColor(int bgColor) {
            this.bgColor = bgColor;
        }
    }
}
