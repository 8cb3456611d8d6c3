/*
 * Binds AlwaysStoreData rows to item_always_store views and forwards each row's taps to one
 * AlwaysStoreCallBack. setAlwaysStoreDataList swaps the list whole and redraws every row;
 * onBindViewHolder fills the name, address, services and visit count, then attaches four click
 * listeners that capture the row's store. The callback must be set before rows bind, because
 * listeners are attached only while one is set.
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
import com.ch999.topic.model.AlwaysStoreData;

import java.util.ArrayList;
import java.util.List;

/**
 * The stores a user often visits; phone, map, parking and the row itself go to the call back.
 */
public class AlwaysStoreAdapter extends RecyclerView.Adapter<AlwaysStoreAdapter.StoreHolder> {
    private final Context mContext;
    /**
     * Starts empty, so the adapter shows no rows before data is given.
     */
    private List<AlwaysStoreData> mStoreList = new ArrayList<>();
    private AlwaysStoreCallBack mCallBack;

    public AlwaysStoreAdapter(Context context) {
        mContext = context;
    }

    public void setCallBack(AlwaysStoreCallBack callBack) {
        mCallBack = callBack;
    }

    public void setAlwaysStoreDataList(List<AlwaysStoreData> list) {
        // Keeps the caller's list itself, not a copy, so later changes by the caller show only
        // after another notify.
        mStoreList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StoreHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new StoreHolder(LayoutInflater.from(mContext).inflate(R.layout.item_always_store, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoreHolder holder, int position) {
        AlwaysStoreData store = mStoreList.get(position);
        holder.mName.setText(store.getName());
        holder.mAddress.setText(store.getAddress());
        holder.mService.setText(store.getServiceStr());
        // The count fills the topic_always_store_count format string.
        holder.mCount.setText(mContext.getString(R.string.topic_always_store_count, store.getCount()));
        if (mCallBack != null) {
            // Each lambda captures the store bound here, and a later bind of this holder replaces
            // it.
            holder.mPhone.setOnClickListener(v -> mCallBack.callBackPhone(store));
            holder.mMap.setOnClickListener(v -> mCallBack.callBackMap(store));
            holder.mPark.setOnClickListener(v -> mCallBack.callBackPark(store));
            holder.itemView.setOnClickListener(v -> mCallBack.callBackContent(store));
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as from setAlwaysStoreDataList(null), gives zero rows instead of throwing.
        return mStoreList == null ? 0 : mStoreList.size();
    }

    public interface AlwaysStoreCallBack {
        void callBackPhone(AlwaysStoreData alwaysStoreData);

        void callBackMap(AlwaysStoreData alwaysStoreData);

        void callBackPark(AlwaysStoreData alwaysStoreData);

        void callBackContent(AlwaysStoreData alwaysStoreData);
    }

    /**
     * Looks up the seven views once per holder, so binding does not search the row again.
     */
    static class StoreHolder extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mAddress;
        TextView mService;
        TextView mCount;
        TextView mPhone;
        TextView mMap;
        TextView mPark;

        StoreHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_always_store_name);
            mAddress = itemView.findViewById(R.id.tv_always_store_address);
            mService = itemView.findViewById(R.id.tv_always_store_service);
            mCount = itemView.findViewById(R.id.tv_always_store_count);
            mPhone = itemView.findViewById(R.id.tv_always_store_phone);
            mMap = itemView.findViewById(R.id.tv_always_store_map);
            mPark = itemView.findViewById(R.id.tv_always_store_park);
        }
    }
}
