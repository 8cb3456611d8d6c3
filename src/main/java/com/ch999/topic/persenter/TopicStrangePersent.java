/*
 * Loads one page of TopicUnusualToCampData from getTopList, delivers it to baseView and keeps the
 * latest result in ToCampData. An error passes the exception message to onFail.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.TopicUnusualToCampData;
import com.ch999.topic.request.TopicControl;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class TopicStrangePersent {
    TopicControl control=new TopicControl();
    BaseView baseView;
    TopicUnusualToCampData ToCampData;
    public TopicStrangePersent(BaseView baseView) {
        this.baseView=baseView;
    }

    public void getStrange(Context context, int page){
        control.getTopList(context, page, new ResultCallback<TopicUnusualToCampData>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                baseView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object object, String hasMore, String reversion, int id) {
                ToCampData= (TopicUnusualToCampData) object;
                baseView.onSucc(ToCampData);
            }

            @Override
            public void onCache(Object object, int id) {
                super.onCache(object, id);
                // Cached data is shown only when page is 1, as on a first load. A call with page 3
                // ignores the cache and waits for onSucc. page must be effectively final for this
                // anonymous class to read it.
                if(object!=null&&page==1){
                    ToCampData= (TopicUnusualToCampData) object;
                    baseView.onSucc(ToCampData);
                }
            }
        });
    }
}
