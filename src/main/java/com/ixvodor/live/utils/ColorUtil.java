/*
 * Resolves colour resources through the application instance and scales the alpha channel of a
 * colour.
 */
package com.ixvodor.live.utils;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.ixvodor.live.base.MyApp;

/**
 * 颜色
 */
public class ColorUtil {

    /** 颜色资源 id 转颜色 */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyApp.getInstance(), colorRes);
    }

    /** 按比例 (0..1) 设置透明度 */
    public static int changeAlpha(int color, float fraction) {
        // Multiplies the existing alpha: 255 with 0.5 gives 127 after truncation, and fractions
        // outside 0..1 are clamped first.
        int alpha = (int) (Color.alpha(color) * Math.max(0f, Math.min(1f, fraction)));
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
