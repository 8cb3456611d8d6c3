/*
 * Turns a pair of timestamps into a short relative-time label, with one static method and no
 * shared state.
 */
package com.ch999.topic.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Time texts of the store pages.
 */
public class TopicUtil {

    /**
     * How long before now a time was, both given as "yyyy/MM/dd HH:mm:ss": "刚刚" under a minute,
     * then minutes, hours and days (up to 30); older times show their date. A time that does not
     * parse is shown as given.
     */
    public static String getTimeMinuteDiffer(String now, String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        try {
            // Whole minutes, truncated toward zero; a time later than now gives a negative count
            // and so falls to "刚刚". Example: 61 000 ms apart gives 61000 / 60000 = 1, so "1分钟前".
            long minutes = (format.parse(now).getTime() - format.parse(time).getTime()) / 60000;
            if (minutes < 1) {
                return "刚刚";
            } else if (minutes < 60) {
                return minutes + "分钟前";
            } else if (minutes < 60 * 24) {
                return minutes / 60 + "小时前";
            } else if (minutes < 60 * 24 * 30) {
                return minutes / (60 * 24) + "天前";
            }
            // Keeps the first ten characters, the yyyy/MM/dd part, with dashes instead of slashes,
            // so a time 30 or more days old shows as yyyy-MM-dd.
            return time.substring(0, 10).replace("/", "-");
        } catch (ParseException | RuntimeException e) {
            return time;
        }
    }
}
