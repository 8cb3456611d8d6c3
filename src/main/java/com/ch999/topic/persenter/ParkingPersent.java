/*
 * Fetches shop detail and shop comments through TopicControl and sends each outcome to one
 * BaseView. Success goes to onSucc with the cast model, and errors go to onFail with the exception
 * message. The Context passed to the constructor is only stored; each request uses the Context
 * given to that method.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.request.TopicControl;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class ParkingPersent {
    TopicControl control;
    BaseView baseView;
    Context context;

    public ParkingPersent(Context context, BaseView baseView) {
        this.context = context;
        control = new TopicControl();
        this.baseView = baseView;
    }
    /**
     * The shop is named by both its int id and its shopNo string, and both are passed on as given.
     * The result is cast to ShopdetailData before it reaches the view.
     */
    public void getShopDetailData(Context context, int shopId, String shopNo){
        control.GetShopDetailData(context, shopId, shopNo, new ResultCallback<ShopdetailData>(context,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                baseView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String msg, String code, int id) {
                ShopdetailData shopdetailData =(ShopdetailData) result;
                baseView.onSucc(shopdetailData);
            }
        });
    }
    /**
     * Here the shop id is a String, and the response is cast to ShopdetailData.ShopCommentBean.
     * This is the same BaseView that receives shop detail, so the view has to tell the two apart
     * by type.
     */
    public void getShopComment(Context context,String shopId){
        control.getShopComment(context, shopId, new ResultCallback<ShopdetailData.ShopCommentBean>(context,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                baseView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String msg, String code, int id) {
                ShopdetailData.ShopCommentBean  shopCommentBean =(ShopdetailData.ShopCommentBean)result;
                baseView.onSucc(shopCommentBean);
            }
        });

    }
}
