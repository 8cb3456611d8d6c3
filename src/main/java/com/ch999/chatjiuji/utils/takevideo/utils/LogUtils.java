/*
 * Debug-gated wrapper around Android Log: every method writes only while the static IS_DEBUG flag
 * is true, which it starts as. Overloads without a tag fall back to the class TAG. The Throwable
 * variants render stack traces into a string and route it through the info level.
 */
package com.ch999.chatjiuji.utils.takevideo.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtils {
    /**
     * Static and non-final, so one assignment switches logging for the whole process.
     */
    private static boolean IS_DEBUG = true;
    private static final String TAG = "you";


    private LogUtils() {
    }

    /**
     * error log
     */
    public static void e(String TAG, String msg) {
        if (IS_DEBUG)
            Log.e(TAG, msg);
    }

    /**
     * info log
     */
    public static void i(String TAG, String msg) {
        if (IS_DEBUG)
            Log.i(TAG, msg);
    }

    /**
     * debug log
     */
    public static void d(String TAG, String msg) {
        if (IS_DEBUG)
            Log.d(TAG, msg);
    }

    /**
     * verbose log
     */
    public static void v(String TAG, String msg) {
        if (IS_DEBUG)
            Log.v(TAG, msg);
    }

    public static void w(String TAG, String msg) {
        if (IS_DEBUG)
            Log.w(TAG, msg);
    }

    /**
     * Checks IS_DEBUG itself instead of delegating like the other tagless overloads; output is the
     * same.
     */
    public static void e(String msg) {
        if (IS_DEBUG)
            Log.e(TAG, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void w(String msg) {
        w(TAG, msg);
    }


    /**
     * Prints the throwable's trace into a StringWriter, then walks getCause() and appends each
     * cause's trace in turn, logging the combined text as one info entry.
     */
    public static void i(String TAG, Throwable e) {
        if (IS_DEBUG) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            Throwable cause = e.getCause();
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            i(TAG, sw.toString());
        }
    }

    public static void i(Throwable e) {
        i(TAG, e);
    }
}
