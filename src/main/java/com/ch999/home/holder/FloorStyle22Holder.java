/*
 * Four-image floor: one big tile, one half-height tile of the same width, and two small tiles each
 * half that width less a gap. The tiles are listed in id order.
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
 * @des 4张
 */
public class FloorStyle22Holder extends BaseFloorStyleComplexHolder {


    private int mWidthFloor;
    private int mHeightFloor;

    public FloorStyle22Holder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        // At 1080 px and density 3, img_floor1 is (1080-75)/2 = 502 wide, and 502*0.8382 gives 420
        // tall.
        mWidthFloor = (mContext.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(mContext, 25)) / 2;
        mHeightFloor = (int) (mWidthFloor * 0.8382);
        ImageView big1 = rootView.findViewById(R.id.img_floor1);
        ImageView big2 = rootView.findViewById(R.id.img_floor2);
        ImageView sm2 = rootView.findViewById(R.id.img_floor3);
        ImageView sm1 = rootView.findViewById(R.id.img_floor4);
        ViewGroup.LayoutParams lpBig = big1.getLayoutParams();
        lpBig.width = mWidthFloor;
        lpBig.height = mHeightFloor;

        ViewGroup.LayoutParams lpBig2 = big2.getLayoutParams();
        // img_floor2 is half the big height less 5dp: (420-15)/2 = 202.
        int smallHeight = (mHeightFloor-UITools.dip2px(mContext,5)) / 2;
        lpBig2.width = mWidthFloor;
        lpBig2.height = smallHeight;
        ViewGroup.LayoutParams lp = sm1.getLayoutParams();
        // The small tiles split the column with a 5dp gap: (502-15)/2 = 243 wide and 202 tall.
        int smallWidth = (mWidthFloor-UITools.dip2px(mContext,5)) / 2;
        lp.width = smallWidth;
        lp.height = smallHeight;
        ViewGroup.LayoutParams lp2 = sm2.getLayoutParams();
        lp2.width = smallWidth;
        lp2.height = smallHeight;
        // sm2 is img_floor3 and sm1 is img_floor4, so this order runs from img_floor1 through
        // img_floor4.
        mImgFoorViews = new ArrayList<>();
        mImgFoorViews.add(big1);
        mImgFoorViews.add(big2);
        mImgFoorViews.add(sm2);
        mImgFoorViews.add(sm1);
    }
}
