/*
 * Formats durations held as whole seconds.
 */
package com.beltavo.voicebase.utils;

import java.util.Locale;

public class DateUtils {

    /**
     * 秒数格式化为 mm:ss，满一小时为 HH:mm:ss
     */
    public static String formatSeconds(long seconds) {
        // Negative input formats as 00:00.
        if (seconds < 0) {
            seconds = 0;
        }
        // E.g. 3725 s: h=1, m=2, s=5, giving 01:02:05; 125 s gives 02:05. Locale.US keeps the
        // digits ASCII.
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
