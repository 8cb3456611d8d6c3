/*
 * Floor holder whose height is the screen width divided by 3.75, so a 1080 px screen gives 288 px;
 * its item count is -1.
 */
package com.ch999.home.holder;

import android.view.View;

import com.ch999.home.holder.base.BaseFloorStyleHolder;

public class FloorStyle10Holder extends BaseFloorStyleHolder {


    @Override
    public int getItemCount() {
        return -1;
    }

    @Override
    public int getItemHeight(int screenWidth) {
        return (int) (screenWidth/3.75f);
    }

    public FloorStyle10Holder(View itemView) {
        super(itemView);
    }
}
