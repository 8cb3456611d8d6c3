/*
 * Drives a newer "showcase" strip of product tiles sized so that about three and a half fit across
 * the screen. Each tile has a promotion background image, a square product image on top of it, and
 * the selling point as its text. convert applies margins for the tile's position and loads both
 * images. It then records each tap through Statistics before routing to the item's link. The
 * branch taken on isFirstIn decides whether the default logo is passed as a placeholder to both
 * image loads.
 */
package com.ch999.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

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
public class OptimizeNewAdapter extends BaseQuickAdapter<CommonProductBean, OptimizeNewAdapter.ViewHolder>
        implements View.OnClickListener{

    private int         margin3;
    private int         margin10;
    private int         mItemSize;
    /**
     * Chooses the image-loading branch in convert. It starts out true.
     */
    private boolean     isFirstIn = true;

    public OptimizeNewAdapter(Context context, List<CommonProductBean> dataList) {
        super(R.layout.item_optimize_new_layout, dataList);
        mContext = context;
        margin3 = UITools.dip2px(mContext, 2.5f);
        margin10 = UITools.dip2px(mContext, 10);

        // Subtracts three 10dp and six 2.5dp gaps from the screen width, then divides by 3.5. At
        // density 2 on a 1080px screen this is (1080 - 60 - 30) / 3.5 = 282px.
        double space = mContext.getResources().getDisplayMetrics().widthPixels - margin10 * 3 - margin3 * 6;
        mItemSize = (int) (space / 3.5);
    }

    @Override
    protected void convert(ViewHolder helper, CommonProductBean bannerBean) {
        int position = helper.getAdapterPosition();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.cvOptimize.getLayoutParams();
        // Outer edges get 10dp, on the left of the first tile and the right of the last; every
        // other side gets 2.5dp.
        layoutParams.setMargins(
                position == 0 ? margin10 : margin3,
                0,
                position >= getItemCount() - 1 ? margin10 : margin3,
                0);

        helper.cvOptimize.setLayoutParams(layoutParams);
        helper.imageProduct.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // While isFirstIn is true, both images load with the default logo as a placeholder.
        if (isFirstIn) {
            AsynImageUtil.displayWithGif(bannerBean.getPromotionTagImg(), helper.bgImg, R.mipmap.default_log);
            AsynImageUtil.displayWithGif(bannerBean.getImagePath(), helper.imageProduct, R.mipmap.default_log);
        } else { //瀑布流头部第一屏展示,后续展示可以忽略占位图
            isFirstIn = false;
            AsynImageUtil.displayWithGif(bannerBean.getPromotionTagImg(), helper.bgImg);
            AsynImageUtil.displayWithGif(bannerBean.getImagePath(), helper.imageProduct);
        }
        helper.optimizeProductLayout.setVisibility(View.VISIBLE);
        // The tile's single text line shows the selling point, not the title.
        helper.tvTitle.setText(bannerBean.getSellingPoint());
        // The click is recorded before the link is checked, so taps on items without a link are
        // counted but do not navigate.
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

        ImageView bgImg; //背景图片
        CardView cvOptimize;
        ImageView imageProduct;
        TextView tvTitle;
        LinearLayout optimizeProductLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            bgImg = itemView.findViewById(R.id.iv_bg_img);
            cvOptimize = itemView.findViewById(R.id.cv_optimize);
            imageProduct = itemView.findViewById(R.id.img_product);
            tvTitle = itemView.findViewById(R.id.tv_title);
            optimizeProductLayout = itemView.findViewById(R.id.optimize_product_area);
            // The product image is a square inset by 2.5dp on each side of the tile. With a 282px
            // tile at density 2 it is 282 - 10 = 272px.
            ViewGroup.LayoutParams layoutParams = imageProduct.getLayoutParams();
            layoutParams.width = mItemSize - margin3 * 2;
            layoutParams.height = layoutParams.width;


            ViewGroup.LayoutParams bgLayout = bgImg.getLayoutParams();
            bgLayout.width = mItemSize;
            // The background keeps a fixed height-to-width ratio of 1.5482. A 282px tile gives a
            // height of 436px.
            bgLayout.height = (int) (mItemSize * 1.5482);
        }
    }
}
