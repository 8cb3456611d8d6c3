// Stand-in for scrollablelayoutlib (com.cpoopc.scrollablelayoutlib): ScrollableLayout, a vertical LinearLayout
// whose first child (the header) scrolls away before the current scrollable container scrolls; scrollTo is
// kept within 0..header height and reported to the OnScrollListener; a child asking to be shown scrolls it in
// (as a user scrolls to it).
package com.cpoopc.scrollablelayoutlib;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper mHelper = new ScrollableHelper();
    private OnScrollListener mOnScrollListener;
    private int mMaxY;
    private int mCurY;
    private float mLastY;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private int mTouchSlop;

    public ScrollableLayout(Context context) {
        super(context);
        init(context);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    /** Pull-to-refresh may start: the header is fully shown and the container is at its top. */
    public boolean canPtr() {
        return mCurY == 0 && mHelper.isTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View head = getChildCount() > 0 ? getChildAt(0) : null;
        if (head != null) {
            measureChildWithMargins(head, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            mMaxY = head.getMeasuredHeight();
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + mMaxY, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public void scrollTo(int x, int y) {
        int toY = Math.max(0, Math.min(y, mMaxY));
        mCurY = toY;
        super.scrollTo(x, toY);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(toY, mMaxY);
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        int top = child.getTop() - child.getScrollY() + rect.top;
        int bottom = top + rect.height();
        int y = mCurY;
        if (bottom > y + getHeight()) {
            y = bottom - getHeight();
        }
        if (top < y) {
            y = top;
        }
        if (y == mCurY) {
            return false;
        }
        scrollTo(0, y);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    boolean up = dy < 0 && mCurY < mMaxY;
                    boolean down = dy > 0 && mCurY > 0 && mHelper.isTop();
                    if (up || down) {
                        mDragging = true;
                        mLastY = ev.getY();
                        return true;
                    }
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                int dy = (int) (mLastY - ev.getY());
                mLastY = ev.getY();
                scrollTo(0, mCurY + dy);
                return true;
            }
            // Lifting the finger stops the header where it is, where scrollablelayoutlib flings it
            // on with the release velocity.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return mDragging;
        }
    }
}
