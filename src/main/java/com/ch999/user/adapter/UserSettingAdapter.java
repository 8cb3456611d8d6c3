/*
 * Shows settings groups, each with its own nested list of rows. On each bind the group's row list
 * is filtered in place. When a stored preference is set, demo-device rows are added to the system
 * settings group. A new UserSettingChildAdapter is then attached to the nested recycler view. Taps
 * on nested rows go to the SettingClickListener with the row index, title and link.
 */
package com.ch999.user.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.CopyWriteListData;
import com.ch999.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import config.PreferencesProcess;

import java.util.Iterator;
import java.util.List;

/**
 * 我的设置adapter
 */
public class UserSettingAdapter extends BaseQuickAdapter<CopyWriteListData.ItemsBeanX.ItemsBean, BaseViewHolder> {
    /**
     * Called for every tap on a nested row, and called without a null check.
     */
    private SettingClickListener mSettingClickListener;

    /**
     * 点击事件回调接口
     */
    public interface SettingClickListener {
        /**
         * productNum receives the row's position within its group's nested list.
         */
        void settingClick(BaseQuickAdapter adapter, int productNum, String title, String link);
    }

    public UserSettingAdapter(List<CopyWriteListData.ItemsBeanX.ItemsBean> data, SettingClickListener settingClickListener) {
        super(R.layout.item_user_setting_parent, data);
        this.mSettingClickListener = settingClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, CopyWriteListData.ItemsBeanX.ItemsBean item) {
        holder.setText(R.id.tv_user_setting_parent_title, item.getTitle());
        RecyclerView rlvUserSetting = holder.getView(R.id.rlv_user_setting_parent_recycler);

        List<CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean> children = item.getChildren();

        if (children != null) {
            // An iterator is used so rows can be removed while walking the list. This edits the
            // list returned by getChildren, so the changes remain for later binds.
            Iterator<CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean> itemsBeanIterator = children.iterator();
            while (itemsBeanIterator.hasNext()) {
                CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean itemsBean = itemsBeanIterator.next();
                // Appended rows are matched by title before their platform is read, since they are
                // built below with only a title set.
                boolean appendedRow = item.getTitle().equals("系统设置")
                        && ("演示机盘点".equals(itemsBean.getTitle()) || "退出演示机模式".equals(itemsBean.getTitle()));
                if (appendedRow || !itemsBean.getPlatform().contains("Android APP")) {
                    itemsBeanIterator.remove();
                }
            }
        }

        // An empty value, which is also the default when nothing is stored, means no demo-device
        // rows are added.
        String showPlay = PreferencesProcess.getString("SHOWPLAYPPID", "");

        if (children != null && !children.isEmpty()) {
            // When demo-device mode is stored, two extra rows are appended to the system settings
            // group. Rows left from an earlier bind of the same item are removed above first.
            if (item.getTitle().equals("系统设置")) {
                if (!TextUtils.isEmpty(showPlay)) {
                    CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean showPlayItem = new CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean();
                    showPlayItem.setTitle("演示机盘点");
                    children.add(showPlayItem);

                    CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean exitShowPlayItem = new CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean();
                    exitShowPlayItem.setTitle("退出演示机模式");
                    children.add(exitShowPlayItem);
                }
            }

            // A new layout manager and child adapter are made on every bind, because the nested
            // recycler view may be reused for another group.
            rlvUserSetting.setLayoutManager(new LinearLayoutManager(mContext));
            // 子列表adapter
            UserSettingChildAdapter childAdapter = new UserSettingChildAdapter(children);
            rlvUserSetting.setAdapter(childAdapter);
            // The position indexes children, which is also the child adapter's data, so the title
            // and link match the tapped row.
            childAdapter.setOnItemClickListener((adapter, view, position) -> mSettingClickListener.settingClick(adapter, position, children.get(position).getTitle(), children.get(position).getLink()));
        }
    }
}
