/*
 * Shows search-discovery tags, each a title with an icon, tinted from the item's extra field and
 * routed to the item's link when tapped. setData copies the given items into the adapter's own
 * list and redraws all rows.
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

import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.product.R;
import com.ch999.product.data.SearchHostoryEntity;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ProSearchDiscoveryAdapter extends RecyclerView.Adapter<ProSearchDiscoveryAdapter.PopularSearchHolder> {
    private Context mContext;
    private List<SearchHostoryEntity.SearchExtraBean.ItemsBean> mDataList = new ArrayList<>();

    public ProSearchDiscoveryAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public PopularSearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PopularSearchHolder(LayoutInflater.from(mContext).inflate(R.layout.item_prosearch_discovery, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PopularSearchHolder holder, int position) {
        SearchHostoryEntity.SearchExtraBean.ItemsBean itemsBean = mDataList.get(position);
        holder.mTvTag.setText(itemsBean.getTitle());
        // The text color comes from PririlixTools.parseColorString applied to the item's extra
        // field, with the dark color resource passed as its second argument.
        holder.mTvTag.setTextColor(PririlixTools.parseColorString(itemsBean.getExtra(), mContext.getResources().getColor(R.color.dark)));

        AsynImageUtil.display(itemsBean.getImage(), holder.mImgTag);

        // The item is captured for each bind, so a recycled holder's listener is replaced and
        // always routes to the row it currently shows.
        holder.itemView.setOnClickListener(v -> {
            new MDRouters.Builder().build(itemsBean.getLink()).create(mContext).go();
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Replaces rather than appends: the old items are cleared, the new ones are copied in, and
     * then every row is rebound.
     */
    public void setData(List<SearchHostoryEntity.SearchExtraBean.ItemsBean> mDataList) {
        this.mDataList.clear();
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    public class PopularSearchHolder extends RecyclerView.ViewHolder {
        TextView mTvTag;
        ImageView mImgTag;

        public PopularSearchHolder(@NonNull View itemView) {
            super(itemView);
            mTvTag = itemView.findViewById(R.id.tv_popular_search_text);
            mImgTag = itemView.findViewById(R.id.iv_popular_search_tag);
        }
    }
}
