/*
 * Read-only record of one bank card as the server sends it; the class has no setters.
 */
package com.ch999.finance.data;

/**
 * One of the user's bank cards; paymentFlag 1 marks the repayment account.
 */
public class BankCardEntity {
    private String id;
    private String bankName;
    /**
     * Held as text, so leading zeros in a card number are kept.
     */
    private String bankNo;
    private int paymentFlag;
    private String bg;
    private String icon;

    public String getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public int getPaymentFlag() {
        return paymentFlag;
    }

    public String getBg() {
        return bg;
    }

    public String getIcon() {
        return icon;
    }
}
