/*
 * Serializable holder for a price and a link URL, both kept as strings, so the object can be put
 * into a Bundle or Intent extra.
 */
package com.ch999.detect.mode.bean;

import java.io.Serializable;

/** The evaluation's answer: the page showing the price. */
public class EvaluateData implements Serializable {
    private String price;
    private String linkUrl;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
