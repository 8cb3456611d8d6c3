/*
 * Keeps one SharedPreferences in a static field that every static get and put uses. init, called
 * directly or through getInstance, must run before any of them, or they fail on the null field.
 * Writes use apply, so a new value is readable at once and is saved to disk in the background.
 */
package com.gardevex.mylib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One shared preferences file for the whole app, opened by init (or the first getInstance).
 */
public class SharePrefUtil {

    private static final String NAME = "share_pref_util";
    private static SharePrefUtil instance;
    private static SharedPreferences sp;

    public static void init(Context context) {
        if (sp == null) {
            // The application context is used so the static field does not hold an activity. Later
            // calls with another context keep the first file.
            sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
    }

    public static SharePrefUtil getInstance(Context context) {
        init(context);
        if (instance == null) {
            instance = new SharePrefUtil();
        }
        return instance;
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * Missing keys give "", 0, 0L or false from the getters below.
     */
    public static String getString(String key) {
        return sp.getString(key, "");
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public static void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public static long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    public static boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }
}
