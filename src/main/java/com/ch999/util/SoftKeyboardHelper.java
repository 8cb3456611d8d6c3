/*
 * Detects the soft keyboard by comparing the window's visible frame with the root view height on
 * every global layout, and reports only changes through the listener. keyboardShown belongs to one
 * helper instance, so each observed activity needs its own helper. The static methods show or hide
 * the keyboard through InputMethodManager and read the navigation bar size from the system
 * resources.
 */
package com.ch999.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers: show or hide it, the navigation bar height, and a listener told when the
 * keyboard opens or closes (from the visible part of the window).
 */
public class SoftKeyboardHelper {

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeyboardHeight, boolean visible);
    }

    private boolean keyboardShown;

    public void observeSoftKeyboard(Activity activity, OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            int screenHeight = decorView.getRootView().getHeight();
            int hidden = screenHeight - r.bottom;
            // More than a quarter of the screen hidden counts as the keyboard. With a 2000 px root
            // and a visible bottom of 1200, 800 px is hidden, which is above 500, so the listener
            // gets (800, true); smaller gaps stay below the threshold.
            boolean shown = hidden > screenHeight / 4;
            if (shown != keyboardShown) {
                keyboardShown = shown;
                listener.onSoftKeyBoardChange(shown ? hidden : 0, shown);
            }
        });
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view the decor view's window token is used, so the keyboard can still
        // be hidden for the window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static int getNavigationBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimension.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
