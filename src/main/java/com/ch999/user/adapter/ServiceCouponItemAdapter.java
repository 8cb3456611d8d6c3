/*
 * Shows service coupon cards in a list and can jump to one card by its code. refreshData replaces
 * the adapter's data, finds the first card whose code matches the target and posts a scroll to it,
 * returning that index or -1. convert fills each card's texts and colors from the bean's label and
 * card color strings, paints the card's right part with a top-to-bottom gradient, and gives only
 * the last card a bottom margin. MyViewHolder looks up the card views once and hides the action
 * button on every card.
 */
package com.ch999.user.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.user.R;
import com.ch999.user.model.ServiceCouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.Tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class ServiceCouponItemAdapter extends BaseQuickAdapter<ServiceCouponBean.ServiceCodeListBean, ServiceCouponItemAdapter.MyViewHolder> {

    /**
     * Set on the first bind to 100dp in pixels; zero means it has not been computed yet.
     */
    private int mRadius;

    public ServiceCouponItemAdapter() {
        super(R.layout.item_my_exchange_coupon, new ArrayList<>());
    }

    /**
     * The data is always set, even when -1 is returned. Returns -1 for an empty target, null or
     * empty data, or no matching code; for example, codes [A, B, C] with target B return 1 and
     * scroll to row 1.
     */
    public int refreshData(List<ServiceCouponBean.ServiceCodeListBean> data, String targetCode) {
        setNewData(data);
        if (Tools.isEmpty(targetCode) || data == null || data.isEmpty()) {
            return -1;
        }
        int pos = -1;
        for(int i=0; i < data.size(); i++) {
            ServiceCouponBean.ServiceCodeListBean bean = data.get(i);
            if (bean.getCode().equals(targetCode)) {
                pos = i;
                break;
            }
        }
        if (pos != -1) {
            int position = pos;
            // Posted so the scroll runs after the current main-thread work, following the data
            // change just made by setNewData.
            getRecyclerView().post(() -> {
                getRecyclerView().scrollToPosition(position);
            });
        }
        return pos;
    }

    /**
     * Binds one card. The margin statement also resets the bottom margin to 0 on every other row,
     * because a recycled view keeps the 10dp margin it got as a former last row.
     */
    @Override
    protected void convert(ServiceCouponItemAdapter.MyViewHolder holder, ServiceCouponBean.ServiceCodeListBean item) {
        if (mRadius == 0) {
            mRadius = UITools.dip2px(mContext, 100);
        }

        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin =
                holder.getAdapterPosition() == getItemCount() - 1 ? UITools.dip2px(mContext, 10): 0;

        holder.mTvCode.setText(item.getCode());
        holder.mTvDate.setText(item.getValidTime());
        holder.mTvTag.setText(item.getLabel());
        holder.mTvDesc.setText(item.getName());
        holder.mTvSubDesc.setText(item.getDes());

        // Only the last pair of the eight corner radii is 8dp, so the tag is rounded on one corner
        // alone. Its fill color comes from the label color string, with 0 given as the default.
        int radius = UITools.dip2px(mContext, 8);
        holder.mTvTag.setBackground(PririlixUITools.getGradientDrawable(new float[]{0, 0, 0, 0, 0, 0, radius, radius}, PririlixTools.parseColorString(item.getLabelBackColor(), 0)));
        // The same color is used for both the label text and the code text, with Color.WHITE
        // passed as the default.
        int color = PririlixTools.parseColorString(item.getCardColor().getButtonBackColor(), Color.WHITE);
        holder.mTvLabel.setTextColor(color);
        holder.mTvCode.setTextColor(color);
        holder.mLayoutRight.setBackground(PririlixUITools.getGradientDrawable(0, GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                PririlixTools.parseColorString(item.getCardColor().getCardUpColor(), 0),
                PririlixTools.parseColorString(item.getCardColor().getCardDownColor(), 0)
        }));
    }

    class MyViewHolder extends BaseViewHolder {
        TextView mTvDesc;
        TextView mTvSubDesc;
        TextView mTvDate;
        TextView mTvLabel;
        TextView mTvCode;
        TextView mBtnAction;
        TextView mTvTag;
        ViewGroup mLayoutRight;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvDesc = itemView.findViewById(R.id.tv_coupon_desc);
            mTvSubDesc = itemView.findViewById(R.id.tv_coupon_sub_desc);
            mTvDate = itemView.findViewById(R.id.tv_confine_date);
            mTvLabel = itemView.findViewById(R.id.tv_label);
            mTvCode = itemView.findViewById(R.id.tv_code);
            mBtnAction = itemView.findViewById(R.id.btn_action);
            mTvTag = itemView.findViewById(R.id.tv_coupon_tag);
            mLayoutRight = itemView.findViewById(R.id.ll_root_right);
            // The action button is hidden once here, and convert never shows it again.
            mBtnAction.setVisibility(View.GONE);
        }
    }
}
