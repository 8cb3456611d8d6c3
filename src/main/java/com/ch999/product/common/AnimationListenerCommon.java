/*
 * Supplies empty start and repeat callbacks, so subclasses of this animation listener need only
 * implement onAnimationEnd.
 */
package com.ch999.product.common;

import android.view.animation.Animation;

public abstract class AnimationListenerCommon implements Animation.AnimationListener {
    @Override public void onAnimationStart(Animation animation) {}
    @Override public void onAnimationRepeat(Animation animation) {}
}
