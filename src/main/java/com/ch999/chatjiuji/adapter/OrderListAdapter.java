/*
 * Shows a list of orders as rows of the item_order_list_layout, with each row's image loaded
 * asynchronously and its id, price and time shown as text. The list is given to the constructor
 * and can later be replaced with chagngeData, which redraws every row. A host can register an
 * OnItemClickListener to be told the position of a tapped row.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.chatjiuji.R;
import com.ch999.chatjiuji.database.OrderDataBean;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderListViewHolder> {

    Context mContext;
    private List<OrderDataBean> data;
    private final LayoutInflater mFrom;

    public OrderListAdapter(Context mContext, List<OrderDataBean> data) {
        this.mContext = mContext;
        this.data = data;
        mFrom = LayoutInflater.from(mContext);

    }

    @NonNull
    @Override
    public OrderListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = mFrom.inflate(R.layout.item_order_list_layout, parent, false);
        OrderListViewHolder orderListViewHolder = new OrderListViewHolder(inflate);
        return orderListViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderListViewHolder holder, int position) {
        // The listener is read when a row is bound, not when it is tapped. Rows bound before
        // setOnItemClickListener get no click handler until they are bound again. The position
        // passed on is the one this row had at bind time.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position);
                }
            });
        }
        // getItemCount returns 0 for a null list, so this check only matters if the list is set to
        // null after rows exist.
        if (data != null) {
            AsynImageUtil.display(data.get(position).getImagePath(), holder.imgOrderImg);
            // Appending "" turns each value into a String, so setText takes it as text and not as
            // a resource id.
            holder.tvOrderNum.setText(data.get(position).getId() + "");
            holder.tvOrderPric.setText(data.get(position).getPrice() + "");
            holder.tvOrderTime.setText(data.get(position).getTime() + "");
        }
    }

    @Override
    public int getItemCount() {
        if (data == null) return 0;
        return data.size();
    }

    /**
     * Looks up the row's views once, so binding does not have to search the layout again.
     */
    public static class OrderListViewHolder extends RecyclerView.ViewHolder {
        ImageView imgOrderImg;
        TextView tvOrderNum;
        TextView tvOrderPric;
        TextView tvOrderTime;
        LinearLayout llRoot;

        public OrderListViewHolder(@NonNull View itemView) {
            super(itemView);
            imgOrderImg = itemView.findViewById(R.id.img_order_pic);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvOrderPric = itemView.findViewById(R.id.tv_order_pric);
            tvOrderTime = itemView.findViewById(R.id.tv_order_time);
            llRoot = itemView.findViewById(R.id.ll_root);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Replaces the list reference rather than copying it, then redraws all rows. Passing null
     * empties the list.
     */
    public void chagngeData(List<OrderDataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
