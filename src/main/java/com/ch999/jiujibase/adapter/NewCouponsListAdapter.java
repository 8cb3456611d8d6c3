/*
 * Shows coupons as single-choice cards, colored from each coupon's own color values. changeData
 * keeps only the coupons whose enable flag equals canUse, seeds the selection map with the used
 * ones and returns their summed price. A row tap makes its coupon the only choice, or clears it if
 * it was already chosen, then reports the map to the listener. selectCode and getSelectCount read
 * the choice back as comma-joined codes and as a count.
 */
package com.ch999.jiujibase.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class NewCouponsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CouponBean.ListBean> mList;
    private List<CouponBean.ListBean> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Owned by this adapter. Row taps leave at most one entry, but changeData may add several used
     * coupons.
     */
    private HashMap<String, CouponBean.ListBean> selectData = new HashMap<>();
    /**
     * One debounce flag for all rows, reset 500 ms after a tap.
     */
    private boolean isOnlyClick = true;
    private boolean mCanUse;

    public NewCouponsListAdapter(Context context, List list, boolean canUse) {
        mContext = context;
        mList = list;
        mCanUse = canUse;
    }

    public double setList(List<CouponBean.ListBean> list) {
        mList = list;
        return changeData(mCanUse);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupons_new_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        final CouponBean.ListBean bean = mData.get(position);
        itemHolder.mPriceTxt.setText(bean.getPrice() + "");
        itemHolder.mPriceStrTxt.setText(bean.getLimitPriceStr());
        // The card background is a top-to-bottom gradient from the coupon's up color to its down
        // color.
        itemHolder.ll_root_left.setBackground(PririlixUITools.getGradientDrawable(0, GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{PririlixTools.parseColorString(bean.getYouHuiMaColor().getCardUpColor(), 0),
                        PririlixTools.parseColorString(bean.getYouHuiMaColor().getCardDownColor(), 0)}));

        itemHolder.mConfineTag.setText(bean.getType().getName());
        itemHolder.mConfineTag.setBackground(PririlixUITools.getGradientDrawable(UITools.dip2px(mContext, 100), PririlixTools.parseColorString(bean.getYouHuiMaColor().getLabelColor(), 0)));
        List<String> limit = bean.getLimit();
        int limitSize = limit.size();
        // With two or more limit lines, the last one goes to the date slot and the rest are
        // comma-joined, the trailing comma cut by substring. For example, ["a","b","c"] shows
        // "a,b" with date "c". A single line shows alone and the date is hidden.
        if (limitSize > 1) {
            itemHolder.mConfineDate.setVisibility(View.VISIBLE);
            itemHolder.mConfineDate.setText(limit.get(limitSize - 1));
            StringBuilder limitOne = new StringBuilder();
            for (String str : limit.subList(0, limit.size() - 1)) {
                limitOne.append(str).append(",");
            }
            String limitString = String.valueOf(limitOne);
            itemHolder.mConfineBig.setText(limitString.substring(0, limitString.length() - 1));
        } else {
            itemHolder.mConfineDate.setVisibility(View.GONE);
            itemHolder.mConfineBig.setText(limitSize > 0 ? limit.get(0) : "");
        }

        // Tapping the chosen coupon empties the map; tapping any other coupon clears the map and
        // puts only that coupon in it.
        itemHolder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null && isOnlyClick) {
                isOnlyClick = false;
                itemHolder.itemView.setEnabled(false);
                itemHolder.itemView.postDelayed(() -> {
                    itemHolder.itemView.setEnabled(true);
                    isOnlyClick = true;
                }, 500);
                if (selectData.containsKey(bean.getCode())) {
                    selectData.remove(bean.getCode());
                } else {
                    selectData.clear();
                    selectData.put(bean.getCode(), bean);
                }
                notifyDataSetChanged();
                mOnItemClickListener.onChooseClick(selectData);
            }
        });
        // Only enabled coupons show a check icon, ticked when their code is in the map.
        if (bean.isEnable()) {
            itemHolder.mImgChoose.setVisibility(View.VISIBLE);
            if (selectData.size() > 0 && selectData.containsKey(bean.getCode())) {
                itemHolder.mImgChoose.setImageResource(R.mipmap.icon_check_true_cart);
            } else {
                itemHolder.mImgChoose.setImageResource(R.mipmap.icon_check_false_cart);
            }
        } else {
            // Disabled rows drop the tap handler that was just set above.
            itemHolder.mImgChoose.setVisibility(View.GONE);
            itemHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }


    class ItemHolder extends RecyclerView.ViewHolder {
        TextView mPriceTxt, mPriceStrTxt, mConfineBig, mConfineTag, mConfineDate;
        ImageView mImgChoose;
        RelativeLayout mLLRootView;
        LinearLayout ll_root_left;

        public ItemHolder(View itemView) {
            super(itemView);
            mPriceTxt = itemView.findViewById(R.id.tv_price);
            mPriceStrTxt = itemView.findViewById(R.id.tv_price_str);
            mConfineBig = itemView.findViewById(R.id.tv_confine_big);
            mConfineTag = itemView.findViewById(R.id.tv_confine_tag);
            mConfineDate = itemView.findViewById(R.id.tv_confine_date);
            mImgChoose = itemView.findViewById(R.id.iv_choose);
            mLLRootView = itemView.findViewById(R.id.ll_root_view);
            ll_root_left = itemView.findViewById(R.id.ll_root_left);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onChooseClick(HashMap<String, CouponBean.ListBean> selectData);
    }

    /**
     * mData holds only the coupons whose enable flag matches canUse; with canUse false, only
     * disabled coupons show. Used coupons go into the map whether shown or not, and the map is not
     * cleared first.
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
        mData.addAll(dataBeanList);
        notifyDataSetChanged();
        return selectCouponPrice;
    }

    /**
     * Joins codes with commas in unspecified HashMap order; an empty map gives an empty string.
     */
    public String selectCode() {
        Set<String> set = selectData.keySet();
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : set) {
            if (stringBuilder.length() == 0) {
                stringBuilder.append(s);
            } else {
                stringBuilder.append("," + s);
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Counts the coupons in mList marked used, not the map entries, so taps that change the map do
     * not change this count.
     */
    public int getSelectCount() {
        int selectCount = 0;
        for (CouponBean.ListBean listBean : mList) {
            if (listBean.isUse()) {
                selectCount++;
            }
        }
        return selectCount;
    }
}
