/*
 * Wraps android.util.Log so that every message passes the IS_DEBUG switch. The one-argument
 * overloads log under the fixed tag TAG. The Throwable overloads turn a stack trace and its whole
 * cause chain into one string and log it at info level.
 */
package com.ch999.imjiuji.utils.takevideo.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtils {
    private LogUtils() {
    }

    /**
     * This is the single switch for all output: while it is false, every method returns without
     * logging. Nothing in this class changes it.
     */
    private static boolean IS_DEBUG = true;
    private static final String TAG = "you";

    public static void e(String tag, String msg) {
        if (IS_DEBUG)
            Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (IS_DEBUG)
            Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (IS_DEBUG)
            Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (IS_DEBUG)
            Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (IS_DEBUG)
            Log.w(tag, msg);
    }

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
     * Prints tr into the writer, then follows getCause() until it is null, printing each cause
     * into the same writer. The whole chain is logged as one info message under tag.
     */
    public static void i(String tag, Throwable tr) {
        if (IS_DEBUG) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            tr.printStackTrace(pw);
            // 循环取出Cause:
            Throwable cause = tr.getCause();
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            // printStackTrace(PrintWriter s)通常用于把异常信息记录到日志中
            i(tag, sw.toString());
        }
    }

    public static void i(Throwable tr) {
        i(TAG, tr);
    }

}
