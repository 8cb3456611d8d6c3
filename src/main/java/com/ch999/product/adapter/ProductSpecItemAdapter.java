/*
 * Shows one list of product spec option chips. The data comes either from SKU entries or from
 * relation entries: the SKU list wins whenever it is non-null and non-empty, and getItemCount
 * makes the same choice so positions line up. onBindViewHolder first sets the selected, enabled
 * and strike-through state from the entry. It then writes the text and rank badge, attaches the
 * click callback and finishes with a colour pass read back from the view's selected state. The
 * callback is attached only while binding, so setOnItemClickListener must be called before items
 * are bound for clicks to be reported.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.ProductSpecEntity;

import java.util.List;

/**
 * items适配器
 */
public class ProductSpecItemAdapter extends RecyclerView.Adapter<ProductSpecItemAdapter.ItemHolder> {

    private Context mContext;
    /**
     * Used as the data source whenever non-null and non-empty; mRelationBeans is consulted only
     * when this list is null or empty.
     */
    private List<ProductSpecEntity.SkuBean.ListBeanX> mSkuBeans;
    private List<ProductSpecEntity.RelationBean> mRelationBeans;

    public ProductSpecItemAdapter(Context context,
                                  List<ProductSpecEntity.SkuBean.ListBeanX> skuBeans,
                                  List<ProductSpecEntity.RelationBean> relationBeans) {
        mContext = context;
        mSkuBeans = skuBeans;
        mRelationBeans = relationBeans;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the root layout_ attributes of item_tips are not
        // applied, so the item gets the layout manager's default layout params.
        ItemHolder itemHolder = new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tips, null));
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, int i) {
        // Defaults give an empty label, rank 0 (badge hidden) and enabled colouring; a branch
        // below overwrites them.
        String key ="";
        int rank = 0;
        boolean enable = true;

        // Same source priority as getItemCount, so position i indexes the list whose size was
        // reported.
        if (mSkuBeans != null && mSkuBeans.size() > 0) {
            ProductSpecEntity.SkuBean.ListBeanX listBeanX = mSkuBeans.get(i);
            key = listBeanX.getValue();
            rank = listBeanX.getRank();
            enable = listBeanX.isEnable();
            // Selected state is set on every bind. A selected item keeps any earlier disabled or
            // strike-through state from a recycled holder unless a later bind overrides it.
            if (listBeanX.isSelected()) {
                itemHolder.itemView.setSelected(true);
                itemHolder.mItemKey.setTextColor(mContext.getResources().getColor(R.color.es_red1));
                itemHolder.mItemKey.setBackgroundResource(R.drawable.product_spec_selected);
            } else {
                itemHolder.itemView.setSelected(false);
                if (listBeanX.isEnable()) {
                    itemHolder.itemView.setEnabled(true);
                    itemHolder.mItemKey.setEnabled(true);
                    // AND with the inverted flag clears only the strike-through bit and keeps
                    // other paint flags already on the TextView.
                    itemHolder.mItemKey.setPaintFlags(itemHolder.mItemKey.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    itemHolder.mItemKey.setTextColor(mContext.getResources().getColor(R.color.font_dark));
                    itemHolder.mItemKey.setBackgroundResource(R.drawable.product_spec_normal);

                } else {
                    itemHolder.itemView.setEnabled(false);
                    itemHolder.mItemKey.setEnabled(false);
                    itemHolder.mItemKey.setTextColor(mContext.getResources().getColor(R.color.es_gr4));
                    // Strike-through is added to the existing paint flags rather than replacing
                    // them.
                    itemHolder.mItemKey.setPaintFlags(itemHolder.mItemKey.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    itemHolder.mItemKey.setBackgroundResource(R.drawable.product_spec_normal);
                }
            }
        } else if (mRelationBeans != null && mRelationBeans.size() > 0) {
            key = mRelationBeans.get(i).getValue();
            rank = mRelationBeans.get(i).getRank();
            enable = mRelationBeans.get(i).isEnable();
            if (mRelationBeans.get(i).isSelected()) {
                itemHolder.itemView.setSelected(true);
                itemHolder.mItemKey.setTextColor(mContext.getResources().getColor(R.color.es_red1));
                itemHolder.mItemKey.setBackgroundResource(R.drawable.product_spec_selected);
            } else {
                itemHolder.itemView.setSelected(false);
                // Enabled relation items that are not selected only have their enabled and
                // strike-through state restored here; their text color comes from the final block below.
                if (!mRelationBeans.get(i).isEnable()) {
                    itemHolder.itemView.setEnabled(false);
                    itemHolder.mItemKey.setEnabled(false);
                    itemHolder.mItemKey.setPaintFlags(itemHolder.mItemKey.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    itemHolder.mItemKey.setBackgroundResource(R.drawable.product_spec_normal);
                } else {
                    itemHolder.itemView.setEnabled(true);
                    itemHolder.mItemKey.setEnabled(true);
                    itemHolder.mItemKey.setPaintFlags(itemHolder.mItemKey.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    itemHolder.mItemKey.setBackgroundResource(R.drawable.product_spec_normal);
                }
            }
        }

        itemHolder.mItemKey.setText(key);
        // Rank 0 hides the badge; rank 3 shows "No.3". INVISIBLE rather than GONE keeps the
        // badge's space, so chips with and without a rank stay the same size.
        if (rank != 0) {
            itemHolder.mItemRank.setVisibility(View.VISIBLE);
            itemHolder.mItemRank.setText("No." + rank);
        } else {
            itemHolder.mItemRank.setVisibility(View.INVISIBLE);
        }

        //添加点击事件
        if (mOnItemClickListener != null) {
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(i, itemHolder.mItemKey,itemHolder.mRankBackground);
                }
            });
        }


        //设置选中颜色
        if (itemHolder.itemView.isSelected()) {
            itemHolder.mItemKey.setTextColor(mContext.getResources().getColor(R.color.es_red1));
        } else {
            if (enable) {
                itemHolder.mItemKey.setTextColor(mContext.getResources().getColor(R.color.font_dark));
            }else {
                itemHolder.mItemKey.setTextColor(mContext.getResources().getColor(R.color.es_gr4));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when both lists are null or empty, so onBindViewHolder never runs with the
        // defaults alone.
        int count = 0;
        if (mSkuBeans != null && mSkuBeans.size() > 0) {
            count = mSkuBeans.size();
        } else if (mRelationBeans != null && mRelationBeans.size() > 0) {
            count = mRelationBeans.size();
        }
        return count;
    }

    /**
     * Looks up the item_tips child views once per holder so each bind reuses them.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        TextView mItemKey;
        FrameLayout mRankLayout;
        TextView mItemRank,mRankBackground;

        public ItemHolder(View itemView) {
            super(itemView);
            mItemKey = (TextView) itemView.findViewById(R.id.tv_item_title);
            mItemRank = (TextView) itemView.findViewById(R.id.tv_item_rank);
            mRankLayout = (FrameLayout) itemView.findViewById(R.id.fl_item_rank);
            mRankBackground = (TextView) itemView.findViewById(R.id.tv_background);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    private OnItemClickListener mOnItemClickListener;

    /**
     * 内部类额OnItemClickListener
     */
    public interface OnItemClickListener {
        /**
         * Receives the adapter position, the label view and the rank-background view of the tapped
         * item.
         */
        void onClick(int i, TextView mItemKey, TextView rankBackground);
    }
}
