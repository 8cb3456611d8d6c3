// Stand-in for likestarlibrary (com.wapchief.likestarlibrary.like): TCHeartLayout, each addFavor() lets one of
// the given heart images float up from the bottom centre, drifting and fading, then removes it.
package com.wapchief.likestarlibrary.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

public class TCHeartLayout extends RelativeLayout {

    private final Random mRandom = new Random();
    private int[] mDrawableIds = new int[0];

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableIds(int[] drawableIds) {
        mDrawableIds = drawableIds == null ? new int[0] : drawableIds;
    }

    public void addFavor() {
        if (mDrawableIds.length == 0) {
            return;
        }
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(mDrawableIds[mRandom.nextInt(mDrawableIds.length)]);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(heart, lp);
        float rise = Math.max(getHeight(), 1) * 0.9f;
        float drift = (mRandom.nextFloat() - 0.5f) * getWidth() * 0.6f;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "translationY", 0f, -rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0f, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(heart, "scaleX", 0.4f, 1f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.4f, 1f));
        set.setDuration(2500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        set.start();
    }
}
