/*
 * Single-image floor whose height follows the first image's "width,height" size, so the picture
 * keeps its aspect across the screen width.
 */
package com.ch999.home.holder;

import android.view.View;

import com.ch999.home.holder.base.BaseFloorStyleHolder;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeStyleBean;

import java.util.List;

public class FloorStyle20Holder extends BaseFloorStyleHolder{

    /**
     * Stays -2 until fillData parses a size; a failed parse keeps the previous value.
     */
    private float mHeight = -2;

    public FloorStyle20Holder(View itemView) {
        super(itemView);
        setAutoSize(true);
    }

    @Override
    public int getItemHeight(int screenWidth) {
        return (int) mHeight;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void fillData(HomeStyleBean data) {
        List<CommonProductBean> imgs = (List<CommonProductBean>) data.object;
        if (imgs!=null&&imgs.size()>0){
            String[] split = imgs.get(0).getImageSize().split(",");
            if (split.length>=2){
                try {
                    int screenWidth = getmContext().getResources().getDisplayMetrics().widthPixels;
                    // For a size of "750,300" on a 1080 px screen: 1080*300/750 = 432 px.
                    mHeight = (float) screenWidth*Integer.parseInt(split[1])/Integer.parseInt(split[0]);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // Runs after the height is computed, so any getItemHeight call made by the base bind gets
        // the new value.
        super.fillData(data);
    }


}
