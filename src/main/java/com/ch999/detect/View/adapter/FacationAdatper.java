/*
 * Adapts a list of AttrBean functions to list rows. The row count is capped by maxCount and,
 * optionally, by showItemNumb. Each getView fills the icon, name and result from the bean at that
 * position and binds a tap to the listener with that position and bean. setData swaps the list and
 * the icon map together and refreshes all rows.
 */
package com.ch999.detect.View.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.detect.R;
import com.ch999.detect.mode.bean.GoodsBjgz;

import java.util.List;
import java.util.Map;

/**
 * The list of functions to check on the check-up's main screen: each row shows the function's
 * icon, its name and its result once checked; a tap opens the function's check.
 */
public class FacationAdatper extends BaseAdapter {
    private final Context context;
    private List<GoodsBjgz.AttrBean> data;
    /**
     * A fixed upper bound on the number of rows; 0 shows none.
     */
    private final int maxCount;
    /**
     * Maps a function's tpname to a drawable resource id.
     */
    private Map<String, Integer> images;
    private OnClickItemListener onClickItemListener;
    /** How many rows the list shows at the start (0: all of them). */
    public int showItemNumb;

    public interface OnClickItemListener {
        void onClickItemListener(int posation, GoodsBjgz.AttrBean attrBean);
    }

    public FacationAdatper(Context context, List<GoodsBjgz.AttrBean> data, int maxCount, Map<String, Integer> images) {
        this.context = context;
        this.data = data;
        this.maxCount = maxCount;
        this.images = images;
    }

    public void setData(List<GoodsBjgz.AttrBean> data, Map<String, Integer> images) {
        this.data = data;
        this.images = images;
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public int getCount() {
        // Example: 12 functions with maxCount 10 and showItemNumb 6 give 6 rows, and showItemNumb
        // 0 gives 10. A null list gives 0, so getView is never asked for a row.
        int size = data == null ? 0 : Math.min(data.size(), maxCount);
        return showItemNumb > 0 ? Math.min(showItemNumb, size) : size;
    }

    @Override
    public GoodsBjgz.AttrBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_detect_facation, parent, false);
        }
        GoodsBjgz.AttrBean attrBean = data.get(position);
        ImageView icon = convertView.findViewById(R.id.img_facation_icon);
        // A name missing from the map, or a null map, sets no icon.
        Integer image = images == null ? null : images.get(attrBean.getTpname());
        if (image != null) {
            icon.setImageResource(image);
        }
        ((TextView) convertView.findViewById(R.id.tv_facation_name)).setText(attrBean.getTpname());
        TextView state = convertView.findViewById(R.id.tv_facation_state);
        int item = attrBean.getItemPosation();
        // itemPosation is -1 until a value is chosen. That index, and any other index outside the
        // values, shows the not-checked text.
        if (item >= 0 && attrBean.getValues() != null && item < attrBean.getValues().size()) {
            state.setText(attrBean.getValues().get(item).getName());
        } else {
            state.setText(R.string.detect_not_checked);
        }
        // Rebound on every getView, so a recycled row reports its current position and bean.
        convertView.setOnClickListener(v -> {
            if (onClickItemListener != null) {
                onClickItemListener.onClickItemListener(position, attrBean);
            }
        });
        return convertView;
    }
}
