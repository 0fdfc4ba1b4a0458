/*
 * Global throttle shared by all callers through one static timestamp.
 */
package com.beltavo.voicebase.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class ClickUtil {

    private static final long INTERVAL = 500;
    private static long lastTime;

    /**
     * 距上次允许的点击超过 500ms 时返回 true
     */
    public static synchronized boolean hasExecute() {
        long now = SystemClock.elapsedRealtime();
        // lastTime 0 means no click yet. Rejected clicks don't move lastTime; e.g. clicks at 1000
        // and 1300 ms: the second is rejected.
        if (lastTime != 0 && now - lastTime < INTERVAL) {
            return false;
        }
        lastTime = now;
        return true;
    }
}
