/*
 * Lists log entries. Each row shows the entry's time after a bullet and a space, with its content
 * below. The list is held by reference and never replaced, so the caller must change it in place
 * and notify the adapter to show updates.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.order.R;
import com.ch999.order.model.WuliuLogs;

import java.util.List;

public class WuliuLogsAdapter extends RecyclerView.Adapter<WuliuLogsAdapter.MyViewHolder> {
    private List<WuliuLogs.LogsBean> userNotReadMsgs;
    private Context context;

    public WuliuLogsAdapter(List<WuliuLogs.LogsBean> userNotReadMsgs, Context context) {
        this.userNotReadMsgs = userNotReadMsgs;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row's root layout attributes are ignored.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wuliulog, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        WuliuLogs.LogsBean userNotReadMsg = userNotReadMsgs.get(position);
        holder.tvTime.setText("•\u0020"+userNotReadMsg.getTime());
        holder.tvContent.setText(userNotReadMsg.getContent());
    }


    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null.
        return userNotReadMsgs.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime, tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);

        }
    }
}
