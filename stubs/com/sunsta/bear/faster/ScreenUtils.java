// Stand-in for com.sunsta.bear.faster.ScreenUtils of the sunsta "bear" library (not served):
// screen size helpers.
package com.sunsta.bear.faster;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Height in pixels of the display the context shows on.
     */
    public static int getDeviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
