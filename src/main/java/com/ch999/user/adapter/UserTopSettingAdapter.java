/*
 * Shows a flat list of settings rows, using the same row layout as the nested settings lists, with
 * a bottom divider on every row but the last. Taps go to the shared SettingClickListener with this
 * adapter, the row's current position, title and link. While the listener is null, taps do
 * nothing.
 */
package com.ch999.user.adapter;

import android.view.View;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.CopyWriteListData;
import com.ch999.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 顶部设置项的adapter
 */
public class UserTopSettingAdapter extends BaseQuickAdapter<CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean, BaseViewHolder> {
    private UserSettingAdapter.SettingClickListener mSettingClickListener;

    public UserTopSettingAdapter(List<CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean> data,
                                 UserSettingAdapter.SettingClickListener settingClickListener) {
        super(R.layout.item_user_setting_child, data);
        this.mSettingClickListener = settingClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean item) {
        holder.setText(R.id.tv_user_setting_child_name, item.getTitle());

        // 底部线
        holder.getView(R.id.v_user_setting_child_bottom_line)
                .setVisibility(holder.getAdapterPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        // Rows whose device is "m" or whose type is "ios" are collapsed to zero height rather than
        // removed from the list.
        if ("m".equals(item.getDevice()) || "ios".equals(item.getType())) {
            holder.itemView.getLayoutParams().height = UITools.dip2px(mContext, 0);
        }

        holder.itemView.setOnClickListener(v -> {
            if (mSettingClickListener != null) {
                // The position is read at click time, not bind time, so it reflects any moves made
                // since the bind.
                mSettingClickListener.settingClick(UserTopSettingAdapter.this, holder.getAdapterPosition(), item.getTitle(), item.getLink());
            }
        });
    }
}
