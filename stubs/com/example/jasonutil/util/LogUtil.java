// Stand-in for com.example.jasonutil.util.LogUtil of the jasonutil library (not served).
package com.example.jasonutil.util;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
