/*
 * Shows product records as vertical rows of the item_order_record_layout, with each row giving the
 * image, name, description and price. The records are given through setRecordData and extended
 * with addRecordData. When the adapter is attached to a RecyclerView, it gives that view its own
 * vertical layout manager and item animator. A tap on a row passes that row's ProductDataBean to
 * the registered listener.
 */
package com.ch999.chatjiuji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.chatjiuji.R;
import com.ch999.chatjiuji.database.ProductDataBean;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class OrderRecorydapter extends RecyclerView.Adapter<OrderRecorydapter.OrderListViewHolder> {

    private Context mContext;

    public OrderRecorydapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Any layout manager the host set before attaching is replaced here, so the list is always
        // vertical and never reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * Stays null until setRecordData is called, and the adapter shows no rows while it is null.
     */
    private List<ProductDataBean> recordData;

    @NonNull
    @Override
    public OrderListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_order_record_layout, parent, false);
        OrderListViewHolder orderListViewHolder = new OrderListViewHolder(inflate);
        return orderListViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderListViewHolder holder, int position) {
        ProductDataBean productDataBean = recordData.get(position);
        AsynImageUtil.display(productDataBean.getImagePath(), holder.imgOrderImg);
        holder.tvOrderTitle.setText(productDataBean.getName());
        holder.tvOrderContent.setText(productDataBean.getDescription());
        // Adds the yuan sign before the price, so a price of 99 shows as "¥99".
        holder.tvOrderPric.setText("¥" + productDataBean.getPrice());
        // The lambda holds the bean itself, not the position, so later changes to the list don't
        // change which record a bound row reports. The listener is checked at tap time, so a
        // listener set after binding still works.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClickItem(productDataBean);
            }
        });
    }

    /**
     * Keeps the caller's list by reference, so later appends go into that same list.
     */
    public void setRecordData(List<ProductDataBean> recordData) {
        this.recordData = recordData;
        notifyDataSetChanged();
    }

    /**
     * setRecordData must first be given a list that can grow. While recordData is null, addAll
     * throws a NullPointerException. Every row is redrawn, not only the new ones.
     */
    public void addRecordData(List<ProductDataBean> list) {
        recordData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return recordData == null ? 0 : recordData.size();
    }

    public static class OrderListViewHolder extends RecyclerView.ViewHolder {
        ImageView imgOrderImg;
        TextView tvOrderTitle;
        TextView tvOrderContent;
        TextView tvOrderPric;
        LinearLayout ll_root;

        public OrderListViewHolder(@NonNull View itemView) {
            super(itemView);
            imgOrderImg = itemView.findViewById(R.id.img_order_pic);
            tvOrderTitle = itemView.findViewById(R.id.tv_order_title);
            tvOrderContent = itemView.findViewById(R.id.tv_order_content);
            tvOrderPric = itemView.findViewById(R.id.tv_order_pric);
            ll_root = itemView.findViewById(R.id.ll_root);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClickItem(ProductDataBean productDataBean);
    }
}
