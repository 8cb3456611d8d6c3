/*
 * Five-image banner floor whose height is a fifth of the screen width, e.g. 216 px on a 1080 px
 * screen.
 */
package com.ch999.home.holder;

import android.view.View;

import com.ch999.home.holder.base.BaseFloorStyleHolder;

/**
 * @des 5张banner图
 */
public class FloorStyle7Holder extends BaseFloorStyleHolder {

    public FloorStyle7Holder(View itemView) {
        super(itemView);
    }

    @Override
    public int getItemCount() {
        return 5;
    }

    @Override
    public int getItemHeight(int screenWidth) {
        return (int) (screenWidth*0.2f);
    }
}
