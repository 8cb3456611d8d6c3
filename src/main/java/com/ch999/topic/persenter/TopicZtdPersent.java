/*
 * Fetches a List<TopicZtdData> for a topic string through TopicControl.getZtd, hands it to
 * baseView and keeps the latest list in ztdDataList. An error passes the exception message to
 * onFail.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.TopicZtdData;
import com.ch999.topic.request.TopicControl;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.List;

import okhttp3.Call;

public class TopicZtdPersent {
    TopicControl control=new TopicControl();
    BaseView baseView;
    List<TopicZtdData> ztdDataList;
    public TopicZtdPersent(BaseView baseView) {
        this.baseView=baseView;
    }

    public void getZtdSt(Context context, String topic){
        control.getZtd(context, topic, new ResultCallback<List<TopicZtdData>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                baseView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object object, String hasMore, String reversion, int id) {
                ztdDataList= (List<TopicZtdData>) object;
                baseView.onSucc(ztdDataList);
            }

            @Override
            public void onCache(Object object, int id) {
                super.onCache(object, id);
                // A non-null cached list is shown at once through onSucc. The network result may
                // then call onSucc again and replace ztdDataList, so the view must accept a second
                // delivery.
                if(object!=null){
                    ztdDataList= (List<TopicZtdData>) object;
                    baseView.onSucc(ztdDataList);
                }
            }
        });
    }
}
