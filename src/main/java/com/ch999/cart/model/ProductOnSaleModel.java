/*
 * Sends two kinds of subscription requests for a product: a price-drop notice and a back-in-stock
 * notice. Each method builds a string form map, posts it with OkHttpUtils to an endpoint under
 * HOST_URL, tags the request with the Context given at construction, and hands the raw outcome to
 * the caller's ResultCallback<String>. Both requests always send register "0", an empty msgCode,
 * the delivery type and dataId.
 */
package com.ch999.cart.model;

import android.content.Context;
import android.text.TextUtils;

import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ProductOnSaleModel {

    public static final String HOST_URL = "https://m.shop.example/web/api/";
    private Context context;

    public ProductOnSaleModel(Context context){
        this.context = context;
    }

    /**
     * type must be non-null, because type.equals is called on it. The phone is added only when
     * type is "0".
     */
    public void notifyOnSale(String kcId, String jiaGe, String type, String phone, int deliveryType, String dataId, ResultCallback<String> callback){

        Map<String, String> params = new HashMap<>();
        params.put("ppid", kcId);
        params.put("price", jiaGe);
        params.put("type", type);
        if(type.equals("0")){
            params.put("phone", phone);
        }
        params.put("register", String.valueOf(0));
        params.put("msgCode", "");
        params.put("deliveryType", deliveryType + "");
        // String concatenation turns a null dataId into the text "null" rather than leaving the
        // key out.
        params.put("dataId", dataId +"");

        new OkHttpUtils()
                .post()
                .url(HOST_URL + "products/priceReduction/v1")
                .params(params)
                .tag(context)
                .build()
                .execute(callback);

    }

    public void notifyStock(String kcId, String phone, int deliveryType, String dataId, ResultCallback<String> callback){

        Map<String, String> params = new HashMap<>();
        params.put("ppid", kcId);
        // Picks the type from the phone. A null or empty phone sends type "2" with no phone key.
        // Any other phone sends type "0" with the number, the same pairing of "0" with a phone
        // that notifyOnSale uses.
        if (TextUtils.isEmpty(phone)) {
            params.put("type", "2");
        } else {
            params.put("type", "0");
            params.put("phone", phone);
        }
        params.put("register", String.valueOf(0));
        params.put("msgCode", "");
        params.put("deliveryType", deliveryType + "");
        params.put("dataId", dataId +"");

        new OkHttpUtils()
                .post()
                .url(HOST_URL + "products/cargoNotice/v1")
                .params(params)
                .tag(context)
                .build()
                .execute(callback);

    }
}
