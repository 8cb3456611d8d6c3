// Stand-in for the XPush logger (com.xuexiang.xpush.logs.PushLog).
package com.xuexiang.xpush.logs;

import android.util.Log;

public final class PushLog {

    private PushLog() {
    }

    public static void e(String msg) {
        Log.e("XPush", String.valueOf(msg));
    }
}
