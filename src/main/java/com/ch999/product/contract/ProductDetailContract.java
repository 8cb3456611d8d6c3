/*
 * Contract for the comment section of a product detail page: the presenter forwards paged
 * evaluation queries to the model and hands results to the view, with a flag saying whether they
 * extend the current list.
 */
package com.ch999.product.contract;

import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.common.ViewCommon;
import com.ch999.product.data.ProductDetailCommentDataEntity;

import java.util.List;

public interface ProductDetailContract {

    interface CommentContract {
        interface ICommentModel {
            void requestEvaluate(String id, String type, int page, boolean isShow, int level, ResultCallback<ProductDetailCommentDataEntity> callback);

            void requestPraise(String reviewId, ResultCallback<String> resultCallback);

        }

        interface ICommentPresenter {
            void getEvaluate(String id, String type, int page, boolean isShow, int level);

            /**
             * Unlike getEvaluate, ad and praise results come back through the caller's
             * ResultCallback instead of the view.
             */
            void getCommentAd(ResultCallback<List<AdBean>> callback);

            void doPraise(String id, ResultCallback<String> callback);

        }

        interface ICommentView extends ViewCommon<ICommentPresenter> {
            void getProductEvaluate(ProductDetailCommentDataEntity evaluateListEntity, boolean isAppend);

            void onFail(String error);

        }
    }

}
