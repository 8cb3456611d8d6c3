/*
 * Shows a list of TopicZtdData entries as RecyclerView rows, one topic_ztd layout per entry.
 * onCreateViewHolder inflates a row and ZtdViewHolder looks up its views once; onBindViewHolder
 * then fills in the name, address and opening hours for each position and sets the phone icon to
 * open a call dialog. The list handed to the constructor is read on every bind and every click,
 * and nothing in this class calls a notify method after it changes.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.topic.R;
import com.ch999.topic.model.TopicZtdData;

import java.util.ArrayList;
import java.util.List;

public class TopicZtdAdapter extends RecyclerView.Adapter<TopicZtdAdapter.ZtdViewHolder> {
    /**
     * The constructor replaces this empty list with its argument. A null argument is kept as is,
     * and getItemCount then reports 0 rows.
     */
    private List<TopicZtdData> ztdDataList = new ArrayList<>();
    Context context;

    /**
     * Keeps the caller's list reference rather than a copy, so binds read whatever the caller has
     * put in it.
     */
    public TopicZtdAdapter(List<TopicZtdData> ztdDataList, Context context) {
        this.ztdDataList = ztdDataList;
        this.context = context;
    }

    @Override
    public ZtdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZtdViewHolder(LayoutInflater.from(context).inflate(R.layout.topic_ztd, parent, false));
    }

    @Override
    public void onBindViewHolder(ZtdViewHolder holder, final int position) {
        // Only the first row gets top padding and only the last gets bottom padding, each
        // UITools.dip2px(context, 6). A single row gets both. Every other row is reset to 0
        // because holders are recycled between positions.
        int paddingTop=position==0?UITools.dip2px(context,6):0;
        int paddingBottom=position==getItemCount()-1?UITools.dip2px(context,6):0;
        holder.itemView.setPadding(0,paddingTop,0,paddingBottom);
        holder.store_name.setText(ztdDataList.get(position).getName());
        holder.store_addr.setText(ztdDataList.get(position).getAddress());
        holder.store_worktime.setText("营业时间：" + ztdDataList.get(position).getOpenTime());
        // Clears views left in the advertising layout by an earlier bind of this recycled holder.
        // Nothing is added back here.
        holder.advertisingLayout.removeAllViews();
        // The lambda reads the list at click time, using the position captured at bind time, and
        // passes that entry's phone to UITools.showCallDialog with a fixed title and fixed button
        // labels.
        holder.cell_phone.setOnClickListener(view ->
                UITools.showCallDialog(context, "温馨提示", ztdDataList.get(position).getPhone(), "确定", "取消"));
    }

    @Override
    public int getItemCount() {
        return ztdDataList != null ? ztdDataList.size() : 0;
    }


    public class ZtdViewHolder extends RecyclerView.ViewHolder {
        TextView storetype,
                store_name,
                store_addr,
                store_worktime;
        ImageView cell_phone;

        LinearLayout advertisingLayout;

        public ZtdViewHolder(View view) {
            super(view);
            storetype = (TextView) view.findViewById(R.id.storetype);
            cell_phone = (ImageView) view.findViewById(R.id.cell_phone);
            store_name = (TextView) view.findViewById(R.id.store_name);
            store_addr = (TextView) view.findViewById(R.id.store_addr);
            store_worktime = (TextView) view.findViewById(R.id.store_worktime);
            advertisingLayout = (LinearLayout) view.findViewById(R.id.layout_advertising);
        }
    }
}
