/*
 * Sends registration lists to the push gateway's register and unregister endpoints as JSON POST
 * requests. The base URL and the SaaS tenant id are static, so setting them affects every later
 * request in the process. Each request carries the same app and device headers, its body is the
 * Gson-serialized list, and the given callback receives the result.
 */
package com.ch999.xpush.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.Gson;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.builder.PostStringBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * 推送上传
 */

public class PushReportControl {

    /**
     * Public and static, so it can be changed directly or through setBaseUrl. The endpoint paths
     * are appended to it.
     */
    public static String BASE_URL = "https://m.pushhost.example";
    /**
     * Defaults to empty. The presenter copies it into records only when it is non-empty.
     */
    private static String SASS_TENANT = "";//saas租户ID

    public static void setBaseUrl(String url) {
        BASE_URL = url;
    }

    public static String getBaseUrl() {
        return BASE_URL;
    }

    /**
     * 设置SASS_TENANT
     *
     * @param sass SASS_TENANT
     */
    public static void setSassTenant(String sass) {
        SASS_TENANT = sass;
    }

    public static String getSassTenant() {
        return SASS_TENANT;
    }

    /**
     * Builds a new header map on each call, describing the app package, device, app version code,
     * Android release and push library version.
     */
    private HashMap<String, String> getCommonHeaders(Context context) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("BundleId", context.getPackageName());
        headers.put("Device", Build.MANUFACTURER +" "+getModel());
        // If the package lookup fails, the version code is 0, giving "Android/0".
        headers.put("Platform", "Android/" + getVersionCode(context));
        headers.put("SVersion", "Android/"+ Build.VERSION.RELEASE);
        headers.put("PushVersion", "Android/0.0.3.7");//上传推送版本
        return headers;
    }

    private int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            // The regex "\\s*" removes all whitespace, so the Device header is "manufacturer
            // model" with a single space between the two parts.
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    public void registerPush(Context context, List<PushReportBean> list, ResultCallBack<String> callBack) {
        PostStringBuilder builder = (PostStringBuilder) new OkHttpUtils()
                .postString()
                .url(BASE_URL + "/cloudapi_nc/pushGateway/api/pushGateway/register/v1?xservicename=push-gateway");
        // The body is a JSON array of PushReportBean objects, and the request is tagged with the
        // context passed in.
        builder.headers(getCommonHeaders(context))
                .content(new Gson().toJson(list))
                .tag(context)
                .build()
                .execute(callBack);
    }

    public void unregisterPush(Context context, List<PushReportBean> list, ResultCallBack<String> callBack) {
        PostStringBuilder builder = (PostStringBuilder) new OkHttpUtils()
                .postString()
                .url(BASE_URL + "/cloudapi_nc/pushGateway/api/pushGateway/unregister/v1?xservicename=push-gateway");
        builder.headers(getCommonHeaders(context))
                .content(new Gson().toJson(list))
                .tag(context)
                .build()
                .execute(callBack);
    }
}
