/*
 * Routes touches by direction on top of ScrollableLayout. Mostly vertical drags are intercepted so
 * this layout scrolls them, while mostly horizontal ones are left to child views.
 */
package com.ch999.product.view.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cpoopc.scrollablelayoutlib.ScrollableLayout;

public class MyScrollableLayout extends ScrollableLayout {
    private int mLastXIntercept;
    private int mLastYIntercept;
    public MyScrollableLayout(Context context) {
        super(context);
    }

    public MyScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //获取当前触摸的位置
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean interceptad = false;
        // ACTION_MASK strips the pointer index, so multi-touch actions still match these cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                interceptad = false;
                // The parent still receives the down event, but its result is ignored, so nothing
                // is intercepted at touch start.
                super.onInterceptTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - mLastXIntercept;
                int deltaY = y - mLastYIntercept;
                //Y轴的偏移量大 则拦截，将事件交给父控件本身，否横向滚动
                //这里做了区分： 
                //       如果是水平滑动，让其走子View 
                //　    如果是竖直滑动，让其走父View 
                if (Math.abs(deltaX) >= Math.abs(deltaY)) {
                    interceptad = false;//不拦截哟
                } else {
                    interceptad = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                interceptad = false;
                break;
            default:
                break;

        }
        // Saved after every event, so the first move is measured from the down point.
        mLastXIntercept = x;
        mLastYIntercept = y;
        return interceptad;
    }
}
