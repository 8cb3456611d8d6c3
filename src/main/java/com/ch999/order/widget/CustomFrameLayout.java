/*
 * Overrides only dispatchTouchEvent: on every ACTION_DOWN it asks its parent to stop intercepting,
 * then dispatches the event as normal.
 */
package com.ch999.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A container (the delivery map's) that keeps the touches it receives: from the first touch on,
 * its parents may not take the gesture over for their own scrolling.
 */
public class CustomFrameLayout extends FrameLayout {

    public CustomFrameLayout(Context context) {
        super(context);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Requested again on each down event because the framework clears the disallow flag when a
        // new gesture starts; the moves that follow then stay with this view.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
