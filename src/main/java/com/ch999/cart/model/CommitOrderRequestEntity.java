/*
 * Holds the result of an order commit: the order, a pay flag, two detail URLs, tips and a
 * recommendation block. Callers read it mostly through getters; only the tips and the nested order
 * fields have setters. The recommendation type comes from OrderPayStateEntity, so both result
 * screens share one shape. Every type in this object graph implements Serializable, so the whole
 * object can go through Java serialization only while each new field type does too.
 */
package com.ch999.cart.model;

import java.io.Serializable;

/**
 * The answer to committing an order: the order made, whether it is paid online, and what the
 * success screen shows.
 */
public class CommitOrderRequestEntity implements Serializable {
    private OrderBean order;
    /**
     * Has no setter, so it changes only through a direct field write; an instance built with the
     * constructor reads false.
     */
    private boolean onlinePay;
    private String orderDetailUrl;
    /**
     * Both URL fields are plain strings with getters only, and nothing here picks one over the
     * other.
     */
    private String orderDetailUrl2;
    private TipsBean tips;
    /**
     * This nested type is Serializable; a field whose type is not would make serializing this
     * object throw NotSerializableException.
     */
    private OrderPayStateEntity.RecommendBean recommend;

    public OrderBean getOrder() {
        return order;
    }

    public boolean isOnlinePay() {
        return onlinePay;
    }

    public String getOrderDetailUrl() {
        return orderDetailUrl;
    }

    public String getOrderDetailUrl2() {
        return orderDetailUrl2;
    }

    public TipsBean getTips() {
        return tips;
    }

    public void setTips(TipsBean tips) {
        this.tips = tips;
    }

    public OrderPayStateEntity.RecommendBean getRecommend() {
        return recommend;
    }

    /**
     * Prices and pay text are strings kept as received, with no arithmetic done here; payInfo has
     * a getter only and stays null unless written directly.
     */
    public static class OrderBean implements Serializable {
        private String id;
        private int type;
        private String totalPrice;
        private String distribution;
        private String pay;
        private PayInfoBean payInfo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getDistribution() {
            return distribution;
        }

        public void setDistribution(String distribution) {
            this.distribution = distribution;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public PayInfoBean getPayInfo() {
            return payInfo;
        }

        /**
         * Holds a text and a price string, each with a getter and setter.
         */
        public static class PayInfoBean implements Serializable {
            private String text;
            private String price;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }

    /**
     * needTimePlay and totalSecond have no setters, so an instance built in code keeps false and
     * 0; only text can be set.
     */
    public static class TipsBean implements Serializable {
        private boolean needTimePlay;
        private long totalSecond;
        private String text;

        public boolean isNeedTimePlay() {
            return needTimePlay;
        }

        public long getTotalSecond() {
            return totalSecond;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
