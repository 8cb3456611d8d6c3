/*
 * Wraps a single SharedPreferences file behind static getters and setters keyed by the constants
 * at the end. init must run first: while the preferences handle is null, every put is silently
 * dropped and every get returns its default (empty string, 0, false, null, or true for the
 * signature flag). Writes use apply, so they are committed to disk asynchronously. Maps are stored
 * as a JSON string and rebuilt by getMap.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardevex.mylib.Tools.Tools;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMSPManager {

    /**
     * Null until init; every accessor checks it rather than throwing.
     */
    private static SharedPreferences sp;

    /**
     *
     * @param ctx context
     * @param name sharedpreferences name
     */

    public static void init(Context ctx, String name) {
        // Calling init again switches all later reads and writes to the newly named file.
        sp = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putMap(String key, Map<String, String> map) {
        if (sp != null) {
            // All entries go into one JSONObject wrapped in a one-element array, e.g. {a=1} is
            // stored as [{"a":"1"}]; an entry whose put throws JSONException is skipped and the
            // rest are still saved.
            JSONArray jsonArray = new JSONArray();
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            JSONObject jsonObject = new JSONObject();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                try {
                    jsonObject.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                }
            }
            jsonArray.put(jsonObject);
            sp.edit().putString(key, jsonArray.toString()).apply();
        }
    }

    /**
     * Returns null when uninitialized, when the key is unset or empty, or when the JSON fails to
     * parse; a stored empty map ("[{}]") comes back as an empty map, not null.
     */
    public static Map<String, String> getMap(String key) {
        if (sp != null) {
            String jsonString = sp.getString(key, "");
            if (Tools.isEmpty(jsonString)) {
                return null;
            }
            try {
                Map<String, String> map = new HashMap<>();
                JSONArray jsonArray = new JSONArray(jsonString);
                // Objects in the array are merged into one map, so a name repeated in a later
                // object overwrites the earlier value.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    JSONArray names = itemObject.names();
                    if (names != null) {
                        for (int j = 0; j < names.length(); j++) {
                            String name = names.getString(j);
                            String value = itemObject.getString(name);
                            map.put(name, value);
                        }
                    }
                }
                return map;
            } catch (JSONException e) {
            }
            return null;
        } else {
            return null;
        }
    }

    public static void putString(String key, String value) {
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public static String getString(String key) {
        if (sp != null) {
            // Missing keys read as an empty string, indistinguishable from a stored empty value.
            return sp.getString(key, "");
        } else {
            return "";
        }
    }

    public static void putLong(String key, long value) {
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }

    public static long getLong(String key) {
        if (sp != null) {
            // 0 for a missing key, the same value exitIM stores to mark no current user.
            return sp.getLong(key, 0L);
        } else {
            return 0L;
        }
    }

    public static void putInt(String key, int value) {
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    public static int getInt(String key) {
        if (sp != null) {
            return sp.getInt(key, 0);
        } else {
            return 0;
        }
    }

    public static void putBool(String key, boolean value) {
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public static boolean getBool(String key) {
        if (sp != null) {
            return sp.getBoolean(key, false);
        } else {
            return false;
        }
    }

    /**
     * Same lookup as the single-argument form, but the caller's default is used both for a missing
     * key and before init.
     */
    public static boolean getBool(String key,boolean defaultValue) {
        if (sp != null) {
            return sp.getBoolean(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public static final String SEND_FAIL_FOR_CONV = "sendFailForConv";

    public static final String LAST_MSG_DATE = "LastMsgDate";

    public static final String UN_READ_MSG_COUNT = "UnReadMsgCount";

    public static final String LAST_MSG_TEXT = "LastMsgText";

    public static final String CLIP_LAST_CLOSE_TEXT = "clipLastCloseText";

    public static final String CURRENT_UID = "currentUid";

    public static final String IM_XTENANT = "imXenant";

    public static final String IM_LOGIN_SIGNATURE = "imLoginSignature";

    public static final String NEED_GET_SIGNATURE = "NeedGetSignature";

    public static final String NEED_GET_HISTORY_CONVERSATION = "NeedGetHistoryConversation";

    public static final String GO_BELIEVE_SWITCH = "goBelieveSwitch";

    public static final String DRAFT_FOR_CONV = "draftForConv";

    public static boolean getNeedGetSignature() {
        if (sp != null) {
            // Defaults to true, unlike getBool, so a fresh install requests a signature until
            // IMPririlixHelper stores false after a successful fetch.
            return sp.getBoolean(NEED_GET_SIGNATURE, true);
        } else {
            return true;
        }
    }
}
