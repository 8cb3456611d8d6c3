/*
 * Backs a list or grid of city names. Each row reuses or inflates the gridview_item_style layout
 * through BaseAdapterHelper and writes the name into its title view. The list is kept by
 * reference, so changes to it appear after notifyDataSetChanged.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ch999.topic.R;
import com.joanzapata.android.BaseAdapterHelper;

import java.util.List;

/**
 * The cities chosen lately, newest first.
 */
public class NearCityAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mCityNames;

    public NearCityAdapter(Context context, List<String> cityNames) {
        mContext = context;
        mCityNames = cityNames;
    }

    @Override
    public int getCount() {
        return mCityNames.size();
    }

    @Override
    public Object getItem(int position) {
        return mCityNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids; the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper = BaseAdapterHelper.get(mContext, convertView, parent, R.layout.gridview_item_style);
        helper.setText(R.id.title, mCityNames.get(position));
        return helper.getView();
    }
}
