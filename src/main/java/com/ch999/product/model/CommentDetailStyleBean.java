/*
 * Holds one list entry as a style code plus an untyped payload; values are stored unchecked, so
 * style may hold numbers other than the header 0 and reply 1 constants.
 */
package com.ch999.product.model;

public class CommentDetailStyleBean {

    public static final int STYLE_HEADER = 0;
    public static final int STYLE_REPLY = 1;
    private int style;
    private Object object;

    public CommentDetailStyleBean(int style, Object object) {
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
