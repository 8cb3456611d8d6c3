/*
 * Binds RuleDetailsBean rules to RecyclerView rows that reuse the function-row layout but fill
 * only its name and state text. The state text is the name of the item at the bean's itemPosation,
 * or the not-checked string when that index is outside the items. Callers change a bean's choice
 * themselves and then refresh through updateData, which swaps the list and redraws every row.
 */
package com.ch999.detect.View.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.detect.R;
import com.ch999.detect.mode.bean.RuleDetails;

import java.util.List;

/**
 * The rules being checked on the check-up screen: each row shows the rule and the answer chosen
 * so far (the item at its itemPosation), a tap reports the row.
 */
public class GoodsBjgzAdapter extends RecyclerView.Adapter<GoodsBjgzAdapter.Holder> {
    private List<RuleDetails.RuleDetailsBean> data;
    private final Context context;
    private ItemClickListner itemClickListner;

    public interface ItemClickListner {
        void onItemClick(int position);
    }

    public GoodsBjgzAdapter(List<RuleDetails.RuleDetailsBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void updateData(List<RuleDetails.RuleDetailsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the view itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_detect_facation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RuleDetails.RuleDetailsBean bean = data.get(position);
        holder.name.setText(bean.getName());
        int item = bean.getItemPosation();
        // Example: two items with itemPosation 1 show the second item's name, while -1 or 2 show
        // the not-checked text.
        if (item >= 0 && bean.getItems() != null && item < bean.getItems().size()) {
            holder.state.setText(bean.getItems().get(item).getName());
        } else {
            holder.state.setText(R.string.detect_not_checked);
        }
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListner != null) {
                // Both the listener and the position are read at tap time, so the reported index
                // follows any shift since binding and the listener may be set after binding.
                itemClickListner.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView state;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_facation_name);
            state = itemView.findViewById(R.id.tv_facation_state);
        }
    }
}
