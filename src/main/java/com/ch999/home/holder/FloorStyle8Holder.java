/*
 * Single-banner floor whose height is 11% of the screen width; 1080 px gives 118.8, truncated to
 * 118.
 */
package com.ch999.home.holder;

import android.view.View;

import com.ch999.home.holder.base.BaseFloorStyleHolder;

/**
 * @des 单张banner图
 */
public class FloorStyle8Holder extends BaseFloorStyleHolder {

    public FloorStyle8Holder(View itemView) {
        super(itemView);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemHeight(int screenWidth) {
        return (int) (screenWidth*0.11f);
    }
}
