/*
 * Lists PoiItem results with title and snippet, where the row look and click behaviour depend on
 * type. In "map" mode the row at selectIndex is drawn highlighted and clicks pass the real
 * position; in "search" mode clicks pass -1 with the item. setKeyWord sets the text that
 * getAddrText colours red in titles. setSelectIndex only stores the index, so the caller must
 * refresh rows for the highlight to move.
 */
package com.ch999.cart.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.ch999.cart.R;
import com.gardevex.mylib.Tools.Tools;

import java.util.List;

public class NewAddressAdapter extends RecyclerView.Adapter<NewAddressAdapter.ContentViewHolder> {

    private String mKeyWord;

    public interface CallBack {
        void itemClick(int position, PoiItem item);
    }

    CallBack callback;
    private Context context;
    /**
     * Only "map" and "search" set the icon, colours and click handler; other values bind just the
     * two texts.
     */
    private String type = "";
    private List<PoiItem> poiItems;
    /**
     * Defaults to the first row, so in "map" mode row 0 is highlighted until setSelectIndex
     * changes it.
     */
    private int selectIndex = 0;

    public NewAddressAdapter(Context context, List<PoiItem> poiItems, String type, CallBack callback) {
        this.context = context;
        this.poiItems = poiItems;
        this.type = type;
        this.callback = callback;
    }

    /**
     * Does not notify the adapter; rows keep their old highlight until they are rebound.
     */
    public void setSelectIndex(int index) {
        selectIndex = index;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ContentViewHolder viewHolder = new ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.search_add_item, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, final int position) {
        if (type.equals("map")) {
            // Both branches set icon and title colour so a recycled row drops an earlier
            // highlight; the address colour is es_gr either way.
            if (position == selectIndex) {
                holder.map_loc.setImageResource(R.mipmap.icon_location_red);
                holder.shap.setTextColor(context.getResources().getColor(R.color.es_red1));
                holder.addr.setTextColor(context.getResources().getColor(R.color.es_gr));
            } else {
                holder.map_loc.setImageResource(R.mipmap.ic_location_light_gray);
                holder.shap.setTextColor(context.getResources().getColor(R.color.dark));
                holder.addr.setTextColor(context.getResources().getColor(R.color.es_gr));
            }
            holder.zwf.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                // callback is called without a null check, so the constructor must receive a
                // non-null one.
                callback.itemClick(position, poiItems.get(position));
            });
        } else if (type.equals("search")) {
            holder.zwf.setVisibility(View.GONE);
            holder.map_loc.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                // Search clicks pass -1 instead of the position, so the callback must take the
                // PoiItem argument rather than index the list.
                callback.itemClick(-1, poiItems.get(position));
            });
        }
        PoiItem item = poiItems.get(position);

        holder.shap.setText(getAddrText(item.getTitle()));
        holder.addr.setText( item.getSnippet());

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return poiItems != null?poiItems.size():0;
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {


        ImageView map_loc;
        TextView shap;
        TextView addr;
        TextView zwf;

        public ContentViewHolder(View itemView) {
            super(itemView);
            map_loc = itemView.findViewById(R.id.map_loc);
            shap = itemView.findViewById(R.id.shap);
            addr = itemView.findViewById(R.id.addr);
            zwf = itemView.findViewById(R.id.zwf);
        }
    }

    public void setKeyWord(String keyWord){
        mKeyWord = keyWord;
    }

    /**
     * Same first-match colouring as in DetailAddressHintAdapter: with keyword "park" and title
     * "North park gate" the span covers 6 up to 10.
     */
    public SpannableString getAddrText(String str){
        SpannableString stringBuilder = new SpannableString(str);
        if(!Tools.isEmpty(mKeyWord)){
            int keyWordStart = str.indexOf(mKeyWord);
            if(keyWordStart>=0){
                int keyWordEnd = keyWordStart + mKeyWord.length();
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1));
                stringBuilder.setSpan(span,keyWordStart,keyWordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return stringBuilder;
    }
}
