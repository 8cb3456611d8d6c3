/*
 * Single rounded image inset by 14dp on each side. Its height is 36% of the width that remains,
 * e.g. (1080-84)*0.36 = 358 px at density 3.
 */
package com.ch999.home.holder;

import android.view.View;

import com.ch999.commonUI.UITools;
import com.ch999.home.holder.base.BaseFloorStyleHolder;

public class FloorStyle17Holder extends BaseFloorStyleHolder {
    int mPadding;
    public FloorStyle17Holder(View itemView) {
        super(itemView);
        setImageRadius(10);
        mPadding = UITools.dip2px(getmContext(),14);
        setImagePadding(mPadding);
    }

    @Override
    public int getItemHeight(int screenWidth) {
        return (int) ((screenWidth-mPadding*2)*0.36f);
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
