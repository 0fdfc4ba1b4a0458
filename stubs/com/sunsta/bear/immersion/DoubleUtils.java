// Stand-in for com.sunsta.bear.immersion.DoubleUtils of the sunsta "bear" library (not served):
// guards against a second tap that follows the first too closely.
package com.sunsta.bear.immersion;

import android.os.SystemClock;

public final class DoubleUtils {

    private static final long INTERVAL_MS = 500;
    private static long lastClickTime;

    private DoubleUtils() {
    }

    /**
     * True when the previous call was less than half a second ago.
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }
}
