/*
 * Holds a titled series of price points, each a float price with a time string.
 */
package com.ch999.product.data;

import java.util.List;

/**
 * A product's price history.
 */
public class ProductPriceTrendEntity {

    private String title;

    public String getTitle() {
        return title;
    }

    private List<PriceTrendsBean> priceTrends;

    public List<PriceTrendsBean> getPriceTrends() {
        return priceTrends;
    }

    public static class PriceTrendsBean {
        private float price;

        public float getPrice() {
            return price;
        }

        private String time;

        public String getTime() {
            return time;
        }

        /**
         * time is the only field with a setter, so a loaded point can have its label replaced
         * while its price stays fixed.
         */
        public void setTime(String time) {
            this.time = time;
        }

        public PriceTrendsBean() {
        }

        /**
         * Parameter order is time then price.
         */
        public PriceTrendsBean(String time, float price) {
            this.time = time;
            this.price = price;
        }
    }
}
