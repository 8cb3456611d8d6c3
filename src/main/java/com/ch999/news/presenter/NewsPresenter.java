/*
 * Fetches one page of the home news list for a given type and passes it to an INewsView. Page 0
 * goes through onSucc, and later pages through onSuccMore. A cached copy is delivered only for
 * page 0. Network errors are not reported to the view.
 */
package com.ch999.news.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.news.contract.INewsView;
import com.ch999.news.model.HNewsData;
import com.ch999.news.request.NewsControl;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class NewsPresenter {
    Context context;
    INewsView view;
    public NewsPresenter(Context context, INewsView view) {
        this.context = context;
        this.view = view;
    }

    public void getNewsList(final int type, final int page) {
        NewsControl.getJHnewsHome(context, type, page, new ResultCallback<HNewsData>(context,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSucc(Object response, String tag, String result, int id) {
                // The cast relies on the callback being typed for HNewsData.
                HNewsData data = (HNewsData) response;
                // Pages start at 0 here, whereas DetailPresenter treats page 1 as the first.
                if ( page == 0) {
                    view.onSucc(data);
                } else {
                    view.onSuccMore(data);
                }
            }

            @Override
            public void onCache(Object object, int id) {
                super.onCache(object, id);
                // A cached page 0 may arrive before the network page, so onSucc can be called
                // twice for one request.
                if (object != null && page == 0) {
                    HNewsData data = (HNewsData) object;
                    view.onSucc(data);
                }
            }
        });
    }
}
