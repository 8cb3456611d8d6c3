/*
 * Pairs a category row style with an untyped payload, for category lists whose rows can expand to
 * show child rows.
 */
package com.ch999.product.data;

public class MoreCateStyleBean {
    /**
     * The three codes are consecutive ints; nothing checks style against them or checks object, so
     * callers pick the payload's type by style.
     */
    public static final int STYLE_CATE_NOCHILD = 0x444444;
    public static final int STYLE_CATE_HASCHILD = 0x444445;
    public static final int STYLE_CATE_CHILD = 0x444446;
    /**
     * STYLE_CATE_NOCHILD :没有子节点
     * STYLE_CATE_HASCHILD :有子节点带伸展
     * STYLE_CATE_CHILD ：子节点
     */
    private int style;
    private Object object;

    public MoreCateStyleBean(int style, Object object) {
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
