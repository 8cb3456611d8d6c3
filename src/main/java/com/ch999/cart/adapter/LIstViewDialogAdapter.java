/*
 * A BaseAdapter over a list of strings that uses the platform row layout simple_list_item_1 and
 * reuses recycled rows.
 */
package com.ch999.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The phone numbers of a picked contact, one row each, for the dialog that asks which one to use.
 */
public class LIstViewDialogAdapter extends BaseAdapter {
    private final List<String> mList;
    private final Context mContext;

    public LIstViewDialogAdapter(List<String> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, so getItem and getView are never asked for a position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is none to reuse; parent supplies the layout
            // params, and false keeps the row from being attached to it.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mList.get(position));
        return convertView;
    }
}
