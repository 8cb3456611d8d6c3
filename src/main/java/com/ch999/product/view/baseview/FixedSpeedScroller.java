/*
 * Overrides both startScroll overloads to put mDuration in place of any requested duration, so
 * every scroll it runs lasts the same time.
 */
package com.ch999.product.view.baseview;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A scroller for a ViewPager whose page changes always take the set duration, whatever duration
 * the pager asks for.
 */
public class FixedSpeedScroller extends Scroller {

    /**
     * Default of 250 ms, used until setmDuration changes it.
     */
    private int mDuration = 250;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    /** The duration of every page change, in milliseconds. */
    public void setmDuration(int duration) {
        mDuration = duration;
    }
}
