/*
 * Reads screen and navigation bar sizes. The real-size getters share realMetrics, which asks the
 * default display for its full size including system bars. The bar helpers read the system
 * dimension resource or scan the activity's decor view.
 */
package com.ch999.jiujibase.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Screen sizes including the system bars.
 */
public class ScreenUtil {

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            manager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            // Without a window manager the resources' metrics are used instead; they exclude the
            // system bars, so the result can be smaller.
            metrics.setTo(context.getResources().getDisplayMetrics());
        }
        return metrics;
    }

    /** Full screen height in pixels, system bars included. */
    public static int getRealHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    /** Full screen width in pixels. */
    public static int getScreenRealWidth(Context context) {
        return realMetrics(context).widthPixels;
    }

    /** Height of the navigation bar the system declares, 0 when it declares none. */
    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // A resource id of 0 means the system declares no such dimension. Otherwise the declared
        // size is returned, even when the bar is hidden.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Whether the activity's window currently shows a navigation bar. */
    public static boolean isNavigationBarExist(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            // Only direct children of the decor view are checked for the bar background id; a
            // missing or invisible one counts as no bar.
            if (child.getId() == android.R.id.navigationBarBackground && child.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }
}
