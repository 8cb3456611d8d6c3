/*
 * Feeds the emoticon GridView from a list of entities, with one extra cell at the end as the
 * delete key. Every cell is a TextView built or recycled in getView. A tap calls the listener with
 * the entity, or with null and a delete flag for the last cell, so one callback handles both
 * inserting and deleting.
 */
package com.ch999.imjiuji.utils.keyboard.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ch999.imjiuji.model.Constants;
import com.ch999.imjiuji.utils.keyboard.data.EmoticonEntity;
import com.ch999.imjiuji.utils.keyboard.interfaces.EmoticonClickListener;

import java.util.List;

/**
 * The emoticon panel's grid: the emoticons, then the delete key.
 */
public class EmoticonsAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<EmoticonEntity> mData;
    private final EmoticonClickListener mListener;

    public EmoticonsAdapter(Context context, List<EmoticonEntity> data, EmoticonClickListener listener) {
        mContext = context;
        mData = data;
        mListener = listener;
    }

    @Override
    public int getCount() {
        // One more than the data. With 21 emoji there are 22 cells, and position 21 is the delete
        // key.
        return mData.size() + 1;
    }

    @Override
    public EmoticonEntity getItem(int position) {
        // Null marks the delete key; any position at or past the data size returns it.
        return position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds a cell. Every property is set on every call, since a recycled view may have last shown
     * the delete key or another emoji.
     */
    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a TextView is reused; any other convertView is replaced by a new TextView.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // A 40 dp square cell; at a density of 2.0 it is 80 px on each side.
        int size = (int) (40 * mContext.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(22);
        final EmoticonEntity entity = getItem(position);
        view.setText(entity == null ? "⌫" : entity.getContent());
        view.setContentDescription(entity == null ? "删除" : entity.getContent());
        // The listener is set again on every bind, so a recycled view reports the entity it now
        // shows rather than an earlier one.
        view.setOnClickListener(v -> {
            if (mListener != null) {
                // For the delete key the entity passed is null and the last argument is true, so
                // the listener must handle a null entity.
                mListener.onEmoticonClick(entity, Constants.EMOTICON_CLICK_TEXT, entity == null);
            }
        });
        return view;
    }
}
