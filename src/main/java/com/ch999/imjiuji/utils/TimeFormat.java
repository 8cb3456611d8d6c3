/*
 * Formats a message time for the conversation list. The constructor normalizes the input to
 * milliseconds; getTime then compares it with the current calendar year and day to pick the
 * pattern. The Context and pattern arguments do not take part in the result.
 */
package com.ch999.imjiuji.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The time of a conversation's last message as the list shows it: "HH:mm" today, "昨天"
 * yesterday, "MM-dd" this year, else "yyyy-MM-dd".
 */
public class TimeFormat {
    private final long mTimeMillis;

    /** time in seconds (or milliseconds, which are told apart by size). */
    public TimeFormat(Context context, long time, String pattern) {
        // Values below 100000000000 are taken as seconds and multiplied by 1000; for example
        // 1600000000 becomes 1600000000000 milliseconds, while values already at millisecond scale
        // are above the threshold and kept.
        mTimeMillis = time < 100000000000L ? time * 1000 : time;
    }

    public String getTime() {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(mTimeMillis);
        String pattern;
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            // The day difference is taken only within the same calendar year. A message from the
            // previous year's last day, viewed on the first day of the year, takes the yyyy-MM-dd
            // branch rather than "昨天". A future time gives a negative difference and falls to
            // MM-dd.
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                pattern = "HH:mm";
            } else if (days == 1) {
                return "昨天";
            } else {
                pattern = "MM-dd";
            }
        } else {
            pattern = "yyyy-MM-dd";
        }
        // A new SimpleDateFormat is created on every call, so no formatter state is shared between
        // calls or threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(mTimeMillis));
    }
}
