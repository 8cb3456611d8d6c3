/*
 * Sends two requests that report through one BaseView. getAllStores loads stores for a city,
 * search key and clientid, and getParkingData loads a ParkingInfoNew for a shop id. Results go to
 * onSucc as raw Objects, neither cast nor stored, so a view that shares both calls must tell the
 * two result types apart itself.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.ParkingInfoNew;
import com.ch999.topic.model.StoreData;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.request.TopicControl;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.List;

import okhttp3.Call;

public class TopicStorePersent {
    TopicControl control=new TopicControl();
    BaseView baseView;
    List<StoreData> storeDataList;
    public TopicStorePersent(BaseView baseView) {
        this.baseView=baseView;
    }

    public void getAllStores(Context context, String cityId,String searchKey, String clientid){
        // The callback is typed List<StoreData2>. A non-null cached list is delivered through the
        // same onSucc as the network one, so the view may receive both.
        control.getAllStore(context,cityId,searchKey, clientid, new ResultCallback<List<StoreData2>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                baseView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object object, String hasMore, String reversion, int id) {
                baseView.onSucc(object);
            }

            @Override
            public void onCache(Object object, int id) {
                super.onCache(object, id);

                if(object!=null){
                   baseView.onSucc(object);
                }

            }
        });
    }

    public void getParkingData(Context context,int shopId){
        // There is no onCache override here, so parking info reaches the view only from the
        // network call.
        control.getShopParkingInfo(context, shopId, new ResultCallback<ParkingInfoNew>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
               baseView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object object, String hasMore, String reversion, int id) {
                baseView.onSucc(object);
            }
        });
    }
}
