/*
 * Requests a product's price trend by id through the model and passes the outcome to the view.
 * Both the success and the failure callbacks carry the caller's request code, so one view can tell
 * several requests apart.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.ProductPriceTrendEntity;
import com.ch999.product.model.ProductPriceTrendModel;
import com.ch999.product.view.baseview.IBaseView;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class ProductPriceTrendPresenter {

    private ProductPriceTrendModel model;
    private Context context;
    private IBaseView baseView;

    public ProductPriceTrendPresenter(Context context, IBaseView baseView){
        this.context = context;
        this.model = new ProductPriceTrendModel(context);
        this.baseView = baseView;
    }

    /**
     * The what code goes back unchanged to onFail or onSucc. On failure the view gets the
     * exception's localized message, and on success it gets the parsed payload as an Object.
     */
    public void getPriceTrend(int what, String id){
        model.getPriceTrend(id, new ResultCallback<ProductPriceTrendEntity>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                baseView.onFail(what, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                baseView.onSucc(what, o);
            }
        });
    }
}
