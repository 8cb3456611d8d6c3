/*
 * Implements the category model contract with two stateless GET requests. One returns the full
 * category list and the other a single child entry of commonly used categories; neither sends
 * parameters.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.contract.ProductCategoryContract;
import com.ch999.product.data.ProductCategoryEntity;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.List;

public class ProductCategoryModel implements ProductCategoryContract.IProductCategoryModel{
    @Override
    public void getProductCategory(Context context, ResultCallback<List<ProductCategoryEntity>> callback) {
        new OkHttpUtils().get().url("https://m.shop.example/web/api/products/category/v3")
                .tag(context)
                .build()
                .execute(callback);
    }

    @Override
    public void getProductCategoryUse(Context context, ResultCallback<ProductCategoryEntity.ProductChildEntity> callback) {
        new OkHttpUtils().get().url("https://m.shop.example/web/api/nc/category/commonUse/v1")
                .tag(context)
                .build()
                .execute(callback);
    }
}
