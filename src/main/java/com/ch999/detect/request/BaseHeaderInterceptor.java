/*
 * Adds identifying headers to every OkHttp request passing through it (app version name, version
 * code, and device maker plus model), then hands the rebuilt request on down the chain.
 */
package com.ch999.detect.request;

import android.content.Context;
import android.os.Build;

import com.gardevex.mylib.Tools.Tools;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseHeaderInterceptor implements Interceptor {
    private Context mContext;

    public BaseHeaderInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("User-Agent", "9ji/" + Tools.currentVersion(mContext, mContext.getPackageName()) + "/Android");
        builder.addHeader("Platform", "Android/" + Tools.getVersionCode(mContext));
        builder.addHeader("Device", Build.MANUFACTURER + " " + getModel());
        return chain.proceed(builder.build());
    }

    /**
     * Returns the device model with all whitespace removed, or an empty string when the model is
     * null. For example, "Pixel 5" gives "Pixel5", so the Device header reads "Google Pixel5".
     */
    private String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }
}
