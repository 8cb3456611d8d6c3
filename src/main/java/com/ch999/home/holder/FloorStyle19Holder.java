/*
 * Three images with a wide middle one. At 1080 px the height is 414, the middle is 414*1.2319 =
 * 510 and each side is 414*0.6884 = 285, which adds up to 1080.
 */
package com.ch999.home.holder;

import android.view.View;

import com.ch999.home.holder.base.BaseFloorStyleHolder;

/**
 * @des 3个 中间大两边小
 */
public class FloorStyle19Holder extends BaseFloorStyleHolder {

    public FloorStyle19Holder(View itemView) {
        super(itemView);
    }



    @Override
    public int getItemHeight(int screenWidth) {
        return Math.round(screenWidth*0.3833f);
    }

    @Override
    public int getItemWidthAt(int screenWidth, int position) {
        // Position 1 is the middle item.
        if (position==1){
            return Math.round(getItemHeight(screenWidth)*1.2319f);
        }else {
            return Math.round(getItemHeight(screenWidth)*0.6884f);
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
