/*
 * Lists VIP coupons that can be exchanged for points, each showing its price, condition and needed
 * points. setCouponBeanList swaps in a new list and rebinds every row, and a null list shows no
 * rows. Tapping a coupon's right part passes that coupon to the CouponCallBack set through
 * setCallBack; taps do nothing while none is set. Attaching the adapter also gives the recycler
 * view a vertical linear layout and the default item animator.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.user.R;
import com.ch999.user.model.VipClubBean;

import java.util.List;

public class VipCouponAdapter extends RecyclerView.Adapter<VipCouponAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, and null until setCouponBeanList is called.
     */
    private List<VipClubBean.CouponBean> mCouponBeanList;
    private Context mContext;

    // 兑换回调
    private CouponCallBack callBack;

    class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout flCouponLeft;
        FrameLayout flCouponRight;
        TextView tvCouponSigned;
        TextView tvCouponMoney;
        // 使用条件
        TextView tvCouponCondition;
        // 积分
        TextView tvCouponExchangePoint;
        // 积分兑换按钮
        TextView tvExchangeBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            flCouponLeft = itemView.findViewById(R.id.fl_coupon_left);
            flCouponRight = itemView.findViewById(R.id.fl_coupon_right);
            tvCouponSigned = itemView.findViewById(R.id.tv_coupon_signed);
            tvCouponMoney = itemView.findViewById(R.id.tv_coupon_money);
            tvCouponCondition = itemView.findViewById(R.id.tv_coupon_condition);
            tvCouponExchangePoint = itemView.findViewById(R.id.tv_coupon_exchange_point);
            tvExchangeBtn = itemView.findViewById(R.id.tv_exchange_btn);
        }
    }

    public VipCouponAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setCallBack(CouponCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so all rows are rebound. Passing null
     * leaves the list empty.
     */
    public void setCouponBeanList(List<VipClubBean.CouponBean> couponBeanList) {
        this.mCouponBeanList = couponBeanList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is always below getItemCount, so the list is non-null here.
        VipClubBean.CouponBean couponBean = mCouponBeanList.get(position);
        holder.tvCouponMoney.setText(couponBean.getPrice());
        // A line break is inserted after "订单金额满", so the text that follows it moves to a new line.
        // Descriptions without that phrase are shown unchanged.
        holder.tvCouponCondition.setText(couponBean.getDescription().replace("订单金额满", "订单金额满\n"));
        // The points value is an int and is turned into text first, because setText with an int
        // would be read as a resource id.
        holder.tvCouponExchangePoint.setText(Integer.toString(couponBean.getNeedPoint()));
        // 添加兑换按钮的单击事件，回调兑换接口
        holder.flCouponRight.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.callBackCoupon(couponBean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCouponBeanList != null ? mCouponBeanList.size() : 0;
    }

    /**
     * 点击兑换按钮的回调
     */
    public interface CouponCallBack {
        void callBackCoupon(VipClubBean.CouponBean couponBean);
    }
}
