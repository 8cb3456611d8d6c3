/*
 * Shows a shop's services as rows, each with an icon loaded from a URL and a name. The list is
 * held by reference and replaced through updateList, which redraws every row.
 */
package com.ch999.topic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.topic.R;
import com.ch999.topic.model.ShopdetailData;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class StoreServiceAdapter extends RecyclerView.Adapter<StoreServiceAdapter.ServiceItemViewHolder> {
    private List<ShopdetailData.ServicesBean> listBeen;
    private Context context;

    public StoreServiceAdapter(Context context, List<ShopdetailData.ServicesBean> serviceList) {
        this.listBeen = serviceList;
        this.context = context;
    }

    /**
     * Keeps the new reference and redraws everything; a null list shows zero rows.
     */
    public void updateList(List<ShopdetailData.ServicesBean> serviceList) {
        this.listBeen = serviceList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ServiceItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServiceItemViewHolder(LayoutInflater.from(context).inflate(R.layout.store_service_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Name and icon both come from the same entry at this position.
        holder.itemValue.setText(listBeen.get(position).getName());
        AsynImageUtil.display(listBeen.get(position).getIcon(), holder.itemImgView);
        holder.itemView.setOnClickListener(v -> {
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null != listBeen ? listBeen.size() : 0;
    }

    public class ServiceItemViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImgView;
        TextView itemValue;

        public ServiceItemViewHolder(View view) {
            super(view);
            itemImgView = view.findViewById(R.id.store_service_item_icon);
            itemValue = view.findViewById(R.id.store_service_item_value);

        }
    }
}
