/*
 * Marks itself when it is fed a touch point inside its on-screen bounds, turning green and
 * notifying its listener once. The caller forwards finger positions to every cell through
 * inOnTuchEvent.
 */
package com.ch999.detect.View.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * One cell of the touch check: turns green the first time a finger moves over it and then tells
 * its listener once.
 */
public class TouchChangeColorView extends View {
    private OnTouchMotionUpListenter listener;
    /** The status bar height: screen positions are moved up by it to match the touch points. */
    private int top;
    private boolean touched;

    public interface OnTouchMotionUpListenter {
        void onTouch(TouchChangeColorView view);
    }

    public TouchChangeColorView(Context context) {
        super(context);
    }

    public TouchChangeColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchMotionUpListenter(OnTouchMotionUpListenter listener, int top) {
        this.listener = listener;
        this.top = top;
    }

    /** A finger is at (x, y) of the screen below the status bar: marks this cell if it is in it. */
    public void inOnTuchEvent(float x, float y) {
        // Once marked, the view ignores later points, so the listener fires at most once per view.
        if (touched) {
            return;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        int left = location[0];
        int cellTop = location[1] - top;
        // The bounds are half-open, so a point on a shared edge belongs to one cell only. Example:
        // a 50 px cell at screen (100, 300) with top 60 spans y 240 to 290, and the point (120,
        // 250) hits it.
        if (x >= left && x < left + getWidth() && y >= cellTop && y < cellTop + getHeight()) {
            touched = true;
            setBackgroundColor(Color.GREEN);
            if (listener != null) {
                listener.onTouch(this);
            }
        }
    }
}
