/*
 * Fetches one product's price trend with a single GET, sending the id as ppid and tagging the
 * request with the context stored at construction.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.common.ModelCommon;
import com.ch999.product.data.ProductPriceTrendEntity;
import com.gardevex.baselib.http.OkHttpUtils;

public class ProductPriceTrendModel extends ModelCommon {
    private Context context;

    public ProductPriceTrendModel(Context context) {
        this.context = context;
    }

    public void getPriceTrend(String productId, ResultCallback<ProductPriceTrendEntity> callback) {
        new OkHttpUtils().get().url("https://m.shop.example/web/api/cc/products/productPriceTrend/v1")
                .param("ppid",productId)
                .tag(context)
                .build()
                .execute(callback);
    }
}
