/*
 * Shows deposit tags in a RecyclerView, one row per tag with its icon loaded asynchronously and
 * its text beside it. The adapter keeps the list reference it is given and never calls notify
 * itself, so the caller must pass a non-null list and refresh the adapter after changing that
 * list.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.DetailNoCacheEntity;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class DepositTagAdapter extends RecyclerView.Adapter<com.ch999.product.adapter.DepositTagAdapter.ItemHolder> {
    private Context mContext;
    private List<DetailNoCacheEntity.CityStockBean.DepositTagsBean> mBeanList;

    public DepositTagAdapter(Context context, List<DetailNoCacheEntity.CityStockBean.DepositTagsBean> beanList) {
        mContext = context;
        mBeanList = beanList;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout_ attributes on the XML root are ignored and
        // RecyclerView supplies default layout params.
        ItemHolder itemHolder = new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_deposit_tags, null, false));

        return itemHolder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Loads the tag image URL into the icon view, then sets the tag text for this position.
        AsynImageUtil.display(mBeanList.get(position).getPicUrl(), holder.tagImg);
        holder.tagValue.setText(mBeanList.get(position).getTag());
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    /**
     * Caches the icon and text views of one tag row.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        ImageView tagImg;
        TextView tagValue;

        public ItemHolder(View itemView) {
            super(itemView);
            tagImg = (ImageView) itemView.findViewById(R.id.iv_tag_img);
            tagValue = (TextView) itemView.findViewById(R.id.tv_tag_value);
        }
    }
}
