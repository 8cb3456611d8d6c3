package com.ch999.jiujibase.jpush.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

/**
 * Tells whether the system draws notifications on a dark background, from the colour of the
 * system's notification title text.
 */
public class NotificationsUtils {

    /**
     * 1 when the notification background is dark (light title text), 2 when it is light (dark
     * title text), 0 when the colour cannot be read.
     */
    public static int isDarkNotificationBar(Context context) {
        TypedArray array = context.obtainStyledAttributes(android.R.style.TextAppearance_Material_Notification_Title,
                new int[]{android.R.attr.textColor});
        try {
            if (!array.hasValue(0)) {
                return 0;
            }
            int color = array.getColor(0, Color.BLACK);
            double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
            return luminance > 128 ? 1 : 2;
        } finally {
            array.recycle();
        }
    }
}
