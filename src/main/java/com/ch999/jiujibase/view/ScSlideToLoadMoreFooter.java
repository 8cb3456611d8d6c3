/*
 * Inflates a hint text and an arrow image into itself and serves as the SmartRefreshLayout footer
 * view. Two 200 ms linear rotations about the arrow's center, held at their end angle, turn it by
 * 180 degrees when the layout reports ReleaseToLoad and turn it back on a return to PullUpToLoad.
 * None resets the text and drops any held rotation.
 */
package com.ch999.jiujibase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.jiujibase.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The "slide to see more" footer of SlideToLoadMoreFooter for a SmartRefreshLayout: a vertical
 * hint and an arrow that flips when releasing would open more.
 */
public class ScSlideToLoadMoreFooter extends FrameLayout implements RefreshFooter {

    private final ImageView mRotateView;
    private final TextView mTitleTextView;
    private final RotateAnimation mFlipAnimation;
    private final RotateAnimation mReverseFlipAnimation;

    public ScSlideToLoadMoreFooter(@NonNull Context context) {
        this(context, null);
    }

    public ScSlideToLoadMoreFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mFlipAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(200);
        // fillAfter keeps the arrow at the end angle once the animation finishes; without it the
        // arrow would snap back.
        mFlipAnimation.setFillAfter(true);
        mReverseFlipAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
        mReverseFlipAnimation.setDuration(200);
        mReverseFlipAnimation.setFillAfter(true);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_slide_loading, this);
        mRotateView = view.findViewById(R.id.img);
        mTitleTextView = view.findViewById(R.id.tv_hint_content);
        // This base rotation of 180 stays beneath the animations, which turn relative to it, so
        // clearing an animation returns the arrow to this pose.
        mRotateView.setRotation(180);
        mTitleTextView.setTextColor(getResources().getColor(R.color.es_gr));
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // A newline after each character stacks the hint vertically.
        mTitleTextView.setText("查\n看\n更\n多");
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        switch (newState) {
            case ReleaseToLoad:
                mTitleTextView.setText("释\n放\n查\n看");
                // Clearing first stops any running reverse flip, so the new flip starts from its
                // own start angle.
                mRotateView.clearAnimation();
                mRotateView.startAnimation(mFlipAnimation);
                break;
            case PullUpToLoad:
                // Reversing only on a return from ReleaseToLoad keeps the arrow still on the first
                // pull, where it was never flipped.
                if (oldState == RefreshState.ReleaseToLoad) {
                    mTitleTextView.setText("查\n看\n更\n多");
                    mRotateView.clearAnimation();
                    mRotateView.startAnimation(mReverseFlipAnimation);
                }
                break;
            case None:
                mTitleTextView.setText("查\n看\n更\n多");
                // Drops the held rotation without animating, so a finished or cancelled load shows
                // the arrow in its base pose.
                mRotateView.clearAnimation();
                break;
            default:
                break;
        }
    }
}
