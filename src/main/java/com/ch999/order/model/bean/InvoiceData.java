/*
 * Holds one row of invoice history as plain fields with no logic; InvoiceHistory gathers these
 * rows into a page.
 */
package com.ch999.order.model.bean;

/**
 * One invoice of the user's invoice history: type (3 electronic, else paper), state, title,
 * kind, amount and date.
 */

public class InvoiceData {
    private int id;
    /**
     * Plain int that reads 0 until set; the class defines no constants for its values and never
     * checks them.
     */
    private int invoiceType;
    private String statusName;
    private String name;
    private String kindName;
    /**
     * Stored as a double, unlike the text amount of InvoiceDetailBean, so sums work directly but
     * can show binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double price;
    /**
     * The date is kept as text, so sorting rows by it needs parsing.
     */
    private String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKindName() {
        return kindName;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
