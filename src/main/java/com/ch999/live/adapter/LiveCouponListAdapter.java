/*
 * Lists live-room coupons in a RecyclerView and drives a "more" button that lives outside the
 * list. The screen must call setTvBtnMore before setData, because setData shows or hides that
 * button from the DialogBean without a null check. Each row shows the coupon image, price, limits,
 * validity period and a state. Claimable rows expose a buy button whose click goes to
 * ItemListener.buyCoupon, while claimed and sold-out rows show a status image instead.
 */
package com.ch999.live.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.model.DialogBean;
import com.ch999.live.R;
import com.ch999.live.bean.LiveCouponBean;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveCouponListAdapter extends RecyclerView.Adapter<LiveCouponListAdapter.ViewHolder> {

    private Context context;
    private List<LiveCouponBean> data = new ArrayList<>();
    private ItemListener itemListener;
    /**
     * Supplied by the screen. setBtnMoreText does nothing while it is unset, but setData
     * dereferences it directly.
     */
    private TextView mTvBtnMore;

    public LiveCouponListAdapter(Context context) {
        this.context = context;
    }

    public void setTvBtnMore(TextView btnMore) {
        mTvBtnMore = btnMore;
    }

    public void setBtnMoreText(String text) {
        if (mTvBtnMore != null) {
            mTvBtnMore.setText(text);
        }
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_coupon_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        LiveCouponBean bean = data.get(i);
        AsynImageUtil.display(bean.getBacImg(), viewHolder.ivImg);
        // The text is "¥" plus the price as given, e.g. "¥20".
        SpannableStringBuilder builder = new SpannableStringBuilder("¥" + bean.getPrice());
        // Only index 0 to 1, the currency sign, is shrunk to 11 dp. The digits keep the layout's
        // size.
        builder.setSpan(new AbsoluteSizeSpan(11, true), 0, 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        viewHolder.tvPrice.setText(builder);
        viewHolder.tvPriceDes.setText(bean.getLimitPrice());
        viewHolder.tvPriceDes1.setText(bean.getLimitStr1());
        viewHolder.tvHint1.setText(bean.getTitle());
        viewHolder.tvHint2.setText(bean.getLimitStr1());
        // Start and end times are shown as given, joined by "-".
        viewHolder.tvDate.setText(bean.getRuleStartTime() + "-" + bean.getRuleEndTime());
        // 可领取
        if (bean.getClientStatus() == 0) {
            viewHolder.tvBuy.setVisibility(View.VISIBLE);
            viewHolder.ivState.setVisibility(View.GONE);
            // The click listener is set only in this branch. A recycled holder may keep an older
            // one, but tvBuy is hidden in the other branches, so that listener can't be tapped
            // there.
            viewHolder.tvBuy.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.buyCoupon(bean);
                }
            });
        }
        // 已领取
        else if (bean.getClientStatus() == 1) {
            viewHolder.tvBuy.setVisibility(View.GONE);
            viewHolder.ivState.setVisibility(View.VISIBLE);
            viewHolder.ivState.setImageResource(R.mipmap.icon_live_claimed);
        }
        // 已抢完
        else {
            viewHolder.tvBuy.setVisibility(View.GONE);
            viewHolder.ivState.setVisibility(View.VISIBLE);
            viewHolder.ivState.setImageResource(R.mipmap.icon_live_finished);
        }
    }

    /**
     * The button appears only when dialogBean has both a non-empty title and a non-empty confirm
     * link, and its text becomes the title. Null data leaves the list empty.
     */
    public void setData(List<LiveCouponBean> data, DialogBean dialogBean) {
        if (dialogBean != null && !Tools.isEmpty(dialogBean.getTitle()) && !Tools.isEmpty(dialogBean.getConfirmLink())) {
            mTvBtnMore.setVisibility(View.VISIBLE);
            mTvBtnMore.setText(dialogBean.getTitle());
        } else {
            mTvBtnMore.setVisibility(View.GONE);
        }
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImg;
        TextView tvPrice;
        TextView tvPriceDes;
        TextView tvPriceDes1;
        TextView tvHint1;
        TextView tvHint2;
        TextView tvDate;
        TextView tvBuy;
        ImageView ivState;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_ilcl_img);
            tvPrice = itemView.findViewById(R.id.tv_ilcl_price);
            tvPriceDes = itemView.findViewById(R.id.tv_ilcl_priceDes);
            tvPriceDes1 = itemView.findViewById(R.id.tv_ilcl_priceDes1);
            tvHint1 = itemView.findViewById(R.id.tv_ilcl_hint1);
            tvHint2 = itemView.findViewById(R.id.tv_ilcl_hint2);
            tvDate = itemView.findViewById(R.id.tv_ilcl_date);
            tvBuy = itemView.findViewById(R.id.tv_ilcl_buy);
            ivState = itemView.findViewById(R.id.iv_ilcl_state);
        }
    }

    /**
     * Receives the bean of the row whose buy button was tapped.
     */
    public interface ItemListener {
        void buyCoupon(LiveCouponBean couponBean);
    }

}
