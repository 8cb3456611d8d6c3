/*
 * Keeps one instance that holds the app context plus the current alias and city tag, in memory
 * only. init creates the instance once but turns off the push library's debug mode on every call.
 * The setters replace the stored values; the alias setter also logs the device's registration id.
 */
package com.ch999.jiujibase.util;

import android.content.Context;

import com.gardevex.mylib.Tools.Logs;

import java.util.LinkedHashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Push registration of this device: the alias (member id) and the tags (city) the push server
 * targets. They are kept here because the JPush library in stubs/ has no alias or tag service.
 */
public class JPushUtils {

    /** Set once the push connection reported itself up. */
    public static boolean isJpushInit = false;

    private static JPushUtils instance;

    private Context context;
    private String alias = "";
    /**
     * Insertion-ordered; setTagsCityID keeps it at exactly one entry, and clearTags empties it.
     */
    private final Set<String> tags = new LinkedHashSet<>();

    private JPushUtils(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new JPushUtils(context.getApplicationContext());
        }
        JPushInterface.setDebugMode(false);
    }

    /** Null until init has run. */
    public static JPushUtils getInstance() {
        return instance;
    }

    /** An empty id removes the alias (sign-out). */
    public void setAligsUserID(String userId) {
        alias = userId == null ? "" : userId;
        // The alias is logged with the registration id so the two can be matched for this device.
        Logs.Debug("jpush->alias:" + alias + " registrationId:" + JPushInterface.getRegistrationID(context));
    }

    /** The city tag replaces any earlier one. */
    public void setTagsCityID(String cityId) {
        tags.clear();
        // cityId "53" gives the tag "city_53"; a null id gives "city_null" through string
        // concatenation.
        tags.add("city_" + cityId);
    }

    public void clearTags() {
        tags.clear();
    }
}
