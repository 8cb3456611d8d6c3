/*
 * Fetches a List<ActData> through TopicControl.GetActCategory, delivers it to baseView and keeps
 * the latest list in actData. An error passes the exception message to onFail. A non-null cached
 * list is shown through the same onSucc, and the network list may follow it.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.ActData;
import com.ch999.topic.request.TopicControl;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.List;

import okhttp3.Call;

public class TopicPririLixBuyPersent {
    TopicControl control=new TopicControl();
    BaseView baseView;
    List<ActData> actData;
    public TopicPririLixBuyPersent(BaseView baseView) {
        this.baseView=baseView;
    }

    public void PririlixBuy(Context context){
        control.GetActCategory(context, new ResultCallback<List<ActData>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                baseView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object object, String hasMore, String reversion, int id) {
                actData= (List<ActData>) object;
                baseView.onSucc(actData);

            }

            @Override
            public void onCache(Object object, int id) {
                super.onCache(object, id);
                // Null cache entries are ignored, so the cache path never gives the view a null
                // list.
                if(object!=null){
                    actData= (List<ActData>) object;
                    baseView.onSucc(actData);
                }
            }
        });
    }
}
