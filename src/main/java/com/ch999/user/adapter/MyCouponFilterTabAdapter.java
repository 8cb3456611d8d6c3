/*
 * Shows coupon category filter tabs and tracks the selected one by its tab value rather than its
 * position. Row sizing adapts to whether the attached RecyclerView uses a grid or a linear layout.
 */
package com.ch999.user.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.user.R;
import com.ch999.user.model.MyCouponListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class MyCouponFilterTabAdapter extends BaseQuickAdapter<MyCouponListBean.TabsBean, BaseViewHolder> {
    private RecyclerView mRecyclerView;
    /**
     * Tab value of the selected tab, not an index. It starts at 1, so the tab whose value is 1
     * shows as selected before setSelectIndex is called.
     */
    private int mSelectedCateId = 1;

    public MyCouponFilterTabAdapter(){
        super(R.layout.item_coupon_filter_tab, new ArrayList<>());
    }

    public void setSelectIndex(int position) {
        mSelectedCateId = getData().get(position).getTabVal();
        // Rebinds every row so the previously selected tab is drawn unselected.
        notifyDataSetChanged();
    }

    public int getSelectedCateId() {
        return mSelectedCateId;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCouponListBean.TabsBean item) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        int position = holder.getAdapterPosition();
        // Grid cells stretch to the cell width with no gap. In a linear list, tabs wrap their text
        // and only the last one gets a 10dp trailing margin; other rows are reset to 0 because
        // recycled views keep old margins.
        boolean isGrid = mRecyclerView.getLayoutManager() instanceof GridLayoutManager;
        if(isGrid){
            layoutParams.rightMargin = 0;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
        }else {
            layoutParams.rightMargin = position == getItemCount() -1 ? UITools.dip2px(mContext,10) : 0;
            layoutParams.width = RecyclerView.LayoutParams.WRAP_CONTENT;
        }
        TextView tvTab = holder.getView(R.id.tv_coupon_filter_tab);
        tvTab.setText(item.getTabText());
        tvTab.setSelected(mSelectedCateId == item.getTabVal());
    }
}
