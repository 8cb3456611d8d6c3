/*
 * Lays out member property counters in a four-column grid, each cell showing a count and its name.
 * setPropertyBeanList swaps in a new list and redraws everything; until it is called the grid is
 * empty. Tapping a cell opens the entry's link through MDRouters when the link is non-empty.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.user.R;
import com.ch999.user.model.VipClubBean;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;

import java.util.List;

public class VipPropertyAdapter extends RecyclerView.Adapter<VipPropertyAdapter.ViewHolder> {
    private Context mContext;
    private List<VipClubBean.PropertyBean> propertyBeanList;

    public VipPropertyAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Four cells per row, scrolling vertically; installed on attach so the host need not set a
        // manager.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
    }

    public void setPropertyBeanList(List<VipClubBean.PropertyBean> propertyBeanList) {
        this.propertyBeanList = propertyBeanList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_propertylist_property, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VipPropertyAdapter.ViewHolder holder, int position) {
        final VipClubBean.PropertyBean info = propertyBeanList.get(position);
        // Converted to a String because TextView.setText(int) would treat the number as a string
        // resource id.
        holder.tvPropertyNumber.setText(Integer.toString(info.getNumber()));
        holder.tvPropertyName.setText(info.getName());
        holder.itemView.setOnClickListener(v -> {
            // Cells with an empty link still receive taps but open nothing.
            if (!Tools.isEmpty(info.getLink())) {
                new MDRouters.Builder().build(info.getLink()).create(mContext).go();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first set call, yields an empty grid instead of an exception.
        return propertyBeanList != null ? propertyBeanList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPropertyNumber, tvPropertyName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPropertyNumber = itemView.findViewById(R.id.tv_property_number);
            tvPropertyName = itemView.findViewById(R.id.tv_property_name);
        }
    }
}
