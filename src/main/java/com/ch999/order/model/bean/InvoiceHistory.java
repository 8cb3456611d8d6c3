/*
 * Holds one page of invoice history: a pair of page counters plus the InvoiceData rows of that
 * page.
 */
package com.ch999.order.model.bean;

import java.util.List;

/**
 * A page of the user's invoice history.
 */

public class InvoiceHistory {
    /**
     * Both ints read 0 until set, and nothing checks current against pages, so a caller deciding
     * whether more pages exist must compare them itself.
     */
    private int current;
    private int pages;
    /**
     * Starts null, unlike NewMyOrderData's orderData, so test it before iterating.
     */
    private List<InvoiceData> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<InvoiceData> getRecords() {
        return records;
    }

    public void setRecords(List<InvoiceData> records) {
        this.records = records;
    }
}
