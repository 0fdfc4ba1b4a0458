/*
 * Status bar helpers that read system resources and toggle decor view flags.
 */
package com.beltavo.voicebase.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;

public class BarUtils {

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 24 dp converted to px when the system dimension is missing.
        return id > 0 ? res.getDimensionPixelSize(id) : SizeUtils.dp2px(24);
    }

    /**
     * 亮色模式时状态栏文字为深色
     */
    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        // Light status bar icons exist only from Android M, so earlier versions return without
        // change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only this one flag is toggled; any other system UI flags already set on the decor view
        // are kept.
        if (isLightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
