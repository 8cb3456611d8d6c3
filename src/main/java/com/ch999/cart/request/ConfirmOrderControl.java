/*
 * Sends address and nearby-shop requests: listing shops near the user, parsing a free-text
 * address, creating or editing, defaulting and deleting a saved address. Each method takes its own
 * context for tagging and for BaseInfo lookups, builds one request and passes the callback
 * straight to execute.
 */
package com.ch999.cart.request;

import android.content.Context;

import com.ch999.cart.model.AddressParseBean;
import com.ch999.cart.model.NearShopData;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.Date;
import java.util.List;

public class ConfirmOrderControl {

    public void requestShopList(Context context, ResultCallback<List<NearShopData>> callback) {
        // City and coordinates come from BaseInfo at call time, and the search uses a fixed
        // distance of 50.
        new OkHttpUtils().get().url("https://m.store.example/app/2_0/ProductSearch.aspx")
                .param("act","loadlist")
                .param("cityid", BaseInfo.getInstance(context).getInfo().getCityId())
                .param("latlon", BaseInfo.getInstance(context).getInfo().getLatLngStr())
                .param("distance", 50)
                .tag(context)
                .build().execute(callback);
    }


    public void parseAddress(Context context,String addressStr, ResultCallback<AddressParseBean> callback) {
        // Posts the raw address text as content and lets the server split it into parts.
        new OkHttpUtils().post().url("https://m.store.example/web/api/area/parseAddress/v1")
                .param("content", addressStr)
                .tag(context)
                .build().execute(callback);
    }

    public void requestEditReceiveAddress(Context context,
                                          boolean isNew,
                                          String name,
                                          String tel,
                                          String streetName,
                                          String adddetail,
                                          String streeId,
                                          boolean defaultFlag,
                                          int id, int cityId, String lat, String lng, ResultCallback<List<AddressBean>> callback) {
        // isNew picks the endpoint: true posts to member/editAddress, false to
        // member/editAddressIgnorePoint/v1. isDefault is sent as 1 or 0, and streeId goes out
        // under the name roomNum.
        new OkHttpUtils().post()
                .url("https://m.store.example/web/api/" + (isNew ? "member/editAddress" : "member/editAddressIgnorePoint/v1"))
                .param("id", id)
                .param("name", name)
                .param("phone", tel)
                .param("address", adddetail)
                .param("cityId", cityId)
                .param("streetName", streetName)
                .param("latitude", lat)
                .param("longitude", lng)
                .param("isDefault", defaultFlag ? 1 : 0)
                .param("roomNum", streeId)
                .param("T",(int) new Date().getTime())
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 修改地址默认
     * @param addressId 地址id
     */
    public void updateAddressDefault(Context context,String addressId, ResultCallback callback){
        // Sends the current user id from BaseInfo next to the address id.
        new OkHttpUtils().post().url("https://m.store.example/web/api/member/defaultAddress")
                .param("id",addressId)
                .param("userid",BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);


    }

    public void requestDeleteReceiveAdress(Context context,int id, ResultCallback callback) {
        // id is an int here, while updateAddressDefault takes its address id as a String.
        new OkHttpUtils().post().url("https://m.store.example/web/api/member/deletAddress")
                .param("id", id)
                .tag(context)
                .build().execute(callback);
    }
}
