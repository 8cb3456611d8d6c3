/*
 * A vertical pager whose touch paging can be switched off. While noScroll is true, which is the
 * default, it neither intercepts nor handles touches, so they reach its child pages and swipes do
 * not change the page.
 */
package com.ch999.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import me.kaelaela.verticalviewpager.VerticalViewPager;

public class NoScrollVerticalViewPager extends VerticalViewPager {

    public NoScrollVerticalViewPager(Context context) {
        super(context);
    }

    public NoScrollVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    boolean noScroll = true;

    public void setNoScroll(boolean b) {
        this.noScroll = b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (noScroll) {
            return false;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(event);
    }

}
