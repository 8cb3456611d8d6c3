/*
 * Binds a list of live-room products into RecyclerView rows and handles taps on those rows.
 * setData copies the given list into the adapter's own list and refreshes everything.
 * onBindViewHolder fills each row: showSells switches badge, buttons and price colour on the sold
 * flag and the row position, and showProductTag rebuilds the tag chips and prefixes the grade
 * label to the name. Taps on the row or on the tag strip open the bean's link through the router.
 * The question button goes through addFilterClick, which rate-limits each bean using a time stored
 * on the bean itself before calling the callback.
 */
package com.ch999.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.StrokeBackgroundSpan;
import com.ch999.live.R;
import com.ch999.live.bean.LiveProductListBean;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：主播商品列表
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {
    /**
     * Owned by the adapter and never null: setData clears it and copies items in, so later changes
     * to the caller's list do not reach this one.
     */
    private List<LiveProductListBean.ProductListBean> data = new ArrayList<>();
    /**
     * Used to read colours, convert dp to px, inflate tag views and start router navigation.
     */
    private Context context;
    /**
     * May be null; addFilterClick checks it before use.
     */
    private LiveProductCallBack mCallBack;

    public ProductListAdapter(Context context, LiveProductCallBack callBack) {
        this.context = context;
        mCallBack = callBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_product_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The order of steps matters: the name is set before showProductTag, because
        // showProductTag reads the name text back to put the grade label in front of it. Setting
        // the plain name again on every bind also keeps the label from piling up on recycled rows.
        LiveProductListBean.ProductListBean bean = data.get(position);
        showSells(bean.isAlreadySold(), holder, position, bean.getQuestionText(), bean);
        // Rows are numbered from 1, so position 0 shows "1".
        holder.tvPPID.setText(position + 1 + "");
        String gleavel = bean.getGleavel();
        String productName = bean.getName() + bean.getSpec();
        holder.tvProductName.setText(productName);
        showProductTag(bean.getAllTag(), holder, bean.isAlreadySold(), gleavel);
        AsynImageUtil.display(bean.getPic(), holder.ivProduct);
        holder.mTvRentalDay.setVisibility(bean.isRentalTagVisible());
        holder.mTvRentalDay.setText(bean.getUnit());
        // Only the first character, the "¥", is shrunk to 11dp (the true flag means dip units).
        // For example "¥199" shows a small ¥ and "199" at the view's normal size.
        String formatStringPrice = "¥" + PririlixTools.formatNoPriceText(bean.getLastPrice());
        SpannableStringBuilder spanPrice = new SpannableStringBuilder(formatStringPrice);
        spanPrice.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvPrice.setText(spanPrice);
        holder.itemView.setOnClickListener(v -> {
            new MDRouters
                    .Builder()
                    .build(bean.getLink())
                    .create(context)
                    .go();
        });
        // The tag strip gets the same listener, so a tap on the chips also opens the product link.
        holder.mScrollTag.setOnClickListener(v -> {
            new MDRouters
                    .Builder()
                    .build(bean.getLink())
                    .create(context)
                    .go();
        });
        // The bean is passed on rather than the text, so its rate-limit time is read and updated
        // on the object shared with the data list.
        holder.btnKnowIt.setOnClickListener(v -> {
            addFilterClick(bean);
        });
    }

    private void showProductTag(List<LiveProductListBean.ProductListBean.AllTagBean> tag, ViewHolder viewHolder, boolean isAlreadySold, String gleavel) {
        // Holders are recycled, so chips from an earlier bind are removed before new ones are
        // added.
        viewHolder.mProductTagLayout.removeAllViews();
        int dp3 = UITools.dip2px(context, 3);
        // Gives 2.5dp of horizontal padding, used on both the prefix and the content text.
        int dp3_5 = UITools.dip2px(context, 2.5f);
        int textColor = 0;
        // The two drawables are built once per bind and shared by every chip in the row. The
        // prefix and the content box of each chip draw with the same instances.
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The array holds x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the left corners are rounded and the prefix sits flush against the content box on its
        // right.
        gradientDrawable.setCornerRadii(new float[]{dp3, dp3, 0, 0, 0, 0, dp3, dp3});
        GradientDrawable children = new GradientDrawable();
        children.setCornerRadius(dp3);
        children.setColor(Color.WHITE);
        // Sold rows use the grey colour for the prefix background, the stroke and the text. Other
        // rows use one red for background and stroke and another red for the text. textColor is
        // also used for the grade label further down.
        if (isAlreadySold) {
            int bgColor = context.getResources().getColor(R.color.es_gr);
            gradientDrawable.setColor(bgColor);
            children.setStroke(UITools.dip2px(context, 0.5f), bgColor);
            textColor = context.getResources().getColor(R.color.es_gr);
        } else {
            int bgColor = context.getResources().getColor(R.color.es_r);
            gradientDrawable.setColor(bgColor);
            children.setStroke(UITools.dip2px(context, 0.5f), bgColor);
            textColor = context.getResources().getColor(R.color.es_red1);
        }
        // A null or empty tag list leaves the strip empty, but the grade label below is still
        // applied.
        if (tag != null && !tag.isEmpty()) {
            for (int i = 0; i < tag.size(); i++) {
                LiveProductListBean.ProductListBean.AllTagBean tagInfo = tag.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.item_hint_tag, viewHolder.mProductTagLayout, false);
                View contentBg = view.findViewById(com.ch999.jiujibase.R.id.rl_tag_content);
                TextView tvPrefix = view.findViewById(com.ch999.jiujibase.R.id.tv_tag_prefix);
                TextView tvContent = view.findViewById(com.ch999.jiujibase.R.id.tv_tag_content);
                TextView tvExtra = view.findViewById(com.ch999.jiujibase.R.id.tv_tag_extra);
                tvContent.setTextColor(textColor);
                // A chip with no prefix shows only its content box.
                if (TextUtils.isEmpty(tagInfo.getPrefix())) {
                    tvPrefix.setVisibility(View.GONE);
                } else {
                    tvPrefix.setVisibility(View.VISIBLE);
                    tvPrefix.setText(tagInfo.getPrefix());
                    tvPrefix.setBackground(gradientDrawable);
                    tvPrefix.setTextSize(10);
                }
                tvContent.setTextSize(10);
                tvContent.setText(tagInfo.getText());
                tvContent.setTextColor(textColor);
                tvPrefix.setPadding(dp3_5, 0, dp3_5, 0);
                ((LinearLayoutCompat.LayoutParams) view.getLayoutParams()).setMarginEnd(UITools.dip2px(context, 4.0f));
                tvContent.setPadding(dp3_5, 0, dp3_5, 0);
                contentBg.setBackground(children);
                viewHolder.mProductTagLayout.addView(view);
            }


        }
        // The label is joined to the front of the current name, and the stroked span covers only
        // its characters. For example, label "AB" and name "X1" give "ABX1" with the span over
        // 0..2.
        if (!TextUtils.isEmpty(gleavel)) {
            SpannableString spannableString = new SpannableString(gleavel + viewHolder.tvProductName.getText().toString());
            spannableString.setSpan(new StrokeBackgroundSpan(context, 10, 5, 2, 0, textColor, 0.5f, 3), 0, gleavel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.tvProductName.setText(spannableString);

        }
    }

    /**
     * The sold branch hides both buttons, shows the sold image and turns the price black. The
     * other branch shows buttons by content and colours the price red.
     */
    private void showSells(boolean sold, ViewHolder viewHolder, int position, String isQuestionText, LiveProductListBean.ProductListBean bean) {
        if (sold) {
            int bgResId = R.drawable.cornerbg_gray;
            int colorId = context.getResources().getColor(R.color.es_gr);
            viewHolder.btnKnowIt.setVisibility(View.GONE);
            viewHolder.btnByIt.setVisibility(View.GONE);
            viewHolder.ivAlreadySold.setVisibility(View.VISIBLE);
            viewHolder.ivAlreadySold.setImageResource(R.mipmap.ic_live_already_sold);
            viewHolder.tvPrice.setTextColor(Color.BLACK);

        } else {
            int colorId = context.getResources().getColor(R.color.es_red1);
            // Only the first row shows the in-progress image. Other unsold rows hide the badge so
            // a recycled holder does not keep it.
            if (position == 0) {
                viewHolder.ivAlreadySold.setVisibility(View.VISIBLE);
                viewHolder.ivAlreadySold.setImageResource(R.mipmap.ic_live_explain_ing);
            } else {
                viewHolder.ivAlreadySold.setVisibility(View.GONE);
            }
            // The question button appears only when the question text is non-empty. The buy button
            // appears only when its label is non-empty.
            viewHolder.btnKnowIt.setVisibility(Tools.isEmpty(isQuestionText) ? View.GONE : View.VISIBLE);
            viewHolder.btnByIt.setVisibility(TextUtils.isEmpty(bean.getBtnText()) ? View.GONE : View.VISIBLE);
            viewHolder.btnByIt.setBackgroundResource(R.drawable.bg_button_red_gradient);
            viewHolder.btnByIt.setText(bean.getBtnText());
            viewHolder.tvPrice.setTextColor(colorId);
        }
    }

    /**
     * A null list empties the adapter. The optional label is updated to the new count, for example
     * "全部商品(3)" for three items, and then all rows are rebound.
     */
    public void setData(List<LiveProductListBean.ProductListBean> newData, TextView tv_shelf_product) {
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
        if (null != tv_shelf_product) {
            tv_shelf_product.setText("全部商品(" + data.size() + ")");
        }
        notifyDataSetChanged();
    }

    /**
     * The time stored on the bean is the earliest moment, in ms, when the next send may happen. A
     * click strictly after it sets the next time to now plus toastInterval seconds; otherwise the
     * toast is shown and nothing is sent. With interval 5 and a click at 1,000,000 ms, a click at
     * 1,003,000 only shows the toast and one at 1,006,000 goes through. The window is set even
     * when the callback is null or the question is empty.
     */
    public void addFilterClick(LiveProductListBean.ProductListBean msg) {
        Long timeKeep = System.currentTimeMillis();
        if (msg.getTimeKeep() < timeKeep) {
            msg.setTimeKeep(timeKeep + msg.getToastInterval() * 1000);
        } else {
            ToastUtils.toast(msg.getToastContent());
            return;
        }
        if (null != mCallBack && !Tools.isEmpty(msg.getQuestionText())) {
            mCallBack.sendQuestionMsg(msg);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up each view once per inflated row so that binding does not search the tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivProduct;
        ImageView ivAlreadySold;
        TextView tvProductName;
        TextView mTvRentalDay;
        TextView tvPPID;
        TextView tvPrice;
        TextView btnKnowIt;
        TextView btnByIt;
        LinearLayoutCompat mProductTagLayout;
        HorizontalScrollView mScrollTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ivProduct = itemView.findViewById(R.id.iv_product);
            ivAlreadySold = itemView.findViewById(R.id.iv_already_sold);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvPPID = itemView.findViewById(R.id.tv_ppid);
            tvPrice = itemView.findViewById(R.id.tv_price);
            btnByIt = itemView.findViewById(R.id.btn_buy_it);
            btnKnowIt = itemView.findViewById(R.id.btn_know_it);
            mTvRentalDay = itemView.findViewById(R.id.textRentalDay);
            mProductTagLayout = itemView.findViewById(R.id.layoutProductTag);
            mScrollTag = itemView.findViewById(R.id.scrollTag);
        }
    }

    /**
     * Receives the whole product bean for a question send that has passed the rate limit.
     */
    public interface LiveProductCallBack {
        public void sendQuestionMsg(LiveProductListBean.ProductListBean questionText);
    }
}
