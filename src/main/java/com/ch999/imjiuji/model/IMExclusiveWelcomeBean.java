/*
 * Holds only the welcome text; there is a getter and no setter.
 */
package com.ch999.imjiuji.model;

/**
 * The welcome an exclusive staff member greets the customer with.
 */
public class IMExclusiveWelcomeBean {
    private String welecomeMsg;

    public String getWelecomeMsg() {
        return welecomeMsg;
    }
}
