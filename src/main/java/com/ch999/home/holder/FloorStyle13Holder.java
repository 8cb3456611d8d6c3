/*
 * Sizes the first of four floor images as a tall tile and lists all four in mImgFoorViews, with
 * that first image first.
 */
package com.ch999.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseFloorStyleComplexHolder;

import java.util.ArrayList;

public class FloorStyle13Holder extends BaseFloorStyleComplexHolder {

    private int mWidthFloor1;
    private int mHeightFloor1;

    public FloorStyle13Holder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        // At 1080 px and density 3 the tile is (1080-99)/2 = 490 wide, and 490*1.434 gives 702 px
        // tall.
        mWidthFloor1 = (mContext.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(mContext, 33)) / 2;
        mHeightFloor1 = (int) (mWidthFloor1 * 1.434);
        ImageView imageView = rootView.findViewById(R.id.img_floor1);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        lp.height = mHeightFloor1;
        imageView.setLayoutParams(lp);

        // A new list replaces whatever mImgFoorViews held before, so only these four views are
        // used.
        mImgFoorViews = new ArrayList<>();
        mImgFoorViews.add(imageView);
        mImgFoorViews.add(rootView.findViewById(R.id.img_floor2));
        mImgFoorViews.add(rootView.findViewById(R.id.img_floor3));
        mImgFoorViews.add(rootView.findViewById(R.id.img_floor4));
    }
}
