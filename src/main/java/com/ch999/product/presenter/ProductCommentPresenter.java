/*
 * Handles a product's comment thread: loading the comment list, loading replies to one review,
 * posting a reply and liking a comment. Each method gives the model a ResultCallback that casts
 * the parsed data and passes it to the view. The list and reply loaders show cached data the same
 * way as fresh data and ignore errors. Posting and liking report errors to the view.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.contract.ProductCommentContract;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import config.PreferencesProcess;

import okhttp3.Call;

public class ProductCommentPresenter implements ProductCommentContract.IProductCommentPresenter {

    /**
     * Stored but never read; each method uses its own context parameter.
     */
    private Context context;
    private ProductCommentContract.IProductCommentView mView;
    private ProductCommentContract.IProductCommentModel mModel;

    /**
     * Registers this presenter on the view right away.
     */
    public ProductCommentPresenter(Context context, ProductCommentContract.IProductCommentView mView, ProductCommentContract.IProductCommentModel mModel) {
        this.context = context;
        this.mView = mView;
        this.mModel = mModel;
        this.mView.setPresenter(this);
    }

    /**
     * page is passed to the model unchanged. Cached and fresh pages both go to
     * bindEvaluateListData, so when both arrive the view binds the same page twice.
     */
    @Override
    public void getCommentList(Context context, String ppid, String spid, int page) {
        mModel.requestCommentList(context, ppid, spid, page, new ResultCallback<ProductCommentReplyEntity>(context, new JsonGenericsSerializator()) {

            @Override
            public void onSucc(Object data, String msg, String status, int code) {
                mView.bindEvaluateListData((ProductCommentReplyEntity) data);
            }

            // Failures are ignored; the view gets no call.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onCache(Object data, int id) {
                super.onCache(data, id);
                mView.bindEvaluateListData((ProductCommentReplyEntity) data);
            }
        });
    }

    /**
     * currentPage is a string here, unlike the int page of getCommentList.
     */
    @Override
    public void getCommentReply(Context context, String reviewId, String currentPage) {
        mModel.requestCommentReply(context, reviewId, currentPage, new ResultCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean>(context, new JsonGenericsSerializator()) {

            @Override
            public void onSucc(Object data, String msg, String status, int code) {
                mView.bindEvaluateReplyListData((ProductCommentReplyEntity.ReviewReplyBean.ListBean) data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onCache(Object data, int id) {
                super.onCache(data, id);
                mView.bindEvaluateReplyListData((ProductCommentReplyEntity.ReviewReplyBean.ListBean) data);
            }
        });
    }

    /**
     * On success it first records the current time under the preference key
     * TimeLastCommentProduct, then hands the new reply and its reviewId to the view. The time is
     * written only when the post succeeds.
     */
    @Override
    public void sendComment(Context context, String reviewId, String comment) {
        mModel.requestAddReply(context, reviewId, comment, new ResultCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object data, String msg, String status, int code) {
                PreferencesProcess.putLong("TimeLastCommentProduct", System.currentTimeMillis());
                mView.sendCommentSuccess((ProductCommentReplyEntity.ReviewReplyBean.ListBean) data, reviewId);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.sendCommentFail(e.getLocalizedMessage());
            }

        });
    }

    /**
     * Only commentId goes to the model. isParent is kept by the callback and handed back to
     * priseSucc along with the id.
     */
    @Override
    public void praise(Context context, String commentId, boolean isParent) {
        mModel.requestPraise(context, commentId, new ResultCallback<String>(context, new JsonGenericsSerializator()) {

            @Override
            public void onSucc(Object data, String msg, String status, int code) {
                mView.priseSucc(commentId, isParent);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.priseFail(e.getLocalizedMessage());
            }
        });
    }

}
