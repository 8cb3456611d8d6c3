/*
 * Holds one company's invoice details as six independent strings with no checks or logic. Each
 * reads null until its setter runs, and nothing ties the tax number to the name or the bank
 * fields.
 */
package com.ch999.order.model.bean;

/**
 * A company the invoice service finds for a typed title: its invoice name, tax number, address,
 * phone and bank account, copied into the invoice form when picked.
 */

public class InvoiceCompanyInfoData {
    private String invoicename;
    /**
     * Kept as text, so leading zeros or letters pass through unchanged; no length or format is
     * enforced here.
     */
    private String taxnum;
    private String address;
    private String unitphone;
    private String bank;
    /**
     * Account number stored as text and passed through unchanged; this class never validates or
     * reformats it.
     */
    private String banknum;

    public String getInvoicename() {
        return invoicename;
    }

    public void setInvoicename(String invoicename) {
        this.invoicename = invoicename;
    }

    public String getTaxnum() {
        return taxnum;
    }

    public void setTaxnum(String taxnum) {
        this.taxnum = taxnum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUnitphone() {
        return unitphone;
    }

    public void setUnitphone(String unitphone) {
        this.unitphone = unitphone;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBanknum() {
        return banknum;
    }

    public void setBanknum(String banknum) {
        this.banknum = banknum;
    }
}
