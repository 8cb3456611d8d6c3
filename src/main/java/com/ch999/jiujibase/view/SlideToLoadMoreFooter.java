/*
 * Footer for a SmoothRefreshLayout that shows an arrow image and a vertically stacked hint while
 * the user pulls to load more. The constructor builds two 200 ms rotations and inflates the
 * layout, and the refresh layout then drives the footer through the IRefreshView callbacks.
 * onReset and onRefreshPrepare clear any running rotation, and onRefreshPositionChanged swaps the
 * hint and the arrow direction each time a touch drag crosses the load-more offset. Both rotations
 * are cancelled when the view is detached.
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

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * 上拉加载的底部view
 */

public class SlideToLoadMoreFooter extends FrameLayout implements IRefreshView {

    /**
     * Arrow image; its base rotation of 180 degrees is set once in the constructor, and the flip
     * animations rotate on top of that.
     */
    private ImageView mRotateView;
    private TextView mTitleTextView;
    /**
     * Rotates from 0 to -180 degrees about the view centre, while mReverseFlipAnimation runs the
     * opposite way, so the two toggle the arrow between its two directions.
     */
    private RotateAnimation mFlipAnimation;
    private RotateAnimation mReverseFlipAnimation;

    public SlideToLoadMoreFooter(@NonNull Context context) {
        this(context, null);
    }

    public SlideToLoadMoreFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideToLoadMoreFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mFlipAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(200);
        // fillAfter keeps the arrow at its end angle after the 200 ms run instead of letting it
        // snap back.
        mFlipAnimation.setFillAfter(true);
        mReverseFlipAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
        mReverseFlipAnimation.setDuration(200);
        mReverseFlipAnimation.setFillAfter(true);
        // Inflating with this as root attaches the layout to the footer, so the returned view is
        // the footer itself and the lookups below search inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_slide_loading, this);
        mRotateView = view.findViewById(R.id.img);
        mTitleTextView = view.findViewById(R.id.tv_hint_content);
        mRotateView.setRotation(180);
        mTitleTextView.setTextColor(this.getResources().getColor(R.color.es_gr));
        // The hints put each character on its own line, so at 10sp they read as a narrow vertical
        // column.
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

    }

    @Override
    public void onReset(SmoothRefreshLayout frame) {
        // Clearing drops the filled-after rotation so the arrow returns to its base angle, then
        // the default "查看更多" hint is restored.
        mRotateView.clearAnimation();
        mTitleTextView.setText("查\n看\n更\n多");
    }

    @Override
    public void onRefreshPrepare(SmoothRefreshLayout frame) {
        mRotateView.clearAnimation();
    }

    @Override
    public void onRefreshPositionChanged(SmoothRefreshLayout frame, byte status, IIndicator indicator) {
        final int offsetToLoadMore = indicator.getOffsetToLoadMore();
        final int currentPos = indicator.getCurrentPos();
        final int lastPos = indicator.getLastPos();
        // Acts only on the move that crosses the threshold. With offsetToLoadMore 100, a move from
        // 105 to 95 takes this branch and 95 to 105 takes the next one, while 100 to 100 takes
        // neither, so further moves on one side don't restart the animation.
        if (currentPos < offsetToLoadMore && lastPos >= offsetToLoadMore) {
            // Only while the finger is down and the layout is still in its prepare status;
            // crossings under any other status leave the footer unchanged.
            if (indicator.hasTouched() && status == SmoothRefreshLayout.SR_STATUS_PREPARE) {
                mTitleTextView.setText("查\n看\n更\n多");
                // Clearing first stops a flip that is still running, so the new rotation starts
                // from a known angle.
                mRotateView.clearAnimation();
                mRotateView.startAnimation(mReverseFlipAnimation);

            }
        } else if (currentPos > offsetToLoadMore && lastPos <= offsetToLoadMore) {
            if (indicator.hasTouched() && status == SmoothRefreshLayout.SR_STATUS_PREPARE) {
                // Past the threshold the hint switches to the release prompt and the arrow flips
                // to the other direction.
                mTitleTextView.setText("释\n放\n查\n看");
                mRotateView.clearAnimation();
                mRotateView.startAnimation(mFlipAnimation);

            }
        }

    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout frame, IIndicator indicator) {

    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout frame, boolean isSuccessful) {

    }


    @Override
    public void onFingerUp(SmoothRefreshLayout frame, IIndicator indicator) {

    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getType() {
        // Tells the refresh layout to place this view as the footer rather than the header.
        return TYPE_FOOTER;
    }

    @Override
    public void onPureScrollPositionChanged(SmoothRefreshLayout frame, byte status, IIndicator indicator) {
    }

    @Override
    public int getCustomHeight() {
        return 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels both rotations so neither keeps running after the view has left the window.
        mFlipAnimation.cancel();
        mReverseFlipAnimation.cancel();
    }

}
