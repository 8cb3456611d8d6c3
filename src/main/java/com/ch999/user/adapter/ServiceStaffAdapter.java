/*
 * Shows service staff as avatar, job and name in a four-column grid. Tapping a staff member who
 * has a service URL routes to that URL and then records a click statistic carrying the staff id.
 * Tapping a staff member with no URL does nothing.
 */
package com.ch999.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.statistics.Statistics;
import com.ch999.user.R;
import com.ch999.user.model.ServiceStaffBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.HashMap;
import java.util.Map;

public class ServiceStaffAdapter extends BaseQuickAdapter<ServiceStaffBean, ServiceStaffAdapter.ViewHolder> {
    public ServiceStaffAdapter() {
        super(R.layout.item_usercenter_service_staff);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The adapter sets its own four-column grid when it is attached, replacing any layout
        // manager the recycler view already had.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
    }

    @Override
    protected void convert(ServiceStaffAdapter.ViewHolder holder, ServiceStaffBean item) {
        AsynImageUtil.display(item.getAvatar(), holder.mStaffAvatar);
        holder.mStaffJob.setText(item.getJobName());
        holder.mStaffName.setText(item.getCh999Name());

        // The listener captures this bind's item and is set again on every bind, so a recycled row
        // always acts on the staff member it currently shows.
        holder.itemView.setOnClickListener(v -> {
            if (Tools.isEmpty(item.getServiceUrl())) {
                return;
            }

            new MDRouters.Builder().build(item.getServiceUrl()).create(mContext).go();

            // Recorded only after navigation has started. The tag and name are fixed, and the
            // value is the staff id.
            Map<String, String> kv = new HashMap<>();
            kv.put("tag", "memberPrivateService");
            kv.put("name", "个人中心首页专属客服");
            kv.put("value", item.getCh999Id());
            Statistics.getInstance().recordClickView(mContext, item.getServiceUrl(), kv);
        });
    }

    public class ViewHolder extends BaseViewHolder {
        ImageView mStaffAvatar;
        TextView mStaffJob;
        TextView mStaffName;

        public ViewHolder(View itemView) {
            super(itemView);
            mStaffAvatar = (ImageView) itemView.findViewById(R.id.iv_staff_avatar);
            mStaffJob = (TextView) itemView.findViewById(R.id.tv_staff_job);
            mStaffName = (TextView) itemView.findViewById(R.id.tv_staff_name);
        }
    }
}
