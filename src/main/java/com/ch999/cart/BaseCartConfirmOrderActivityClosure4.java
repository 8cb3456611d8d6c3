package com.ch999.cart;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.ch999.commonUI.CustomMsgDialog;
import com.gardevex.mylib.http.iface.DataResponse;

/**
 * Result callback that opens the content panel on success: the arrow turns to 180 degrees and the
 * panel slides back to translationY 0 over the given duration.
 */
class BaseCartConfirmOrderActivityClosure4 implements DataResponse {
    final BaseCartConfirmOrderActivity activity;
    final ImageView ivDown;
    final View llContentView;
    final int duration;

    BaseCartConfirmOrderActivityClosure4(BaseCartConfirmOrderActivity activity, ImageView ivDown, View llContentView, int duration) {
        this.activity = activity;
        this.ivDown = ivDown;
        this.llContentView = llContentView;
        this.duration = duration;
    }

    @Override
    public void onSucc(Object response) {
        this.ivDown.setRotation(180.0F);
        ViewCompat.animate(this.llContentView).translationY(0.0F).setDuration((long) this.duration).setInterpolator(new DecelerateInterpolator(1.0F)).start();
    }

    @Override
    public void onFail(String error) {
        // On failure the panel stays where it is and only the error text is shown.
        CustomMsgDialog.showToastWithDilaog(this.activity.context, error);
    }
}
