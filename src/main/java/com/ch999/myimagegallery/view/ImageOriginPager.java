/*
 * Both touch entry points run ViewPager's own handling unchanged, and they differ from it only
 * when that handling throws IllegalArgumentException.
 */
package com.ch999.myimagegallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The gallery's pager. A zoomed picture may hand it touch events that ViewPager cannot take (a
 * pointer index out of range while pinching); such an event is dropped instead of crashing.
 */
public class ImageOriginPager extends ViewPager {

    public ImageOriginPager(Context context) {
        super(context);
    }

    public ImageOriginPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the gesture with the child view, as if the pager had declined
            // to intercept it.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false reports the event as not handled, so it passes back up to the
            // parent.
            return false;
        }
    }
}
