/*
 * Two long images whose height is 0.67 of half the screen width, so 1080 px gives 540*0.67 = 361
 * px after truncation.
 */
package com.ch999.home.holder;

import android.view.View;

import com.ch999.home.holder.base.BaseFloorStyleHolder;

/**
 * @des 2个长图
 */
public class FloorStyle4Holder extends BaseFloorStyleHolder {
    public FloorStyle4Holder(View itemView) {
        super(itemView);
    }

    @Override
    public int getItemHeight(int screenWidth) {
        return (int) (((float) screenWidth/getItemCount())*0.67f);
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
