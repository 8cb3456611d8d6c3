/*
 * Draws a row of product-category tabs that share the screen width equally, with one tab marked as
 * selected. Selection is kept in mCurrentIndex. A tap or setCurrentIndex changes it and redraws
 * every tab, so the old tab loses its highlight and the new one gains it. On a tap, the adapter
 * also notifies the registered TabSelectCallBack with the tapped position, so the caller can load
 * that tab's content.
 */
package com.ch999.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.suppertext.SuperTextView;
import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.HomeNewProductHolder;
import com.ch999.home.model.bean.CommonProductBean;

import java.util.ArrayList;
import java.util.List;

public class NewProductTabAdapter extends RecyclerView.Adapter<NewProductTabAdapter.TabHolder> {

    private Context                  mContext;
    /**
     * Index of the highlighted tab. It is not checked against the list size, so a value past the
     * end simply highlights no tab.
     */
    private int                      mCurrentIndex = 0;
    private List<CommonProductBean>  mDataList = new ArrayList<>();
    /**
     * Top spacing in pixels: 10dp when setHasInterval(true) was called, otherwise 0. Within this
     * adapter it is only exposed through getInterVervalTop.
     */
    private int                      mInterVervalTop = 0;
    private int                      mScreenWidth;
    private HomeNewProductHolder.TabSelectCallBack mSelectCallBack;

    public NewProductTabAdapter(Context context) {
        mContext = context;
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(mContext).inflate(R.layout.item_new_produt_tab, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull TabHolder holder, int position) {
        int size = getItemCount();
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Each tab gets an equal share of the screen width, rounded down; for example, 1080px
        // across 4 tabs gives 270px each. A bind only happens when the list has items, so size is
        // never 0 here.
        layoutParams.width = mScreenWidth / size;
        CommonProductBean bean = mDataList.get(position);
        holder.itemView.setLayoutParams(layoutParams);
        holder.mTvName.setText(bean.getTitle());
        holder.mTvDesc.setText(bean.getDescription());
        // The selected tab turns on the text shader and shows its title at 13 instead of 11.
        if (mCurrentIndex == position) { //选中
            holder.mTvName.setTextShaderEnable(true);
            holder.mTvDesc.setTextShaderEnable(true);
            holder.mTvName.setTextSize(13);
        } else {
            holder.mTvName.setTextShaderEnable(false);
            holder.mTvDesc.setTextShaderEnable(false);
            holder.mTvName.setTextSize(11);
        }
        // The listener uses the position captured at bind time. It updates the selection and
        // redraws before calling the callback, so the highlight has already moved when the caller
        // reacts.
        holder.itemView.setOnClickListener(v->{
            mCurrentIndex = position;
            notifyDataSetChanged();
            if (mSelectCallBack != null) { //回调通知上层数据刷新
                mSelectCallBack.onTabSelect(position);
            }
        });
    }

    public List<CommonProductBean> getDataList() {
        return mDataList;
    }

    /**
     * Changes the selection without calling the callback.
     */
    public void setCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
        notifyDataSetChanged();
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * Only stores the spacing and does not redraw.
     */
    public void setHasInterval(boolean hasInterval) {
        mInterVervalTop = hasInterval ? UITools.dip2px(mContext,10) : 0;
    }
    public int getInterVervalTop() {
        return mInterVervalTop;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Replaces the tabs but keeps mCurrentIndex, so the same position stays highlighted in the new
     * list.
     */
    public void refreshData(List<CommonProductBean> list){
        mDataList.clear();
        if(list!=null){
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public class TabHolder extends RecyclerView.ViewHolder{
        private SuperTextView mTvName;
        private SuperTextView mTvDesc;
        private View mIndicator;


        public TabHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_new_product_tab_title);
            mTvDesc = itemView.findViewById(R.id.tv_new_product_tab_desc);
            mIndicator = itemView.findViewById(R.id.view_bottom_indicator);
        }
    }

    public void setSelectCallBack(HomeNewProductHolder.TabSelectCallBack selectCallBack) {
        mSelectCallBack = selectCallBack;
    }
}
