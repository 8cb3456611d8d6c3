/*
 * Single-image floor whose height is a tenth of the screen width, so a 1080 px screen gives 108
 * px.
 */
package com.ch999.home.holder;

import android.view.View;

import com.ch999.home.holder.base.BaseFloorStyleHolder;

public class FloorStyle16Holder extends  BaseFloorStyleHolder {

    public FloorStyle16Holder(View itemView) {
        super(itemView);
    }

    @Override
    public int getItemHeight(int screenWidth) {
        return (int) (screenWidth*0.1);
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
