/*
 * Loads a news article's detail and comments, posts comments, replies and likes, and fetches the
 * replies to a comment. Each outcome goes to an IBaseNewsView. Every request runs through
 * NewsControl with a ResultCallback. Detail responses are parsed into CommentsData, which is held
 * in detailData. Views that also implement IDetailView get the extra pager, review and
 * related-news calls; other views get only the base callbacks.
 */
package com.ch999.news.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.news.contract.IBaseNewsView;
import com.ch999.news.contract.IDetailView;
import com.ch999.news.model.CommentsData;
import com.ch999.news.model.NewsCommentReplyBean;
import com.ch999.news.request.NewsControl;
import com.google.gson.Gson;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import config.PreferencesProcess;

import okhttp3.Call;

public class DetailPresenter {
    private Context context;
    private NewsControl control;
    private IBaseNewsView view;
    /**
     * Overwritten by every detail load, whether the data comes from the cache or the network.
     */
    private CommentsData detailData;
    /**
     * Tags passed to onSuccZan and onSuccComment, so the view can tell whether the article or a
     * comment was liked or answered.
     */
    public static final int DETAIL_ESSAY = 268567041;
    public static final int DETAIL_COMMENT = 268567042;

    public DetailPresenter(Context context, IBaseNewsView view) {
        this.context = context;
        this.view = view;
        control = new NewsControl();
    }

    /**
     * Defaults to a page size of 5.
     */
    public void loadData(String newsId, int page) {
        loadData(newsId, page, 5);
    }

    public void loadData(String newsId, int page, int pageSize) {
        // A '#' in newsId marks a related article. That path strips the '#', always asks for page
        // 1 and reports through onSuccMsgToNews instead of onSucc. A null newsId throws here.
        if (!newsId.contains("#")) {
            control.getDetailNews(context, newsId, page, pageSize, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    view.onFail(e.getMessage());
                }

                @Override
                public void onSucc(Object res, String tag, String info, int id) {
                    // The response is parsed twice: Gson builds the typed object, and fastjson
                    // keeps the raw "result" text for the pager.
                    JSONObject jsonObject = JSON.parseObject(res.toString());
                    detailData = new Gson().fromJson(res.toString(), CommentsData.class);
                    detailData.setResult_str(jsonObject.getString("result"));
                    view.onSucc(detailData);
                    // Type 2 passes the review count and the raw result to the pager, and types 1
                    // and 3 pass the reviews. Any other type reaches the view only through onSucc.
                    switch (detailData.getType()) {
                        case 2:
                            if (view instanceof IDetailView) {
                                ((IDetailView) view).setViewPager(detailData.getReview(), detailData.getResult_str());
                            }
                            break;
                        case 1:
                        case 3:
                            if (view instanceof IDetailView) {
                                ((IDetailView) view).setReView(detailData.getReviews());
                            }
                            break;
                    }

                }

                @Override
                public void onCache(Object res, int id) {
                    super.onCache(res, id);
                    // Cached data is applied only for page 1, so a cached first page never shows
                    // up while a later page loads.
                    if (res != null && page == 1) {
                        JSONObject jsonObject = JSON.parseObject(res.toString());
                        detailData = new Gson().fromJson(res.toString(), CommentsData.class);
                        detailData.setResult_str(jsonObject.getString("result"));
                        view.onSucc(detailData);
                        switch (detailData.getType()) {
                            // Unlike the network path, a cached type 2 response also pushes the
                            // reviews.
                            case 2:
                                if (view instanceof IDetailView) {
                                    ((IDetailView) view).setViewPager(detailData.getReview(), detailData.getResult_str());
                                    ((IDetailView) view).setReView(detailData.getReviews());
                                }
                                break;
                            case 1:
                            case 3:
                                if (view instanceof IDetailView) {
                                    ((IDetailView) view).setReView(detailData.getReviews());
                                }
                                break;
                        }
                    }
                }
            });
        } else {
            // For example "#123" becomes "123". replace removes every '#', so "12#3" also becomes
            // "123".
            String relatedId = newsId.replace("#", "");
            control.getDetailNews(context, relatedId, 1, pageSize, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    view.onFail(e.getMessage());
                }

                @Override
                public void onSucc(Object res, String tag, String info, int id) {
                    JSONObject jsonObject = JSON.parseObject(res.toString());
                    detailData = new Gson().fromJson(res.toString(), CommentsData.class);
                    detailData.setResult_str(jsonObject.getString("result"));
                    if (view instanceof IDetailView) {
                        ((IDetailView) view).onSuccMsgToNews(detailData, false);
                    }
                }

                // Cache and network results can both arrive; the isCache flag tells the view which
                // one it has.
                @Override
                public void onCache(Object res, int id) {
                    super.onCache(res, id);
                    if (res != null) {
                        JSONObject jsonObject = JSON.parseObject(res.toString());
                        detailData = new Gson().fromJson(res.toString(), CommentsData.class);
                        detailData.setResult_str(jsonObject.getString("result"));
                        if (view instanceof IDetailView) {
                            ((IDetailView) view).onSuccMsgToNews(detailData, true);
                        }
                    }
                }
            });
        }
    }

    public void sendMsg(String comment, int mNewsId) {
        // Comments on the article itself, so it sends no parent id, unlike postReplay. The int id
        // is converted to text for the request.
        control.sendReplay(context, mNewsId + "", "", comment, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String tag, String result, int id) {
                // The comment time is stored only after the server accepts the comment.
                PreferencesProcess.putLong("TimeLastCommentNews", System.currentTimeMillis());
                // An article comment has no list row, hence position -1.
                view.onSuccComment(DETAIL_ESSAY, -1);
            }
        });
    }

    public void postZan(String newsId, String targetId, String position) {
        // onError is empty, so the view gets no call when this request fails.
        control.sendZan(context, newsId, targetId, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSucc(Object object, String tag, String info, int id) {
                // Returns the caller's position unchanged so the view can update that row; info is
                // the server's message.
                view.onSuccZan(DETAIL_COMMENT, position, info);
            }
        });
    }

    public void postReplay(Context context, String newsId, String parentId, String comment, int position) {
        // Uses the context passed in, not the presenter's field, for both the request and the
        // callback.
        control.sendReplay(context, newsId, parentId, comment, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String tag, String result, int id) {
                PreferencesProcess.putLong("TimeLastCommentNews", System.currentTimeMillis());
                view.onSuccComment(DETAIL_COMMENT, position);
            }
        });
    }

    public void postEssayZan(Context context, String essayId) {
        control.postEssayZan(context, essayId, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object object, String tag, String info, int id) {
                // An article like has no list row, so the position is an empty string.
                view.onSuccZan(DETAIL_ESSAY, "", info);
            }
        });
    }

    public void getNewsCommentReply(String commentId, int page, int pageSize) {
        // The callback is typed for NewsCommentReplyBean, and the response is handed to onSucc as
        // received.
        control.getNewsCommentReplay(context, commentId, page, pageSize, new ResultCallback<NewsCommentReplyBean>(context, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String tag, String result, int id) {
                view.onSucc(response);
            }
        });
    }
}
