// Stand-in for the Jiguang core SDK class cn.jiguang.api.JCoreInterface: nothing to wake.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {

    /**
     * Empty here; the real SDK uses this call to turn JCore's wake-up feature on or off.
     */
    public static void setWakeEnable(Context context, boolean enable) {
    }
}
