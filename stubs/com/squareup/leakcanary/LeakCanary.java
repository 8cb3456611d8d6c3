// Stand-in for LeakCanary 1.x (com.squareup.leakcanary.LeakCanary): no heap analysis runs, so no
// process is the analyzer process and install watches nothing.
package com.squareup.leakcanary;

import android.app.Application;
import android.content.Context;

public final class LeakCanary {

    private LeakCanary() {
    }

    public static boolean isInAnalyzerProcess(Context context) {
        return false;
    }

    public static void install(Application application) {
    }
}
