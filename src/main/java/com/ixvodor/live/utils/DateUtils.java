/*
 * Turns date strings into Chinese weekday names and second counts into clock strings for display.
 */
package com.ixvodor.live.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar numbers Sunday as 1 through
     * Saturday as 7.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** "yyyy.MM.dd" 或 "yyyy.MM-dd" 形式的日期是星期几，例如 "2024.01.01" -> "周一" */
    public static String getWeekOfDate(String date) {
        try {
            Calendar c = Calendar.getInstance();
            // Every dash becomes a dot first, so "2024-01-05" parses as 2024.01.05, a Friday with
            // DAY_OF_WEEK 6, which gives WEEK[5].
            c.setTime(new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).parse(date.replace("-", ".")));
            return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException | RuntimeException e) {
            // Unparseable text and a null date both end here, since the NullPointerException is a
            // RuntimeException, and the caller gets an empty string.
            return "";
        }
    }

    /** 秒数转 "HH:mm:ss"，不足一小时为 "mm:ss" */
    public static String formatSeconds(long seconds) {
        // Negative input is clamped, so it prints "00:00".
        if (seconds < 0) seconds = 0;
        // For 3725 seconds: h = 1, m = 125 / 60 = 2, s = 5, giving "01:02:05"; 125 seconds gives
        // "02:05"; more than 99 hours prints three or more hour digits.
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }
}
