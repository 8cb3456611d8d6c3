/*
 * Three-image floor in which the last image is twice as wide as the other two.
 */
package com.ch999.home.holder;

import android.view.View;

import com.ch999.home.holder.base.BaseFloorStyleHolder;

/**
 * @des 2个小1个大
 */
public class FloorStyle5Holder extends BaseFloorStyleHolder {
    public FloorStyle5Holder(View itemView) {
        super(itemView);
    }

    @Override
    public int getItemHeight(int screenWidth) {
        return (int) (((float) screenWidth/getItemCount())+1.35f);
    }

    /**
     * Splits the width into four parts and gives the last item two of them: 1080 px yields 270,
     * 270 and 540, with the integer division done first.
     */
    @Override
    public int getItemWidthAt(int screenWidth, int position) {
        return screenWidth/(getItemCount()+1)*(position==(getItemCount()-1)?2:1);
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
