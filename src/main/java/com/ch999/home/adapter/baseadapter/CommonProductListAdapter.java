/*
 * Lays out products as a two-column grid of cards. Each card shows a square cover, title, styled
 * price, optional promotion tag, selling point and hint, and card taps go to an optional listener.
 * onBindViewHolder delegates to ViewHolder.fillData, which reads mList by position and resets each
 * view's content or visibility on every bind, so recycled cards carry nothing over. Cover size and
 * margins are computed once in the constructor from the screen width. refresh replaces the list
 * and redraws all rows.
 */
package com.ch999.home.adapter.baseadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.transition.Transition;
import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.jiujibase.util.PririlixTools;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class CommonProductListAdapter extends RecyclerView.Adapter<CommonProductListAdapter.ViewHolder> {
    private Context mContext;
    private List<CommonProductBean> mList;
    /**
     * The 2.5dp inner and vertical card margin, converted to pixels.
     */
    private int margin3;
    /**
     * The 10dp outer margin at the screen edge, converted to pixels.
     */
    private int margin13;
    private int mCoverSize;
    private OnItemClickListener mListener;

    public CommonProductListAdapter(Context context, List<CommonProductBean> list) {
        mContext = context;
        mList = list;
        margin3 = UITools.dip2px(context, 2.5f);
        margin13 = UITools.dip2px(context, 10f);
        // Each column gets half of the screen width minus 25dp, which is the 10dp outer margin
        // plus the 2.5dp inner margin of both cards. At 1080px wide and density 3 this gives (1080
        // - 75) / 2 = 502px.
        mCoverSize = (context.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(context, 25)) / 2;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.fillData(position);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The position captured at bind time is used; refresh calls notifyDataSetChanged,
                // which rebinds rows with their new positions.
                mListener.onItemClick(mList.get(position));
            }
        });

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public CommonProductBean getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        return position < mList.size() && position >= 0 ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mListener = listener;

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvPrice;
        private TextView tvDesc;
        private ImageView ivCover;
        private ImageView ivTag;
        private TextView tvHint;
        private View cvProduct;
        private FrameLayout.LayoutParams layoutParams;
        private TextView sellingPointText;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvPrice = view.findViewById(R.id.tv_price);
            tvDesc = view.findViewById(R.id.tv_desc);
            ivCover = view.findViewById(R.id.iv_cover);
            ivTag = view.findViewById(R.id.iv_tag);
            tvHint = view.findViewById(R.id.tv_hint);
            cvProduct = view.findViewById(R.id.cv_product);
            layoutParams = (FrameLayout.LayoutParams) cvProduct.getLayoutParams();
            sellingPointText = view.findViewById(R.id.tv_sellingPoint);
            // The cover is made square at the precomputed column width.
            ivCover.getLayoutParams().height = mCoverSize;
            ivCover.getLayoutParams().width = mCoverSize;


        }

        public void fillData(int position) {
            CommonProductBean bean = mList.get(position);
            // Even positions form the left column: a left card gets 10dp on the left and 2.5dp on
            // the right, and a right card gets the mirror. This leaves a 2.5 + 2.5 = 5dp gap
            // between the columns.
            boolean isLeft = position % 2 == 0;
            layoutParams.setMargins(isLeft ? margin13 : margin3, margin3, isLeft ? margin3 : margin13, margin3);
            cvProduct.setLayoutParams(layoutParams);
            tvTitle.setText(bean.getTitle());
            // PririlixTools.isNoPrice decides whether a price is shown; when it reports no price,
            // a placeholder text appears instead.
            if (!PririlixTools.isNoPrice(bean.getPrice())) {
                // The string is the yuan sign, then the price, then the unit; price "99" with unit
                // "ea" gives "¥99ea".
                String priceStr = "¥" + bean.getPrice() + bean.getUnit();
                SpannableString priceSS = new SpannableString(priceStr);

                AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(11, true);
                // The leading currency sign is shrunk to 11dp.
                priceSS.setSpan(sizeSpan1, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (!Tools.isEmpty(bean.getUnit())) {
                    AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(11, true);
                    // The unit spans from the string length minus the unit length to the end,
                    // indexes 3 to 5 in "¥99ea". That suffix is drawn at 11dp in the es_b colour.
                    priceSS.setSpan(sizeSpan2, priceStr.length() - bean.getUnit().length(), priceStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.es_b));
                    priceSS.setSpan(colorSpan1, priceStr.length() - bean.getUnit().length(), priceStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                tvPrice.setText(priceSS);
            } else {
                tvPrice.setText("¥待发布");
            }

            String promotionTagImg = bean.getPromotionTagImg();
            // The tag view is hidden whenever the item has no tag image, so a recycled card does
            // not keep an earlier tag.
            if (!TextUtils.isEmpty(promotionTagImg)){
                ivTag.setVisibility(View.VISIBLE);
                AsynImageUtil.displayWithGif(promotionTagImg,ivTag);
            }else {
                ivTag.setVisibility(View.GONE);
            }

            String sellingPoint = bean.getSellingPoint();
            // Type 8 shows the selling point in the dedicated selling-point view and hides the
            // description. Every other type puts the selling point in tvDesc and hides the
            // dedicated view. Either view is hidden when the text is empty.
            if (bean.getType() == 8){
                tvDesc.setVisibility(View.GONE);
                if(TextUtils.isEmpty(sellingPoint))
                    sellingPointText.setVisibility(View.GONE);
                else {
                    sellingPointText.setVisibility(View.VISIBLE);
                    sellingPointText.setText(sellingPoint);
                }
            }else {
                sellingPointText.setVisibility(View.GONE);
                if(TextUtils.isEmpty(sellingPoint))
                    tvDesc.setVisibility(View.GONE);
                else {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(sellingPoint);
                }
            }


            //配置本地图
            ivCover.setImageResource(R.mipmap.default_log);
            // The placeholder and its padding are set on every bind so a recycled card does not
            // show the previous product's cover while the new one loads. The load callback then
            // removes the padding and stretches the image.
            int px = UITools.dip2px(mContext, 16);
            ivCover.setPadding(px, px, px, px);
            ivCover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Paths that do not start with "http", such as "//host/a.jpg", get "https:" prepended.
            AsynImageUtil.display(bean.getImagePath().startsWith("http") ? bean.getImagePath() : "https:" + bean.getImagePath(), ivCover, new AsynImageUtil.SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    ivCover.setPadding(0, 0, 0, 0);
                    ivCover.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            });

            // The hint is only shown for types 5 and 6; other types hide tvHint, including on a
            // recycled row.
            if (bean.getType() == 5||bean.getType() == 6) {
                if(!TextUtils.isEmpty(bean.getHint())){
                    tvHint.setText(bean.getHint());
                    tvHint.setVisibility(View.VISIBLE);
                }else {
                    tvHint.setVisibility(View.GONE);
                }

            } else {
                tvHint.setVisibility(View.GONE);
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(CommonProductBean item);
    }

    public void refresh(List<CommonProductBean> data) {
        mList = data;
        notifyDataSetChanged();

    }
}
