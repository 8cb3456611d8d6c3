/*
 * Lists phone numbers as plain text cells. Each cell uses the gridview_item_style layout through
 * BaseAdapterHelper, which reuses convertView when one is given, and shows one number in its title
 * view. The number string itself is the item that getItem returns.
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
 * The phone numbers of a picked contact, to choose the one to top up.
 */
public class TopicRechageAdapter extends BaseAdapter {
    private final List<String> mPhoneList;
    private final Context mContext;

    public TopicRechageAdapter(List<String> phoneList, Context context) {
        mPhoneList = phoneList;
        mContext = context;
    }

    @Override
    public int getCount() {
        // The list must not be null; an empty list shows no cells.
        return mPhoneList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPhoneList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper = BaseAdapterHelper.get(mContext, convertView, parent, R.layout.gridview_item_style);
        helper.setText(R.id.title, mPhoneList.get(position));
        return helper.getView();
    }
}
