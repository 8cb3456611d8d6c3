/*
 * Compile-time string constants of outside SDK ids; Java inlines them into the classes that read
 * them, so changing one needs those classes recompiled too.
 */
package com.ch999.jiujibase.config;

/**
 * Application keys of the outside SDKs. The real keys are not part of the sources: these are
 * placeholders, like the WeChat secret the callers pass.
 */
public class AppKey {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static final String ONE_KEY_LOGIN_APPID = "YOUR_ONE_KEY_LOGIN_APPID";

    /** JPush/JMessage app key of the staff (OA) side, the target app of staff conversations. */
    public static final String JPUSH_APPKEY_OA = "YOUR_JPUSH_APPKEY_OA";
}
