/*
 * Three-image floor in which the first image is twice as wide as the other two.
 */
package com.ch999.home.holder;

import android.view.View;

import com.ch999.home.holder.base.BaseFloorStyleHolder;

public class FloorStyle6Holder extends BaseFloorStyleHolder {
    public FloorStyle6Holder(View itemView) {
        super(itemView);
    }

    @Override
    public int getItemHeight(int screenWidth) {
        return (int) (((float) screenWidth/getItemCount())+1.35f);
    }

    @Override
    public int getItemWidthAt(int screenWidth, int position) {
        // Width is a quarter of the screen, doubled at position 0: 1080 px yields 540, 270 and
        // 270.
        return screenWidth/(getItemCount()+1)*(position==0?2:1);
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
