/*
 * Binds live-stream products into a list, each row showing a price label and an image. The label
 * is "¥" followed directly by the last price and the unit with no separator, so a price of 99 with
 * unit "起" gives "¥99起".
 */
package com.ch999.product.adapter;

import android.widget.ImageView;

import com.ch999.product.R;
import com.ch999.product.data.ProductLiveAddress;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class LivingProductsAdapter extends BaseQuickAdapter<ProductLiveAddress.ProductBean, BaseViewHolder> {
    public LivingProductsAdapter(List<ProductLiveAddress.ProductBean> data) {
        super(R.layout.item_living_product,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductLiveAddress.ProductBean item) {
        helper.setText(R.id.tv_price,"¥"+item.getLastPrice()+item.getUnit());
        AsynImageUtil.display(item.getImg(),(ImageView) helper.getView(R.id.iv_pic));
    }
}
