/*
 * Acts as a swipe-to-refresh layout that stops intercepting a gesture once it turns mainly
 * horizontal, so a horizontally scrolling child keeps receiving it. Otherwise it defers to
 * SwipeRefreshLayout's own interception.
 */
package com.ch999.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private float startX,startY;
    private boolean mIsVpDragger;
    /**
     * Sets the minimum movement in pixels before a drag counts, taken from the platform's scaled
     * touch slop.
     */
    private final int mTouchSlop;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        int action = ev.getAction();
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger)
                {
                    return false;
                }
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // For example, with a slop of 24, a move of 30 px across and 10 px down marks the
                // gesture horizontal; the flag then short-circuits later moves until UP or CANCEL.
                if (distanceX > mTouchSlop && distanceX > distanceY)
                {
                    mIsVpDragger = true;
                    return false;
                }
                //非横向拖动时交给父类处理
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the flag so the next gesture starts undecided.
                mIsVpDragger = false;
                break;
        }


        return super.onInterceptTouchEvent(ev);
    }

}
