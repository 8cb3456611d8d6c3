/*
 * Loads a product's reviews for the detail page, plus a comment ad and review likes. getEvaluate
 * shows cached data only for the first page. getCommentAd creates its request helper on first use
 * and reuses it. doPraise passes the caller's callback straight to the model.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.contract.ProductDetailContract;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.List;

import okhttp3.Call;

public class ProductDetailCommentPresenter implements ProductDetailContract.CommentContract.ICommentPresenter {

    private Context context;
    private ProductDetailContract.CommentContract.ICommentView mView;
    private ProductDetailContract.CommentContract.ICommentModel mModel;
    /**
     * Null until the first getCommentAd call.
     */
    private PririlixBaseControl baseControl;

    public ProductDetailCommentPresenter(Context context, ProductDetailContract.CommentContract.ICommentView mView, ProductDetailContract.CommentContract.ICommentModel mModel) {
        this.context = context;
        this.mView = mView;
        this.mModel = mModel;
        this.mView.setPresenter(this);
    }

    /**
     * The callback captures icCurrentPage and passes it to the view with each result. Errors reach
     * onFail as the exception's toString text.
     */
    @Override
    public void getEvaluate(String skuId, String orderBy, int asc, boolean icCurrentPage, int pageSize) {
        mModel.requestEvaluate(skuId, orderBy, asc, icCurrentPage, pageSize, new ResultCallback<ProductDetailCommentDataEntity>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.onFail(e.toString());
            }

            @Override
            public void onCache(Object data, int id) {
                super.onCache(data, id);
                // For example, a cached entity with currentPage 2 is dropped, as is any cached
                // result when icCurrentPage is false. Page 1 with the flag set is shown.
                ProductDetailCommentDataEntity entity = (ProductDetailCommentDataEntity) data;
                //首页才缓存
                if (entity.getCurrentPage() == 1 && icCurrentPage) {
                    mView.getProductEvaluate(entity, icCurrentPage);
                }
            }

            // Fresh data is always passed on, with no page check.
            @Override
            public void onSucc(Object data, String msg, String status, int code) {
                mView.getProductEvaluate((ProductDetailCommentDataEntity) data, icCurrentPage);
            }
        });
    }

    /**
     * The ad id is a fixed string, and the result goes straight to the caller's callback.
     */
    @Override
    public void getCommentAd(ResultCallback<List<AdBean>> resultCallback) {
        if (baseControl == null) {
            baseControl = new PririlixBaseControl();
        }
        baseControl.requestAdByIds(context, "1202490886849654786", resultCallback);
    }

    /**
     * No wrapping: the caller's callback gets the model's result directly.
     */
    @Override
    public void doPraise(String reviewId, ResultCallback<String> resultCallback) {
        mModel.requestPraise(reviewId, resultCallback);
    }

}
