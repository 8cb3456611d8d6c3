/*
 * Filters touch input at the activity level: every ACTION_DOWN is timed against the previous one
 * and dropped when it comes too soon, before any view receives it.
 */
package com.ch999.jiujibase.view;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.ch999.baseres.BaseActivity;
import com.ch999.commonUI.MDCoustomDialog;

/**
 * Base of the shop's screens. Unless a screen turns it off, a second tap that comes within
 * {@link #FAST_CLICK_INTERVAL} ms of the previous one is swallowed, so a double tap cannot open a
 * page or send a request twice.
 */
public abstract class PririlixBaseActivity extends BaseActivity {

    static final long FAST_CLICK_INTERVAL = 500;

    /** The toast dialog a screen shows last (screens keep it to dismiss or chain on it). */
    public MDCoustomDialog mToastDialog;

    private boolean bInterceptFastClick = true;
    /**
     * Starts one interval in the past so the very first tap always passes, since uptime is never
     * negative.
     */
    private long lastDownTime = -FAST_CLICK_INTERVAL;

    /** False lets every tap through (screens that take rapid taps, such as the live player). */
    public void setbInterceptFastClick(boolean bInterceptFastClick) {
        this.bInterceptFastClick = bInterceptFastClick;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (bInterceptFastClick && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            long now = SystemClock.uptimeMillis();
            boolean fast = now - lastDownTime < FAST_CLICK_INTERVAL;
            // Updated even for a swallowed tap, so with taps every 300 ms all taps after the first
            // are swallowed until a 500 ms gap. Only the down event is consumed; the move and up
            // events that follow are still dispatched.
            lastDownTime = now;
            if (fast) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Loads the screen's data; screens that load anything override it. */
    public void loadData() {
    }
}
