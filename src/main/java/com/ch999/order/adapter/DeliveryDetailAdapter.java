/*
 * Lists delivery stages as a vertical timeline. Each row has an optional stage label and a nested
 * list of log entries, fed by a DeliveryLogAdapter that each holder owns. When attached, the
 * adapter installs its own layout manager and animator and keeps the RecyclerView.
 * setOrderLogisticsList can then replay the layout animation after swapping data, so it needs to
 * be called after attachment. The first row gets a red dot with no line above it; every later row
 * gets a grey dot joined by a line.
 */
package com.ch999.order.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.order.R;
import com.ch999.order.model.bean.DeliveryDetailData;
import com.gardevex.mylib.Tools.Tools;

import java.util.List;

public class DeliveryDetailAdapter extends RecyclerView.Adapter<DeliveryDetailAdapter.ViewHolder> {

    private Activity activity;

    private RecyclerView recyclerView;

    /**
     * Null until set; getItemCount treats null as an empty list.
     */
    private List<DeliveryDetailData.OrderLogistics> orderLogisticsList;

    public DeliveryDetailAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Vertical and not reversed, so position 0 is drawn at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        this.recyclerView = recyclerView;
    }

    public void setOrderLogisticsList(List<DeliveryDetailData.OrderLogistics> orderLogisticsList) {
        this.orderLogisticsList = orderLogisticsList;
        notifyDataSetChanged();
        // Replays the container's layout animation so the refreshed rows animate in.
        recyclerView.scheduleLayoutAnimation();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.list_delivery_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DeliveryDetailData.OrderLogistics orderLogistics = orderLogisticsList.get(position);

        // Holders are recycled, so each bind replaces the nested adapter's logs with this stage's
        // logs.
        holder.logAdapter.setOrderLogisticsList(orderLogistics.getLogs());

        // A stage with no label hides both title and divider, leaving only its logs.
        if (Tools.isEmpty(orderLogistics.getLabel())) {
            holder.stepTitle.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.stepTitle.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.stepTitle.setText(orderLogistics.getLabel());
        }

        // Both branches set visibility and background explicitly because a recycled holder may
        // still carry the other state; only the top row is red and has no upper line.
        if (position == 0) {
            holder.upLine.setVisibility(View.INVISIBLE);
            holder.dot.setBackground(activity.getResources().getDrawable(R.drawable.red_dot));
        } else {
            holder.upLine.setVisibility(View.VISIBLE);
            holder.dot.setBackground(activity.getResources().getDrawable(R.drawable.grey_dot));
        }
    }

    @Override
    public int getItemCount() {
        return orderLogisticsList != null ? orderLogisticsList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View upLine;

        View dot;

        View downLine;

        TextView stepTitle;

        View divider;

        RecyclerView logsList;

        RecyclerView linksList;

        /**
         * Created once per holder and reused for every stage bound to it.
         */
        DeliveryLogAdapter logAdapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            upLine = itemView.findViewById(R.id.up_line);
            dot = itemView.findViewById(R.id.dot);
            downLine = itemView.findViewById(R.id.down_line);
            stepTitle = itemView.findViewById(R.id.step_title);
            divider = itemView.findViewById(R.id.divider);
            logsList = itemView.findViewById(R.id.logs);
            // Nested scrolling is turned off so the inner log list moves with the outer list
            // instead of scrolling by itself.
            logsList.setNestedScrollingEnabled(false);
            logAdapter = new DeliveryLogAdapter(activity);
            logsList.setAdapter(logAdapter);
        }
    }
}
