/*
 * Groups orders by reusing NewMyOrderData.OrderDataBean, so an order here has exactly the same
 * shape as one in the paged list. The outer list holds OrderTypesBean groups, and each group
 * carries a title, a moreLink and its orders.
 */
package com.ch999.order.model.bean;

import java.util.List;

/**
 * All orders of the user grouped by order type, each group with its title, the orders it shows
 * and the link to its full list.
 */

public class MyOrderListEntity {
    /**
     * Null until set, so callers test it before looping over the groups.
     */
    private List<OrderTypesBean> orderTypes;

    public List<OrderTypesBean> getOrderTypes() {
        return orderTypes;
    }

    public void setOrderTypes(List<OrderTypesBean> orderTypes) {
        this.orderTypes = orderTypes;
    }

    public static class OrderTypesBean {
        private String title;
        private String moreLink;
        /**
         * Unlike NewMyOrderData's orderData, this list starts null, so an unset group returns null
         * rather than an empty list.
         */
        private List<NewMyOrderData.OrderDataBean> orders;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMoreLink() {
            return moreLink;
        }

        public void setMoreLink(String moreLink) {
            this.moreLink = moreLink;
        }

        public List<NewMyOrderData.OrderDataBean> getOrders() {
            return orders;
        }

        public void setOrders(List<NewMyOrderData.OrderDataBean> orders) {
            this.orders = orders;
        }
    }
}
