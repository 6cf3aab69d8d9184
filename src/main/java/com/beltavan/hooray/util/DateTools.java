/*
 * Formats, parses and shifts dates using SimpleDateFormat patterns supplied by the caller, always
 * with the China locale. The string-based shift methods parse the text, add to one Calendar field
 * and format the result with the same pattern, and they return the input unchanged when it cannot
 * be parsed. A failed parse becomes null in getStringToDate and 0 in getSecond.
 */
package com.beltavan.hooray.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。style 为 SimpleDateFormat 的格式串(见 constant.DateStyles)；"sub" 表示向后推算
 */
public class DateTools {

    /**
     * 当前时间
     */
    public static Calendar getCurrentTime() {
        return Calendar.getInstance();
    }

    /**
     * 从现在起向后 years 年
     */
    public static Calendar getSubYearTime(int years) {
        Calendar calendar = Calendar.getInstance();
        // A negative count moves backward, while the time of day stays at the current time.
        calendar.add(Calendar.YEAR, years);
        return calendar;
    }

    /**
     * 从 date 起向后 months 个月
     */
    public static Calendar getSubMonthTime(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return calendar;
    }

    public static String toFormatTime(Date date, String style) {
        // A new formatter is built on every call, so no formatter instance is shared or cached.
        return new SimpleDateFormat(style, Locale.CHINA).format(date);
    }

    public static String getSystemCurrentTime(String style) {
        return toFormatTime(new Date(), style);
    }

    /**
     * @return 解析失败时为 null
     */
    public static Date getStringToDate(String time, String style) {
        try {
            // The formatter is lenient by default, so out-of-range fields such as month 13 roll
            // into the next year instead of failing.
            return new SimpleDateFormat(style, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 时间字符串对应的秒数(1970年起)，解析失败为 0
     */
    public static long getSecond(String time, String style) {
        Date date = getStringToDate(time, style);
        // Dividing the milliseconds by 1000 drops the remainder. A parse failure and the epoch
        // instant both give 0.
        return date == null ? 0 : date.getTime() / 1000;
    }

    /**
     * time 向后推 days 天
     */
    public static String subDays(String time, String style, int days) {
        return add(time, style, Calendar.DAY_OF_MONTH, days);
    }

    /**
     * 租期：从 time 起向后 months 个月的日期
     */
    public static String subMonth_inCycle(String time, String style, int months) {
        return add(time, style, Calendar.MONTH, months);
    }

    /**
     * 租期：从 time 起向后 years 年的日期
     */
    public static String subYear_inCycle(String time, String style, int years) {
        return add(time, style, Calendar.YEAR, years);
    }

    /**
     * time 无法解析时原样返回
     */
    private static String add(String time, String style, int field, int amount) {
        Date date = getStringToDate(time, style);
        if (date == null) {
            return time;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add clamps the day to the target month, so a 31st plus one month lands on the
        // last day of a shorter month. Negative amounts move backward.
        calendar.add(field, amount);
        return toFormatTime(calendar.getTime(), style);
    }
}
