/*
 * Pairs a list row's view type with an untyped payload, so that header rows and content rows can
 * share one list.
 */
package com.ch999.finance.model;

public class RepaymentEntityWrapp {
    // item view types
    public  static final int PAYMENTS_HEADER = 0;
    public  static final int PAYMENTS_CONTENT = 1;
    private int style;
    /**
     * Untyped payload that callers cast according to style; nothing here checks that the two
     * agree.
     */
    private Object object;

    public RepaymentEntityWrapp(int style, Object object) {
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
