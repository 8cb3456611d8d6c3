/*
 * Gson fills this answer of the bargain check; status is false and link is null when their keys
 * are absent.
 */
package com.ch999.home.model.bean;

/**
 * Answer of the bargain check: whether the user may bargain and the page to open.
 */
public class BargainResultBean {

    private boolean status;
    private String link;

    public boolean isStatus() {
        return status;
    }

    public String getLink() {
        return link;
    }
}
