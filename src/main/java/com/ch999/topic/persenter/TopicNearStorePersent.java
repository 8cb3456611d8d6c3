/*
 * Loads the stores near a coordinate pair, shows them through baseView and keeps the last list in
 * storeDataList. Both the network result and a non-null cached result are cast to List<StoreData2>
 * and passed to the view's onSucc, so the view may be called twice for one request.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.request.TopicControl;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.List;

import okhttp3.Call;

public class TopicNearStorePersent {
    TopicControl control=new TopicControl();
    BaseView baseView;
    List<StoreData2> storeDataList;
    public TopicNearStorePersent(BaseView baseView) {
        this.baseView=baseView;
    }

    public void getNearStore(Context context, double lon, double lan){
        // Note the argument order: lan is passed before lon, with "" before them and "0" and ""
        // after them.
        control.getNearStore(context, "", lan, lon, "0","", new ResultCallback<List<StoreData2>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                baseView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object object, String hasMore, String reversion, int id) {
                storeDataList= (List<StoreData2>) object;
                baseView.onSucc(storeDataList);
            }

            @Override
            public void onCache(Object object, int id) {
                super.onCache(object, id);
                if(object!=null){
                    storeDataList= (List<StoreData2>) object;
                    baseView.onSucc(storeDataList);
                }
            }
        });
    }
}
