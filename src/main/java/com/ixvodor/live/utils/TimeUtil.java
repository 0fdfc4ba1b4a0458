/*
 * Formats millisecond timestamps with a caller pattern in the default locale and time zone, with
 * several aliases that delegate to getTime. It also turns elapsed seconds into minutes and
 * seconds.
 */
package com.ixvodor.live.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化（毫秒时间戳）
 */
public class TimeUtil {

    /** 按 pattern 格式化时间戳，例如 getTime(ts, "MM-dd HH:mm") */
    public static String getTime(long timestamp, String pattern) {
        // A new SimpleDateFormat per call avoids sharing one formatter, which is not thread-safe,
        // between callers.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
    }

    public static String getTime(String timestamp, String pattern) {
        try {
            return getTime(Long.parseLong(timestamp), pattern);
        } catch (NumberFormatException e) {
            // Unparsable input, null included, yields an empty string.
            return "";
        }
    }

    public static String timeStamp2Date(long timestamp, String pattern) {
        return getTime(timestamp, pattern);
    }

    /** 默认格式 yyyy-MM-dd HH:mm */
    public static String timestampToStr(long timestamp) {
        return getTime(timestamp, "yyyy-MM-dd HH:mm");
    }

    public static String timestampToStr(long timestamp, String pattern) {
        return getTime(timestamp, pattern);
    }

    /** 比赛进行时间：秒数转为 "mm:ss"，非数字原样返回 */
    public static String formatTimeStr(Object time) {
        if (time == null) return "";
        try {
            long seconds = Long.parseLong(String.valueOf(time));
            // Minutes are not capped at 59: 3725 seconds gives 62:05.
            return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
        } catch (NumberFormatException e) {
            return String.valueOf(time);
        }
    }
}
