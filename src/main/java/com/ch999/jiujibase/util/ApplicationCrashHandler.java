/*
 * Installs one process-wide handler for uncaught exceptions. init records the application context
 * and puts the singleton in front of whatever default handler was there. On a crash,
 * uncaughtException blocks re-entry on the same thread with a thread-local flag. handle then logs
 * the stack trace, starts the report screen if it resolves, and passes the exception on to the
 * earlier handler so its usual behaviour follows. init must run before any crash reaches handle,
 * because handle reads context.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.content.Intent;

import com.gardevex.mylib.Tools.Logs;

/**
 * Logs an uncaught exception and opens the app's crash report screen (ReportBugActivity, with the
 * stack trace as "error") before handing the exception to the handler that was installed before.
 */
public class ApplicationCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String REPORT_SCREEN = "ch999.app.UI.View.ReportBugActivity";
    /**
     * Set only while this thread is inside uncaughtException, and cleared in finally so that a
     * later crash on the same thread is still handled.
     */
    private static final ThreadLocal<Boolean> HANDLING = new ThreadLocal<>();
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
        // A repeated init is skipped when this instance is already the default, so it never
        // records itself as the handler to pass on to.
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
        // A handler that this one handed the exception to may hand it back: it is handled once.
        if (HANDLING.get() != null) {
            return;
        }
        HANDLING.set(Boolean.TRUE);
        try {
            handle(thread, ex);
        } finally {
            HANDLING.remove();
        }
    }

    private void handle(Thread thread, Throwable ex) {
        String error = android.util.Log.getStackTraceString(ex);
        Logs.Error("crash in " + thread.getName() + " (" + context.getPackageName() + "): " + error);
        // NEW_TASK is required to start an activity from the application context; CLEAR_TASK makes
        // the report screen start in a fresh task.
        Intent report = new Intent().setClassName(context, REPORT_SCREEN).putExtra("error", error)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // resolveActivity is null when the app declares no such activity; then the crash is only
        // logged and passed on.
        if (report.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(report);
        }
        // Null when there was no default handler at the first init; the exception then ends here
        // after logging.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
