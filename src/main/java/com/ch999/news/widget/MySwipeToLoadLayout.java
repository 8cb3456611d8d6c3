/*
 * Extends SwipeToLoadLayout so that a RvScrollBottomJudge can stop it from intercepting touches
 * until the judged list reports that it is at the bottom.
 */
package com.ch999.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class MySwipeToLoadLayout extends SwipeToLoadLayout {

    private RvScrollBottomJudge mJudge;

    public MySwipeToLoadLayout(Context context) {
        super(context);
    }

    public MySwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRvScrollBottomJudge(RvScrollBottomJudge judge) {
        mJudge = judge;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While the judge says the list is not at the bottom, touches pass to the children so the
        // list scrolls itself; with no judge set, interception works as in the parent class.
        if (mJudge != null && !mJudge.isScrollToBottom()) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
