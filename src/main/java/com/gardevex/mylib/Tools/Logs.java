/*
 * Thin wrapper over android.util.Log with a default tag; Debug output can be switched off globally
 * while Error always logs.
 */
package com.gardevex.mylib.Tools;

import android.util.Log;

/**
 * Debug and error logging; debug lines are written only while debug logging is on.
 */
public class Logs {

    private static final String TAG = "Logs";
    /**
     * Static and true by default, so debug lines appear until setIsDebug(false) is called.
     */
    private static boolean isDebug = true;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static void Debug(String msg) {
        Debug(TAG, msg);
    }

    public static void Debug(String tag, String msg) {
        if (isDebug) {
            // String.valueOf turns a null message into "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void Error(String msg) {
        Error(TAG, msg);
    }

    public static void Error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
