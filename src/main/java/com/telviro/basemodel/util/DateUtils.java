/*
 * Converts between Date and text, using either two shared SimpleDateFormat instances or an ad hoc
 * pattern, and computes day, week and month boundaries in the default time zone. date2Str and
 * str2Date lock on the format passed in, because a SimpleDateFormat keeps mutable state and one
 * instance is shared by every caller. The boundary methods all finish through
 * getDayStartOrEndDate, which fixes the time of day.
 */
package com.telviro.basemodel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    /** 日期格式 yyyy-MM-dd */
    public static final SimpleDateFormat date_sdf = new SimpleDateFormat("yyyy-MM-dd");
    /** 日期时间格式 yyyy-MM-dd HH:mm:ss */
    public static final SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 日期转字符串，date 为 null 时返回 ""
     */
    public static String date2Str(Date date, SimpleDateFormat sdf) {
        if (date == null) {
            return "";
        }
        // Locking on the format object serializes every caller that passes the same instance,
        // including formatDate, which passes date_sdf.
        synchronized (sdf) {
            return sdf.format(date);
        }
    }

    /**
     * 字符串转日期，为空或格式不符时返回 null
     */
    public static Date str2Date(String str, SimpleDateFormat sdf) {
        if (str == null || str.trim().isEmpty()) {
            return null;
        }
        try {
            synchronized (sdf) {
                // The text is trimmed first, so surrounding spaces do not cause a ParseException.
                // DateFormat.parse can also stop at the end of a parsable prefix without using the
                // rest of the text.
                return sdf.parse(str.trim());
            }
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 当前时间按 pattern 格式化，如 getDate("yyyyMMddHHmmss")
     */
    public static String getDate(String pattern) {
        // A fresh formatter is built on every call, so no locking is needed here.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 按 yyyy-MM-dd 格式化
     */
    public static String formatDate(Date date) {
        return date2Str(date, date_sdf);
    }

    /**
     * flag 为 0 时返回 date 当天 00:00:00.000，否则返回当天 23:59:59.999
     */
    public static Date getDayStartOrEndDate(Date date, int flag) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Any flag other than 0, for example 1 or -1, gives the end of the day.
        if (flag == 0) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 999);
        }
        return calendar.getTime();
    }

    /**
     * 本周一 00:00:00
     */
    public static Date getWeekStartDate() {
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // 周日算作一周的最后一天
        int back = dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY;
        // Example: on a Wednesday DAY_OF_WEEK is 4 and MONDAY is 2, so back is 2. On a Sunday (1),
        // back is 6, which reaches the Monday before it.
        calendar.add(Calendar.DAY_OF_MONTH, -back);
        return getDayStartOrEndDate(calendar.getTime(), 0);
    }

    /**
     * 本月1日 00:00:00
     */
    public static Date getMouthStartDate() {
        Calendar calendar = Calendar.getInstance();
        // Only the day of month changes here; getDayStartOrEndDate resets the time of day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return getDayStartOrEndDate(calendar.getTime(), 0);
    }
}
