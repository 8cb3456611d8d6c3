/*
 * Two plain properties with no logic; the values are what the setters received, false and null
 * until then.
 */
package com.ch999.commonModel;

/**
 * Answer of the instalment "needAllinCheck" request: whether the payment must first pass the
 * bank-card verification, and the phone number that verification sends its code to.
 */
public class AllinCheckData {
    private boolean needAllinCheck;
    private String phone;

    public boolean isNeedAllinCheck() {
        return needAllinCheck;
    }

    public void setNeedAllinCheck(boolean needAllinCheck) {
        this.needAllinCheck = needAllinCheck;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
