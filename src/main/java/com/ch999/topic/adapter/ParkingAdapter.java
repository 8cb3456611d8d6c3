/*
 * Shows parking places in a RecyclerView, each row giving the place's name and detail text. The
 * list is held by reference and read at bind time. A tap hands the whole list, together with the
 * tapped entry, to MapStoresActivity.startActivity.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.topic.R;
import com.ch999.topic.model.ParkingInfoNew;
import com.ch999.topic.view.page.MapStoresActivity;

import java.util.List;

/**
 * The parking places near a store; a row opens the map on that place, with the others around it.
 */
public class ParkingAdapter extends RecyclerView.Adapter<ParkingAdapter.ParkingHolder> {
    private final List<ParkingInfoNew.ParkingInfoBean> mParkingList;
    private final Context mContext;
    private final int mShopId;

    public ParkingAdapter(List<ParkingInfoNew.ParkingInfoBean> parkingList, Context context, int shopId) {
        mParkingList = parkingList;
        mContext = context;
        mShopId = shopId;
    }

    @NonNull
    @Override
    public ParkingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new ParkingHolder(LayoutInflater.from(mContext).inflate(R.layout.item_parking_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ParkingHolder holder, int position) {
        ParkingInfoNew.ParkingInfoBean parking = mParkingList.get(position);
        holder.mName.setText(parking.getParkingName());
        holder.mDetail.setText(parking.getDetail());
        // The listener captures this position's bean at bind time, so a recycled holder gets a
        // fresh listener on every bind.
        holder.itemView.setOnClickListener(v -> MapStoresActivity.startActivity(mContext, mParkingList, parking));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mParkingList == null ? 0 : mParkingList.size();
    }

    /**
     * Caches the two text views so binding does not repeat findViewById.
     */
    static class ParkingHolder extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mDetail;

        ParkingHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_parking_name);
            mDetail = itemView.findViewById(R.id.tv_parking_detail);
        }
    }
}
