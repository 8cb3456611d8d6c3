/*
 * Application class whose static fields act as process-wide shared state, readable from any part
 * without a reference to the application. onCreate registers a lifecycle callback that keeps
 * mActivityCount as activities created minus activities destroyed, and appIsRun reads that count.
 * The live-player fields and the flags are plain statics with no synchronisation, so they are
 * meant to be read and written on the main thread.
 */
package com.ch999.jiujibase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ch999.baseres.BaseAppliction;

/**
 * Application base of the shop app: counts the living activities and holds the state several
 * parts share (which IM is in use, the open live player).
 */
public class PririlixBaseApplication extends BaseAppliction {

    /** True: customer-service chat goes through the new IM (imjiuji); false: through JMessage. */
    public static boolean IS_NEW_IM = true;

    /** The live player screen that is open, and the staff member whose stream it plays. */
    public static Activity livingActivity;
    /**
     * Set together with livingActivity by the player screen; it is not cleared here when that
     * screen ends.
     */
    public static int livingStaffId;

    /** Activities created and not yet destroyed. */
    public static int mActivityCount = 0;

    /** Whether the start screen should still ask for its advertisement. */
    public static boolean needQuestAD = true;

    @Override
    public void onCreate() {
        // super.onCreate runs first so the base application is set up before the callbacks are
        // registered.
        super.onCreate();
        // Registered in onCreate, before any activity is created, so every activity's create and
        // destroy is counted.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivityCount++;
            }

            // Only create and destroy change the count; the other callbacks exist because the
            // interface requires them.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Paired with the increment in onActivityCreated, so an activity that is stopped
                // but not destroyed still counts.
                mActivityCount--;
            }
        });
    }

    /** Whether any activity of the app is alive. */
    public static boolean appIsRun() {
        // True also while the app is in the background with activities kept alive, since stopping
        // does not lower the count.
        return mActivityCount > 0;
    }
}
