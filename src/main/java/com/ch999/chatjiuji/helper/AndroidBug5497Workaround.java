/*
 * Keeps the activity's content sized to the visible part of the window. A global-layout listener
 * on the first child of android.R.id.content measures the visible frame on every layout pass. When
 * that frame has changed, it sets the child's height to the visible part or back to MATCH_PARENT.
 * assistActivity has to run after setContentView, so that the child exists.
 */
package com.ch999.chatjiuji.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * In a full-screen window the soft keyboard does not resize the content ("adjustResize" is
 * ignored). This shrinks the content to the part of the window the keyboard leaves visible, so
 * the chat input stays above the keyboard.
 */
public class AndroidBug5497Workaround {
    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    /**
     * The new instance is kept alive by the listener it registers, so nothing has to hold the
     * return value.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Falls back to the content frame itself when no layout has been set yet.
        mChildOfContent = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        // Only FrameLayout params can be resized here; with any other kind the listener stays
        // registered but returns at once.
        frameLayoutParams = mChildOfContent.getLayoutParams() instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams() : null;
    }

    private void possiblyResizeChildOfContent() {
        if (frameLayoutParams == null) {
            return;
        }
        int usableHeightNow = computeUsableHeight();
        // Comparing with the last height stops the requestLayout below from looping, since every
        // layout pass calls this listener again.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // a difference of more than a quarter of the screen is the keyboard
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // Example: root height 2000 and visible bottom 1200 give a difference of 800,
                // which is more than 500, so the child gets 1200 px, the visible height.
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Takes the bottom edge, not the height, so a status bar above the visible frame is still
        // counted in the usable height.
        return r.bottom;
    }
}
