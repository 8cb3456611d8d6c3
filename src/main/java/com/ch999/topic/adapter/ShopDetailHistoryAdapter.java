/*
 * Draws a vertical timeline of shop history entries, each row showing a time and its content
 * beside a dot with connector lines above and below. The first row gets an orange dot and no upper
 * line. The last row drops its lower line and gets bottom padding. The list is kept by reference
 * from the constructor.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.topic.R;
import com.ch999.topic.model.ShopdetailData;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailHistoryAdapter extends RecyclerView.Adapter<ShopDetailHistoryAdapter.HistoryViewHolder> {
    private Context mContext;
    private List<ShopdetailData.HistoryBean> mHistoryBeans = new ArrayList<>();

    public ShopDetailHistoryAdapter(Context context, List<ShopdetailData.HistoryBean> historyBeans) {
        mContext = context;
        mHistoryBeans = historyBeans;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.new_item_shop_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        //设置padding
        int padding = UITools.dip2px(mContext, 10);
        // 10dp side padding on every row, with bottom padding added only on the last row so the
        // timeline does not touch the container edge.
        holder.itemView.setPadding(padding, 0, padding, position == getItemCount() - 1 ? padding: 0);
        // Reset first, because a recycled holder may still carry INVISIBLE from an earlier last
        // row.
        holder.downLine.setVisibility(View.VISIBLE);
        // With a single entry only this branch runs, so that row keeps its lower line visible.
        if(position == 0){
            holder.upLine.setVisibility(View.INVISIBLE);
            holder.dot.setBackground(mContext.getResources().getDrawable(R.drawable.bg_orange));
        }else{
            if(position == mHistoryBeans.size()-1){
                holder.downLine.setVisibility(View.INVISIBLE);
            }
            holder.upLine.setVisibility(View.VISIBLE);
            holder.dot.setBackground(mContext.getResources().getDrawable(R.drawable.gray_bg));
        }
        holder.mStepTitle.setText(mHistoryBeans.get(position).getTime());
        holder.mStepContent.setText(mHistoryBeans.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return mHistoryBeans != null && mHistoryBeans.size() > 0 ? mHistoryBeans.size() : 0;
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder{
        TextView mStepTitle, mStepContent;
        View dot, upLine, downLine;
        public HistoryViewHolder(View itemView) {
            super(itemView);
            upLine = itemView.findViewById(R.id.up_line);
            dot = itemView.findViewById(R.id.dot);
            downLine = itemView.findViewById(R.id.down_line);
            mStepTitle = itemView.findViewById(R.id.tv_step_title);
            mStepContent = itemView.findViewById(R.id.tv_step_content);
        }
    }
}
