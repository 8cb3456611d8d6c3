/*
 * Finishes hiding the sort panel once its hide animation ends by clearing the animation on the
 * title layout and setting the activity's mSortDialogLayout to GONE.
 */
package com.ch999.product.view.baseview;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.ch999.product.common.AnimationListenerCommon;

class SortDialogHideListener extends AnimationListenerCommon {
    final LinearLayout content;
    final BaseViewSearchNewListActivity activity;

    SortDialogHideListener(BaseViewSearchNewListActivity baseViewSearchNewListActivity, LinearLayout llTitle) {
        this.activity = baseViewSearchNewListActivity;
        this.content = llTitle;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        content.clearAnimation();
        // Hiding only at the end keeps the panel visible while the animation plays.
        activity.mSortDialogLayout.setVisibility(View.GONE);
    }
}
