/*
 * Holds one past order-search keyword; MyOrderSearchActivity reads getKeyword from each entry of
 * the loaded history to fill its history chips.
 */
package com.ch999.order.model.bean;

/**
 * A keyword the user searched their orders for, as the search history lists it.
 */

public class OrderSearchHistoryShowBean {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
