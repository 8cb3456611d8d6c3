/*
 * Builds the common request headers for HTTP calls: city, authorization and UUID come from stored
 * preferences (empty when unset), plus platform version and device name.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.os.Build;

import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.RequestParams;

import config.PreferencesProcess;

public class RequestUtil {


    public static RequestParams initHeader(Context context) {
        RequestParams requestParams = new RequestParams();
        String PF = "Android/";
        requestParams.addHeader("City", PreferencesProcess.getString("City", ""));
        requestParams.addHeader("Platform", PF + Tools.getVersionCode(context));
        requestParams.addHeader("Authorization", PreferencesProcess.getString("Authorization", ""));
        // The stored UUID is lowercased before sending.
        requestParams.addHeader("UUID", PreferencesProcess.getString("UUID", "").toLowerCase());
        // Manufacturer and model are joined by one space.
        requestParams.addHeader("Device", Build.MANUFACTURER + " " + getModel());
        return requestParams;
    }

    public static String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            // Removes all whitespace: "Pixel 7 Pro" becomes "Pixel7Pro".
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }
}
