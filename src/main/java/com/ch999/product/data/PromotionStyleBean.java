/*
 * Pairs a promotion style code with an untyped payload, letting one list hold entries of several
 * promotion kinds side by side.
 */
package com.ch999.product.data;

public class PromotionStyleBean {

    /**
     * The four style codes are distinct consecutive ints; callers should compare against these
     * constants rather than raw numbers.
     */
    public static final int PROMOTION_STYLE_NORMOL = 0x222222;
    public static final int PROMOTION_STYLE_GIFT = 0x222223;
    public static final int PROMOTION_STYLE_PACKAGE = 0x222224;
    public static final int PROMOTION_STYLE_COUPON = 0x222225;
    private int style;
    /**
     * Typed as Object, so the reader must cast it according to style; a mismatched cast throws
     * ClassCastException.
     */
    private Object object;


    public PromotionStyleBean(int style, Object object) {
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
