/*
 * Static helpers that read the screen's display metrics, plus a test for null or empty text.
 */
package com.gardevex.mylib;

import android.content.Context;

/**
 * Screen size and text helpers.
 */
public class Utils {

    /**
     * Screen width in pixels.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3dp at density
        // 1.5 is 4.5 + 0.5 = 5px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
