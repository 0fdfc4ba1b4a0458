/*
 * Throttles actions across the whole process: hasExecute returns true at most once per 500 ms for
 * all callers, which share one static timestamp.
 */
package com.ixvodor.live.utils;

/**
 * 防重复点击：距上次放行不足 500ms 返回 false
 */
public class ClickUtil {
    private static final long INTERVAL = 500;
    private static long lastTime;

    public static synchronized boolean hasExecute() {
        long now = System.currentTimeMillis();
        // Rejected calls leave lastTime alone: a pass at 1000 ms blocks a call at 1400 but allows
        // one at 1500.
        if (now - lastTime < INTERVAL) return false;
        lastTime = now;
        return true;
    }
}
