// Stand-in for the Tencent Bugly upgrade module (com.tencent.bugly.beta.Beta): only the switches
// the app sets; no upgrade check is ever made.
package com.tencent.bugly.beta;

public class Beta {

    public static boolean autoCheckUpgrade = true;

    public static boolean enableNotification = true;
}
