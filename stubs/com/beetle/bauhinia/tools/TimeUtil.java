// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.bauhinia.tools;

public class TimeUtil {

    /** Seconds since the epoch. */
    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
