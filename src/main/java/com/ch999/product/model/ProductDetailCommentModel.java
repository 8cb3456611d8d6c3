/*
 * Loads one page of product reviews and posts up-votes, using the context given at construction to
 * tag both requests. The review query merges an optional timestamp map into fixed filter
 * parameters, in the same way as the comment list model.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.common.ModelCommon;
import com.ch999.product.contract.ProductDetailContract;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ProductDetailCommentModel extends ModelCommon implements ProductDetailContract.CommentContract.ICommentModel {
    public static final String HOST = "https://m.shop.example/web/api/";

    public static final int PAGE_SIZE=20;

    private Context context;

    public ProductDetailCommentModel(Context context) {
        this.context = context;
    }

    // 获取产品评价
    @Override
    public void requestEvaluate(String productId, String earlyId, int bizType, boolean hasImage, int type, ResultCallback<ProductDetailCommentDataEntity> callback) {

        Map<String, String> map = new HashMap<>();
        // 设置查评论最新数据的时间戳
        if(PririlixTools.isCommentLately("TimeLastCommentProduct"))
            map.put("t",System.currentTimeMillis()+"");
        // Parameters map by position, not by name: earlyId is sent as type, bizType as sortByTime,
        // and the type argument as page. hasImage true sends hasContent=1 and false sends 2;
        // pageSize goes as the string "20".
        new OkHttpUtils().get().url("https://m.shop.example/web/api/nc/products/proComments/v2")
                .param("productId",productId)
                .param("type", earlyId)
                .param("hasContent", hasImage?1:2)
                .param("sortByTime", bizType)
                .param("page", type)
                .param("pageSize", PAGE_SIZE+"")
                .params(map)
                .tag(context)
                .build()
                .execute(callback);
    }

    @Override
    public void requestPraise(String commentId, ResultCallback<String> callback) {
        // Same up-vote request as ProductCommentModel.requestPraise, but it uses the stored
        // context.
        new OkHttpUtils().post().url("https://m.shop.example/web/api/reviews/upVote/v1")
                .param("id",commentId)
                .tag(context)
                .build()
                .execute(callback);
    }

}
