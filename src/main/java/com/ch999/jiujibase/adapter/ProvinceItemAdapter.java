/*
 * One list of the area picker. setLists replaces the data and the highlighted id together and
 * redraws; binding splits each name into shown text and store flag and colours the highlighted
 * row; a tap reports the row's position, not its id, so the caller maps it back through the list
 * it passed in.
 */
package com.ch999.jiujibase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of the area picker (provinces, cities or counties). A name may carry ":true" or
 * ":false" after it, telling whether the area has a store; only the part before ":" is shown, and
 * areas with a store get a mark. The item whose id was passed to setLists is highlighted.
 */
public class ProvinceItemAdapter extends RecyclerView.Adapter<ProvinceItemAdapter.ViewHolder> {

    private final Context context;
    private List<ItemData> lists = new ArrayList<>();
    /**
     * Compared with each item's id; before setLists it is 0.
     */
    private int selectedId;
    private OnItemClickListener itemClicklistener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ItemData {
        private final int id;
        private final String name;

        public ItemData(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public ProvinceItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference; null is allowed and shows no rows.
     */
    public void setLists(List<ItemData> lists, int selectedId) {
        this.lists = lists;
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    public void setItemClicklistener(OnItemClickListener itemClicklistener) {
        this.itemClicklistener = itemClicklistener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_province, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemData data = lists.get(position);
        // Examples: "Chengdu:true" gives ["Chengdu", "true"], shown as Chengdu with the mark;
        // "Chengdu:false" and "Chengdu" show no mark; a null name shows an empty text.
        String[] parts = data.getName() == null ? new String[]{""} : data.getName().split(":");
        holder.tvName.setText(parts[0]);
        // Only the exact text "true" after the colon shows the mark; any other value hides it.
        holder.tvHasShop.setVisibility(parts.length > 1 && "true".equals(parts[1]) ? View.VISIBLE : View.GONE);
        boolean selected = data.getId() == selectedId;
        // Colour is set on every bind so recycled rows lose an earlier highlight.
        holder.tvName.setTextColor(context.getResources().getColor(selected ? R.color.es_red1 : R.color.dark));
        holder.itemView.setOnClickListener(v -> {
            if (itemClicklistener != null) {
                // Reports the holder's current adapter position so the index matches the list at
                // tap time.
                itemClicklistener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to setLists.
        return lists == null ? 0 : lists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvHasShop;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvHasShop = itemView.findViewById(R.id.tv_has_shop);
        }
    }
}
