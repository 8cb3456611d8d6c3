/*
 * Wraps one list row as an int style code plus an untyped payload, so a single list can mix cart
 * headers, products, invalid products, recommendations, titles and ads.
 */
package com.ch999.cart.model;

public class CartStyleBean {

    //购物车列表
    public static final int CART_STYLE_CARTS = 1;
    //空购物车列表
    public static final int CART_STYLE_NOCARTS = 2;
    //推荐
    public static final int CART_STYLE_RECOMMEND = 3;
    //推荐||更多
    public static final int CART_STYLE_RECOMMEND_TITLE = 4;



    public static final int CART_STYLE_CARTS_HEADER = 5;
    public static final int CART_STYLE_CARTS_PRODUCT = 6;
    public static final int CART_STYLE_CARTS_PRODUCT_INVALID = 7;
    public static final int CART_STYLE_AD = 8;

    /**
     * Meant to hold one of the CART_STYLE constants, but any int is accepted.
     */
    private int style;
    /**
     * Untyped payload; callers must cast it to the type that matches style, and a mismatched cast
     * throws ClassCastException.
     */
    private Object object;

    public CartStyleBean( int style,Object object) {
        this.style = style;
        this.object = object;
    }


    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
