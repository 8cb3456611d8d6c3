/*
 * Sends the requests behind a product display screen: loading a goods record, logging a view,
 * recording a click, submitting a display entry and verifying a mockup device. Each method builds
 * one OkHttp call and passes the parsed result to the caller's ResultCallback. The context given
 * to the constructor is the tag on every request except getPhoneInfo's.
 */
package com.ch999.product.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;
import com.gardevex.baselib.http.OkHttpUtils;

public class ShowPlayModel {

    /**
     * Used only as the request tag, and held for the life of this object.
     */
    private Context context;
    public ShowPlayModel(Context context){
        this.context = context;
    }

    /**
     * Sends ppid, dpId and type as query parameters, with no tag.
     */
    public void getPhoneInfo(String ppid, String dpId, String type, ResultCallback<GoodsInfoApp> callback){
        new OkHttpUtils()
                .get()
                .url("https://m.mall.example/web/api/products/goodsInfoApp/v1")
                .param("ppid", ppid)
                .param("dpId", dpId)
                .param("type", type)
                .build()
                .execute(callback);
    }
    /**
     * GET to the handler with act=ViewProduct plus the product id and the shop id (sent as
     * shopid).
     */
    public void statisticeInfo(String ppid, String shopId, ResultCallback<String> DataResponse){
        new OkHttpUtils()
                .get()
                .url("https://m.mall.example/app/3_0/ProductHandler.ashx")
                .param("ppid", ppid)
                .param("act", "ViewProduct")
                .param("shopid", shopId)
                .tag(context)
                .build()
                .execute(DataResponse);
    }

    /**
     * The body is a fastjson object holding ppid, imei and shopId, sent as a raw string.
     */
    public void saveProductClick(String ppid, String imei, String shopId, ResultCallback<String> DataResponse){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ppid", ppid);
        jsonObject.put("imei", imei);
        jsonObject.put("shopId", shopId);

        new OkHttpUtils()
                .postString()
                .url("https://m.mall.example/web/api/products/saveProductClick/v1")
                .content(jsonObject.toJSONString())
                .tag(context)
                .build()
                .execute(DataResponse);
    }

    /**
     * Form POST with act=submitMobileMockupDisploay. An isFirstIn of 1 sends "1"; any other value
     * passes null for that parameter.
     */
    public void submitDisplay(String area, String areaId, String ppid, int isFirstIn, ResultCallback<String> DataResponse){
        new OkHttpUtils()
                .post()
                .url("https://m.mall.example/webView/webApi.aspx")
                .param("act", "submitMobileMockupDisploay")
                .param("area", area)
                .param("areaid", areaId)
                .param("ppid", ppid)
                .param("isFirstIn", isFirstIn == 1 ? "1": null)
                .tag(context)
                .build()
                .execute(DataResponse);
    }

    /**
     * Renames arguments to the server's names: lat becomes latitude, lng becomes longitude,
     * placeName becomes device and areaId becomes areaid. The rest keep their own names.
     */
    public void moblieMockupVerification(String uuid, String imei, String lat, String lng, String placeName, String type, String areaId, ResultCallback<ShowPlayVerifyBean> DataResponse){
        new OkHttpUtils()
                .get()
                .url("https://m.mall.example/webView/webapi.aspx")
                .param("act", "MoblieMockupVerification")
                .param("uuid", uuid)
                .param("imei", imei)
                .param("latitude", lat)
                .param("longitude", lng)
                .param("device", placeName)
                .param("type", type)
                .param("areaid", areaId)
                .tag(context)
                .build()
                .execute(DataResponse);
    }
}
