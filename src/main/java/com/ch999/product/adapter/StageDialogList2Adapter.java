/*
 * Fills instalment option rows with the option's name and a fixed description picked by a keyword
 * in that name, using the item layout set in preSetUp.
 */
package com.ch999.product.adapter;

import android.widget.TextView;

import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.ProCityDetailEntity;

public class StageDialogList2Adapter extends RecyclerViewAdapterCommon<ProCityDetailEntity.InstalmentBean.DetailBean> {

    @Override
    protected void preSetUp() {
        setLayoutResId(R.layout.item_product_detail_stage_dialog_list2);
    }

    @Override
    protected void bindItemData(RecyclerViewHolderCommon holder, ProCityDetailEntity.InstalmentBean.DetailBean data, int position) {
        TextView tv_stage_title = (TextView) holder.getComponentView(R.id.stage_title);
        TextView tv_stage_des = (TextView) holder.getComponentView(R.id.stage_des);

        String title = data.getName();
        tv_stage_title.setText(title);
        // Keywords are tested in order and the first match wins, so a name containing both the
        // first and second keywords gets the first description. No match leaves the description
        // empty, which also clears any text left in a recycled row.
        String des = "";
        if (title.contains("建行")) {
            des = "支持建行信用卡分期";
        } else if (title.contains("信用卡")) {
            des = "多银行可选支持";
        } else if (title.contains("花呗")) {
            des = "蚂蚁花呗，想买就买";
        } else if (title.contains("捷信")) {
            des = "到店办理，即买即走";
        }
        tv_stage_des.setText(des);
    }
}
