// Stand-in for AndroidSwipeLayout (com.daimajia.swipe): SwipeLayout, whose last child (the surface) can be
// dragged left to show the first child (the bottom, e.g. a delete button) at the right edge; PullOut moves
// the bottom in with the surface, LayDown leaves it under it. A release past half opens, else closes.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown, PullOut
    }

    private ShowMode mShowMode = ShowMode.PullOut;
    private boolean mSwipeEnabled = true;
    private final ViewDragHelper mDragHelper;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return mSwipeEnabled && child == getSurfaceView() && getBottomView() != null;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Only a leftward drag is handled, showing the bottom at the right edge, where
                // AndroidSwipeLayout can also show bottoms on the other edges.
                return Math.max(-dragDistance(), Math.min(getPaddingLeft(), left));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return dragDistance();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                placeBottom(left);
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                boolean open = xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > dragDistance() / 2);
                mDragHelper.settleCapturedViewAt(open ? -dragDistance() : getPaddingLeft(), releasedChild.getTop());
                invalidate();
            }
        });
    }

    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
        requestLayout();
    }

    public void setSwipeEnabled(boolean enabled) {
        mSwipeEnabled = enabled;
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int dragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    private void placeBottom(int surfaceLeft) {
        View bottom = getBottomView();
        View surface = getSurfaceView();
        if (bottom == null || surface == null) {
            return;
        }
        int right = mShowMode == ShowMode.PullOut ? surfaceLeft + surface.getWidth() + bottom.getMeasuredWidth()
                : getWidth() - getPaddingRight();
        bottom.layout(right - bottom.getMeasuredWidth(), bottom.getTop(), right, bottom.getBottom());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurfaceView();
        int surfaceLeft = surface == null ? 0 : surface.getLeft();
        super.onLayout(changed, left, top, right, bottom);
        if (surface != null && getBottomView() != null) {
            surface.offsetLeftAndRight(surfaceLeft - surface.getLeft());
            placeBottom(surface.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mSwipeEnabled && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mSwipeEnabled) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
