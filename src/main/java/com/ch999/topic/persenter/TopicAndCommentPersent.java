/*
 * Loads one topic with its comments as TopicCommData and sends it to a BaseView. Both the cached
 * copy and the network result go to onSucc, so the view may receive the data twice. commData
 * always holds whichever arrived last.
 */
package com.ch999.topic.persenter;

import android.app.Activity;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.TopicCommData;
import com.ch999.topic.request.TopicControl;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class TopicAndCommentPersent {
    TopicControl control = new TopicControl();
    BaseView baseView;
    TopicCommData commData;

    public  TopicAndCommentPersent(BaseView baseView){
        this.baseView = baseView;
    }
    /**
     * topId is the only input and is passed as given. Errors reach onFail as the exception
     * message.
     */
    public void getTopicAndComm(Activity activity,final String topId){
        control.getTopicAndComment(activity, topId, new ResultCallback<TopicCommData>(activity,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                baseView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String msg, String code, int id) {
                commData = (TopicCommData) result;
                baseView.onSucc(commData);
            }

            @Override
            public void onCache(Object cache, int id) {
                super.onCache(cache, id);
                // A null cache is skipped, so the view is only told when there is cached data.
                if (cache!=null){
                    commData = (TopicCommData) cache;
                    baseView.onSucc(commData);
                }
            }
        });
    }

}
