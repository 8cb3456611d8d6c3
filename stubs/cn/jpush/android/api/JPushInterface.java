// Stand-in for the JPush (Jiguang push) SDK class cn.jpush.android.api.JPushInterface: no push
// connection; it hands out a registration id that stays the same for this app's data.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ID = "registration_id";

    /**
     * No effect here; the real SDK turns on its debug logging.
     */
    public static void setDebugMode(boolean debug) {
    }

    /** The id is made on first use and kept in the app's preferences. */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            // The id is made locally from the first 18 hex digits of a random UUID; the real SDK
            // gets its id from the JPush server once registration succeeds.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    public static void reportNotificationOpened(Context context, String msgId) {
    }
}
