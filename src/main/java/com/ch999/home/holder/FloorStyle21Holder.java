/*
 * Three-image floor: one big image and two small ones of the same width, each small one half the
 * big height less a gap. The big image is listed first in mImgFoorViews.
 */
package com.ch999.home.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseFloorStyleComplexHolder;

import java.util.ArrayList;

/**
 * @des 3张
 */
public class FloorStyle21Holder extends BaseFloorStyleComplexHolder {


    private int mWidthFloor;
    private int mHeightFloor;

    public FloorStyle21Holder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        // At 1080 px and density 3 the big image is (1080-75)/2 = 502 wide, and 502*0.8382 gives
        // 420 tall.
        mWidthFloor = (mContext.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(mContext, 25)) / 2;
        mHeightFloor = (int) (mWidthFloor * 0.8382);
        // Two small images plus a 5dp gap fill the big height: (420-15)/2 = 202, and 202*2+15 =
        // 419 after integer rounding.
        int smallHeight = (mHeightFloor-UITools.dip2px(mContext,5)) / 2;
        ImageView big = rootView.findViewById(R.id.img_floor0);
        ImageView sm1 = rootView.findViewById(R.id.img_floor1);
        ImageView sm2 = rootView.findViewById(R.id.img_floor2);
        ViewGroup.LayoutParams lpBig = big.getLayoutParams();
        lpBig.width = mWidthFloor;
        lpBig.height = mHeightFloor;
        ViewGroup.LayoutParams lp = sm1.getLayoutParams();
        lp.width = mWidthFloor;
        lp.height = smallHeight;
        ViewGroup.LayoutParams lp2 = sm2.getLayoutParams();
        lp2.width = mWidthFloor;
        lp2.height = smallHeight;
        // The order fixes each view's slot: big, then img_floor1, then img_floor2.
        mImgFoorViews = new ArrayList<>();
        mImgFoorViews.add(big);
        mImgFoorViews.add(sm1);
        mImgFoorViews.add(sm2);
    }
}
