/*
 * Holds the two base URLs that DetctControl joins with endpoint paths.
 */
package com.ch999.detect.mode;

public class API {
    public static String BASE_DETECT_URL = "https://huishou.vendor.example/";
    public static String BASE_CHECK_URL = "https://m.vendor.example/";
}
