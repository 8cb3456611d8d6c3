// Stand-in for RollingTextView (com.yy.mobile.rollingtextview.strategy): Strategy, the built-in roll strategies.
package com.yy.mobile.rollingtextview.strategy;

public final class Strategy {

    private static final CharOrderStrategy NORMAL = new CharOrderStrategy() {
    };

    private Strategy() {
    }

    /** Each changed character rolls straight from its old value to its new one. */
    public static CharOrderStrategy NormalAnimation() {
        return NORMAL;
    }
}
