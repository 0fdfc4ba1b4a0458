// Stand-in for com.sunsta.bear.immersion.StatusBarUtils of the sunsta "bear" library (not served).
package com.sunsta.bear.immersion;

import android.content.Context;

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * The system status bar height in pixels, 0 when the system does not define one.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
