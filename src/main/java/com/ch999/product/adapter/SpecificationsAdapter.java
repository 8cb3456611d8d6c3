/*
 * Renders key/value parameter pairs as fixed-width cells whose widths are computed once from the
 * screen width in the constructor. The first cell is narrower and left-aligned with right padding
 * only; the rest are centred with padding on both sides, and the last cell hides its divider.
 * refreshData swaps in a new list and redraws everything. A click listener is attached during
 * binding only when one has been set beforehand.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.product.R;
import com.ch999.product.data.DetailStaticEntity;

import java.util.ArrayList;
import java.util.List;

public class SpecificationsAdapter extends RecyclerView.Adapter<SpecificationsAdapter.ViewHolder> {
    private List<DetailStaticEntity.ParamsBean> mDataList = new ArrayList<>();
    Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private final int mItemWidth;
    private final int mFirstItemWidth;
    private final int PADDING;

    public SpecificationsAdapter(Context context, List<DetailStaticEntity.ParamsBean> list){
        this.mContext = context;
        this.mDataList = list;

        // Screen width less 50 dp, split into 3.5 cell widths; for example, if dip2px gives 150 px
        // on a 1080 px screen, (1080 - 150) / 3.5 = 265.7, truncated to 265.
        mItemWidth = (int) ((mContext.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(mContext, 50)) / 3.5f);
        // The first cell is about 72% of a normal cell: 0.7191 × 265 = 190.56, truncated to 190.
        mFirstItemWidth = (int) (0.7191f * mItemWidth);
        PADDING = UITools.dip2px(mContext, 10);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_specification_layout,viewGroup,false));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Both branches set width, gravity and padding, so a recycled holder that was once the
        // first cell does not keep its narrow left-aligned layout.
        if (position == 0) {
            layoutParams.width = mFirstItemWidth;
            holder.mContentTxt.setGravity(Gravity.LEFT);
            holder.mContentTxt.setPadding(0, 0, PADDING, 0);
            holder.mDetailTxt.setGravity(Gravity.LEFT);
            holder.mDetailTxt.setPadding(0, 0, PADDING, 0);
        } else {
            layoutParams.width = mItemWidth;
            holder.mContentTxt.setGravity(Gravity.CENTER);
            holder.mContentTxt.setPadding(PADDING, 0, PADDING,0);
            holder.mDetailTxt.setGravity(Gravity.CENTER);
            holder.mDetailTxt.setPadding(PADDING, 0, PADDING,0);
        }

        holder.mContentTxt.setText(mDataList.get(position).getKey());
        holder.mDetailTxt.setText(mDataList.get(position).getValue());
        // The divider is hidden only after the final item; the else branch restores it on holders
        // reused from that position.
        if (position == getItemCount() - 1) {
            holder.mDivider.setVisibility(View.GONE);
        } else {
            holder.mDivider.setVisibility(View.VISIBLE);
        }

        // Checked at bind time, so a listener set after cells are bound reaches them only when
        // they are rebound.
        if (null != mOnItemClickListener) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onClick(position));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void refreshData(List<DetailStaticEntity.ParamsBean> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView mContentTxt;
        TextView mDetailTxt;
        View mDivider;
        public ViewHolder(View itemView) {
            super(itemView);
            mContentTxt = itemView.findViewById(R.id.tv_content);
            mDetailTxt = itemView.findViewById(R.id.tv_detail);
            mDivider = itemView.findViewById(R.id.line_divider);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onClick(int index);
    }
}
