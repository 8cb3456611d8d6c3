/*
 * Wraps one static SharedPreferences file that init opens under the caller's name. Strings go
 * through putString and getString, which check sp and fall back to "". Booleans check sp inline.
 * putMap and getMap store a string map as a single JSON string under any key. Writes use apply, so
 * reads see them at once while the disk write happens later. Calling init again switches every
 * later call to the newly named file.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardevex.mylib.Tools.Tools;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Preferences of the customer-service chat (JMessage side). Until init has run every setter does
 * nothing and every getter returns its default.
 */
public class SharePreferenceManager {

    /**
     * Null until init; every method checks it except setNeedGetSignature, which writes through
     * IMSPManager instead.
     */
    private static SharedPreferences sp;

    private static final String KEY_CACHED_USERNAME = "jchat_cached_username";
    private static final String KEY_CACHED_AVATAR_PATH = "jchat_cached_avatar_path";
    private static final String KEY_CLIP_LAST_CLOSE_TEXT = "clipLastCloseText";
    private static final String KEY_GROUP_ID = "groupId";
    private static final String KEY_GROUP_CONVERSATION = "groupConversation";
    private static final String KEY_WELCOME_INFO = "welcomeInfo";
    private static final String KEY_SHOW_WELCOME_INFO = "showWelcomeInfo";
    private static final String KEY_MSG_NOT_DISTURB = "msgNotDisturb_";

    public static void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void putString(String key, String value) {
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    private static String getString(String key) {
        // Returns "" both before init and for an unset key, so callers cannot tell the two apart.
        return sp == null ? "" : sp.getString(key, "");
    }

    public static void setCachedUsername(String username) {
        putString(KEY_CACHED_USERNAME, username);
    }

    public static void setCachedAvatarPath(String path) {
        putString(KEY_CACHED_AVATAR_PATH, path);
    }

    /** The clipboard text whose paste hint the user closed, so it is not offered again. */
    public static void setClipLastCloseText(String text) {
        putString(KEY_CLIP_LAST_CLOSE_TEXT, text);
    }

    public static String getClipLastCloseText() {
        return getString(KEY_CLIP_LAST_CLOSE_TEXT);
    }

    /** "userId_groupId" of the customer-service group the user last talked to. */
    public static void setGroupId(String groupId) {
        putString(KEY_GROUP_ID, groupId);
    }

    public static String getGroupId() {
        return getString(KEY_GROUP_ID);
    }

    public static void setGroupConversation(String conversation) {
        putString(KEY_GROUP_CONVERSATION, conversation);
    }

    public static void setWelcomeInfo(String welcomeInfo) {
        putString(KEY_WELCOME_INFO, welcomeInfo);
    }

    public static String getWelconeInfo() {
        return getString(KEY_WELCOME_INFO);
    }

    public static void setShowWelcomeInfo(boolean show) {
        if (sp != null) {
            sp.edit().putBoolean(KEY_SHOW_WELCOME_INFO, show).apply();
        }
    }

    public static boolean getShowWelcomeInfo() {
        // Defaults to true once init has run, but returns false before init because the null check
        // short-circuits.
        return sp != null && sp.getBoolean(KEY_SHOW_WELCOME_INFO, true);
    }

    public static void setMsgNotDisturbSwitch(int itemType, boolean open) {
        if (sp != null) {
            // The key ends with the item type, so type 3 is stored as msgNotDisturb_3; unset types
            // read as false.
            sp.edit().putBoolean(KEY_MSG_NOT_DISTURB + itemType, open).apply();
        }
    }

    public static boolean getMsgNotDisturbSwitch(int itemType) {
        return sp != null && sp.getBoolean(KEY_MSG_NOT_DISTURB + itemType, false);
    }

    /** Makes the IM login fetch a fresh signature instead of using the stored one. */
    public static void setNeedGetSignature(boolean need) {
        IMSPManager.putBool(IMSPManager.NEED_GET_SIGNATURE, need);
    }

    /** Stores the map as one JSON object, such as {"a":"1"}. */
    public static void putMap(String key, Map<String, String> map) {
        if (sp == null) {
            return;
        }
        JSONObject object = new JSONObject();
        // A null map throws NullPointerException here, and an empty map stores "{}".
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            try {
                // JSONObject.put throws for a null key and removes the key for a null value, so
                // entries with a null key or value are left out.
                object.put(entry.getKey(), entry.getValue());
            } catch (JSONException ignored) {
            }
        }
        sp.edit().putString(key, object.toString()).apply();
    }

    /** Returns null when nothing is stored or the stored text is not a JSON object. */
    public static Map<String, String> getMap(String key) {
        String json = getString(key);
        if (Tools.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                // getString turns any stored value into text, so a number 5 comes back as "5". The
                // map is a HashMap, so key order is not kept.
                map.put(name, object.getString(name));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }
}
