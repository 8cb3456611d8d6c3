/*
 * Shows map address search results (PoiItem objects) as rows, and the mode string passed to the
 * constructor decides how each row looks and what a tap reports. In "map" mode the row at
 * selectIndex shows a location marker and a check mark at full opacity, the other rows are dimmed,
 * and a tap reports the row position. In "search" mode no selection marks are shown and a tap
 * reports -1. In both modes getAddrText colours the first match of the keyword set by setKeyWord
 * in each title.
 */
package com.ch999.cart.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.ch999.cart.R;
import com.gardevex.mylib.Tools.Tools;

import java.util.List;

//新的地址选择

public class NewMapAddressAdapter extends RecyclerView.Adapter<NewMapAddressAdapter.ContentViewHolder> {

    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the Context given to the constructor rather than the parent's context.
        return new ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_search_add, parent, false));
    }

    private Context context;

    private String mKeyWord;

    private List<PoiItem> poiItems;

    /**
     * Only "map" and "search" are handled when binding; any other value sets no click listener and
     * leaves marker, check and alpha as the layout or an earlier bind left them.
     */
    private String type = "";

    /**
     * The default 0 highlights the first row in map mode; the setter does not refresh the list, so
     * the caller must notify the adapter after changing it.
     */
    private int selectIndex = 0;

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Held only for the caller through the getter and setter; binding reads selectIndex, not this
     * item.
     */
    private PoiItem selectPoiItem;

    public void setSelectPoiItem(PoiItem selectPoiItem) {
        this.selectPoiItem = selectPoiItem;
    }

    public PoiItem getSelectPoiItem() {
        return selectPoiItem;
    }

    public List<PoiItem> getPoiItems() {
        return poiItems;
    }

    /**
     * pos is the adapter position in map mode and -1 in search mode.
     */
    public interface CallBack {
        void itemClick(int pos, PoiItem poiItem);
    }

    CallBack callback;

    public NewMapAddressAdapter(Context context, List<PoiItem> poiItems, String type, CallBack callback) {
        this.context = context;
        this.poiItems = poiItems;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        PoiItem poiItem = poiItems.get(position);
        if (type.equals("map")) {
            if (position == selectIndex) {
                holder.map_loc.setVisibility(View.VISIBLE);
                holder.iv_check.setVisibility(View.VISIBLE);
                holder.shap.setAlpha(1);
            } else {
                holder.map_loc.setVisibility(View.INVISIBLE);
                holder.iv_check.setVisibility(View.GONE);
                holder.shap.setAlpha(0.6f);
            }
            // The lambda captures the position and item as they were at bind time.
            holder.itemView.setOnClickListener(view -> callback.itemClick(position, poiItem));
        } else if (type.equals("search")) {
            holder.map_loc.setVisibility(View.GONE);
            holder.iv_check.setVisibility(View.GONE);
            holder.shap.setAlpha(1);
            // -1 tells the callback the tap came from a search result, which has no selectable
            // position.
            holder.itemView.setOnClickListener(view -> callback.itemClick(-1, poiItem));
        }
        holder.shap.setText(getAddrText(poiItem.getTitle()));
        // City name and snippet are joined directly with no separator.
        holder.addr.setText(poiItem.getCityName() + poiItem.getSnippet());

    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return poiItems != null ? poiItems.size() : 0;
    }


    public class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView map_loc;
        TextView shap;
        TextView addr;
        ImageView iv_check;

        public ContentViewHolder(View itemView) {
            super(itemView);
            map_loc = (ImageView) itemView.findViewById(R.id.map_loc);
            shap = (TextView) itemView.findViewById(R.id.shap);
            addr = (TextView) itemView.findViewById(R.id.addr);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }


    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }


    //显示高亮
    public SpannableString getAddrText(String title) {
        SpannableString spanString = new SpannableString(title);
        if (!Tools.isEmpty(mKeyWord)) {
            int posi = title.indexOf(mKeyWord);
            if (posi >= 0) {
                int posiEnd = posi + mKeyWord.length();
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1)), posi, posiEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spanString;
    }

}
