/*
 * Lists brand-exclusive goods, showing each item's image, with a default logo placeholder, and its
 * category name. onBindViewHolder hands the item to the holder's show(), and a tap on any row
 * opens that item's link through MDRouters.
 */
package com.ch999.product.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.DetailStaticEntity;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class GoodsBrandAdapter extends RecyclerView.Adapter<GoodsBrandAdapter.VH> {
    private List<DetailStaticEntity.MonopolyBean.ProductListBean> mGoodsList;

    public GoodsBrandAdapter(List<DetailStaticEntity.MonopolyBean.ProductListBean> goodsList) {
        this.mGoodsList = goodsList;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.show(mGoodsList.get(position));
    }

    @Override
    public int getItemCount() {
        // No null check is made here, so the constructor must be given a non-null list.
        return mGoodsList.size();
    }

    class VH extends RecyclerView.ViewHolder {
        private AppCompatImageView mGoodsImg;
        private AppCompatTextView mGoodsName;

        public VH(View itemView) {
            super(itemView);
            mGoodsImg = itemView.findViewById(R.id.imageGoods);
            mGoodsName = itemView.findViewById(R.id.textGoodsName);
            // The item is looked up by getLayoutPosition at tap time. This lets one listener, set
            // when the holder is created, serve every item the holder is later bound to.
            itemView.setOnClickListener(v -> new MDRouters.Builder().build(mGoodsList.get(getLayoutPosition()).getLink()).create(mGoodsImg.getContext()).go());
        }

        public void show(DetailStaticEntity.MonopolyBean.ProductListBean bean) {
            AsynImageUtil.display(bean.getImagePath(), 8, R.mipmap.default_log, mGoodsImg);
            mGoodsName.setText(bean.getCategoryName());
        }
    }
}
