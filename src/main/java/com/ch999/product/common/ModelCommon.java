/*
 * Builds the common request headers for API calls. initHeader returns them as RequestParams and
 * initHeaderMap as a plain map, with the same keys and values: the app version code, the stored
 * token, the city id, the device UUID from BaseInfo, and the device maker and model. The token
 * comes from BaseInfo and is sent only when one is stored.
 */
package com.ch999.product.common;

import android.content.Context;
import android.os.Build;

import com.ch999.jiujibase.data.BaseInfo;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class ModelCommon {

    /**
     * 初始化Header
     */
    public RequestParams initHeader(Context context) {
        RequestParams params = new RequestParams();
        params.addHeader("Platform", "Android/" + Tools.getVersionCode(context));
        // Authorization is sent only when a token is stored, so logged-out requests carry no such
        // header.
        if (!Tools.isEmpty(BaseInfo.getInstance(context).getInfo().getAuthorization()))
            params.addHeader("Authorization", BaseInfo.getInstance(context).getInfo().getAuthorization());
        params.addHeader("City", BaseInfo.getInstance(context).getInfo().getCityId() + "");
        params.addHeader("UUID", BaseInfo.getInstance(context).getInfo().getUUID());
        params.addHeader("Device", Build.MANUFACTURER + " " + getModel());
        return params;
    }

    public Map<String,String> initHeaderMap(Context context) {
        Map<String,String> map=new HashMap<>();
        map.put("Platform","Android/" + Tools.getVersionCode(context));
        if (!Tools.isEmpty(BaseInfo.getInstance(context).getInfo().getAuthorization()))
            map.put("Authorization",BaseInfo.getInstance(context).getInfo().getAuthorization());
        map.put("City",BaseInfo.getInstance(context).getInfo().getCityId() + "");
        map.put("UUID", BaseInfo.getInstance(context).getInfo().getUUID());
        map.put("Device",Build.MANUFACTURER + " " + getModel());
        return map;
    }

    /**
     * 获取手机型号
     *
     * @return String
     */
    public static String getModel() {
        String model = android.os.Build.MODEL;
        // Removes all whitespace, so a MODEL of "Pixel 7 Pro" becomes "Pixel7Pro"; a null MODEL
        // gives an empty string.
        return model != null ? model.trim().replaceAll("\\s*", "") : "";
    }

    public static final String HOST_URL="https://m.shop.example/web/api/";
}
