/*
 * Lets the user drag any child around inside this layout using a ViewDragHelper, keeping it within
 * bounds and reporting progress and start or stop events to an optional callback.
 * onInterceptTouchEvent asks the helper whether to take a gesture, and onTouchEvent then feeds
 * events to it. The helper calls back into ViewDragCallback to capture, clamp and track state, and
 * the captured child's params are kept for reset.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import com.gardevex.mylib.Tools.Logs;

public class DragWrapperView extends LinearLayout {
    private ViewDragHelper mDragHelper;
    private LayoutParams mLayoutParams;
    private View mChildView;
    /**
     * When false, touches are neither intercepted nor fed to the helper, so children get them and
     * no drag starts.
     */
    private boolean mDragEnable = true;

    private DragProgressCallback mDragProgressCallback;

    public void setDragProgressCallback(DragProgressCallback dragProgressCallback) {
        mDragProgressCallback = dragProgressCallback;
    }

    public void setDragEnable(boolean dragEnable) {
        mDragEnable = dragEnable;
    }

    public interface DragProgressCallback {
        void onProgress(int progress);

        void onStartDrag();

        void onStopDrag();
    }

    public DragWrapperView(Context context) {
        super(context);
        init();
    }

    public DragWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragCallback());

    }


    public class ViewDragCallback extends ViewDragHelper.Callback {

        /**
         * Previous drag state, so start and stop fire only on transitions out of and back into
         * idle.
         */
        private int mLastState = ViewDragHelper.STATE_IDLE;

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Any child can be captured; the last captured child and its params are what reset
            // restores.
            mChildView = child;
            mLayoutParams = (LayoutParams)child.getLayoutParams();
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the left edge between the left padding and where the child's right edge meets
            // this layout's right edge; width 1080 and child 200 clamp left 1000 to 880.
            if (getPaddingLeft() > left) {
                left = getPaddingLeft();
            } else if (getWidth() - child.getWidth() < left) {
                left = getWidth() - child.getWidth();
            }
            if (mDragProgressCallback != null) {
                // Progress is the child's horizontal centre: 200/2 + 880 = 980 in the example
                // above.
                mDragProgressCallback.onProgress(child.getWidth() / 2 + left);
            }
            Logs.Error("left = " + left + ", dx = " + dx);
            return left;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            if (getPaddingTop() > top) {
                return getPaddingTop();
            } else if (getHeight() - child.getHeight() < top) {
                return getHeight() - child.getHeight();
            }
            return top;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Stop fires on any return to idle, from dragging or settling; start fires only when
            // dragging begins from idle.
            if (state == ViewDragHelper.STATE_IDLE) {
                if (mLastState != ViewDragHelper.STATE_IDLE && mDragProgressCallback != null) {
                    mDragProgressCallback.onStopDrag();
                }
            } else if (state == ViewDragHelper.STATE_DRAGGING) {
                if (mLastState == ViewDragHelper.STATE_IDLE && mDragProgressCallback != null) {
                    mDragProgressCallback.onStartDrag();
                }
            }
            mLastState = state;

            Logs.Error("onViewDragStateChanged:" + state);
            super.onViewDragStateChanged(state);
        }
    }

    public void reset() {
        // Needs a prior capture, as mChildView is null until then; re-setting the params triggers
        // a layout that puts the child back where they place it, undoing the helper's offsets.
        mChildView.setLayoutParams(mLayoutParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Clears any drag left from an earlier gesture, even when dragging is disabled.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_CANCEL) {
            mDragHelper.cancel();
        }
        if (!mDragEnable) {
            return false;
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDragEnable) {
           mDragHelper.processTouchEvent(event);
        }
        // Always consumes the event, so the rest of the gesture keeps arriving here even while
        // dragging is disabled.
        return true;
    }

}
