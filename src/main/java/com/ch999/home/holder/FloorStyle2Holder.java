/*
 * Four-image floor whose height is 1.35 times a quarter of the screen width, so a 1080 px screen
 * gives 270*1.35 = 364 px.
 */
package com.ch999.home.holder;

import android.view.View;

import com.ch999.home.holder.base.BaseFloorStyleHolder;

/**
 * @des 4个宫格
 */
public class FloorStyle2Holder extends BaseFloorStyleHolder {
    public FloorStyle2Holder(View itemView) {
        super(itemView);
    }

    @Override
    public int getItemHeight(int screenWidth) {
        return (int) (((float) screenWidth/getItemCount())*1.35f);
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
