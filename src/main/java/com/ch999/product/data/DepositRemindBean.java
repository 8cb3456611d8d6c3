/*
 * Holds the title, body text and button label of the deposit-reminder dialog as three read-only
 * strings.
 */
package com.ch999.product.data;

/**
 * Texts of the dialog shown after a deposit reminder is set.
 */
public class DepositRemindBean {

    private String title;

    public String getTitle() {
        return title;
    }

    private String info;

    public String getInfo() {
        return info;
    }

    private String btn;

    public String getBtn() {
        return btn;
    }
}
