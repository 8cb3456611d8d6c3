/*
 * Holds the single record id returned for a rush-buy request, read-only once loaded.
 */
package com.ch999.product.data;

/**
 * Answer to a rush-buy request: the record id of the purchase.
 */
public class ProductRushResultBean {

    private String recordId;

    public String getRecordId() {
        return recordId;
    }
}
