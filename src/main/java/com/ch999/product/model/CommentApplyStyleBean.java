/*
 * Pairs an integer style tag with an arbitrary payload object; STYLE_HEADER (0) and STYLE_REPLY
 * (1) are the declared tags, though the constructor and setters accept any int.
 */
package com.ch999.product.model;

public class CommentApplyStyleBean {
    public static final int STYLE_HEADER = 0;
    public static final int STYLE_REPLY = 1;
    private int style;
    private Object object;

    public CommentApplyStyleBean(int style, Object object) {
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
