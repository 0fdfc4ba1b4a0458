/*
 * Toasts shown on the application context, so no Activity is needed.
 */
package com.beltavo.voicebase.utils;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUtils {

    public static void toastS(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void toastL(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        // A null or empty message, e.g. an unknown error without a message from HttpSubscriber,
        // shows nothing.
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(Utils.getApp(), msg, duration).show();
    }
}
