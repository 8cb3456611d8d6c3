// Stand-in for the Tencent Bugly crash/upgrade SDK entry class: reports nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
