/*
 * Binds product beans to item_news_product rows through BaseQuickAdapter, which calls convert for
 * each item shown. The image loads asynchronously into the cached ImageView, and the name, selling
 * point and formatted price are set by view id. Tapping a row routes to the product's link.
 */
package com.ch999.news.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.news.R;
import com.ch999.news.model.CommentsData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class NewsProductAdapter extends BaseQuickAdapter<CommentsData.ProductBean, NewsProductAdapter.ViewHolder> {
    public NewsProductAdapter(List<CommentsData.ProductBean> data) {
        super(R.layout.item_news_product, data);
    }

    @Override
    protected void convert(ViewHolder helper, CommentsData.ProductBean item) {
        AsynImageUtil.display(item.getImagePath(), helper.mIvProduct);
        helper.setText(R.id.tv_news_product_name, item.getProductName())
                .setText(R.id.tv_news_product_desc, item.getSellingPoint())
                .setText(R.id.tv_news_product_price, PririlixTools.formatNoPriceText(item.getPrice()));
        // The listener is replaced on every bind, so a recycled row always opens the link of the
        // item it now shows.
        helper.itemView.setOnClickListener(v ->{
            new MDRouters.Builder().build(item.getLink())
                    .create((Context) mContext).go();
        });
    }

    class ViewHolder extends BaseViewHolder {
        ImageView mIvProduct;
        public ViewHolder(View itemView) {
            super(itemView);
            mIvProduct = itemView.findViewById(R.id.iv_news_product);
        }
    }
}
