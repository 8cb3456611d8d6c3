/*
 * Two-image floor whose height is 0.33 of half the screen, with the integer halving done first:
 * 1080 px gives 540*0.33 = 178 px.
 */
package com.ch999.home.holder;

import android.view.View;

import com.ch999.home.holder.base.BaseFloorStyleHolder;

/**
 * @des 2个宫格
 */
public class FloorStyle1Holder extends BaseFloorStyleHolder {
    public FloorStyle1Holder(View itemView) {
        super(itemView);
    }

    @Override
    public int getItemHeight(int screenWidth) {
        return (int) ((screenWidth/getItemCount())*0.33f);
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
