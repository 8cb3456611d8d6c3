/*
 * Parses the recycle mark-up floor from JSON text with Gson and, in the same step, fixes its end
 * moment on the device clock. Only the derived deadline is exposed; the raw countdown seconds have
 * no getter.
 */
package com.ch999.home.model.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * The recycle mark-up floor: a title, the phones whose recycle price is raised, and the seconds
 * left until the offer ends (countdown), turned into a local deadline (myCountdown) when parsed.
 */
public class HomeRecycleMarkupBean {

    private String title;
    private long countdown;
    /**
     * transient, so Gson ignores it; only getBean sets it.
     */
    private transient long myCountdown;
    private List<ProductBean> product;

    /**
     * Empty text or text Gson cannot read gives null.
     */
    public static HomeRecycleMarkupBean getBean(String json) {
        try {
            HomeRecycleMarkupBean bean = new Gson().fromJson(json, HomeRecycleMarkupBean.class);
            if (bean != null) {
                // Seconds become an epoch-millisecond deadline: countdown 90 parsed at 1,000,000
                // ms gives myCountdown 1,090,000. A bean made any other way keeps myCountdown 0.
                bean.myCountdown = System.currentTimeMillis() + bean.countdown * 1000;
            }
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getTitle() {
        return title;
    }

    public long getMyCountdown() {
        return myCountdown;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public static class ProductBean {
        private String productName;
        private String pic;
        private String basePrice;
        private String addPriceText;
        private String finalPrice;
        private String link;

        public String getProductName() {
            return productName;
        }

        public String getPic() {
            return pic;
        }

        public String getBasePrice() {
            return basePrice;
        }

        public String getAddPriceText() {
            return addPriceText;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        public String getLink() {
            return link;
        }
    }
}
