// Stand-in for the Tencent Bugly crash reporter (com.tencent.bugly.crashreport.CrashReport):
// reports go nowhere.
package com.tencent.bugly.crashreport;

import java.util.Map;

public class CrashReport {

    public static void postCatchedException(Throwable throwable) {
    }

    public static void postException(int category, String errorType, String errorMsg, String stack,
                                     Map<String, String> extraInfo) {
    }
}
