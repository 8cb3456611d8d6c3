/*
 * Shows brands as buttons with single selection. A tap first calls the optional select listener
 * with the tapped position. upgadeSelect then clears every brand's selected flag, sets the tapped
 * one and redraws. showView colours each button from its bean's flag, so the selection lives in
 * the data beans, not in the views. upgadeData replaces the contents of the adapter's own list.
 */
package com.ch999.product.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;
import com.ch999.product.data.ProducListSearchEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 描述：选择品牌适配器
 **/
public class PeairBrandsAdapter extends RecyclerView.Adapter<PeairBrandsAdapter.PeairBrandsHolder> {


    /**
     * Every holder created is appended here; the shown code only adds to this list and never reads
     * it.
     */
    private ArrayList<PeairBrandsHolder> mholder = new ArrayList<>();
    /**
     * A separate list from the caller's, filled by addAll, but the beans in it are shared, so
     * upgadeSelect also changes the caller's beans.
     */
    private List<ProducListSearchEntity.ModelListBean.BrandsBean> mData = new ArrayList<>();
    /**
     * Kotlin function type; a Java caller's lambda must return Unit.INSTANCE.
     */
    private Function1<Integer, Unit> mOnSelectListner;

    /**
     * 列表筛选使用品牌获取布局
     *
     * @param data
     */
    public PeairBrandsAdapter(List<ProducListSearchEntity.ModelListBean.BrandsBean> data) {
        // Copies the references from data; a null list throws NullPointerException from addAll.
        mData.addAll(data);
    }


    @Override
    public PeairBrandsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PeairBrandsHolder peairBrandsHolder = new PeairBrandsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brands_pepair_item, parent, false));
        mholder.add(peairBrandsHolder);
        return peairBrandsHolder;
    }

    @Override
    public void onBindViewHolder(PeairBrandsHolder holder, int position) {

        holder.showView(mData.get(position));
    }

    class PeairBrandsHolder extends RecyclerView.ViewHolder {
        private RoundButton mBrandsName;

        public PeairBrandsHolder(View itemView) {
            super(itemView);
            mBrandsName = itemView.findViewById(R.id.brands_peair_bt);
            mBrandsName.setOnClickListener(view -> {

                if (mOnSelectListner != null) {
                    // The listener runs before upgadeSelect, so any isSelected flags it reads
                    // still show the previous selection.
                    mOnSelectListner.invoke(getLayoutPosition());
                }
                upgadeSelect(getLayoutPosition());
            });
        }


        public void showView(ProducListSearchEntity.ModelListBean.BrandsBean mData) {
            // Both branches set text, background and stroke colours, so a recycled button never
            // keeps the previous brand's look.
            if (mData.isSelected()) {
                mBrandsName.setTextColor(Color.parseColor("#F21C1C"));
                mBrandsName.setBackgroundColor(Color.parseColor("#FFF0F0"));
                mBrandsName.setStrokeColors(Color.parseColor("#F21C1C"));
            } else {
                mBrandsName.setTextColor(mBrandsName.getContext().getResources().getColor(R.color.text_title_color));
                mBrandsName.setBackgroundColor(Color.parseColor("#F3F3F5"));
                mBrandsName.setStrokeColors(Color.parseColor("#F3F3F5"));
            }
            mBrandsName.setText(mData.getBrandName());
        }
    }

    public void setOnSelectListener(Function1<Integer, Unit> onSelectListner) {
        this.mOnSelectListner = onSelectListner;
    }

    /**
     * 更新品牌数据
     *
     * @param pepairsData
     */
    public void upgadeData(List<ProducListSearchEntity.ModelListBean.BrandsBean> pepairsData) {
        // Clearing first means the new beans' own selected flags decide what is highlighted.
        mData.clear();
        mData.addAll(pepairsData);
        notifyDataSetChanged();
    }

    /**
     * 更改选中状击
     *
     * @param position
     */
    public void upgadeSelect(int position) {
        // Positions at or past the list size are ignored and leave the selection unchanged.
        if (mData != null && mData.size() > position) {
            for (ProducListSearchEntity.ModelListBean.BrandsBean brandsBean : mData) {
                brandsBean.setSelected(false);
            }
            mData.get(position).setSelected(true);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
