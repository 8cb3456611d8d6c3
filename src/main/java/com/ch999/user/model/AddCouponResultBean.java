/*
 * Holds the fields of the add-coupon answer as plain getters and setters: a code, a message, and
 * the text and link of one button.
 */
package com.ch999.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to adding a coupon by its code.
 */
public class AddCouponResultBean implements Serializable {

    private String myCode;
    private String msg;
    /**
     * Button label and its target are separate fields, each set on its own; nothing here checks
     * that both are present.
     */
    private String buttonText;
    private String buttonLink;

    public String getMyCode() {
        return myCode;
    }

    public void setMyCode(String myCode) {
        this.myCode = myCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonLink() {
        return buttonLink;
    }

    public void setButtonLink(String buttonLink) {
        this.buttonLink = buttonLink;
    }
}
