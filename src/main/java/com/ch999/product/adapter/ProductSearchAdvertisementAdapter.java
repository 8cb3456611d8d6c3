/*
 * Shows search-result advertisements, each a rounded image with a title, and opens the ad's link
 * through MDRouters when tapped. setAdvertisementsBeans swaps in the caller's list and redraws all
 * rows.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.ProducListSearchEntity;
import com.gcssloop.widget.RCImageView;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchAdvertisementAdapter extends RecyclerView.Adapter<ProductSearchAdvertisementAdapter.MyViewHolder> {
    private Context context;
    private List<ProducListSearchEntity.AdvertisementsBean> advertisementsBeans = new ArrayList<>();
    public ProductSearchAdvertisementAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear on the next
     * redraw. Passing null makes getItemCount fail.
     */
    public void setAdvertisementsBeans(List<ProducListSearchEntity.AdvertisementsBean> advertisementsBeans) {
        this.advertisementsBeans = advertisementsBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder( LayoutInflater.from(context).inflate(R.layout.item_productsearch_advertisement,parent,false ));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ProducListSearchEntity.AdvertisementsBean advertisementsBean = advertisementsBeans.get(position);
        holder.text.setText( advertisementsBean.getTitle());
        AsynImageUtil.display( advertisementsBean.getImagePath(),holder.img);
        // The bean is captured at bind time. Each rebind replaces the listener with one for the
        // row now shown, so a tap opens that row's link.
        holder.itemView.setOnClickListener(v -> {
            new MDRouters.Builder().build(advertisementsBean.getLink()).create(context).go();
        });

    }

    @Override
    public int getItemCount() {
        return advertisementsBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RCImageView img;
        TextView text;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            text = itemView.findViewById(R.id.text);

        }
    }
}
