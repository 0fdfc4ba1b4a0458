package com.ixvodor.live.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixvodor.live.base.MyApp;

/**
 * Toast 提示；空文字不提示
 */
public class ToastUtils {

    private static void toast(Context context, CharSequence text, int duration) {
        if (context == null || TextUtils.isEmpty(text)) return;
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }

    public static void show(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void toastS(CharSequence text) {
        toast(MyApp.getInstance(), text, Toast.LENGTH_SHORT);
    }

    public static void toastL(CharSequence text) {
        toast(MyApp.getInstance(), text, Toast.LENGTH_LONG);
    }

    public static void showShort(CharSequence text) {
        toastS(text);
    }

    public static void showLong(CharSequence text) {
        toastL(text);
    }
}
