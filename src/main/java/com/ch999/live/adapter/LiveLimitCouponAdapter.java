/*
 * Renders coupon rows for a live-stream coupon list, showing each coupon's price, limit text,
 * tips, validity range and a state icon chosen by its clientStatus. setClaimResult applies a claim
 * response to the beans the adapter already holds, then redraws every row so convert shows the new
 * icons. When attached to a RecyclerView the adapter installs a vertical LinearLayoutManager
 * itself, so callers need not set one.
 */
package com.ch999.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.live.R;
import com.ch999.live.bean.LiveCouponBean;
import com.ch999.live.bean.LiveLimitCouponResultBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/*
* 描述：直播优惠券列表ADAPTER
**/
public class LiveLimitCouponAdapter extends BaseQuickAdapter<LiveCouponBean, LiveLimitCouponAdapter.MyViewHolder> {

    private Context context;

    public LiveLimitCouponAdapter(Context context, List<LiveCouponBean> data) {
        // The base adapter inflates this row layout for each item, so its view ids must match the
        // ones MyViewHolder looks up.
        super(R.layout.item_live_coupon_dialog, data);
        this.context = context;
    }

    @Override
    protected void convert(MyViewHolder helper, LiveCouponBean item) {
        helper.mTvPrice.setText(item.getPrice());
        helper.mTvLimitPrice.setText(item.getLimitPrice());
        helper.mTvLimitHint.setText(item.getLimitStr1());
        // The first limit string appears twice: alone in the hint and as the first of two lines in
        // the tips.
        helper.mTvCouponTips.setText(item.getLimitStr1() + "\n" + item.getLimitStr2());
        helper.mTvCouponDuration.setText(item.getRuleStartTime() + "-" + item.getRuleEndTime());
        if (item.getClientStatus() == 0) {//未领取，不显示状态图标
            // INVISIBLE rather than GONE keeps the icon's space, so rows do not shift width when
            // the status changes.
            helper.mIvCouponState.setVisibility(View.INVISIBLE);
        } else if (item.getClientStatus() == 1) {//已领取
            helper.mIvCouponState.setVisibility(View.VISIBLE);
            helper.mIvCouponState.setImageResource(R.mipmap.ic_live_limit_coupon_claimed);
        } else {//已抢光
            // Any status other than 0 or 1 lands here, not just 2.
            helper.mIvCouponState.setVisibility(View.VISIBLE);
            helper.mIvCouponState.setImageResource(R.mipmap.ic_live_limit_coupon_exhausted);
        }
    }

    /**
     * Looks up the six row views once per holder, so convert only sets values on recycled rows.
     */
    class MyViewHolder extends BaseViewHolder {

        private TextView mTvPrice;
        private TextView mTvLimitPrice;
        private TextView mTvLimitHint;
        private TextView mTvCouponTips;
        private TextView mTvCouponDuration;
        private ImageView mIvCouponState;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvPrice = itemView.findViewById(R.id.tv_coupon_price);
            mTvLimitPrice = itemView.findViewById(R.id.tv_limit_price);
            mTvLimitHint = itemView.findViewById(R.id.tv_limit_hint);
            mTvCouponTips = itemView.findViewById(R.id.tv_coupon_tips);
            mTvCouponDuration = itemView.findViewById(R.id.tv_coupon_duration);
            mIvCouponState = itemView.findViewById(R.id.iv_coupon_state);
        }
    }

    /**
     * An overall status of 1 or 2 overwrites every coupon; otherwise each coupon is matched by
     * rule code against receiveInfo. For example, with A received, B not received and C absent, A
     * becomes 1, B becomes 2 and C keeps its status.
     */
    public void setClaimResult(LiveLimitCouponResultBean resultBean) {
        //1.整体状态为已领取或已抢光时，全部优惠券置为该状态
        if (resultBean.getClientStatus() == 1 || resultBean.getClientStatus() == 2) {
            for (LiveCouponBean bean : getData()) {
                bean.setClientStatus(resultBean.getClientStatus());
            }
        } else {
            //2.按每张优惠券的领取结果单独更新
            for (LiveCouponBean bean : getData()) {
                for (LiveLimitCouponResultBean.CouponListBean couponListBean : resultBean.getReceiveInfo()) {
                    // equals is called on the coupon's own rule code, so that code must be
                    // non-null; the break means the first matching entry wins if receiveInfo
                    // repeats a code.
                    if (bean.getRuleCode().equals(couponListBean.getRuleCode())) {//领取成功为已领取，否则为已抢光
                        bean.setClientStatus(couponListBean.isReceive() ? 1 : 2);
                        break;
                    }
                }
            }
        }
        // A full refresh is used because any number of rows may have changed.
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The context stored by the constructor exists for this layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }
}
