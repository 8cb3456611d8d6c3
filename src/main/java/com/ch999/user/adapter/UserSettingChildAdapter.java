/*
 * Binds one settings row. On every bind it shows the title, hides the remark text and shows the
 * right arrow icon, and it collapses rows meant for other platforms.
 */
package com.ch999.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.CopyWriteListData;
import com.ch999.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的设置子列表的adapter
 */
public class UserSettingChildAdapter extends BaseQuickAdapter<CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean, BaseViewHolder> {
    public UserSettingChildAdapter(List<CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean> data) {
        super(R.layout.item_user_setting_child, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean item) {
        holder.setText(R.id.tv_user_setting_child_name, item.getTitle());

        TextView tvUserSettingRemak = holder.getView(R.id.tv_user_setting_child_remark);
        ImageView ivUserSettingRightIcon = holder.getView(R.id.iv_user_setting_child_right_icon);
        tvUserSettingRemak.setVisibility(View.GONE);
        ivUserSettingRightIcon.setVisibility(View.VISIBLE);

        // A row whose device is "m" or whose type is "ios" gets zero height, so it takes no space
        // but stays in the list and keeps its index.
        if ("m".equals(item.getDevice()) || "ios".equals(item.getType())) {
            holder.itemView.getLayoutParams().height = UITools.dip2px(mContext, 0);
        }
    }
}
