/*
 * Screen width in pixels from the system display metrics.
 */
package com.beltavo.voicebase.utils;

import android.content.res.Resources;

public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
