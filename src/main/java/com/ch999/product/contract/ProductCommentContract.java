/*
 * Contract for a product's comment thread: the presenter sends replies, pages the comment list,
 * loads one reply and toggles praise, each through a matching model request whose ResultCallback
 * result type equals what the view's success method takes.
 */
package com.ch999.product.contract;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.common.ViewCommon;
import com.ch999.product.data.ProductCommentReplyEntity;

public interface ProductCommentContract {

    interface IProductCommentPresenter {
        void sendComment(Context context, String productId, String content);
        void getCommentList(Context context, String productId, String type, int page);
        void getCommentReply(Context context, String productId, String replyId);
        /**
         * The model's requestPraise takes no isZan flag, so a presenter has to carry it itself to
         * hand priseSucc both the id and isZan.
         */
        void praise(Context context, String id, boolean isZan);
    }

    interface IProductCommentModel {
        void requestAddReply(Context context, String productId, String content, ResultCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean> callback);
        void requestCommentList(Context context, String productId, String type, int page, ResultCallback<ProductCommentReplyEntity> callback);
        void requestCommentReply(Context context, String productId, String replyId, ResultCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean> callback);
        void requestPraise(Context context, String id, ResultCallback<String> callback);
    }

    interface IProductCommentView extends ViewCommon<IProductCommentPresenter> {
        /**
         * Gets a reply entity of requestAddReply's result type along with a content string, while
         * sendCommentFail gets only an error message.
         */
        void sendCommentSuccess(ProductCommentReplyEntity.ReviewReplyBean.ListBean replyEntity, String content);
        void sendCommentFail(String error);
        void bindEvaluateListData(ProductCommentReplyEntity entity);
        void bindEvaluateReplyListData(ProductCommentReplyEntity.ReviewReplyBean.ListBean replyEntity);
        void priseSucc(String id,boolean isZan);
        void priseFail(String error);
    }

}
