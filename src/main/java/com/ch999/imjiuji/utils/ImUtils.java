/*
 * A small set of formatting helpers for the chat's time displays.
 */
package com.ch999.imjiuji.utils;

import java.util.Locale;

/**
 * Small formatting helpers of the chat.
 */
public class ImUtils {

    /** A duration in seconds as minutes and seconds, e.g. 75 as "01:15". */
    public static String secondToMinuteStr(int seconds) {
        // There is no hours field, so minutes can exceed 59: 3700 seconds is 61 minutes and 40
        // seconds, "61:40".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
