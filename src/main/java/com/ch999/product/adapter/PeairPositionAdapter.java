/*
 * Lists repair points as cards, one per BrandsPeirPositionEntity in the list given to the
 * constructor, which the adapter keeps by reference rather than copying. Each holder fills its
 * texts in showView. Its two buttons either dial the entry's phone through Tools.tel or open the
 * store map screen through openMap. Both click handlers look up the entry by layout position when
 * the click happens, so they act on the row currently shown. Every holder that is created is also
 * recorded in mholder until ondetory empties that list.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.view.TextImageView;
import com.ch999.product.R;
import com.ch999.product.data.BrandsPeirPositionEntity;
import com.ch999.product.view.activity.ProductRepairListActivity;
import com.gardevex.mylib.Tools.Tools;

import java.util.ArrayList;

public class PeairPositionAdapter extends RecyclerView.Adapter<PeairPositionAdapter.PeairPositionHolder> {
    private ArrayList<BrandsPeirPositionEntity> mData;
    /**
     * Grows by one on each onCreateViewHolder call, so it holds every holder RecyclerView has
     * created, not only the visible ones.
     */
    private ArrayList<PeairPositionHolder> mholder = new ArrayList<>();
    public PeairPositionAdapter(ArrayList<BrandsPeirPositionEntity> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public PeairPositionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PeairPositionHolder peair = new PeairPositionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pepair_position, parent, false));
        mholder.add(peair);
        return peair;
    }

    @Override
    public void onBindViewHolder(@NonNull PeairPositionHolder holder, int position) {
        holder.showView(mData.get(position));
    }


    /**
     * Empties the holder list and then nulls it. onCreateViewHolder adds to that list, so this
     * must be the last call made on the adapter.
     */
    public void ondetory() {
        for (int i = 0; i < mholder.size(); i++) {
            PeairPositionHolder peairPositionHolder = mholder.get(i);

        }
        mholder.clear();
        mholder=null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class PeairPositionHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mPeairNameText;
        private TextImageView mPeairPositionText;
        private TextImageView mPeairPhoneText;
        private TextImageView mPeairBusnissHoursText;
        private TextImageView mNavigateBt;
        private TextImageView mCallPhoneBt;
        private AppCompatTextView mStoreDistanceText;


        public PeairPositionHolder(View itemView) {
            super(itemView);
            mPeairNameText = itemView.findViewById(R.id.text_pepair_name);
            mPeairPositionText = itemView.findViewById(R.id.text_pepair_address);
            mPeairPhoneText = itemView.findViewById(R.id.text_pepair_phone);
            mPeairBusnissHoursText = itemView.findViewById(R.id.text_busnissHours);
            mNavigateBt = itemView.findViewById(R.id.bt_navigate);
            mCallPhoneBt = itemView.findViewById(R.id.bt_call_phone);
            mStoreDistanceText = itemView.findViewById(R.id.textStoreDistance);

            // getLayoutPosition is read inside the click rather than at construction, because the
            // same holder is rebound to other rows as the list scrolls.
            mCallPhoneBt.setOnClickListener(v -> {
                Tools.tel(mCallPhoneBt.getContext(), mData.get(getLayoutPosition()).getPhone());
            });

            mNavigateBt.setOnClickListener(v -> {
                openMap(mData.get(getLayoutPosition()), v.getContext());
            });
        }

        /**
         * Passes the entry's name, position and address, plus a fixed label string, to
         * ProductRepairListActivity.startMapStoreActivity with the clicked view's context.
         */
        private void openMap(BrandsPeirPositionEntity pro, Context context) {
            ProductRepairListActivity.startMapStoreActivity(pro.getName(),
                    pro.getPosition(),
                    pro.getAddress(),
                    "返回维修点",
                    context);
        }

        public void showView(BrandsPeirPositionEntity pro) {
            mPeairNameText.setText(pro.getName());
            mPeairPositionText.setText(pro.getAddress());
            mPeairPhoneText.setText(pro.getPhone());
            mPeairBusnissHoursText.setText(pro.getWork());
            mStoreDistanceText.setText(pro.getUserDistanceText());
            mCallPhoneBt.setVisibility(View.VISIBLE);
            // Navigation is offered only for entries with a non-empty position, which is the value
            // openMap hands over as the location.
            if (!TextUtils.isEmpty(pro.getPosition())) {
                mNavigateBt.setVisibility(View.VISIBLE);
            }
        }
    }
}
