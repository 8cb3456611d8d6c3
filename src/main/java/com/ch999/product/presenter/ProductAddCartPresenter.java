/*
 * Adds one product to the cart through ProductDetailModel and reports the outcome to a BaseView.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.model.ProductDetailModel;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class ProductAddCartPresenter {
    private Context mContext;
    private BaseView mView;
    private ProductDetailModel mControl;

    /**
     * Builds its own ProductDetailModel from the same context.
     */
    public ProductAddCartPresenter (Context mContext, BaseView mView){
        this.mContext = mContext;
        this.mView = mView;
        mControl = new ProductDetailModel(mContext);
    }

    /**
     * Only productId varies; the other arguments are fixed blanks and constants. On success the
     * view gets the fixed message "添加成功" whatever the server returns; on failure it gets the
     * exception's message.
     */
    public void addCart(String productId){
        mControl.buyNowOrAddcart(productId, "", "", "", 1, "", "", 0, "", new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object data, String msg, String status, int code) {
                mView.onSucc("添加成功");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.onFail(e.getMessage());
            }
        });
    }

}
