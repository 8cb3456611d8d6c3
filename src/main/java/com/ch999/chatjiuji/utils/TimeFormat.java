/*
 * Formats a timestamp in two styles. Both pick the format from dayKind's bucket (today, yesterday,
 * this year, older). The pattern given to the constructor, "yyyy-MM-dd" when null or empty, is
 * used only for the older bucket.
 */
package com.ch999.chatjiuji.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * How the chat shows a moment: short in lists (time today, "昨天", date this year, full date
 * before), with the time of day in the chat (detail). pattern, when given, replaces the date part
 * of older moments (e.g. "yyyy/MM/dd").
 */
public class TimeFormat {
    private final long mTimeStamp;
    private final String mPattern;

    public TimeFormat(Context context, long timeStamp, String pattern) {
        mTimeStamp = timeStamp;
        // An empty or null pattern falls back to "yyyy-MM-dd". The context is not used.
        mPattern = pattern == null || pattern.isEmpty() ? "yyyy-MM-dd" : pattern;
    }

    /** For lists: "HH:mm" today, "昨天" yesterday, "MM-dd" this year, else the full date. */
    public String getTime() {
        switch (dayKind()) {
            case 0:
                return format("HH:mm");
            case 1:
                return "昨天";
            case 2:
                return format("MM-dd");
            default:
                // For moments before this year, the caller's pattern decides the whole text.
                return format(mPattern);
        }
    }

    /** For the chat: like getTime, always with the time of day. */
    public String getDetailTime() {
        switch (dayKind()) {
            case 0:
                return format("HH:mm");
            case 1:
                return "昨天 " + format("HH:mm");
            case 2:
                return format("MM-dd HH:mm");
            default:
                // The time of day is added to the caller's pattern, e.g. "yyyy/MM/dd HH:mm".
                return format(mPattern + " HH:mm");
        }
    }

    /** 0 today, 1 yesterday, 2 earlier this year, 3 before this year. */
    private int dayKind() {
        // Calendar.getInstance uses the device time zone, so "today" is the device's day.
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(mTimeStamp);
        // Across a year boundary, day-of-year numbers cannot be compared. One day is subtracted
        // from now instead: on Jan 1, a moment on Dec 31 counts as yesterday (1), and any older
        // moment counts as 3.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            Calendar yesterday = (Calendar) now.clone();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            return sameDay(yesterday, then) ? 1 : 3;
        }
        // Within the same year, the gap is the difference of day-of-year numbers: 0 is today, 1 is
        // yesterday, and 2 or more is 2. A negative gap (a moment later this year) also counts as
        // today.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        return days <= 0 ? 0 : days == 1 ? 1 : 2;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private String format(String pattern) {
        // A new SimpleDateFormat is made on each call, with Locale.CHINA fixed whatever the device
        // locale is.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(mTimeStamp));
    }
}
