/*
 * Shows a grid of region names taken from a tree of ProvinceData, at a depth chosen by the level
 * passed in. Level 1 lists the top entries, level 2 lists the children of top entry mItem, and any
 * other level lists the grandchildren under mItem and then mIndex. getCount, getItem and getView
 * each walk that same path, so the count, the items and the drawn cells always match. Each cell
 * shows the entry's name, plus a shop marker when the entry reports a shop.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ch999.commonModel.ProvinceData;
import com.ch999.commonUI.UITools;
import com.ch999.topic.R;
import com.joanzapata.android.BaseAdapterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * All Cities Adapter
 */

public class TopicAllCityAdapter extends BaseAdapter {

    /**
     * Holds the caller's list by reference, so later edits to that list appear the next time the
     * grid asks for its count or views.
     */
    private List<ProvinceData> countyDatas = new ArrayList<>();
    /**
     * Selects the depth: 1 means the top entries, 2 means the children, and any other value,
     * including the default 0, means the grandchildren.
     */
    int mNum = 0;
    /**
     * Index into the top list. It is read only when mNum is not 1.
     */
    int mItem = 0;
    /**
     * Index into the children of entry mItem. It is read only at the grandchild depth.
     */
    int mIndex = 0;
    Context context;

    /**
     * mItem and mIndex stay 0 here, so a level of 2 or more reads under the first top entry.
     */
    public TopicAllCityAdapter(List<ProvinceData> countyDatas, Context context, int level) {
        this.countyDatas = countyDatas;
        this.context = context;
        this.mNum = level;
    }

    /**
     * mIndex stays 0, so a level of 3 or more lists the grandchildren of the first child.
     */
    public TopicAllCityAdapter(List<ProvinceData> countyDatas, Context context, int level, int item) {
        this.countyDatas = countyDatas;
        this.context = context;
        this.mItem = item;
        this.mNum=level;
    }

    public TopicAllCityAdapter(List<ProvinceData> countyDatas, Context context, int level, int item, int index) {
        this.countyDatas = countyDatas;
        this.context = context;
        this.mNum = level;
        this.mItem = item;
        this.mIndex = index;
    }

    @Override
    public int getCount() {
        // Example: with level 2 and mItem 1, the count is the child count of the second top entry.
        // An mItem or mIndex past the end throws IndexOutOfBoundsException.
        if (mNum == 1) {
            return countyDatas.size();
        } else if (mNum == 2) {
            return countyDatas.get(mItem).getChildren().size();
        } else {
            return countyDatas.get(mItem).getChildren().get(mIndex).getChildren().size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (mNum == 1) {
            return countyDatas.get(position);
        } else if (mNum == 2) {
            return countyDatas.get(mItem).getChildren().get(position);
        } else {
            return countyDatas.get(mItem).getChildren().get(mIndex).getChildren().get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs follow places in the list rather than entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Gets the cell for the shared city layout, built from convertView or parent, before the
        // branch below fills it.
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, R.layout.gridview_item_style_city);

        if (mNum == 1) {
            helper.setText(R.id.city_title, countyDatas.get(position).getName());
            setShopVisibility(countyDatas.get(position).isHasShop(), helper.getView(R.id.city_title), helper.getView(R.id.shop));
        } else if (mNum == 2) {
            helper.setText(R.id.city_title, countyDatas.get(mItem).getChildren().get(position).getName());
            setShopVisibility(countyDatas.get(mItem).getChildren().get(position).isHasShop(), helper.getView(R.id.city_title), helper.getView(R.id.shop));
        } else {
            helper.setText(R.id.city_title, countyDatas.get(mItem).getChildren().get(mIndex).getChildren().get(position).getName());
            setShopVisibility(countyDatas.get(mItem).getChildren().get(mIndex).getChildren().get(position).isHasShop(), helper.getView(R.id.city_title), helper.getView(R.id.shop));
            // Only the deepest level asks the title for a redraw and a new layout pass after its
            // padding may have changed.
            helper.getView(R.id.city_title).invalidate();
            helper.getView(R.id.city_title).requestLayout();
        }

        return helper.getView();
    }

    /**
     * With the marker shown, 16dp of right padding keeps the title clear of the icon. Without it,
     * the padding is reset to 0 so a reused cell drops padding left over from an earlier entry.
     */
    private void setShopVisibility(boolean isShowShop, View city_title, View shop) {
        if (isShowShop) {
            city_title.setPadding(0, 0, UITools.dip2px(context, 16), 0);
            shop.setVisibility(View.VISIBLE);
        } else {
            city_title.setPadding(0, 0, 0, 0);
            shop.setVisibility(View.GONE);
        }
    }


}
