/*
 * Every reader and writer goes through one static SharedPreferences handle, so init must run
 * before any other call, or that call throws NullPointerException. Writes use apply, which updates
 * the values in memory at once and saves them to disk in the background. A string map is kept as
 * the text of a JSONObject under a single key, written by putMap and parsed back by getMap.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The app's preferences: one SharedPreferences file, opened by {@link #init} when the application
 * starts, read and written through static calls.
 */
public class PreferencesProcess {

    /**
     * Set only by init and null until then.
     */
    private static SharedPreferences preferences;

    public static void init(Context context, String name) {
        // The application context is used so that the handle never keeps an activity alive;
        // MODE_PRIVATE limits the file to this app.
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * The result is autoboxed into a Boolean and is never null.
     */
    public static Boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** A map stored under one key (as a JSON object); null when nothing was stored. */
    public static Map<String, String> getMap(String key) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                // optString turns values that aren't strings into text, e.g. the stored {"a":1} is
                // read back as "a" to "1".
                map.put(name, object.optString(name));
            }
        } catch (JSONException e) {
            // Text that doesn't parse also yields null, so callers see it the same way as a key
            // that was never stored.
            return null;
        }
        return map;
    }

    public static void putMap(String key, Map<String, String> map) {
        // A null map removes the key, so a later getMap returns null instead of an empty map.
        if (map == null) {
            preferences.edit().remove(key).apply();
            return;
        }
        preferences.edit().putString(key, new JSONObject(map).toString()).apply();
    }
}
