/*
 * A TagFlowLayout for product-detail promotions, created only from code; its constructor inflates
 * the ellipsis promotion item layout against this view.
 */
package com.ch999.product.customize;

import android.content.Context;
import android.view.LayoutInflater;

import com.ch999.product.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ProductDetailPromotionEllipsis extends TagFlowLayout {
    public ProductDetailPromotionEllipsis(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_product_detail_promotion_ellipsis, this, false);
    }
}
