/*
 * Wraps one display item with an int type code matching one of the TYPE_ constants; object holds
 * the item's data and extra an optional second value.
 */
package com.ch999.user.model;

public class VipShowBean {
    public static final int TYPE_USER_INFO=1;
    public static final int TYPE_GROW_UP=2;
    public static final int TYPE_PROPERTY=3;
    public static final int TYPE_PRIVILEGE=4;
    public static final int TYPE_MENU=5;
    public static final int TYPE_AD=6;
    public static final int TYPE_WISH=7;
    public static final int TYPE_SALE=8;
    public static final int TYPE_COUPON=9;
    /**
     * The codes jump from 9 to 16, so no constant here uses 10 to 15.
     */
    public static final int TYPE_SIGNIN=16;
    public static final int TYPE_REDEMPTION=17;
    public static final int TYPE_INTEGRAL=18;
    public static final int TYPE_SALE_TITLE=19;
    public static final int TYPE_TASK=20;

    private int type;
    private Object object;
    private Object extra;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * The only constructor, so each instance starts with a type and an object, while extra stays
     * null until setExtra is called. Nothing checks that type matches a TYPE_ constant.
     */
    public VipShowBean(int type, Object object) {
        this.type = type;
        this.object = object;
    }
}
