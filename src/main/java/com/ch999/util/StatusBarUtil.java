/*
 * Changes the window's status bar through window flags and decor view system UI flags. Each colour
 * method first asks the window to draw the bar background and drops the translucent flag, since
 * setStatusBarColor takes effect only then. The translucent methods lay the content out under the
 * bar and leave the offset to the caller's view or the drawer. setLightMode and setDarkMode toggle
 * only the light-bar bit, while the translucent methods replace the whole flag set.
 */
package com.ch999.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Status bar helpers: its height, its colour, a transparent bar over the content, and light
 * (dark icons) or dark (light icons) mode.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        // Fallback of 24 dp converted to pixels and rounded: at density 3, 72 + 0.5 truncates to
        // 72.
        return (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The bar colour, mixed with black by statusBarAlpha (0: the colour itself, 255: black). */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    /**
     * Draws the content under a transparent status bar (the screen puts its own view there);
     * lightMode gives dark icons for a light background.
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha,
                                                            View needOffsetView, boolean lightMode) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        // The flags are set, not added, so any earlier light-bar or other system UI bit is dropped
        // unless lightMode sets it again.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        // Each call adds the bar height once more to the current top margin, so a view passed on
        // every call moves down further each time. Views whose parents give no margin params are
        // left where they are.
        if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            lp.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
        }
    }

    /** Lets a drawer layout draw under a transparent status bar. */
    public static void setTranslucentForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int statusBarAlpha) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        // Replaces the system UI flags, which also clears a light-bar flag set earlier.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // With fitsSystemWindows off, the drawer takes no inset padding and lays out under the
        // bar.
        drawerLayout.setFitsSystemWindows(false);
        drawerLayout.setClipToPadding(false);
    }

    /** Dark status bar icons (for a light bar). */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The OR keeps the other system UI bits as they are.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Light status bar icons (for a dark bar). */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // Each channel is scaled by 1 - alpha/255 and rounded; the colour's own alpha byte is
        // ignored and the result is opaque. Example: 0xFF3366CC with alpha 128 gives a ≈ 0.498 and
        // channels 25, 51 and 102, so 0xFF193366; alpha 255 gives black.
        float a = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * a + 0.5);
        int green = (int) (((color >> 8) & 0xff) * a + 0.5);
        int blue = (int) ((color & 0xff) * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
