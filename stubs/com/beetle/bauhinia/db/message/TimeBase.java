// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.bauhinia.db.message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A local time separator between chat rows (never sent). */
public class TimeBase extends Notification {

    private TimeBase(String description) {
        super(description);
    }

    /** timestamp in seconds; the description reads like "2026-12-14 08:05". */
    public static TimeBase newTimeBase(int timestamp) {
        String description = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .format(new Date(timestamp * 1000L));
        return new TimeBase(description);
    }
}
