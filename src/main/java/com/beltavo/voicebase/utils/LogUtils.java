/*
 * Four methods log under the tag voice; the voice_ variants behave exactly like e and i.
 */
package com.beltavo.voicebase.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "voice";

    public static void e(String msg) {
        // String.valueOf turns a null message into "null" instead of failing.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void voice_e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void voice_i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
