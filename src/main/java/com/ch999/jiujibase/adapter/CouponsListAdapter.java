/*
 * Shows coupons as cards and tracks the chosen ones in a map keyed by code, which the caller
 * passes in and may share with other adapters. changeData fills the shown list from mList, adds
 * every coupon marked used to that map and returns their summed price. Binding reads the map to
 * pick each row's choose, add or mask look. Each tap flips one code in the map, redraws every row
 * and hands the whole map to the listener, so the chosen state lives in the map rather than in the
 * rows.
 */
package com.ch999.jiujibase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.util.PririlixTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Source list as the caller gave it; rows read mData, which changeData fills from this.
     */
    private List<CouponBean.ListBean> mList;
    private List<CouponBean.ListBean> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    private boolean isClick = false;
    private int mClickItem = -1;
    /**
     * One debounce flag for all rows: after a row tap, taps on any row are ignored until the 500
     * ms reset runs.
     */
    boolean isOnlyClick = true;
    private boolean isSelect = false;
    private boolean mCanUse;
    /**
     * The same map object the caller passed in, so changes made here show up in the caller's map
     * and the other way round.
     */
    private HashMap<String, CouponBean.ListBean> selectData;

    /**
     * mData starts empty, so no rows show until setList or changeData fills it.
     */
    public CouponsListAdapter(Context context, List list, boolean canUse, HashMap<String, CouponBean.ListBean> selectData) {
        mContext = context;
        mList = list;
        mCanUse = canUse;
        this.selectData = selectData;
    }

    /**
     * Returns the summed price of the used coupons, as computed by changeData.
     */
    public double setList(List<CouponBean.ListBean> list) {
        mList = list;
        return changeData(mCanUse);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupons_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        final CouponBean.ListBean bean = mData.get(position);
        itemHolder.mPriceTxt.setText(bean.getPrice() + "");
        itemHolder.mPriceStrTxt.setText(bean.getLimitPriceStr());
        itemHolder.mCouponCode.setText(bean.getCode());

        // Limit lines fill the four slots in order and missing ones stay blank; for example, a
        // two-item list fills the big and pririlix slots and leaves money and date empty.
        List<String> limit = bean.getLimit();
        int limitSize = limit.size();
        itemHolder.mConfineBig.setText(limitSize > 0 ? limit.get(0) : "");
        itemHolder.mConfinePririlix.setText(limitSize > 1 ? limit.get(1) : "");
        itemHolder.mConfineMoney.setText(limitSize > 2 ? limit.get(2) : "");
        // The date text is cleared first because a recycled holder may still carry an earlier
        // row's fourth line.
        itemHolder.mConfineDate.setText("");
        if (limitSize > 3) {
            itemHolder.mConfineDate.setVisibility(View.VISIBLE);
            itemHolder.mConfineDate.setText(limit.get(3));
        }
        // A row tap toggles this coupon's code in the map, then redraws every row so icons and
        // masks follow the new choice; without a listener it does nothing.
        itemHolder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null && isOnlyClick) {
                    isOnlyClick = false;
                    itemHolder.itemView.setEnabled(false);
                    // Re-enables this row and the shared flag after 500 ms.
                    itemHolder.itemView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            itemHolder.itemView.setEnabled(true);
                            isOnlyClick = true;
                        }
                    }, 500);
                    if (selectData.containsKey(bean.getCode())) {
                        selectData.remove(bean.getCode());
                    } else {
                        selectData.put(bean.getCode(), bean);
                    }
                    notifyDataSetChanged();

                    if (position != mClickItem)
                        mClickItem = position;
                    isClick = true;
                    mOnItemClickListener.onChooseClick(selectData);

                }
        });

        // The choose icon toggles the same way, but without the debounce, and it updates the map
        // even when no listener is set.
        itemHolder.mImgChoose.setOnClickListener(v -> {
            if (selectData.containsKey(bean.getCode())) {
                selectData.remove(bean.getCode());
            } else {
                selectData.put(bean.getCode(), bean);
            }

            notifyDataSetChanged();
            if (mOnItemClickListener != null)
                mOnItemClickListener.onChooseClick(selectData);

        });

        // Cancel reports the position and greys this holder's four limit texts directly; the
        // selection map is left unchanged.
        itemHolder.mImgCancel.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCancelClick(position);
                    itemHolder.mImgCancel.setVisibility(View.GONE);
                    itemHolder.mConfineBig.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                    itemHolder.mConfinePririlix.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                    itemHolder.mConfineMoney.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                    itemHolder.mConfineDate.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                }
        });

        // Once any coupon is chosen, enabled coupons that cannot be combined and are not chosen
        // get the mask; combinable ones get the add icon, as every enabled one does before a
        // choice.
        itemHolder.mShadeView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        if (bean.isEnable()) {
            if (selectData.size() > 0) {
                if (selectData.containsKey(bean.getCode())) {
                    itemHolder.mImgChoose.setVisibility(View.VISIBLE);
                    itemHolder.mImgChoose.setImageResource(R.mipmap.coupon_select);
                    itemHolder.img_mask.setVisibility(View.INVISIBLE);
                } else {
                    if (bean.isOverlay()) {
                        itemHolder.mImgChoose.setImageResource(R.mipmap.coupon_add);
                        itemHolder.mImgChoose.setVisibility(View.VISIBLE);
                        itemHolder.img_mask.setVisibility(View.INVISIBLE);
                    } else {
                        itemHolder.mImgChoose.setVisibility(View.INVISIBLE);
                        itemHolder.img_mask.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                itemHolder.mImgChoose.setImageResource(R.mipmap.coupon_add);
                itemHolder.mImgChoose.setVisibility(View.VISIBLE);
                itemHolder.img_mask.setVisibility(View.INVISIBLE);
            }
        } else {
            itemHolder.mImgChoose.setVisibility(View.INVISIBLE);
            itemHolder.img_mask.setVisibility(View.INVISIBLE);
        }


        // While something is chosen, a coupon that is neither chosen nor combinable loses both tap
        // handlers. With coupon A chosen, a non-overlay coupon B cannot be tapped, but an overlay
        // coupon C still can.
        if ((selectData.size() > 0) && (!bean.isOverlay()) && (!selectData.containsKey(bean.getCode()))) {
            itemHolder.itemView.setOnClickListener(null);
            itemHolder.mImgChoose.setOnClickListener(null);
        }
        // Disabled coupons never respond to taps, whatever the map holds.
        if (!bean.isEnable()) {
            itemHolder.itemView.setOnClickListener(null);
            itemHolder.mImgChoose.setOnClickListener(null);
        }

        if (bean.isEnable()) {
            itemHolder.ll_root_left.setBackgroundResource(R.mipmap.ic_bg_coupon_red);
            itemHolder.iv_unavailable.setVisibility(View.GONE);
        } else {
            // For a disabled coupon, a fixed notice replaces the first limit line set above.
            itemHolder.mConfineBig.setText("该优惠码不适用");
            itemHolder.ll_root_left.setBackgroundResource(R.mipmap.ic_bg_coupon_gray);
            itemHolder.iv_unavailable.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }


    class ItemHolder extends RecyclerView.ViewHolder {
        TextView mPriceTxt, mPriceStrTxt, mCouponCode, mConfineBig, mConfinePririlix, mConfineMoney, mConfineDate;
        ImageView mImgCancel, mImgChoose,img_mask;
        RelativeLayout mLLRootView;
        LinearLayout mShadeView,ll_root_left;
        ImageView iv_unavailable;

        public ItemHolder(View itemView) {
            super(itemView);
            mPriceTxt = (TextView) itemView.findViewById(R.id.tv_price);
            mPriceStrTxt = (TextView) itemView.findViewById(R.id.tv_price_str);
            mCouponCode = (TextView) itemView.findViewById(R.id.tv_coupon_code);
            mConfineBig = (TextView) itemView.findViewById(R.id.tv_confine_big);
            mConfinePririlix = (TextView) itemView.findViewById(R.id.tv_confine_pririlix);
            mConfineMoney = (TextView) itemView.findViewById(R.id.tv_confine_money);
            mConfineDate = (TextView) itemView.findViewById(R.id.tv_confine_date);
            mImgCancel = (ImageView) itemView.findViewById(R.id.iv_cancel);
            mImgChoose = (ImageView) itemView.findViewById(R.id.iv_choose);
            img_mask = (ImageView) itemView.findViewById(R.id.img_mask);
            mLLRootView = (RelativeLayout) itemView.findViewById(R.id.ll_root_view);
            mShadeView = (LinearLayout) itemView.findViewById(R.id.ll_shade_view);
            ll_root_left = (LinearLayout) itemView.findViewById(R.id.ll_root_left);
            iv_unavailable = (ImageView) itemView.findViewById(R.id.iv_unavailable);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Listener calls made by this adapter are onCancelClick with the row position and
     * onChooseClick with the live selection map.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onCancelClick(int position);

        void onChooseClick(HashMap<String,CouponBean.ListBean> selectData);
    }

    /**
     * Stores canUse, refills mData with every coupon in mList, and adds each used coupon to the
     * shared map without clearing it, so earlier choices stay. The return value sums the used
     * prices; for example, two used coupons that parse to 10 and 5.5 give 15.5.
     */
    public double changeData(boolean canUse) {
        mCanUse = canUse;
        mData.clear();
        double selectCouponPrice = 0;
        List<CouponBean.ListBean> dataBeanList = new ArrayList<>();
        for (CouponBean.ListBean bean : mList) {
            if (bean.isEnable() == canUse) {
                dataBeanList.add(bean);
            }
            if (bean.isUse()) {
                selectCouponPrice += PririlixTools.parsePriceToDouble(bean.getPrice());
                selectData.put(bean.getCode(), bean);
            }
        }

        mData.addAll(mList);
        notifyDataSetChanged();
        return selectCouponPrice;
    }


}
