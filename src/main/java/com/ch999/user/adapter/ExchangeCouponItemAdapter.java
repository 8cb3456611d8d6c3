/*
 * Binds exchange-code coupons to card rows in a RecyclerView list built on BaseQuickAdapter.
 * refreshData replaces the whole list and reports where a given code landed, so a caller can
 * scroll to it. convert then fills each row from its bean and colors it from the bean's card-color
 * fields, falling back to fixed defaults when a color string does not parse. MyViewHolder caches
 * the row's views once per inflated layout, and tapping a row hands the item's link to the router.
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
import com.ch999.user.model.ExchangeCouponListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class ExchangeCouponItemAdapter extends BaseQuickAdapter<ExchangeCouponListBean.ExchangeCodeListBean, ExchangeCouponItemAdapter.MyViewHolder> {
    /**
     * Pill corner radius in pixels, cached across binds; zero means it has not yet been converted
     * from 100dp.
     */
    private int mRadius;

    public ExchangeCouponItemAdapter() {
        super(R.layout.item_my_exchange_coupon, new ArrayList<>());
    }

    /**
     * Replaces the data first, then returns the index of the first item whose exchange code equals
     * code. It returns -1 when code is empty, data is null or empty, or nothing matches. For codes
     * A, B, C and code B the result is 1.
     */
    public int refreshData(List<ExchangeCouponListBean.ExchangeCodeListBean> data, String code) {
        setNewData(data);
        if(!Tools.isEmpty(code) && data != null && !data.isEmpty()){
            for(int i=0;i<data.size();i++){
                if(data.get(i).getExchangeCode().equals(code)){
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected void convert(MyViewHolder holder, ExchangeCouponListBean.ExchangeCodeListBean item) {
        if (mRadius == 0) {
            mRadius = UITools.dip2px(mContext, 100);
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        int position = holder.getAdapterPosition();
        // Only the last row gets a 10dp bottom margin. Other rows are set back to 0 explicitly
        // because a recycled view keeps the margin from whatever row it showed before. With 5
        // items, position 4 gets the margin.
        layoutParams.bottomMargin = position == getItemCount() - 1 ? UITools.dip2px(mContext, 10) : 0;

        holder.mTvCode.setText(item.getExchangeCode());
        holder.mTvDate.setText(item.getValidTime());
        holder.mTvTag.setText(item.getLabel());
        holder.mTvDesc.setText(item.getJpName());
        int radius = UITools.dip2px(mContext, 8);
        // only the bottom-left corner is rounded
        holder.mTvTag.setBackground(PririlixUITools.getGradientDrawable(new float[]{0, 0, 0, 0, 0, 0, radius, radius}, PririlixTools.parseColorString(item.getLabelBackColor(),0)));

        // The button background color doubles as the text color of the label and the code, so all
        // three match; white is used if it fails to parse.
        int color = PririlixTools.parseColorString(item.getCardColor().getButtonBackColor(), Color.WHITE);
        holder.mTvLabel.setTextColor(color);
        holder.mTvCode.setTextColor(color);
        holder.mBtnAction.setTextColor(PririlixTools.parseColorString(item.getCardColor().getButtonTextColor(), Color.TRANSPARENT));
        holder.mBtnAction.setBackground(PririlixUITools.getGradientDrawable(mRadius, PririlixTools.parseColorString(item.getCardColor().getButtonBackColor(), Color.WHITE)));
        holder.mLayoutRight.setBackground(PririlixUITools.getGradientDrawable(0, GradientDrawable.Orientation.TOP_BOTTOM, new int[]{PririlixTools.parseColorString(item.getCardColor().getCardUpColor(), Color.TRANSPARENT),PririlixTools.parseColorString(item.getCardColor().getCardDownColor(), Color.TRANSPARENT)}));

        holder.itemView.setOnClickListener(view -> {
            new MDRouters.Builder().build(item.getLink()).create(mContext).go();
        });
    }

    class MyViewHolder extends BaseViewHolder {
        TextView mTvDesc;
        TextView mTvDate;
        TextView mTvCode;
        TextView mTvLabel;
        TextView mBtnAction;
        TextView mTvTag;
        ViewGroup mLayoutRight;
        public MyViewHolder(View view) {
            super(view);
            mTvDesc = view.findViewById(R.id.tv_coupon_desc);
            mTvDate = view.findViewById(R.id.tv_confine_date);
            mTvLabel = view.findViewById(R.id.tv_label);
            mTvCode = view.findViewById(R.id.tv_code);
            mBtnAction = view.findViewById(R.id.btn_action);
            mTvTag = view.findViewById(R.id.tv_coupon_tag);
            mLayoutRight = view.findViewById(R.id.ll_root_right);
        }
    }
}
