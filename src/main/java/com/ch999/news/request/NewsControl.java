/*
 * Builds and fires the news module's HTTP requests through OkHttpUtils. Each method picks GET or
 * POST, sets an endpoint and its parameters, tags the request with the given Context and passes
 * the response to the caller's ResultCallback. The first three methods are static; the last three
 * need a NewsControl instance. Because of the Context tag, a caller can drop a screen's pending
 * requests with cancelTag on that same object.
 */
package com.ch999.news.request;

import android.content.Context;

import com.ch999.jiujibase.config.API;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.news.model.HNewsData;
import com.ch999.news.model.NewsCommentReplyBean;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.HashMap;

public class NewsControl {

    /**
     * Requests one page of the headline list for a tab. tabId is sent as cid, and the result is
     * parsed into HNewsData.
     */
    public static void getJHnewsHome(Context context, int tabId, int page, ResultCallback<HNewsData> callback) {
        new OkHttpUtils()
                .get()
                .url(API.JHEADNEWS_HOME)
                .param("act", "GetNewsList")
                .param("page", page)
                .param("cid", tabId)
                .tag(context)
                .build()
                .execute(callback);

    }

    /**
     * 获某篇文章的分类下的精彩评论
     * @param context
     * @param newId
     * @param page
     * @param rn
     * @param callback
     */
    public static void getDetailNews(Context context, String newId, int page, int rn, ResultCallback<String> callback) {
        // Extra parameters merged in through params(map). The map stays empty unless the check
        // below passes.
        HashMap<String, String> map = new HashMap<>();
        // When isCommentLately returns true for this key, the current time in milliseconds is sent
        // as t, so the query differs from earlier identical calls. Otherwise no t is sent.
        if (PririlixTools.isCommentLately("TimeLastCommentNews"))
            map.put("t", System.currentTimeMillis() + "");
        // The same news id is sent twice, as id and as newsId, and rn is sent as the page size.
        new OkHttpUtils()
                .get()
                .url("https://m.news.example/web/api/NewsComment/getComments/v2")
                .param("id", newId) //id=newsId
                .param("newsId", newId)
                .param("page", page)
                .param("size", rn)
                .params(map)
                .tag(context)
                .build()
                .execute(callback);
    }

    //点赞
    public static void sendZan(Context context, String commentId, String newId, ResultCallback<String> callback) {
        // Posts a like for one comment, identified by both the comment id and its news id.
        new OkHttpUtils()
                .post()
                .url("https://m.news.example/web/api/NewsComment/addZan/v1")
                .param("commentId", commentId)
                .param("newsId", newId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 回复评论
     * @param context
     * @param newId
     * @param commentId
     * @param content
     * @param callback    回调
     */
    public void sendReplay(Context context, String newId, String commentId, String content, ResultCallback<String> callback) {
        // Posts the reply as a new comment whose parentId is the comment being answered.
        // isAnonymous is always false here.
        new OkHttpUtils()
                .post()
                .url("https://m.news.example/web/api/NewsComment/addComment/v1")
                .param("newsId", newId)
                .param("parentId",commentId)
                .param("isAnonymous",false)
                .param("content", content)
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * Posts a like for the article itself, keyed only by its news id.
     */
    public void postEssayZan(Context context,String newId,ResultCallback<String> callback){
        new OkHttpUtils()
                .post()
                .url("https://m.news.example/web/api/NewsComment/NewsAddZan/v1")
                .param("newsId", newId)
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * 获取新闻回复列表
     * @param context
     * @param parentId
     * @param page
     * @param size
     * @param callback
     */
    public void getNewsCommentReplay(Context context,String parentId,int page,int size,ResultCallback<NewsCommentReplyBean> callback){
        // Fetches one page of replies under parentId, parsed into NewsCommentReplyBean.
        new OkHttpUtils()
                .get()
                .url("https://m.news.example/web/api/NewsComment/getReplies/v1")
                .param("parentId", parentId)
                .param("page", page)
                .param("size", size)
                .tag(context)
                .build()
                .execute(callback);
    }
}
