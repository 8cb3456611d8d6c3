/*
 * Contract for loading product categories in a view, presenter and model split: each presenter
 * request method has a model counterpart that reports through a ResultCallback, and the view gets
 * the outcome plus hooks to show and hide a progress dialog around the request.
 */
package com.ch999.product.contract;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.common.ViewCommon;
import com.ch999.product.data.ProductCategoryEntity;

import java.util.ArrayList;
import java.util.List;

public interface ProductCategoryContract {

    interface IProductCategoryView extends ViewCommon<IProductCategoryPresenter> {
        void refreshMainListData(ArrayList<ProductCategoryEntity> categoryList);

        /**
         * Receives one child entity, matching the single-object result of getProductCategoryUse,
         * not a list.
         */
        void refreshMainUseListData(ProductCategoryEntity.ProductChildEntity categoryList);

        void showProcessDialog();

        void dismissProcessDialog();

    }

    interface IProductCategoryPresenter {
        void requestProductCategory(Context context);
        void requestProductCategoryUse(Context context);
    }

    interface IProductCategoryModel {
        void getProductCategory(Context context, ResultCallback<List<ProductCategoryEntity>> callback);
        void getProductCategoryUse(Context context, ResultCallback<ProductCategoryEntity.ProductChildEntity> callback);
    }
}
