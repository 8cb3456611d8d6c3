/*
 * Shows a ranked hot-search list. Each row has a product image, an optional tag image, a rank
 * badge, a title, a description and a divider, and tapping it routes to the item's link through
 * MDRouters. setData replaces the contents and redraws everything, while the rank badge and the
 * divider depend only on the row's position.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.SearchHostoryEntity;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ProHotSearchAdapter extends RecyclerView.Adapter<ProHotSearchAdapter.HotSearchHolder> {
    private Context mContext;
    /**
     * Owned by the adapter, and setData copies into it. Later changes to the caller's list are not
     * seen until setData runs again.
     */
    private List<SearchHostoryEntity.SearchExtraBean.ItemsBean> mDataList = new ArrayList<>();

    public ProHotSearchAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public HotSearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new HotSearchHolder(LayoutInflater.from(mContext).inflate(R.layout.item_prosearch_hotrank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HotSearchHolder holder, int position) {
        SearchHostoryEntity.SearchExtraBean.ItemsBean itemsBean = mDataList.get(position);
        AsynImageUtil.display(itemsBean.getImage(), holder.mImgProduct);
        AsynImageUtil.display(itemsBean.getImage2(), holder.mImgTitleTag);
        // The tag view is hidden when image2 is empty and shown otherwise.
        holder.mImgTitleTag.setVisibility(Tools.isEmpty(itemsBean.getImage2()) ? View.GONE : View.VISIBLE);
        int rankResId = R.mipmap.ic_prosearch_rank_tag_default;
        // Cleared first because holders are recycled. A holder that showed "5" and is rebound at
        // position 0 would otherwise keep that number on top of the first-place badge.
        holder.mTvRank.setText("");
        // The top three rows get their own badge images and no text. From the fourth row on, the
        // default badge carries the 1-based rank, so position 3 shows "4".
        if (position == 0) {
            rankResId = R.mipmap.ic_prosearch_rank_tag1;
        } else if (position == 1) {
            rankResId = R.mipmap.ic_prosearch_rank_tag2;
        } else if (position == 2) {
            rankResId = R.mipmap.ic_prosearch_rank_tag3;
        } else {
            holder.mTvRank.setText(position + 1 + "");
        }
        holder.mTvRank.setBackgroundResource(rankResId);
        holder.mTvTitle.setText(itemsBean.getTitle());
        holder.mTvSubText.setText(itemsBean.getDescription());
        // The divider is hidden only on the last row; with 10 items that is position 9.
        holder.mLineDivider.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View.GONE);
        // The item is captured at bind time, and each rebind replaces the listener, so a tap
        // routes to the link of the row now shown.
        holder.itemView.setOnClickListener(v -> {
            new MDRouters.Builder().build(itemsBean.getLink()).create(mContext).go();
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setData(List<SearchHostoryEntity.SearchExtraBean.ItemsBean> mDataList) {
        this.mDataList.clear();
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }


    public class HotSearchHolder extends RecyclerView.ViewHolder {
        ImageView mImgProduct;
        TextView mTvRank;
        TextView mTvTitle;
        ImageView mImgTitleTag;
        TextView mTvSubText;
        View mLineDivider;

        public HotSearchHolder(@NonNull View itemView) {
            super(itemView);
            mImgProduct = itemView.findViewById(R.id.iv_hot_search_product);
            mTvRank = itemView.findViewById(R.id.tv_hot_search_rank);
            mTvTitle = itemView.findViewById(R.id.tv_hot_search_title);
            mImgTitleTag = itemView.findViewById(R.id.iv_hot_search_tag);
            mTvSubText = itemView.findViewById(R.id.tv_hot_search_text);
            mLineDivider = itemView.findViewById(R.id.line_divider);
        }
    }
}
