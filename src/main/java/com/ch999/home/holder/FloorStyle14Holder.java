/*
 * Sets the 2*2 grid floor's root height from two tile heights plus a gap, and lists its four
 * images in mImgFoorViews.
 */
package com.ch999.home.holder;

import android.view.View;
import android.view.ViewGroup;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseFloorStyleComplexHolder;

import java.util.ArrayList;

/**
 * @des 2*2
 */
public class FloorStyle14Holder extends BaseFloorStyleComplexHolder {


    private int mWidthFloor;
    private int mHeightFloor;


    public FloorStyle14Holder(View itemView) {
        super(itemView);
    }


    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        mWidthFloor = (mContext.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(mContext, 33)) / 2;
        mHeightFloor = (int) (mWidthFloor * 0.703);
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        // Two rows plus a 5dp gap: at 1080 px and density 3 each tile is 490*0.703 = 344 px, so
        // the root is 344*2+15 = 703 px.
        lp.height = mHeightFloor * 2 + UITools.dip2px(mContext, 5);
        rootView.setLayoutParams(lp);
        // A fresh list drops any views that were set earlier.
        mImgFoorViews = new ArrayList<>();
        mImgFoorViews.add(rootView.findViewById(R.id.img_floor1));
        mImgFoorViews.add(rootView.findViewById(R.id.img_floor2));
        mImgFoorViews.add(rootView.findViewById(R.id.img_floor3));
        mImgFoorViews.add(rootView.findViewById(R.id.img_floor4));
    }
}
