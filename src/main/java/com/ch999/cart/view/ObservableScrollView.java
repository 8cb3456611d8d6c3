/*
 * Every scroll change reports onScrolling and restarts a 100 ms timer, and lifting or cancelling a
 * touch restarts that timer too. When the timer fires while no finger is down, the listener gets
 * onScrollStop. A fling that keeps scrolling keeps pushing the stop back, so the stop comes once,
 * after the last movement.
 */
package com.ch999.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * The cart's scroll view: tells its listener while the content scrolls and once it has come to
 * rest (the finger is up and no scroll happened for a short while), so the cart can hold back
 * its count-down texts while the list moves.
 */
public class ObservableScrollView extends NestedScrollView {

    /**
     * Quiet time after the last scroll change or finger lift before a stop is reported.
     */
    private static final long STOP_DELAY_MS = 100;

    public interface OnScrollStatusListener {
        void onScrollStop();

        void onScrolling();
    }

    private OnScrollStatusListener mListener;
    /**
     * True from ACTION_DOWN or ACTION_MOVE until ACTION_UP or ACTION_CANCEL; a check that fires
     * while it is true reports nothing and is not posted again.
     */
    private boolean mTouching;
    private final Runnable mStopCheck = new Runnable() {
        @Override
        public void run() {
            if (!mTouching && mListener != null) {
                mListener.onScrollStop();
            }
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrolling();
        }
        // Removing first keeps at most one check pending, so the stop fires once, 100 ms after the
        // last change.
        removeCallbacks(mStopCheck);
        postDelayed(mStopCheck, STOP_DELAY_MS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            mTouching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            // Restarted on lift even when nothing scrolled, so a plain tap still ends with one
            // stop report.
            removeCallbacks(mStopCheck);
            postDelayed(mStopCheck, STOP_DELAY_MS);
        }
        return super.onTouchEvent(ev);
    }
}
