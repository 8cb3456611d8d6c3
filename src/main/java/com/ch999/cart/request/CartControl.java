/*
 * Wraps the cart HTTP endpoints: street and address lookups, cart listing, spec changes, adding,
 * updating, deleting, batch collecting and binding services or packing to a basket item. Each
 * method builds a request from the HOST_URL prefix plus a path, tags it with the caller's context
 * and passes the caller's ResultCallback straight to execute, so parsing and error handling are up
 * to that callback. The class keeps no state of its own apart from the constant prefix.
 */
package com.ch999.cart.request;

import android.content.Context;

import com.ch999.cart.model.AddrData;
import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.CartProductSpecData;
import com.ch999.cart.model.StreetData;
import com.ch999.cart.model.StreetDataForLoc;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.List;

/**
 * 负责基础接口的调用
 */
public class CartControl {

    /**
     * Base prefix joined with each endpoint path, e.g. HOST_URL + "member/getstreet"; changing it
     * moves every request in this class.
     */
    public static final String HOST_URL="https://m.store.example/web/api/";

    /**
     * 获取街道数据
     * @param cityId
     * @param callback
     */
    public void reqeustAllStreet(Context context,int cityId, ResultCallback<List<StreetData>> callback){
        // Reads with GET; cityId is the only query parameter.
        new OkHttpUtils().get().url(HOST_URL+"member/getstreet")
                .param("cityId",cityId)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 按关键字查询地址
     */
    public void reqeustAddr(Context context,int cityId,String addr,ResultCallback<List<AddrData>> callback){
        // keyword carries the raw text the user typed, scoped to cityId.
        new OkHttpUtils().get().url(HOST_URL+"member/getAddressByKeyword")
                .param("cityId", cityId)
                .param("keyword",addr)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 加载购物车数据
     */
    public void getCartList(Context context,ResultCallback<CartListData> callback){
        // Sends no parameters, so the server has to work out whose cart to list from the request
        // itself.
        new OkHttpUtils().get().url(HOST_URL+"tmpBasket/list/v3")
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 更换产品
     * @param context
     * @param basketId
     * @param ppid
     * @param callback
     */
    public void changeSpec(Context context,String basketId, String ppid,boolean isGroup, ResultCallback<CartProductSpecData> callback){
        // isGroup is sent as a boolean parameter next to the basket and product ids.
        new OkHttpUtils().get().url(HOST_URL+"tmpBasket/changeSpec/v1")
                .param("basketId", basketId)
                .param("ppid", ppid)
                .param("isGroup",isGroup)
                .tag(context)
                .build().execute(callback);
    }

    public void addCartByChangeSpec(Context context,String basketId,
                                            String ppid,
                                            String ppidInGroup,
                                            String pririlixServices,
                                            String diy,
                                            ResultCallback<String> callback){
        // count, gift and supplementOption are always posted as empty strings; only the basket,
        // product, in-group product, services and diy values come from the caller.
        new OkHttpUtils().post().url(HOST_URL+"tmpBasket/addCartByChangeSpec/v1")
                .param("basketId",basketId)//basketId
                .param("ppid",ppid)//ppid
                .param("ppidInGroup",ppidInGroup)//ppidInGroup
                .param("count","")//count
                .param("pririlixServices",pririlixServices)//pririlixServices
                .param("diy",diy)//diy
                .param("gift","")//gift
                .param("supplementOption","")//supplementOption
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 放入购物车
     */
    public void addCart(Context context,int ppid,int count, ResultCallback<String> callback){
        // The user id is read from BaseInfo at call time, so it reflects whoever is signed in when
        // addCart runs.
        new OkHttpUtils().post().url(HOST_URL+"tmpBasket/add/v1")
                .param("ppid",ppid)
                .param("count",count)
                .param("userid",BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 修改数量
     * @param context
     * @param basketId
     * @param count
     * @param callback
     */
    public void updataCartCount(Context context,int basketId,int count,int type, ResultCallback<String> callback){
        // The caller's type argument is sent under the name sourceType.
        new OkHttpUtils().post().url(HOST_URL+"tmpBasket/update/v1")
                .param("basketId",basketId)
                .param("count",count)
                .param("sourceType",type)
                .tag(context)
                .build().execute(callback);
    }


    /**
     * 删除购物车
     */
    public void deleteCart(Context context,String basketId, ResultCallback<String> callback){
        // basketId is a String here, while updataCartCount takes it as an int.
        new OkHttpUtils().post().url(HOST_URL+"tmpBasket/delete/v1")
                .param("basketId",basketId)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 批量收藏
     * @param context
     * @param params
     * @param callback
     */
    public void batchCollect(Context context, String params, ResultCallback<String> callback){
        // The whole batch goes as one already-built string in the single basket field; this method
        // does not format it.
        new OkHttpUtils().post().url(HOST_URL+"products/batchCollect/v1")
                .param("basket",params)
                .tag(context)
                .build().execute(callback);
    }


    /**
     * 修改售后保障信息
     * @param context 上下文本
     * @param type 操作类型 bind:绑定，unbind:取消绑定
     * @param basketId 操作id
     * @param serviceId 服务id
     * @param callback
     */
    public void updateService(Context context, String type,String basketId, String serviceId,ResultCallback<String> callback){
        // type becomes act, which the doc comment limits to bind or unbind.
        new OkHttpUtils().post().url(HOST_URL+"tmpBasket/service/v1")
                .param("act",type)
                .param("basketId",basketId)
                .param("serviceId",serviceId)
                .tag(context)
                .build().execute(callback);
    }

    public void updatePacking(Context context, String type, String basketId, String packingType, String from
            , String to, String meesage,ResultCallback<String> callback){
        // Shares the act field with updateService but posts to the bind path; packingType is sent
        // as packingId and the last three arguments fill the greeting card fields.
        new OkHttpUtils().post().url(HOST_URL+"tmpBasket/bind/v1")
                .param("act",type)
                .param("basketId",basketId)
                .param("packingId",packingType)
                .param("greetingCardFrom",from)
                .param("greetingCardTo",to)
                .param("greetingCardContent",meesage)
                .tag(context)
                .build().execute(callback);
    }

    public void reqeustStreet(Context context,AddrData addrData, ResultCallback<StreetDataForLoc> callback) {
        // addrData must not be null; its coordinates are turned into strings with String.valueOf
        // before they are sent.
        new OkHttpUtils().get().url(HOST_URL+"member/getStreetByPosition")
                .param("latitude",String.valueOf(addrData.getLatitude()))
                .param("longitude",String.valueOf(addrData.getLongitude()))
                .tag(context)
                .build().execute(callback);
    }
}
