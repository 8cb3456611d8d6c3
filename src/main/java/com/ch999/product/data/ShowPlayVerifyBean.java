/*
 * Holds the product number and ppid of a verified show-play code; ppid is a string here, unlike
 * the int ppid in the spec classes.
 */
package com.ch999.product.data;

/**
 * A verified show-play product code: product number and ppid.
 */
public class ShowPlayVerifyBean {

    private String goodsNb;

    public String getGoodsNb() {
        return goodsNb;
    }

    private String ppid;

    public String getPpid() {
        return ppid;
    }
}
