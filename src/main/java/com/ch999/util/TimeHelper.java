/*
 * Turns epoch milliseconds into display strings and parses dates, all in the device's default time
 * zone. formatTime and formatTimeChat compare a time with now and pick a label: HH:mm for today,
 * the yesterday label for one calendar day back, a weekday name for two to six days back, or a
 * full date otherwise. The parsing methods turn "-"-separated year, month and day strings into
 * local-midnight millis. A new SimpleDateFormat is made on every call, and most public methods
 * reject negative times with IllegalArgumentException.
 */
package com.ch999.util;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 时间帮助类
 *
 */
public class TimeHelper {

    /**
     * Millisecond sizes of a second, minute and hour; only hourMillis is read, by formatMillis, to
     * decide whether an hour field is needed.
     */
    private static final long secondMillis = 1000l;
    private static final long minuteMillis = 60 * secondMillis;
    private static final long hourMillis = 60 * minuteMillis;
    /**
     * Pattern strings for SimpleDateFormat and DateFormat, shared by the formatters below.
     */
    public static final String DF_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String DF_YYYY_MM_DD = "yyyy-MM-dd";
    public static final String DF_MM_DD_HH_MM = "MM-dd HH:mm";
    public static final String DF_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public static final String DF_HH_MM = "HH:mm";
    public static final String DF_HH_MM_SS = "HH:mm:ss";

    /**
     * 格式化时间
     */
    public static String formatTime(long t) {
        // The branches use getCalendarDayDiff(now, t), which is positive when t is in the past.
        // Example: now is Wednesday 10:00 and t is Monday 23:00, so the diff is 2 and the result
        // is Monday's name. A future t on another day gives a negative diff and falls through to
        // the yyyy-MM-dd date.
        if (t < 0)
            throw new IllegalArgumentException("格式化的时间不能小于零");
        String t2;
        if (isSameDay(getCurrentTimeMillis(), t)) {//今天
            t2 = new SimpleDateFormat(DF_HH_MM).format(t);
        } else if (getCalendarDayDiff(getCurrentTimeMillis(), t) == 1) {//昨天
            t2 = "昨天";
        } else if (getCalendarDayDiff(getCurrentTimeMillis(), t) > 1 && getCalendarDayDiff(getCurrentTimeMillis(), t) < 7) {
            t2 = "" + getWeek(t, 0);
        } else {
            t2 = formatDateTime(t, DF_YYYY_MM_DD);
        }
        return t2;
    }

    /**
     * 格式化时间
     */
    public static String formatTimeChat(long t) {
        // Same branch choice as formatTime, but every branch except "today" also appends HH:mm and
        // returns early. Only the same-day branch reaches the final return.
        if (t < 0)
            throw new IllegalArgumentException("格式化的时间不能小于零");
        String t2;
        if (isSameDay(getCurrentTimeMillis(), t)) {//今天
            t2 = new SimpleDateFormat(DF_HH_MM).format(t);
        } else if (getCalendarDayDiff(getCurrentTimeMillis(), t) == 1) {//昨天
            String y = "昨天";
            String hhmm = new SimpleDateFormat(DF_HH_MM).format(t);
            return y + " " + hhmm;
        } else if (getCalendarDayDiff(getCurrentTimeMillis(), t) > 1 && getCalendarDayDiff(getCurrentTimeMillis(), t) < 7) {
            String w = "" + getWeek(t, 0);
            String hhmm = new SimpleDateFormat(DF_HH_MM).format(t);
            return w + " " + hhmm;
        } else {
            t2 = formatDateTime(t, DF_YYYY_MM_DD_HH_MM);
            return t2;
        }
        return t2;
    }

    public static long getCurrentTimeMillis() {

        return System.currentTimeMillis();
    }

    /**
     * 是否是同一天
     */
    public static boolean isSameDay(long oldTime, long newTime) {
        // Both times are turned into yyyy-MM-dd strings in the default zone, so 00:01 and 23:59 of
        // one date count as the same day.
        if ((oldTime < 0) | (newTime < 0)) {
            throw new IllegalArgumentException("格式化的oldTime或newTime者时间不能小于零");
        }
        String t1 = getTime(oldTime);
        String t2 = getTime(newTime);
        if (t1.equals(t2)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 格式化时间
     */
    public static String getTime(long t) {
        if (t < 0) {
            throw new IllegalArgumentException("格式化的时间不能小于零");
        }
        // Delegates with a fresh yyyy-MM-dd formatter; isSameDay relies on this date-only text.
        return getTime(t, new SimpleDateFormat(DF_YYYY_MM_DD));
    }

    /**
     * 格式化时间
     */
    public static String getTime(long t, SimpleDateFormat formate) {
        if (t < 0) {
            throw new IllegalArgumentException("格式化的时间不能小于零");
        }
        Date date = new Date(t);
        return formate.format(date);
    }

    public static String formatDateTime(long t, String dateFormate) {
        if (t < 0) {
            throw new IllegalArgumentException("格式化的时间不能小于零");
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormate);
        Date date = new Date(t);
        return sdf.format(date);
    }

    /**
     * A cleared Calendar starts at the epoch in local time, so adding the duration and formatting
     * gives its clock fields. Example: 125,000 ms gives "02:05" and 3,725,000 ms is at least an
     * hour, so "kk:mm:ss" gives "01:02:05".
     */
    public static CharSequence formatMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.add(Calendar.MILLISECOND, (int) millis);
        String format = "mm:ss";
        if (millis / hourMillis > 0) {
            format = "kk:mm:ss";
        }
        return DateFormat.format(format, calendar);
    }

    /**
     * 获取 时间差
     */
    public static int getBetweenDay(long startTime, long endTime) {
        // Returns elapsed whole 24-hour spans from endTime to startTime, truncated toward zero,
        // not calendar days. A start 36 hours after the end gives 1, and 20 hours gives 0. The
        // calendar round trips leave the millis unchanged.
        if ((startTime < 0) | (endTime < 0)) {
            throw new IllegalArgumentException("格式化的startTime或者endTime时间不能小于零");
        }
        Calendar cal3 = new GregorianCalendar();
        cal3.setTime(new Date(startTime));
        cal3.getTimeInMillis();
        Calendar cal4 = new GregorianCalendar();
        cal4.setTime(new Date(endTime));
        cal4.getTimeInMillis();
        long startTime2 = cal3.getTimeInMillis();
        long endTime2 = cal4.getTimeInMillis();
        return (int) ((startTime2 - endTime2) / (24 * 60 * 60 * 1000));
    }

    // Difference in calendar days (start minus end) in the default timezone.
    private static int getCalendarDayDiff(long startTime, long endTime) {
        // Each time is cut to its local midnight before subtracting, and the result is rounded so
        // that 23- or 25-hour days still count as one. Example: 00:30 on the 5th against 23:50 on
        // the 4th gives 1, though only 40 minutes apart.
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(startTime);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(endTime);
        long d1 = new GregorianCalendar(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.get(Calendar.DAY_OF_MONTH)).getTimeInMillis();
        long d2 = new GregorianCalendar(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH)).getTimeInMillis();
        return (int) Math.round((d1 - d2) / (double) (24 * 60 * 60 * 1000));
    }

    // 按 "-" 分隔的年、月、日
    public static long getMillis(String str) {
        // Needs at least three parts, and any extra parts are ignored. Each part must parse as an
        // integer, so "2020-03-05 10:00" fails with NumberFormatException because the day part is
        // "05 10:00".
        String[] splitor = str.split("-");
        if (splitor.length < 3) {
            throw new IllegalArgumentException("要格式化的时间不正确");
        }
        return getMillis(splitor[0], splitor[1], splitor[2]);
    }

    public static long getMillis(int year, int month, int day) {
        // This check expects a 0-based month, which the constructor below uses directly. A
        // string "2020-03-05" therefore becomes month 2 here, the calendar month index for March.
        if ((year < 0) | (month < -1) | (month > 11) | (day > 31) | (day < 0)) {
            throw new IllegalArgumentException("输入的year、month或者day有问题");
        }
        // The calendar is lenient, so edge values the check lets through roll over. Day 0 gives
        // the last day of the previous month, and month -1 gives December of the previous year.
        // The result is local midnight of that date.
        GregorianCalendar localGregorianCalendar = new GregorianCalendar(year, month, day);
        return localGregorianCalendar.getTimeInMillis();
    }

    public static long getMillis(String year, String month, String day) {
        // Converts the 1-based month in the text to the 0-based month that the int overload
        // expects.
        return getMillis(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
    }

    public static long getNow() {
        return new GregorianCalendar().getTimeInMillis();
    }

    public static String getDate(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("格式化的时间不能小于零");
        }
        return getYYMMDD(new Date(millis));
    }

    private static String getYYMMDD(Date date) {
        return new SimpleDateFormat(DF_YYYY_MM_DD).format(date);
    }

    /**
     * Shifts t by i days before reading the weekday, so getWeek(t, -1) names the day before t.
     * Calendar numbers weekdays 1 (Sunday) to 7 (Saturday), which the chain maps to names.
     */
    public static String getWeek(long t, int i) {
        if (t < 0) {
            throw new IllegalArgumentException("格式化的时间不能小于零");
        }
        String mWay = null;
        final Calendar c;
        c = Calendar.getInstance();
        c.setTime(new Date(t));
        c.add(Calendar.DATE, i);
        int d = c.get(Calendar.DAY_OF_WEEK);
        if (d == 1)
            mWay = "周日";
        else if (d == 2)
            mWay = "周一";
        else if (d == 3)
            mWay = "周二";
        else if (d == 4)
            mWay = "周三";
        else if (d == 5)
            mWay = "周四";
        else if (d == 6)
            mWay = "周五";
        else if (d == 7)
            mWay = "周六";
        return mWay;
    }

    public static String getTodayData() {
        return getDate(getNow());
    }

    public static String getYesData() {

        // Steps back a fixed 24 hours rather than one calendar date.
        return getDate(getNow() - 86400000);
    }

    public static String getBeforeYesData() {

        // Steps back two fixed 24-hour spans.
        return getDate(getNow() - 86400000 - 86400000);
    }

    public static String getBeforeWorkData() {

        // Steps back seven 24-hour spans, computed as a long.
        return getDate(getNow() - (86400000l * 7));
    }

}
