/*
 * Wraps a single url string, null until set, with no other data or logic.
 */
package com.ch999.order.model.bean;

/**
 * The answer to which orders can be invoiced with an order: the page to open for the request.
 */

public class InvoiceOrderInfoEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
