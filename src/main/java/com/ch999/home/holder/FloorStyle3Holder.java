/*
 * Single-banner floor whose height is 27% of the screen width, so a 1080 px screen gives 291 px
 * after truncation.
 */
package com.ch999.home.holder;

import android.view.View;

import com.ch999.home.holder.base.BaseFloorStyleHolder;

/**
 * @des 单张banner图
 */
public class FloorStyle3Holder extends BaseFloorStyleHolder {

    public FloorStyle3Holder(View itemView) {
        super(itemView);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemHeight(int screenWidth) {
        return (int) (screenWidth*0.27f);
    }
}
