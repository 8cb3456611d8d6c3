/*
 * Scales each gallery item about its centre by 1 − 0.2 × |fraction|: fraction 0 keeps full size,
 * ±1 gives 0.8, and ±2 gives 0.6.
 */
package com.ch999.home.view.widget;

import android.view.View;

public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {
    private static final String TAG = "CurveTransformer";


    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        float scale = 1 - Math.abs(fraction) * 0.2f;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

}
