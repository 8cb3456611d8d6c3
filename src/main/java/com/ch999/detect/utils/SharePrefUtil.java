/*
 * All state is static: the instance is made once, but sp is reassigned on every getInstance call,
 * always to the same private file through the application context. Until getInstance has run at
 * least once, sp is null and every get or put fails.
 */
package com.ch999.detect.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The check-up's saved values (chosen model, its data, the progress). getInstance binds the
 * preferences file; the static get/put methods then read and write it.
 */
public class SharePrefUtil {
    private static final String NAME = "detect_prefs";
    private static SharePrefUtil instance;
    private static SharedPreferences sp;

    private SharePrefUtil() {
    }

    public static SharePrefUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SharePrefUtil();
        }
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return instance;
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, while the new value can be read at once in this
        // process.
        sp.edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // Missing keys give null here, -1 from getInt and false from getBoolean, so a stored -1 or
        // false cannot be told apart from a missing key.
        return sp.getString(key, null);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        return sp.getInt(key, -1);
    }

    public static boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }
}
