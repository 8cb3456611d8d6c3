/*
 * Loads category data for ProductCategoryFragment through its model. The constructor registers
 * this presenter on the fragment, so the fragment has it as soon as the presenter is built.
 * requestProductCategory wraps its request in a progress dialog, while requestProductCategoryUse
 * fills a second list without one.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.contract.ProductCategoryContract;
import com.ch999.product.data.ProductCategoryEntity;
import com.ch999.product.model.ProductCategoryModel;
import com.ch999.product.view.fragment.ProductCategoryFragment;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProductCategoryPresenter implements ProductCategoryContract.IProductCategoryPresenter {
    private final ProductCategoryContract.IProductCategoryModel mModel;
    private final ProductCategoryContract.IProductCategoryView mFragment;

    public ProductCategoryPresenter(ProductCategoryFragment frag, ProductCategoryModel cate) {
        this.mModel = cate;
        this.mFragment = frag;
        frag.setPresenter(this);
    }

    @Override
    public void requestProductCategory(Context context) {
        // Shown before the request; each handler below dismisses it.
        mFragment.showProcessDialog();
        mModel.getProductCategory(context, new ResultCallback<List<ProductCategoryEntity>>(context, new JsonGenericsSerializator()) {
            // Cached data refreshes the list and closes the dialog, the same as fresh data.
            @Override
            public void onCache(Object data, int id) {
                super.onCache(data, id);
                mFragment.refreshMainListData((ArrayList<ProductCategoryEntity>) data);
                mFragment.dismissProcessDialog();
            }

            @Override
            public void onSucc(Object data, String msg, String status, int code) {
                mFragment.refreshMainListData((ArrayList<ProductCategoryEntity>)data);
                mFragment.dismissProcessDialog();
            }

            // On failure only the dialog is closed; whatever list is already shown stays.
            @Override
            public void onError(Call call, Exception e, int id) {
                mFragment.dismissProcessDialog();
            }
        });
    }

    /**
     * Errors are ignored here, so on failure the view is left as it was.
     */
    @Override
    public void requestProductCategoryUse(Context context){
        mModel.getProductCategoryUse(context, new ResultCallback<ProductCategoryEntity.ProductChildEntity>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object data, String msg, String status, int code) {
                ProductCategoryEntity.ProductChildEntity entity = (ProductCategoryEntity.ProductChildEntity)data;
                mFragment.refreshMainUseListData(entity);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

        });

    }

}
