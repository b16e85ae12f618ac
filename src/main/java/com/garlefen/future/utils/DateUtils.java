/*
 * Formats millisecond timestamps with SimpleDateFormat under the China locale and the default time
 * zone. stampToDate and stampToDateMills both give a yyyy-MM-dd date, while getTimeString chooses
 * between time of day and date.
 */
package com.garlefen.future.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** 毫秒时间戳转日期 */
    public static String stampToDate(long mills) {
        return format("yyyy-MM-dd", mills);
    }

    /** 毫秒时间戳转日期 */
    public static String stampToDateMills(long mills) {
        return format("yyyy-MM-dd", mills);
    }

    /** 聊天列表的时间：今天显示时分，其他显示日期 */
    public static String getTimeString(long mills) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(mills);
        // Year and day-of-year must both match. For example, a stamp from 09:05 today gives
        // "09:05", and one from yesterday gives its date.
        if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
            return format("HH:mm", mills);
        }
        return format("yyyy-MM-dd", mills);
    }

    private static String format(String pattern, long mills) {
        // A new formatter is made on each call, because a SimpleDateFormat instance is not
        // thread-safe to share.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(mills));
    }
}
