/*
 * Loads area data for city pickers: the area tree from PririlixBaseControl, and hot cities and the
 * deprecated top area list from TopicControl. Each constructor sets only one listener.
 * getShopAreaList reports to BaseView; the other two methods report to SubmitInterFace. The
 * presenter therefore has to be built with the listener the called method uses, or that field is
 * null. The latest area tree and top area lists are kept in countyData and cityData.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.commonModel.ProvinceData;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.HotClitys;
import com.ch999.topic.model.TopicCityData;
import com.ch999.topic.model.iterface.SubmitInterFace;
import com.ch999.topic.request.TopicControl;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.List;

import okhttp3.Call;

public class TopicCityPersent {
    TopicControl control = new TopicControl();
    BaseView baseView ;
    SubmitInterFace submitInterFace;
    List<ProvinceData> countyData;
    List<TopicCityData> cityData;


    /**
     * This constructor is for getShopAreaList; submitInterFace stays null.
     */
    public TopicCityPersent(BaseView baseView) {
        this.baseView = baseView;
    }

    /**
     * This constructor is for getHotCitys and getTopArea; baseView stays null.
     */
    public TopicCityPersent(SubmitInterFace submitInterFace) {
        this.submitInterFace = submitInterFace;
    }

    /**
     * A new PririlixBaseControl is created on each call. The callback's id parameter hides this
     * method's id argument inside onError, onSucc and onCache.
     */
    public void getShopAreaList(Context mContext,int id ){
        PririlixBaseControl baseControl =new PririlixBaseControl();
        baseControl.getAllAreaTree(mContext, id, new ResultCallback<List<ProvinceData>>(mContext,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                baseView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String msg, String code, int id) {
                countyData =(List<ProvinceData>) result;
                // A null network result is sent to onFail with the server code string rather than
                // an exception message.
                if (countyData!=null){
                    baseView.onSucc(countyData);
                }else {
                    baseView.onFail(code);
                }
            }

            @Override
            public void onCache(Object cache, int id) {

                super.onCache(cache, id);
                // A non-null cache is sent on at once, so the view can get the tree twice: once
                // from the cache and again from the network.
                if (cache != null){
                    countyData =(List<ProvinceData>) cache;
                    baseView.onSucc(countyData);
                }
            }
        });

    }

    public void getHotCitys(Context mContext){
        // Hot cities have no cache step. The cast list goes straight to isSucc, even if it is
        // null.
        control.getHotCitys(mContext,new ResultCallback<List<HotClitys>>(mContext,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                submitInterFace.isFail(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String msg, String code, int id) {
             List<HotClitys>   hotClityData = (List<HotClitys>)result;
                submitInterFace.isSucc(hotClityData);
            }
        });
    }
    @Deprecated
    public void getTopArea(Context context){
        // Same pattern as the area tree, but it reports through SubmitInterFace. A null network
        // result is passed to isSucc unchanged, while a null cache is skipped.
        control.getTopArea(context, new ResultCallback<List<TopicCityData>>(context,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                submitInterFace.isFail(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String msg, String code, int id) {
                        cityData =(List<TopicCityData>) result;
                submitInterFace.isSucc(cityData);
            }

            @Override
            public void onCache(Object cache, int id) {
                super.onCache(cache, id);
                if (cache!=null){
                    cityData =(List<TopicCityData>) cache;
                    submitInterFace.isSucc(cityData);
                }
            }
        });
    }
}
