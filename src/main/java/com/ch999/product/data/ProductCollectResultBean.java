/*
 * Holds a single collect flag, which is false until setCollect is called.
 */
package com.ch999.product.data;

public class ProductCollectResultBean {
    boolean isCollect;

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }
}
