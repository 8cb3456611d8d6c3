/*
 * Maps the device's manufacturer and brand to a ROM name by matching substrings in a fixed order,
 * and wraps the result in an immutable Rom.
 */
package com.ch999.xpush.util;

import android.os.Build;

/**
 * Tells which vendor ROM the device runs, by the names the push set-up compares: emui, miui,
 * flyme, Funtouch, colorOs, or the manufacturer's own name for any other ROM.
 */
public class RomUtils {

    public static Rom getRom() {
        // Manufacturer and brand are joined and lowercased, so a match in either counts. The first
        // branch that matches wins, so the branch order decides any overlap.
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase();
        if (maker.contains("huawei") || maker.contains("honor")) {
            return new Rom("emui");
        } else if (maker.contains("xiaomi") || maker.contains("redmi")) {
            return new Rom("miui");
        } else if (maker.contains("meizu")) {
            return new Rom("flyme");
        } else if (maker.contains("vivo")) {
            return new Rom("Funtouch");
        } else if (maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus")) {
            return new Rom("colorOs");
        }
        // Unknown devices get the manufacturer as reported, with its original case.
        return new Rom(Build.MANUFACTURER);
    }

    public static class Rom {
        private final String romName;

        /**
         * Package-private, so only code in this package, such as getRom, creates Rom values.
         */
        Rom(String romName) {
            this.romName = romName;
        }

        public String getRomName() {
            return romName;
        }
    }
}
