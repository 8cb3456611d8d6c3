/*
 * Names one model version by its display name, goodsId and pid, all held as Strings; a plain
 * Serializable holder whose fields stay null until set.
 */
package com.ch999.detect.mode.bean;

import java.io.Serializable;

/** A model version the check-up can evaluate. */
public class PhoneVersion implements Serializable {
    private String name;
    private String goodsId;
    /**
     * A String here, while PhoneGoodsMode.ItemsBean keeps pid as an int.
     */
    private String pid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
