/*
 * Issues the two requests a category list screen needs: the special-sale data and the hot products
 * under a parent category. Each request is tagged with the caller's context and answered through
 * its callback.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.ProductCategoryHotSaleEntity;
import com.ch999.product.data.SpecialSale;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.List;

public class CategoryListPresenter {

    /**
     * Takes no parameters; the response is parsed as SpecialSale.
     */
    public void getSpecialSale(Context context, ResultCallback<SpecialSale> callback){
        new OkHttpUtils().get()
                .url("https://m.mall.example/web/api/bargain/getSpecialSale/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * pid is sent as parentDiyId.
     */
    public void getProductCategoryHotSale(Context context,String pid, ResultCallback<List<ProductCategoryHotSaleEntity>> callback){
        new OkHttpUtils()
                .get()
                .url("https://m.mall.example/web/api/category_diy/hot_product/diy_hot_confg/v1")
                .param("parentDiyId", pid)
                .tag(context)
                .build()
                .execute(callback);
    }
}
