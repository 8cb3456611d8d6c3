/*
 * Binds the "new product" list, where each row shows an image, name, description, an optional
 * label, a row of tag chips, a price, a progress bar and an optional buy button. refreshData
 * replaces the whole backing list and redraws it. onBindViewHolder then rebuilds each row from its
 * HomeProductBean. Taps route through MDRouters: the row and the tag strip open the product link,
 * and the buy button opens the button's own link only when it has one.
 */
package com.ch999.home.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.model.bean.HomeProductBean;
import com.ch999.home.view.widget.ChameleonProgressBar;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class NewProductItemAdapter extends RecyclerView.Adapter<NewProductItemAdapter.ProductHolder> {

    private Context                  mContext;
    /**
     * Owned by the adapter; refreshData fills it with copies of the caller's entries, so changes
     * to the caller's list after the call are not seen.
     */
    List<HomeProductBean>            mDataList = new ArrayList<>();

    public NewProductItemAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductHolder(LayoutInflater.from(mContext).inflate(R.layout.item_new_produt_content, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        HomeProductBean bean = mDataList.get(position);
        // Loads the image, GIFs included, with the default logo shown as the placeholder.
        AsynImageUtil.displayWithGif(bean.getImagePath(), 5, R.mipmap.default_log, holder.mIvProduct);
        holder.mTvName.setText(bean.getTitle());
        holder.mTvDesc.setText(bean.getDescription());
        // The label is hidden for a null or empty label, so a recycled row never keeps an old
        // label.
        if (Tools.isEmpty(bean.getLabel())) {
            holder.mTvTag.setVisibility(View.GONE);
        } else {
            holder.mTvTag.setVisibility(View.VISIBLE);
            holder.mTvTag.setText(bean.getLabel());
        }
        // Rows are recycled, so the tag views added on an earlier bind must be removed before new
        // ones are added.
        holder.mLLTags.removeAllViews();
        List<String> tags = bean.getTags();
        if (tags != null && tags.size() > 0) {
            holder.mLLTags.setVisibility(View.VISIBLE);
            // Tapping the tag strip opens the same link as tapping the row.
            holder.mLLTags.setOnClickListener(v->{
                new MDRouters.Builder().build(bean.getLink()).create(mContext).go();
            });
            // Chips use 6dp horizontal and 2.5dp vertical padding, with 5dp of space after each
            // chip.
            int   px10 = UITools.dip2px(mContext, 6);
            int   px25 = UITools.dip2px(mContext, 2.5f);
            int   px5  = UITools.dip2px(mContext, 5);
            int   color = mContext.getResources().getColor(R.color.es_gr3);
            GradientDrawable shapeGradientDrawable;
            holder.mLLTags.removeAllViews();
            for (String s : tags) {
                TextView textView = new TextView(mContext);
                textView.setPadding(px10, px25, px10, px25);
                textView.setTextSize(10);
                shapeGradientDrawable = new GradientDrawable();
                shapeGradientDrawable.setColor(color);
                // The 100px corner radius is larger than half the height of a 10sp one-line chip,
                // so each chip is drawn as a pill.
                shapeGradientDrawable.setCornerRadius(100);
                textView.setBackground(shapeGradientDrawable);
                textView.setText(s);
                LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = px5;
                holder.mLLTags.addView(textView,layoutParams);
            }
        } else {
            holder.mLLTags.setVisibility(View.GONE);
        }
        // The raw price text is first passed through formatNoPriceText and then through
        // changePriceTextSize with a size of 10.
        holder.mTvPrice.setText(PririlixUITools.changePriceTextSize(PririlixTools.formatNoPriceText(bean.getPriceText()), 10));
        // A recycled holder may still show the previous row's progress, so the bar is reset before
        // the new percentage is applied.
        if (holder.mProgress.getProgress() > 0) holder.mProgress.reset();
        holder.mProgress.setProgress((float) PririlixTools.parsePriceToDouble(bean.getPercentage()));
        holder.mProgress.setText(bean.getText());

        // The button shows only when the bean has a button object whose text is not empty;
        // otherwise it is hidden.
        if (bean.getButton() != null && !Tools.isEmpty(bean.getButton().getText())) {
            holder.mBtnBuy.setVisibility(View.VISIBLE);
            holder.mBtnBuy.setText(bean.getButton().getText());
        } else {
            holder.mBtnBuy.setVisibility(View.GONE);
        }
        // The listener is set even when the button is hidden, and it routes only when the button
        // has a non-empty link.
        holder.mBtnBuy.setOnClickListener(v->{
            if (bean.getButton() != null && !Tools.isEmpty(bean.getButton().getLink())) {
                new MDRouters.Builder().build(bean.getButton().getLink()).create(mContext).go();
            }
        });
        holder.itemView.setOnClickListener(v->{
            new MDRouters.Builder().build(bean.getLink()).create(mContext).go();
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * A null or empty list leaves the adapter empty; the whole list is redrawn either way.
     */
    public void refreshData(List<HomeProductBean> list){
        mDataList.clear();
        if(list!=null && list.size()>0){
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public class ProductHolder extends RecyclerView.ViewHolder{
        private ImageView mIvProduct;
        private TextView mTvName;
        private TextView mTvDesc;
        private TextView mTvTag;
        private LinearLayout mLLTags;
        private TextView mTvPrice;
        private ChameleonProgressBar mProgress;
        private TextView mBtnBuy;


        public ProductHolder(@NonNull View itemView) {
            super(itemView);
            mIvProduct = itemView.findViewById(R.id.iv_new_product_img);
            mTvTag = itemView.findViewById(R.id.iv_new_product_tag);
            mTvName = itemView.findViewById(R.id.tv_new_product_name);
            mTvDesc = itemView.findViewById(R.id.tv_new_product_desc);
            mLLTags = itemView.findViewById(R.id.ll_new_product_tags);
            mTvPrice = itemView.findViewById(R.id.tv_new_product_price);
            mProgress = itemView.findViewById(R.id.prgress_new_product_state);
            mBtnBuy = itemView.findViewById(R.id.btn_new_product_buy);
        }
    }
}
