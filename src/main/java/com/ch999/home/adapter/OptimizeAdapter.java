/*
 * Drives a horizontal "showcase" strip of square product cards sized so that about two and a half
 * fit across the screen. For each card, convert sets the margin for its position and loads the
 * cover image with a placeholder. It also fills the title and selling point, and builds a price
 * string with a smaller currency sign. For type 8 items it appends a unit in a smaller size and
 * another colour. Each tap is first recorded through Statistics as a home advertisement click and
 * then routed to the item's link, if it has one.
 */
package com.ch999.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.request.transition.Transition;
import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.statistics.Statistics;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 橱窗
 *
 */
public class OptimizeAdapter extends BaseQuickAdapter<CommonProductBean, OptimizeAdapter.ViewHolder>
        implements View.OnClickListener{

    private int margin3;
    private int margin14;
    /**
     * Side length of the square cover in pixels, set in the constructor and applied when each
     * ViewHolder is built.
     */
    private int mCoverSize;

    public OptimizeAdapter(Context context, List<CommonProductBean> dataList) {
        super(R.layout.item_optimize_layout, dataList);
        mContext = context;
        margin3 = UITools.dip2px(mContext, 2.5f);
        margin14 = UITools.dip2px(mContext, 10);

        // The screen width minus one 10dp edge gap and two 2.5dp gaps is divided by 2.5. At
        // density 2 on a 1080px screen this is (1080 - 20 - 10) / 2.5 = 420px.
        double space = mContext.getResources().getDisplayMetrics().widthPixels - margin14 - margin3 * 2;
        mCoverSize = (int) (space / 2.5);
    }

    @Override
    protected void convert(ViewHolder helper, CommonProductBean bannerBean) {
        int position = helper.getAdapterPosition();
        // The first card gets 10dp on its left and the last card 10dp on its right. All other
        // sides get 2.5dp, so inner gaps add up to 5dp.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.cvOptimize.getLayoutParams();
        if (position == 0) {
            layoutParams.setMargins(margin14, 0, margin3, 0);
        } else if (position == getItemCount() - 1) {
            layoutParams.setMargins(margin3, 0, margin14, 0);
        } else {
            layoutParams.setMargins(margin3, 0, margin3, 0);
        }

        helper.cvOptimize.setLayoutParams(layoutParams);
        // The placeholder logo is centred without stretching. Only when the real image is ready
        // does the callback switch to FIT_XY, so the image fills the square.
        helper.imageProduct.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        helper.imageProduct.setImageResource(R.mipmap.default_log);
        // The holder is captured by the callback. If the holder is rebound before the load
        // finishes, the scale type set by the callback is applied to whatever the holder shows at
        // that point.
        AsynImageUtil.display(bannerBean.getImagePath(), helper.imageProduct, new AsynImageUtil.SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                helper.imageProduct.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        });


        helper.tvLoadMroe.setVisibility(View.GONE);
        helper.optimizeProductLayout.setVisibility(View.VISIBLE);
        helper.tvTitle.setText(bannerBean.getTitle());
        helper.tvAbstract.setText(bannerBean.getSellingPoint());
        // For example, a price of 99 with type 8 and unit "/kg" gives "¥99/kg". For any other type
        // it gives "¥99".
        String priceText = "¥" + bannerBean.getPrice();
        if(bannerBean.getType() == 8){
            priceText = priceText + bannerBean.getUnit();
        }
        SpannableString spannableString = new SpannableString(priceText);
        // Shrinks only the first character, the currency sign, to 11sp.
        spannableString.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The unit is the tail of the string. For "¥99/kg" the unit span covers characters 3 to 6,
        // which are drawn at 11sp in the es_b colour.
        if(bannerBean.getType() == 8 && !Tools.isEmpty(bannerBean.getUnit())) {
            spannableString.setSpan(new AbsoluteSizeSpan(11, true), priceText.length() - bannerBean.getUnit().length(), priceText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.es_b)), priceText.length() - bannerBean.getUnit().length(), priceText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        helper.tvPrice.setText(spannableString);
        // The click is recorded before the link is checked, so taps on items with no link are
        // still counted but go nowhere.
        helper.itemView.setOnClickListener(v->{
            Map<String, String> params = new HashMap<>();
            params.put("tag", "homeAD");
            params.put("name", "首页广告");
            params.put("value", String.valueOf(bannerBean.getId()));
            Statistics.getInstance().recordClickView(mContext, bannerBean.getLink(), params);
            if (Tools.isEmpty(bannerBean.getLink())) {
                return;
            }
            new MDRouters.Builder().build(bannerBean.getLink())
                    .create(v.getContext())
                    .go();
        });
    }

    @Override
    public void onClick(View v) {

    }

    public class ViewHolder extends BaseViewHolder {

        CardView cvOptimize;
        ImageView imageProduct;
        TextView tvTitle;
        TextView tvAbstract;
        TextView tvPrice;
        TextView tvLoadMroe;
        LinearLayout optimizeProductLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            cvOptimize = itemView.findViewById(R.id.cv_optimize);
            imageProduct = itemView.findViewById(R.id.img_product);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvAbstract = itemView.findViewById(R.id.tv_abstract);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvLoadMroe = itemView.findViewById(R.id.tv_loadmore);
            optimizeProductLayout = itemView.findViewById(R.id.optimize_product_area);
            // The cover is made square at a size set in the constructor; the params are changed in
            // place.
            imageProduct.getLayoutParams().height = mCoverSize;
            imageProduct.getLayoutParams().width = mCoverSize;
        }
    }
}
