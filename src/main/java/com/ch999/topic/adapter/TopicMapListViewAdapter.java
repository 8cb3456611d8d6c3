/*
 * Lists AppData entries by app name in listview_item_style_for_map rows; getItem returns the entry
 * at a position, and the id is the position itself.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ch999.topic.R;
import com.ch999.util.AppData;
import com.joanzapata.android.BaseAdapterHelper;

import java.util.ArrayList;
import java.util.List;

public class TopicMapListViewAdapter extends BaseAdapter
{
    /**
     * Replaced by the constructor argument; a null list counts as zero items.
     */
    private List<AppData> adList = new ArrayList<>();
    Context context;

    public TopicMapListViewAdapter(List<AppData> adList, Context context)
    {
        this.adList = adList;
        this.context = context;
    }


    @Override
    public int getCount()
    {
        return adList != null ? adList.size() : 0;
    }

    @Override
    public Object getItem(int i)
    {
        return adList.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        // Only the title view is filled, from the entry's app name.
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, view, viewGroup, R.layout.listview_item_style_for_map);
        helper.setText(R.id.title, adList.get(i).getAppname());
        return helper.getView();
    }
}
