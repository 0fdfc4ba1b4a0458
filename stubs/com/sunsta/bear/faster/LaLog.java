// Stand-in for com.sunsta.bear.faster.LaLog of the sunsta "bear" library (not served): logcat
// logging with a default tag.
package com.sunsta.bear.faster;

import android.util.Log;

public final class LaLog {

    private static final String TAG = "LaLog";

    private LaLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
