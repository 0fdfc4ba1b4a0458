// Stand-in for com.example.jasonutil.util.StringUtils of the jasonutil library (not served).
package com.example.jasonutil.util;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
