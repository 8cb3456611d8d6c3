/*
 * A ViewPager whose swipe paging stays off until setScroll(true) is called, since isScroll starts
 * false. While it is off, onInterceptTouchEvent never takes touches from child views, and
 * onTouchEvent consumes the touches that reach the pager without paging.
 */
package com.ch999.product.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private boolean isScroll;
    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onTouchEvent(ev);
        } else {
            return true;
        }
    }


    /**
     * Read on every touch event, so it can be switched at any time.
     */
    public void setScroll(boolean scroll) {
        this.isScroll = scroll;
    }
}
