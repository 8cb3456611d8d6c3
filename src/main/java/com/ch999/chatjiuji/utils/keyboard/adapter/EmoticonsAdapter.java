/*
 * Adapter for the emoticon grid. It shows one cell per entity plus a delete key in the last cell.
 * Every cell reports its tap to the single listener as a text emoticon, with null and isDelBtn
 * true for the delete key.
 */
package com.ch999.chatjiuji.utils.keyboard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ch999.chatjiuji.model.Constants;
import com.ch999.chatjiuji.utils.keyboard.data.EmoticonEntity;
import com.ch999.chatjiuji.utils.keyboard.interfaces.EmoticonClickListener;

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
        // The extra 1 is the delete key, so 80 emoticons give 81 cells.
        return mData.size() + 1;
    }

    @Override
    public EmoticonEntity getItem(int position) {
        // The position after the last emoticon returns null, and getView draws the delete key for
        // it.
        return position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only if it is an ImageView. Its size, picture and click
        // listener are set again on every call, so nothing from the cell's earlier position is
        // kept.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        // Each cell is 36 dp square; at density 3 this is 108 px.
        int size = (int) (36 * mContext.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        final EmoticonEntity entity = getItem(position);
        if (entity == null) {
            imageView.setImageResource(android.R.drawable.ic_input_delete);
            imageView.setContentDescription("删除");
        } else {
            imageView.setImageResource(entity.getIconRes());
            imageView.setContentDescription(entity.getContent());
        }
        // The listener captures this position's entity. The action is always EMOTICON_CLICK_TEXT,
        // and isDelBtn is true only for the null delete cell.
        imageView.setOnClickListener(v -> {
            // Without a listener the taps are ignored.
            if (mListener != null) {
                mListener.onEmoticonClick(entity, Constants.EMOTICON_CLICK_TEXT, entity == null);
            }
        });
        return imageView;
    }
}
