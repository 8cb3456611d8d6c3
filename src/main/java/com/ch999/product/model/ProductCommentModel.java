/*
 * Serves a comment thread through four asynchronous requests: a paged reply list for one review, a
 * single reply, posting a reply, and up-voting a reply. The two reads share the same conditional
 * timestamp step, while the two writes are plain POSTs carrying only ids and content.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.common.ModelCommon;
import com.ch999.product.contract.ProductCommentContract;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ProductCommentModel extends ModelCommon implements ProductCommentContract.IProductCommentModel {
    /**
     * Number of replies requested per page by requestCommentList; the page argument itself is
     * passed through unchecked.
     */
    public static final int PAGE_SIZE=20;
    public static final String HOST="https://m.shop.example/web/api/";


    @Override
    public void requestCommentList(Context context, String noteId, String ppid, int page, ResultCallback<ProductCommentReplyEntity> callback) {
        // The map starts empty and is merged with params, so when isCommentLately returns false
        // the request carries no t parameter at all.
        Map<String, String> map = new HashMap<>();
        if (PririlixTools.isCommentLately("TimeLastCommentProduct")) {
            // The current epoch milliseconds make this query string differ from any earlier one.
            map.put("t", "" + System.currentTimeMillis());
        }
        new OkHttpUtils().get().url("https://m.shop.example/web/api/reviews/getByReviewId/v2")
                .param("id",noteId)
                .param("productId",ppid)
                .param("page", page)
                .param("pageSize", PAGE_SIZE)
                .params(map)
                .tag(context)
                .build()
                .execute(callback);
    }

    @Override
    public void requestCommentReply(Context context, String ppid, String noteId, ResultCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean> callback) {
        Map<String, String> map = new HashMap<>();
        if (PririlixTools.isCommentLately("TimeLastCommentProduct")) {
            map.put("t", "" + System.currentTimeMillis());
        }
        // The ppid argument is sent as reviewId and noteId as replyId.
        new OkHttpUtils().get().url("https://m.shop.example/web/api/reviews/getByReviewReplyId/v1")
                .param("reviewId",ppid)
                .param("replyId", noteId)
                .params(map)
                .tag(context)
                .build()
                .execute(callback);
    }

    @Override
    public void requestAddReply(Context context, String noteId, String content, ResultCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean> callback) {
        // The reply text goes under content and the target id under id; no timestamp is added
        // here.
        new OkHttpUtils().post().url("https://m.shop.example/web/api/reviews/commitReply/v1")
                .param("id",noteId)
                .param("content", content)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 回复点赞
     * @param context
     * @param replyId
     * @param callback
     */
    @Override
    public void requestPraise(Context context, String replyId, ResultCallback<String> callback) {
        new OkHttpUtils().post().url("https://m.shop.example/web/api/reviews/upVote/v1")
                .param("id",replyId)
                .tag(context)
                .build()
                .execute(callback);
    }



}
