/*
 * Static helpers for the chat input: a full-screen check on the window flags, a font line height
 * for sizing inline pictures, and showing or hiding the soft keyboard through InputMethodManager.
 */
package com.ch999.imjiuji.utils.keyboard.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Soft keyboard and text size helpers of the chat input.
 */
public class EmoticonsKeyboardUtils {
    private EmoticonsKeyboardUtils() {
    }

    /**
     * Masks the window flags with FLAG_FULLSCREEN and compares, so other flags set on the window
     * do not change the result.
     */
    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /** The height of a line of the view's text, to size emoji pictures like letters. */
    public static int getFontHeight(TextView textView) {
        // A new Paint gets only the view's text size, not its typeface, so the height follows the
        // default font at that size.
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        Paint.FontMetrics fm = paint.getFontMetrics();
        // fm.top is negative (above the baseline), so bottom - top is the full line extent; for
        // example top -30.2 and bottom 7.9 give 38.1, rounded up to 39.
        return (int) Math.ceil(fm.bottom - fm.top);
    }

    public static void openSoftKeyboard(EditText et) {
        // The view must be focusable and hold focus before showSoftInput, because the input method
        // only attaches to the focused view.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(et, 0);
        }
    }

    public static void closeSoftKeyboard(View view) {
        // Hiding goes by window token, so any view attached to the input's window can close the
        // keyboard.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
