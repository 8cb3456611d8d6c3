/*
 * Builds five fixed-size star ImageViews in the constructor and repaints them from mStar whenever
 * the rating or a drawable changes. Taps go through setStar, which clamps the value, repaints and
 * notifies the listener on every call, including calls made from code. No drawable is set at
 * first, so stars stay blank until both drawables are supplied.
 */
package com.ch999.order.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars: tapping the n-th star (while clickable) rates n; setStar shows a rating.
 * Every change of the rating is reported to the OnRatingChangeListener.
 */
public class CustomRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private Drawable mStarEmptyDrawable;
    private Drawable mStarFillDrawable;
    private float mStar;
    private OnRatingChangeListener mOnRatingChangeListener;

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClickable(true);
        // 24dp converted to pixels; for example, density 3 gives 72px stars with 18px right
        // margins.
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 4;
            star.setLayoutParams(params);
            // Captured for each star, so tapping the n-th star rates n.
            final int rating = i + 1;
            star.setOnClickListener(v -> {
                // Checked at tap time, so setClickable(false) after construction turns every tap
                // into a no-op.
                if (isClickable()) {
                    setStar(rating);
                }
            });
            addView(star);
        }
    }

    public void setStarEmptyDrawable(Drawable drawable) {
        mStarEmptyDrawable = drawable;
        showStars();
    }

    public void setStarFillDrawable(Drawable drawable) {
        mStarFillDrawable = drawable;
        showStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    public void setStar(float star) {
        // Clamped to the range 0 to 5; for example, 7 becomes 5 and -1 becomes 0.
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        showStars();
        if (mOnRatingChangeListener != null) {
            mOnRatingChangeListener.onRatingChange(mStar);
        }
    }

    private void showStars() {
        // A star is filled when its index is below mStar, so fractions round up: 2.5 fills the
        // stars at indexes 0, 1 and 2.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < mStar ? mStarFillDrawable : mStarEmptyDrawable);
        }
    }
}
