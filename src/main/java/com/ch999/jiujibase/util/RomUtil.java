/*
 * Checks the manufacturer and brand strings reported by the build, ignoring case, against one
 * vendor name.
 */
package com.ch999.jiujibase.util;

import android.os.Build;

/**
 * Tells which vendor ROM the device runs.
 */
public class RomUtil {

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER) || "oppo".equalsIgnoreCase(Build.BRAND);
    }
}
