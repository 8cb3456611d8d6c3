/*
 * Pages are turned by one Runnable posted on the view's own message queue and gated by the cycling
 * flag. startImageCycle sets the flag and schedules the first step. A touch pauses the schedule
 * and lifting the finger restarts it, while detaching from the window removes any pending step. No
 * method shown here clears cycling.
 */
package com.ch999.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page (wrapping round) every interval milliseconds once
 * startImageCycle is called; a touch pauses the cycle until the finger is lifted.
 */
public class MyAutoScrollViewPager extends ViewPager {

    private int interval = 3000;
    private boolean cycling;
    /**
     * The Runnable reposts itself on every run, which forms the loop; every place that schedules
     * it removes it first, so only one step is ever queued.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (!cycling) {
                return;
            }
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // The index wraps round: with 4 pages, item 3 is followed by 0, and that jump back
                // to 0 happens without animation (next != 0 is false), while every other step
                // animates.
                int next = (getCurrentItem() + 1) % getAdapter().getCount();
                setCurrentItem(next, next != 0);
            }
            // It reposts even when the adapter is missing or has only one page, so cycling begins
            // by itself once pages arrive.
            postDelayed(this, interval);
        }
    };

    public MyAutoScrollViewPager(Context context) {
        super(context);
    }

    public MyAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Removing the Runnable first keeps repeated calls from queueing several loops.
     */
    public void startImageCycle() {
        cycling = true;
        removeCallbacks(nextPage);
        postDelayed(nextPage, interval);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (cycling) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                removeCallbacks(nextPage);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                // After the finger is lifted, the full interval starts again.
                removeCallbacks(nextPage);
                postDelayed(nextPage, interval);
            }
        }
        // Touches still reach the ViewPager, so the user can swipe while cycling is on.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop once the view leaves the window; after it is attached again, the loop
        // restarts only with startImageCycle or with the next touch-up while cycling is set.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
