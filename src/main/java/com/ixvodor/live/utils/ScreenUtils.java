/*
 * Reads screen sizes in pixels from the context's display metrics, the real device height through
 * WindowManager, and the navigation bar height from a framework dimension resource; the remaining
 * getters delegate to these.
 */
package com.ixvodor.live.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸（像素）
 */
public class ScreenUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return getHeight(context);
    }

    /** 含导航栏的屏幕高度 */
    public static int getDeviceHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics counts system decorations such as the navigation bar, unlike the resource
        // metrics that getHeight reads.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    public static int getRealHeight(Context context) {
        return getDeviceHeight(context);
    }

    public static int getNavigationHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, which gives a height of 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
