/*
 * Inflates a toast layout, writes the message into its text view and shows it centred for a short
 * duration. The public method fixes the default layout, while the package-private overload accepts
 * another one.
 */
package com.ixvodor.live.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvodor.live.R;

/**
 * 居中的自定义样式 Toast（任务奖励等）
 */
public class ToastCustomUtils {

    public static void showToast(Context context, String text) {
        showToast(context, text, R.layout.core_toast_custom);
    }

    /**
     * Any layout passed here must contain a TextView with id core_toast_text, or the cast-and-set
     * line fails.
     */
    static void showToast(Context context, String text, int layoutId) {
        if (context == null) return;
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        ((TextView) view.findViewById(R.id.core_toast_text)).setText(text);
        // The application context keeps the toast from holding on to an Activity.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
