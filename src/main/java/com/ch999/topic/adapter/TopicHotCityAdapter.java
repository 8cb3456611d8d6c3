/*
 * Lists HotClitys entries by name, one gridview_item_style cell per entry, with getItem returning
 * the entry and the position serving as its id.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ch999.topic.R;
import com.ch999.topic.model.HotClitys;
import com.joanzapata.android.BaseAdapterHelper;

import java.util.ArrayList;
import java.util.List;

public class TopicHotCityAdapter extends BaseAdapter
{
    /**
     * Replaced by the constructor argument; a null list counts as zero items, but getItem and
     * getView index into it directly.
     */
    private List<HotClitys> cityDatas = new ArrayList<>();
    private Context context;
    public TopicHotCityAdapter(List<HotClitys> cityDatas, Context context)
    {
        this.cityDatas = cityDatas;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return cityDatas != null ? cityDatas.size() : 0;
    }

    @Override
    public Object getItem(int i)
    {
        return cityDatas.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        // Reuses the passed view when there is one; only the title is set, from the entry's name.
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, view, viewGroup, R.layout.gridview_item_style);
        HotClitys hotClitys = cityDatas.get(i);
        helper.setText(R.id.title,hotClitys.getName());
        return helper.getView();
    }
}
