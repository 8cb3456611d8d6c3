/*
 * Remembers where each gesture went down and, once a move is found to be horizontal, returns false
 * for every later move until up or cancel. Any other event, and moves not yet judged horizontal,
 * go to SwipeRefreshLayout's own interception logic.
 */
package com.ch999.home.view.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout，横向拖动超过 touch slop 时不拦截事件，交给子控件（如 ViewPager）处理。
 */

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {


    private final int mTouchSlop;

    private float startX, startY;
    private boolean mIsVpDragger;


    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Slop is scaled for screen density and read once per instance.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                startY = ev.getY();
                startX = ev.getX();
                // Each new gesture clears the horizontal decision.
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 已判定为横向拖动，直到抬起前都不拦截
                if (mIsVpDragger) {
                    return false;
                }

                final float y = ev.getY();
                final float x = ev.getX();
                final float yDif = Math.abs(y - startY);
                final float xDif = Math.abs(x - startX);
                // Horizontal only if past the slop and dominant; with slop 16, a move of dx 20, dy
                // 10 counts, while dx 20, dy 25 stays with the refresh layout.
                if (xDif > mTouchSlop && xDif > yDif) {

                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Up and cancel both end the gesture, so the flag cannot carry over.
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;

        }
        return super.onInterceptTouchEvent(ev);
    }
}
