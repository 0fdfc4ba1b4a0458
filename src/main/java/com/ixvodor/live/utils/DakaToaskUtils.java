/*
 * Shows the circle check-in result as a toast built from the check-in layout, leaving all display
 * work to ToastCustomUtils.
 */
package com.ixvodor.live.utils;

import android.content.Context;

import com.ixvodor.live.R;

/**
 * 圈子打卡结果提示（带打卡图标的居中 Toast）
 */
public class DakaToaskUtils {
    public static void showToast(Context context, String text) {
        ToastCustomUtils.showToast(context, text, R.layout.core_toast_daka);
    }
}
