/*
 * Formats counts and money for display. Values below 10000 stay plain, and larger ones are divided
 * by 10000, truncated to one decimal and given the caller's unit suffix. The String overloads
 * parse first and hand back the input unchanged when it does not parse.
 */
package com.ixvodor.live.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字显示：一万及以上以"万"为单位，保留一位小数，例如 formatNumber(12345, "w") = "1.2w"
 */
public class NumberUtils {

    public static String formatNumber(long number, String unit) {
        if (number < 10000) return String.valueOf(number);
        // RoundingMode.DOWN truncates, so 19999 gives 1.9 and not 2.0; stripTrailingZeros turns
        // 1.0 into 1, so 10000 shows as 1 plus the unit.
        BigDecimal v = new BigDecimal(number).divide(new BigDecimal(10000), 1, RoundingMode.DOWN);
        return v.stripTrailingZeros().toPlainString() + unit;
    }

    public static String formatNumber(String number, String unit) {
        try {
            return formatNumber(Long.parseLong(number), unit);
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /** 金额，可带小数 */
    public static String formatMoney(double money, String unit) {
        // Small amounts keep up to two decimals, truncated: 12.349 becomes 12.34 and 12.50 becomes
        // 12.5.
        if (money < 10000) return BigDecimal.valueOf(money).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
        return new BigDecimal(money).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + unit;
    }

    public static String formatMoney(String money, String unit) {
        try {
            return formatMoney(Double.parseDouble(money), unit);
        } catch (NumberFormatException | NullPointerException e) {
            return money;
        }
    }
}
