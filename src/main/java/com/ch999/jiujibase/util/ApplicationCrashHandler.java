package com.ch999.jiujibase.util;

import android.content.Context;

import com.gardevex.mylib.Tools.Logs;

/**
 * Logs an uncaught exception before handing it to the handler that was installed before.
 */
public class ApplicationCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final ApplicationCrashHandler INSTANCE = new ApplicationCrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private ApplicationCrashHandler() {
    }

    public static ApplicationCrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            // Kept from the first init only: a later handler may hand back to this one.
            if (defaultHandler == null) {
                defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            }
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logs.Error("crash in " + thread.getName() + " (" + context.getPackageName() + "): " + android.util.Log.getStackTraceString(ex));
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
