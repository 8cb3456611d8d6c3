/*
 * Shows a list of group-buy products in a RecyclerView, one row per bean from the list given to
 * setData. onBindViewHolder builds the title, the price text, the sold info and the state of the
 * action button for each row. Tapping the row or its button calls seeProductDetail, which records
 * a click statistic and routes to the button's link. The ViewHolder sizes the cover, the state
 * icon and the image once, from the screen width, when the row is created.
 */
package com.ch999.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.model.bean.PintuanProductBean;
import com.ch999.jiujibase.util.StrokeBackgroundSpan;
import com.ch999.statistics.Statistics;
import com.gcssloop.widget.RCRelativeLayout;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.Utils;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PintuanProductListAdapter extends RecyclerView.Adapter<PintuanProductListAdapter.ViewHolder> {
    /**
     * Never null, because setData swaps in an empty list when given null; it holds the caller's
     * own list reference rather than a copy.
     */
    private List<PintuanProductBean> mDataList;
    private Context mContext;

    public PintuanProductListAdapter(Context context) {
        mDataList = new ArrayList<>();
        mContext = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pintuan_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PintuanProductBean bean = mDataList.get(position);
        AsynImageUtil.displayWithGif(bean.getImagePath(), holder.mProductImg);
        // With a non-empty hint tag, the tag text is put in front of the product name, and only
        // that prefix gets the stroked red background.
        if (bean.getHintTag() != null && !Tools.isEmpty(bean.getHintTag().getText())) {
            SpannableString s = new SpannableString(bean.getHintTag().getText() + bean.getProductName());
            // Example: tag text "AB" and name "Phone" give "ABPhone"; len is 2, so the span covers
            // characters 0 to 2 and leaves the name plain.
            int len = bean.getHintTag().getText().length();
            s.setSpan(new StrokeBackgroundSpan(mContext, 10, 5, 5, 1f, mContext.getResources().getColor(R.color.es_red1), 0.5f, 8), 0, len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.mTvTitle.setText(s);
        } else {
            holder.mTvTitle.setText(bean.getProductName());
        }
        holder.mTvDesc.setText(bean.getSkuName());
        String raPriceStr = "¥" + bean.getRaPrice();
        SpannableString spannableString = new SpannableString(raPriceStr);
        // The span starts at index 1, so the "¥" keeps the view's default size and only the digits
        // use 16 (dip, because the flag is true); for raPrice 99 the span covers "99" in "¥99".
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 1, raPriceStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.mTvPriceNow.setText(spannableString);
        holder.mTvPriceBefore.setText("¥" + bean.getPrice());
        // Strikes through the pre-discount price.
        holder.mTvPriceBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mTvSoldInfo.setText(bean.getRaTypeNum());
        // The total-count view is collapsed when its text is empty, so no blank gap is left beside
        // the sold info.
        if (Tools.isEmpty(bean.getRaTypeTotal())) {
            holder.mTvSoldInfoCount.setVisibility(View.GONE);
        } else {
            holder.mTvSoldInfoCount.setVisibility(View.VISIBLE);
            holder.mTvSoldInfoCount.setText(bean.getRaTypeTotal());
        }
        if (bean.getButton() != null) {
            holder.mTvButton.setVisibility(View.VISIBLE);
            holder.mTvButton.setText(bean.getButton().getText());
            // A false flag shows the cover overlay and the button cover above the button; a true
            // flag hides both, leaving the plain button.
            if (bean.getButton().isFlag()) {
                holder.mRlCover.setVisibility(View.GONE);
                holder.tvButtonCover.setVisibility(View.GONE);
            } else {
                holder.mRlCover.setVisibility(View.VISIBLE);
                holder.tvButtonCover.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mRlCover.setVisibility(View.GONE);
            holder.mTvButton.setVisibility(View.GONE);
            holder.tvButtonCover.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind, so a recycled holder always acts on the bean at
        // its current position.
        holder.mTvButton.setOnClickListener(v -> seeProductDetail(bean));
        holder.itemView.setOnClickListener(v -> seeProductDetail(bean));

    }

    private void seeProductDetail(PintuanProductBean bean) {
        // With no button or an empty link, a tap does nothing at all: no statistic is sent and no
        // navigation happens.
        if (bean.getButton() == null || Tools.isEmpty(bean.getButton().getLink())) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("tag", "groupListLabel");
        map.put("name", "拼团购商品");
        map.put("value", bean.getPpid());
        // The click is recorded before navigation, with the product's ppid as the value.
        Statistics.getInstance().recordClickView(mContext, "拼团购商品", map);
        new MDRouters.Builder()
                .build(bean.getButton().getLink())
                .create(mContext)
                .go();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Replaces the whole list and redraws every row; null clears the list.
     */
    public void setData(List<PintuanProductBean> list) {
        if (list == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList = list;
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RCRelativeLayout mRlCover;
        ImageView mProductImg;
        TextView mTvTitle;
        TextView mTvDesc;
        TextView mTvPriceNow;
        TextView mTvPriceBefore;
        TextView mTvSoldInfo;
        TextView mTvSoldInfoCount;
        TextView mTvButton;
        TextView tvButtonCover;
        ImageView ivCoverState;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // w is the screen width from Utils.getWidth minus dip2px(24). Example: width 1080 and
            // dip2px giving 72 make w 1008, row height (int)(362.88) = 362, cover side
            // (int)(302.16) = 302 and state icon side (int)(257.15) = 257.
            int w = (Utils.getWidth(mContext) - UITools.dip2px(mContext, 24));

            View rlPintuanProduct = itemView.findViewById(R.id.rl_pintuan_product);
            ViewGroup.LayoutParams rlPintuanProductLp = rlPintuanProduct.getLayoutParams();
            rlPintuanProductLp.height = (int) (w * 0.36);
            //cover
            mRlCover = itemView.findViewById(R.id.rl_cover);
            RelativeLayout.LayoutParams coverLp = (RelativeLayout.LayoutParams) mRlCover.getLayoutParams();
            coverLp.width = (int) (rlPintuanProductLp.height * 0.8347);
            coverLp.height = coverLp.width;

            //cover tag
            ivCoverState = itemView.findViewById(R.id.iv_cover_state);
            RelativeLayout.LayoutParams ivCoverStateLp = (RelativeLayout.LayoutParams) ivCoverState.getLayoutParams();
            ivCoverStateLp.width = (int) (coverLp.width * 0.8515);
            ivCoverStateLp.height = ivCoverStateLp.width;


            //product image
            mProductImg = itemView.findViewById(R.id.iv_cover);
            RelativeLayout.LayoutParams productImgLp = (RelativeLayout.LayoutParams) mProductImg.getLayoutParams();
            // The product image is a square as large as the cover, so it fills the cover area.
            productImgLp.width = coverLp.width;
            productImgLp.height = coverLp.width;

            //content
            if (itemView.findViewById(R.id.ll_contenttext) != null) {
                itemView.findViewById(R.id.ll_contenttext).setMinimumHeight(coverLp.height);
            }
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvDesc = itemView.findViewById(R.id.tv_desc);
            mTvPriceNow = itemView.findViewById(R.id.tv_price_now);
            mTvPriceBefore = itemView.findViewById(R.id.tv_price_before);
            mTvSoldInfo = itemView.findViewById(R.id.tv_sold_info);
            mTvSoldInfoCount = itemView.findViewById(R.id.tv_sold_info_count);
            mTvButton = itemView.findViewById(R.id.tv_button);
            tvButtonCover = itemView.findViewById(R.id.tv_button_cover);
        }
    }


}
