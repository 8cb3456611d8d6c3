/*
 * Lists the same three-level ProvinceData tree as a RecyclerView, picking the depth from level and
 * the indexes mItem and mIndex. It also marks the entry saved in BaseInfo in red, comparing pid at
 * level 1, zid at level 2 and cityId deeper. Taps report the bound position to an optional
 * listener. The setter methods swap the list, level and indexes and then call
 * notifyDataSetChanged, so getItemCount and the binds re-read the new path. getItem walks the same
 * path as the bind, so a reported position maps back to the entry shown.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonModel.ProvinceData;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.data.BaseInfo;

import java.util.ArrayList;
import java.util.List;

public class TopicAllCityRecyclerAdapter extends RecyclerView.Adapter<TopicAllCityRecyclerAdapter.AllCityViewHolder> {

    Context mContext;
    /**
     * Kept by reference. Edits to the caller's list need a notifyDataSetChanged before the view
     * re-reads it.
     */
    private List<ProvinceData> countyDatas = new ArrayList<>();
    /**
     * 1 selects the top entries, 2 the children of mItem, and any other value the grandchildren
     * under mItem and mIndex.
     */
    int mNum = 0;
    int mItem = 0;
    int mIndex = 0;

    /**
     * Stays null until setOnCityItemClickListener is called. Until then, taps are ignored.
     */
    OnCityItemClickListener mOnCityItemClickListener;

    public interface OnCityItemClickListener {
        /**
         * Receives the adapter position, which getItem turns back into a ProvinceData.
         */
        void onClickItemListener(int pos);
    }


    /**
     * mItem and mIndex stay 0, so a deeper level reads under the first entries.
     */
    public TopicAllCityRecyclerAdapter(List<ProvinceData> countyDatas, Context context, int level) {
        this.countyDatas = countyDatas;
        this.mContext = context;
        this.mNum = level;
    }

    public TopicAllCityRecyclerAdapter(List<ProvinceData> countyDatas, Context context, int level, int item) {
        this.countyDatas = countyDatas;
        this.mContext = context;
        this.mItem = item;
        this.mNum=level;
    }

    public TopicAllCityRecyclerAdapter(List<ProvinceData> countyDatas, Context context, int level, int item, int index) {
        this.countyDatas = countyDatas;
        this.mContext = context;
        this.mNum = level;
        this.mItem = item;
        this.mIndex = index;
    }

    /**
     * Replaces all of the state at once. The notify call is needed because the item count depends
     * on level, item and index, not only on the list.
     */
    public void setTopicAllCityRecyclerAdapter(List<ProvinceData> countyDatas, Context context, int level, int item, int index) {
        this.countyDatas = countyDatas;
        this.mContext = context;
        this.mNum = level;
        this.mItem = item;
        this.mIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Leaves mIndex as it was, which matters only when level is 3 or more.
     */
    public void setTopicAllCityRecyclerAdapter(List<ProvinceData> countyDatas, Context context, int level, int item) {
        this.countyDatas = countyDatas;
        this.mContext = context;
        this.mItem = item;
        this.mNum=level;
        notifyDataSetChanged();
    }


    /**
     * Finds the title and shop views once per inflated row, so binds do not search the view tree
     * again.
     */
    public class AllCityViewHolder extends RecyclerView.ViewHolder {
        TextView tvCityTitle;
        ImageView imgShop;

        public AllCityViewHolder(View itemView) {
            super(itemView);
            tvCityTitle = (TextView) itemView.findViewById(R.id.city_title);
            imgShop = (ImageView) itemView.findViewById(R.id.shop);
        }
    }

    @NonNull
    @Override
    public AllCityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent without attaching it, so the parent's layout params apply while
        // RecyclerView adds the row itself.
        return new AllCityViewHolder(LayoutInflater.from(mContext).inflate(R.layout.gridview_item_style_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AllCityViewHolder holder, int position) {
        // Resets the color to dark on every bind because holders are reused. Without this, a red
        // highlight from an earlier entry would stay on the reused row.
        holder.tvCityTitle.setTextColor(mContext.getResources().getColor(R.color.dark));
        if (mNum == 1) {
            // Example: if the saved pid equals this entry's id, the name turns red. Otherwise it
            // keeps the dark color set above.
            if (BaseInfo.getInstance(mContext).getInfo().getPid() == (countyDatas.get(position).getId())) {
                holder.tvCityTitle.setTextColor(mContext.getResources().getColor(R.color.es_red1));
            }
            holder.tvCityTitle.setText(countyDatas.get(position).getName());
            setShopVisibility(countyDatas.get(position).isHasShop(), holder.tvCityTitle, holder.imgShop);
        } else if (mNum == 2) {
            if (BaseInfo.getInstance(mContext).getInfo().getZid() == (countyDatas.get(mItem).getChildren().get(position).getId())) {
                holder.tvCityTitle.setTextColor(mContext.getResources().getColor(R.color.es_red1));
            }
            holder.tvCityTitle.setText(countyDatas.get(mItem).getChildren().get(position).getName());
            setShopVisibility(countyDatas.get(mItem).getChildren().get(position).isHasShop(), holder.tvCityTitle, holder.imgShop);
        } else {
            // Every level other than 1 and 2 compares against cityId, which matches the grandchild
            // path used for the name.
            if (BaseInfo.getInstance(mContext).getInfo().getCityId() == (countyDatas.get(mItem).getChildren().get(mIndex).getChildren().get(position).getId())) {
                holder.tvCityTitle.setTextColor(mContext.getResources().getColor(R.color.es_red1));
            }
            holder.tvCityTitle.setText(countyDatas.get(mItem).getChildren().get(mIndex).getChildren().get(position).getName());
            setShopVisibility(countyDatas.get(mItem).getChildren().get(mIndex).getChildren().get(position).isHasShop(), holder.tvCityTitle, holder.imgShop);

        }

        // Sets a new listener on each bind. It captures the position from that bind, and that
        // position is what the callback receives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnCityItemClickListener!=null){
                    mOnCityItemClickListener.onClickItemListener(position);
                }
            }
        });

    }


    /**
     * 16dp of right padding leaves room for the shop icon. The else branch clears both the padding
     * and the icon so reused rows match their new entry.
     */
    private void setShopVisibility(boolean isShowShop, View city_title, View shop) {
        if (isShowShop) {
            city_title.setPadding(0, 0, UITools.dip2px(mContext, 16), 0);
            shop.setVisibility(View.VISIBLE);
        } else {
            city_title.setPadding(0, 0, 0, 0);
            shop.setVisibility(View.GONE);
        }
    }


    /**
     * Walks the same path as onBindViewHolder, so a position from the click callback returns the
     * entry that was drawn there.
     */
    public Object getItem(int position) {
        if (mNum == 1) {
            return countyDatas.get(position);
        } else if (mNum == 2) {
            return countyDatas.get(mItem).getChildren().get(position);
        } else {
            return countyDatas.get(mItem).getChildren().get(mIndex).getChildren().get(position);
        }
    }

    @Override
    public int getItemCount() {
        // An mItem or mIndex outside the tree throws here, as soon as the RecyclerView asks for
        // the count.
        if (mNum == 1) {
            return countyDatas.size();
        } else if (mNum == 2) {
            return countyDatas.get(mItem).getChildren().size();
        } else {
            return countyDatas.get(mItem).getChildren().get(mIndex).getChildren().size();
        }
    }

    /**
     * Can be set at any time, because the click handler reads the field when the tap happens.
     * Passing null turns taps off again.
     */
    public void setOnCityItemClickListener(OnCityItemClickListener onCityItemClickListener) {
        this.mOnCityItemClickListener = onCityItemClickListener;
    }
}
