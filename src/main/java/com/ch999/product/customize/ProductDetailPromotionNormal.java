/*
 * A LinearLayout created from code whose constructor inflates and attaches one of two promotion
 * item layouts: the wrap variant when isFull is true, the plain one otherwise.
 */
package com.ch999.product.customize;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ch999.product.R;

public class ProductDetailPromotionNormal extends LinearLayout {
    public ProductDetailPromotionNormal(Context context, boolean isFull) {
        super(context);
        int rId = isFull ? R.layout.item_product_detail_promotion_normal_wrap :
                R.layout.item_product_detail_promotion_normal;
        LayoutInflater.from(context).inflate(rId, this, true);
    }
}
