// Stand-in for XUtil (com.xuexiang.xutil.data): BaseSPUtil, typed access to one SharedPreferences file.
package com.xuexiang.xutil.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class BaseSPUtil {

    protected SharedPreferences mSharedPreferences;

    @SuppressWarnings("deprecation")
    public BaseSPUtil(Context context) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public boolean putInt(String key, int value) {
        return mSharedPreferences.edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    public boolean putString(String key, String value) {
        return mSharedPreferences.edit().putString(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }
}
