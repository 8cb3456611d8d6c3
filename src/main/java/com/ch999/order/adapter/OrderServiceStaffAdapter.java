/*
 * Lists service staff in a horizontal row through BaseQuickAdapter, which inflates the item layout
 * and calls convert for each bean. Each row shows the avatar, duty and name. Tapping the row opens
 * the staff member's service URL through the router. Every holder gets a minimum width of one
 * quarter of the screen width after a fixed margin, and a small arrow after the duty text.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.order.R;
import com.ch999.order.model.bean.NewMyOrderData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

public class OrderServiceStaffAdapter extends BaseQuickAdapter<NewMyOrderData.ServiceStaffBean, OrderServiceStaffAdapter.ViewHolder> {

    public OrderServiceStaffAdapter() {
        super(R.layout.item_order_service_staff);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Attaching the adapter also fixes the list to horizontal scrolling, so callers need not
        // set a layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
    }

    @Override
    protected void convert(ViewHolder helper, NewMyOrderData.ServiceStaffBean item) {
        AsynImageUtil.display(item.getAvatar(), helper.mStaffAvatar);
        helper.mStaffJob.setText(item.getDuty());
        helper.mStaffName.setText(item.getName());
        // The listener is set again on each bind, so a recycled row opens the current bean's URL.
        // mContext is cast because the router builder takes a Context.
        helper.itemView.setOnClickListener(v -> new MDRouters.Builder().build(item.getServiceUrl()).create((Context) mContext).go());
    }

    public class ViewHolder extends BaseViewHolder {

        ImageView mStaffAvatar;
        TextView mStaffJob;
        TextView mStaffName;

        public ViewHolder(View itemView) {
            super(itemView);
            // four items fill the screen width minus margins
            itemView.setMinimumWidth((mContext.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(mContext, 20)) / 4);
            mStaffAvatar = itemView.findViewById(R.id.iv_staff_avatar);
            mStaffJob = itemView.findViewById(R.id.tv_staff_job);
            mStaffName = itemView.findViewById(R.id.tv_staff_name);
            // The arrow goes at the end of the duty text and is set once per holder, not on each
            // bind.
            mStaffJob.setCompoundDrawables(null, null, PririlixUITools.getDrawablebySize(mContext, R.mipmap.ic_triangle_right_black, 4), null);
        }
    }
}
