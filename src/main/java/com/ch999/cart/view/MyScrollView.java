/*
 * ScrollView that reports its vertical offset to a listener on every touch event and keeps
 * reporting after the finger lifts. On ACTION_UP it starts polling getScrollY every 5 ms through a
 * Handler and stops once two reads match. lastScrollY is shared by the touch code and the handler
 * and holds the last offset read.
 */
package com.ch999.cart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    /**
     * The last offset seen; the handler compares it with the current offset to decide whether
     * scrolling is still moving.
     */
    private int lastScrollY;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private OnScrollListener onScrollListener;

    /**
     * 设置滚动接口
     *
     * @param onScrollListener
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * 滚动的回调接口
     */
    public interface OnScrollListener {
        /**
         * 用户偏移值计算
         *
         * @param scrollY 滚动的偏移量
         */
        public void onScroll(int scrollY);
    }

    private Handler handler = new Handler() {
        @SuppressLint("MissingSuperCall")
        @Override
        public void handleMessage(Message msg) {
            int scrollY = getScrollY();
            //此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            // Runs on every poll tick, including the final one where the offset has stopped
            // changing.
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }
        }

    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(lastScrollY = this.getScrollY());
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Lifting the finger starts the poll, because a fling keeps scrolling after touch
                // events stop.
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
                break;
        }
        return super.onTouchEvent(ev);
    }

}
