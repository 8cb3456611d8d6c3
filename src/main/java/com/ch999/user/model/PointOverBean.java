/*
 * Carries a point value, a show flag and a list of TextAttributeBean texts; point is an Integer
 * and can be null, while isShow is a primitive that defaults to false.
 */
package com.ch999.user.model;

import com.ch999.jiujibase.data.TextAttributeBean;

import java.io.Serializable;
import java.util.List;

public class PointOverBean implements Serializable {

    private Integer point;
    private boolean isShow;
    private List<TextAttributeBean> texts;

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public List<TextAttributeBean> getTexts() {
        return texts;
    }

    public void setTexts(List<TextAttributeBean> texts) {
        this.texts = texts;
    }

}
