/*
 * Pairs an int style code with an untyped payload, for lists that mix item kinds. The three
 * constants are the style values; nothing checks style against them or the payload's type, so
 * readers must cast object by style.
 */
package com.ch999.product.data;

public class CategoryListStyleBean {
    public static final int CATEGORY_LIST_STYLE_NORMAL = 0;
    public static final int CATEGORY_LIST_STYLE_HOT_SALE = 1;
    public static final int CATEGORY_LIST_STYLE_BRAND_FEATURE = 2;
    private int style;
    private Object object;

    public CategoryListStyleBean(int style, Object object) {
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
