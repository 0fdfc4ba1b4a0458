// Stand-in for com.example.jasonutil.util.ScreenTools of the jasonutil library (not served).
package com.example.jasonutil.util;

import android.content.Context;

public final class ScreenTools {

    private ScreenTools() {
    }

    /**
     * Height of the status bar in dp (0 when the system defines none).
     */
    public static int getStateBar3(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id <= 0) {
            return 0;
        }
        float px = context.getResources().getDimensionPixelSize(id);
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
