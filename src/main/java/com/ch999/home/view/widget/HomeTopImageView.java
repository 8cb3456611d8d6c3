/*
 * An ImageView that fades on every visibility change: GONE fades out over 500 ms, and any other
 * value, INVISIBLE included, fades in over 1000 ms.
 */
package com.ch999.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

public class HomeTopImageView extends ImageView {
    private AlphaAnimation mAlphaAnimation;

    public HomeTopImageView(Context context) {
        super(context);
    }

    public HomeTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        // Each call replaces mAlphaAnimation with a new animation and attaches it before
        // super.setVisibility applies the change.
        if (visibility == GONE){
            mAlphaAnimation = new AlphaAnimation(1f, 0f);
            mAlphaAnimation.setDuration(500);
            setAnimation(mAlphaAnimation);
        }else{
            mAlphaAnimation = new AlphaAnimation(0f, 1f);
            mAlphaAnimation.setDuration(1000);
            setAnimation(mAlphaAnimation);
        }
        super.setVisibility(visibility);
    }
}
