package com.ixvodor.live.utils;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * 颜色
 */
public class ColorUtil {

    /** "#RRGGBB" 或 "RRGGBB" 转颜色，无法解析时为白色 */
    public static int getColor(String color) {
        if (TextUtils.isEmpty(color)) return Color.WHITE;
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }

    /** 按比例 (0..1) 设置透明度 */
    public static int changeAlpha(int color, float fraction) {
        int alpha = (int) (Color.alpha(color) * Math.max(0f, Math.min(1f, fraction)));
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
