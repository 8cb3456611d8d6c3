/*
 * Plain mutable holder with three String and three int properties, each read and written through a
 * matching getter and setter that does no checking, copying or conversion, so any value, including
 * null, is stored as given.
 */
package com.ch999.commonModel;

/**
 * 拼图
 */
public class CaptchaImgData {

    /**
     * None of the three strings is initialised, so their getters return null until set, and the
     * ints start at 0.
     */
    private String small;
    private String normal;
    private int imgx;
    private String array;
    private int imgy;
    private int y;

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public int getImgx() {
        return imgx;
    }

    public void setImgx(int imgx) {
        this.imgx = imgx;
    }

    public String getArray() {
        return array;
    }

    public void setArray(String array) {
        this.array = array;
    }

    public int getImgy() {
        return imgy;
    }

    public void setImgy(int imgy) {
        this.imgy = imgy;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
