/*
 * Lays out a two-row floor of six images. The first row's height comes from a half-width tile and
 * the second row's from a quarter-width tile. The six views are queued in mImgFoorViews in id
 * order.
 */
package com.ch999.home.holder;

import android.view.View;
import android.widget.LinearLayout;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseFloorStyleComplexHolder;

public class FloorStyle12Holder extends BaseFloorStyleComplexHolder {

    private LinearLayout mLlFoor1;
    private LinearLayout mLlFoor2;
    private int mWidthFloor1;
    private int mHeightFloor1;
    private int mWidthFloor2;
    private int mHeightFloor2;


    public FloorStyle12Holder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        mLlFoor1 = (LinearLayout) rootView.findViewById(R.id.ll_floor1);
        mLlFoor2 = (LinearLayout) rootView.findViewById(R.id.ll_floor2);
        // At 1080 px and density 3, (1080-99)/2 = 490, and 490*0.703 gives 344 px for row one.
        mWidthFloor1 = (mContext.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(mContext, 33)) / 2;
        mHeightFloor1 = (int) (mWidthFloor1 * 0.703);

        // On the same screen, (1080-129)/4 = 237, and 237*1.446 gives 342 px for row two.
        mWidthFloor2 = (mContext.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(mContext, 43)) / 4;
        mHeightFloor2 = (int) (mWidthFloor2 * 1.446);
        mLlFoor1.getLayoutParams().height = mHeightFloor1;
        mLlFoor2.getLayoutParams().height = mHeightFloor2;
        // Clearing first keeps views from an earlier call out of the list.
        mImgFoorViews.clear();
        mImgFoorViews.add(rootView.findViewById(R.id.img_floor1));
        mImgFoorViews.add(rootView.findViewById(R.id.img_floor2));
        mImgFoorViews.add(rootView.findViewById(R.id.img_floor3));
        mImgFoorViews.add(rootView.findViewById(R.id.img_floor4));
        mImgFoorViews.add(rootView.findViewById(R.id.img_floor5));
        mImgFoorViews.add(rootView.findViewById(R.id.img_floor6));
    }
}
