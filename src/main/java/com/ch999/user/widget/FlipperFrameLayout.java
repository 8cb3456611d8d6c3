/*
 * Turns vertical swipes over this layout into ViewFlipper steps: a swipe down shows the previous
 * item and a swipe up shows the next, each with its own animation. Nothing happens until
 * setRecyclerView is called, and the ViewFlipper must be set before the first finger lift, as it
 * is used unchecked.
 */
package com.ch999.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.user.R;

/**
 * 功能:上下滑动切换ViewFlipper的帧布局
 */

public class FlipperFrameLayout extends FrameLayout {

    private ViewFlipper mViewFlipper;
    private float startY;
    private RecyclerView mRecyclerView;

    public FlipperFrameLayout(@NonNull Context context) {
        super(context);
    }

    public FlipperFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipperFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewFlipperTarget(ViewFlipper viewFlipper){
        this.mViewFlipper = viewFlipper;
    }

    public void setRecyclerView(RecyclerView recyclerView){
        this.mRecyclerView = recyclerView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (mRecyclerView != null) {

            // Every event but ACTION_UP stops the RecyclerView and its ancestors from
            // intercepting; the lift releases that hold.
            if (ev.getAction() == MotionEvent.ACTION_UP)
                mRecyclerView.requestDisallowInterceptTouchEvent(false);
            else mRecyclerView.requestDisallowInterceptTouchEvent(true);

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Pixels from the press point: pressing at y = 300 and lifting at 420 gives
                    // +120, so the previous item shows; −100 to 100 does nothing.
                    if (ev.getY() - startY > 100) {  //向下滑动，显示上一条
                        mViewFlipper.setInAnimation(getContext(), R.anim.wish_down_in);
                        mViewFlipper.setOutAnimation(getContext(), R.anim.wish_down_out);
                        mViewFlipper.showPrevious();
                    }
                    if (ev.getY() - startY < -100) {   //向上滑动，显示下一条
                        mViewFlipper.setInAnimation(getContext(), R.anim.wish_up_in);
                        mViewFlipper.setOutAnimation(getContext(), R.anim.wish_up_out);
                        mViewFlipper.showNext();
                    }
                    // Restores the upward pair after each lift, so flips started elsewhere animate
                    // upward.
                    mViewFlipper.setInAnimation(getContext(), R.anim.wish_up_in);
                    mViewFlipper.setOutAnimation(getContext(), R.anim.wish_up_out);
                    break;
            }
        }
        // Returning true without calling super consumes every event, so children of this layout
        // never get touches.
        return true;
    }

}
