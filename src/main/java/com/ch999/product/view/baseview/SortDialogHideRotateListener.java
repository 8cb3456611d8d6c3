/*
 * Same end-of-hide handling as SortDialogHideListener, plus it resets the arrow image so it shows
 * unrotated once the panel is gone.
 */
package com.ch999.product.view.baseview;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ch999.product.common.AnimationListenerCommon;

class SortDialogHideRotateListener extends AnimationListenerCommon {
    final LinearLayout content;
    final ImageView imageView;
    final BaseViewSearchNewListActivity activity;

    SortDialogHideRotateListener(BaseViewSearchNewListActivity baseViewSearchNewListActivity, LinearLayout llTitle, ImageView arrow) {
        this.activity = baseViewSearchNewListActivity;
        this.content = llTitle;
        this.imageView = arrow;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        content.clearAnimation();
        activity.mSortDialogLayout.setVisibility(View.GONE);
        // Rotation is set absolutely to 0 rather than reversed, so any earlier angle is undone.
        imageView.setRotation(0);
    }
}
