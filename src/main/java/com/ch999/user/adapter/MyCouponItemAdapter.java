/*
 * Binds coupon beans to card rows showing an image, category, price, limits, validity and an
 * optional tag, colored from a per-item color bean. The isRecommend flag fixed at construction
 * decides which color bean a received coupon uses and what the action button says. refreshData
 * replaces the list and reports where a given code landed. In convert, tapping the card opens the
 * coupon detail link. The action button either passes an unreceived coupon to the ItemGetListener
 * or opens the item's limit link.
 */
package com.ch999.user.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.user.R;
import com.ch999.user.model.MyCouponListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCouponItemAdapter extends BaseQuickAdapter<MyCouponListBean.ListBean, MyCouponItemAdapter.MyViewHolder> {
    /**
     * Pill corner radius in pixels for the type badge and action button, cached after the first
     * bind; zero means not yet computed.
     */
    private int mRadius;
    private boolean isRecommend;
    private ItemGetListener mListener;

    public MyCouponItemAdapter(boolean isRecommend) {
        super(R.layout.item_my_coupon, new ArrayList<>());
        this.isRecommend = isRecommend;
    }

    public void setItemGetListener(ItemGetListener listener) {
        this.mListener = listener;
    }

    /**
     * Sets the data first, then returns the index of the first item whose code equals code. It
     * returns -1 when code is empty, data is null or empty, or nothing matches.
     */
    public int refreshData(List<MyCouponListBean.ListBean> data, String code) {
        setNewData(data);
        if(!Tools.isEmpty(code) && data != null && !data.isEmpty()){
            for(int i=0;i<data.size();i++){
                if(data.get(i).getCode().equals(code)){
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    protected void convert(MyViewHolder holder, MyCouponListBean.ListBean item) {
        if (mRadius == 0) {
            mRadius = UITools.dip2px(mContext, 100);
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        int position = holder.getAdapterPosition();
        // The last row alone gets a 10dp bottom margin; other rows are reset to 0 because recycled
        // views keep earlier margins.
        layoutParams.bottomMargin = position == getItemCount() - 1 ? UITools.dip2px(mContext, 10) : 0;

        AsynImageUtil.display(item.getImageUrl(), holder.mIvCouponPro, R.mipmap.default_log);
        holder.mTvType.setText(item.getCategoryName());
        holder.mTvPrice.setText(item.getPrice());
        holder.mTvPriceLimit.setText(item.getLimitPrice());
        holder.mTvDate.setText(item.getValidTime());

        holder.mTvTag.setText(item.getLabel());
        holder.mTvTag.setVisibility(Tools.isEmpty(item.getLabel()) ? View.GONE : View.VISIBLE);
        int size = item.getLimit().size();
        String limitStr = "";
        // Joins the limit strings with commas and no trailing comma, so a, b, c gives "a,b,c"; an
        // empty list leaves the description empty.
        for (int i = 0; i < size; i++) {
            limitStr += item.getLimit().get(i) + (i == size - 1 ? "" : ",");
        }
        holder.mTvDesc.setText(limitStr);
        // In a recommended list, a coupon the user has already received uses the received color
        // bean; every other case uses the normal one.
        MyCouponListBean.ListBean.YouHuiMaColorBean colorBean = isRecommend && item.isUserReceive() ? item.getReceivedYouHuiMaColor() : item.getYouHuiMaColor();
        holder.mTvType.setBackground(PririlixUITools.getGradientDrawable(mRadius, PririlixTools.parseColorString(colorBean.getLabelColor(), Color.TRANSPARENT)));
        // The tag background falls back to the fixed hex string when the item's label color does
        // not parse, and to transparent only if that also fails.
        int radius = UITools.dip2px(mContext, 8);
        // only the bottom-left corner is rounded
        holder.mTvTag.setBackground(PririlixUITools.getGradientDrawable(new float[]{0, 0, 0, 0, 0, 0, radius, radius}, PririlixTools.parseColorString(item.getLabelBackColor(), PririlixTools.parseColorString("#FFA64D", Color.TRANSPARENT))));
        // One parsed color serves the three price texts and the action button background, keeping
        // them matched.
        int color = PririlixTools.parseColorString(colorBean.getButtonBackColor(), Color.WHITE);
        holder.mTvPrice.setTextColor(color);
        holder.mTvPriceLabel.setTextColor(color);
        holder.mTvPriceLimit.setTextColor(color);
        // The claim text appears only in a recommended list for a coupon not yet received; every
        // other case shows the use text.
        holder.mBtnAction.setText(isRecommend && !item.isUserReceive() ? "立即领取": "立即使用");
        holder.mBtnAction.setTextColor(PririlixTools.parseColorString(colorBean.getButtonTextColor(), Color.TRANSPARENT));
        holder.mBtnAction.setBackground(PririlixUITools.getGradientDrawable(mRadius, color));
        holder.mLayoutRight.setBackground(PririlixUITools.getGradientDrawable(0, GradientDrawable.Orientation.TOP_BOTTOM, new int[]{PririlixTools.parseColorString(colorBean.getCardUpColor(), Color.TRANSPARENT), PririlixTools.parseColorString(colorBean.getCardDownColor(), Color.TRANSPARENT)}));

        holder.itemView.setOnClickListener(view -> {
            new MDRouters.Builder().build(item.getCouponDetailUrl()).create(mContext).go();
        });
        // The listener gets the item only when one is set and the coupon is unreceived. Otherwise
        // the button routes to the limit link, including an unreceived coupon with no listener
        // set.
        holder.mBtnAction.setOnClickListener(view -> {
            if(mListener != null && !item.isUserReceive()){
                mListener.onGetCoupon(item);
            }else {
                new MDRouters.Builder().build(item.getLimitUrl()).create(mContext).go();
            }
        });
    }

    class MyViewHolder extends BaseViewHolder {
        ImageView mIvCouponPro;
        TextView mTvType;
        TextView mTvDesc;
        TextView mTvDate;
        TextView mTvPriceLabel;
        TextView mTvPrice;
        TextView mTvPriceLimit;
        TextView mBtnAction;
        TextView mTvTag;
        ViewGroup mLayoutRight;
        public MyViewHolder(View view) {
            super(view);
            mIvCouponPro = view.findViewById(R.id.iv_coupon_product);
            mTvType = view.findViewById(R.id.tv_coupon_type);
            mTvDesc = view.findViewById(R.id.tv_coupon_desc);
            mTvDate = view.findViewById(R.id.tv_confine_date);
            mTvPriceLabel = view.findViewById(R.id.tv_price_label);
            mTvPrice = view.findViewById(R.id.tv_price);
            mTvPriceLimit = view.findViewById(R.id.tv_price_str);
            mBtnAction = view.findViewById(R.id.btn_action);
            mTvTag = view.findViewById(R.id.tv_coupon_tag);
            mLayoutRight = view.findViewById(R.id.ll_root_right);
        }
    }

    /**
     * Callback through which the host claims a coupon when its action button is tapped.
     */
    public interface ItemGetListener{
        void onGetCoupon(MyCouponListBean.ListBean item);
    }
}
