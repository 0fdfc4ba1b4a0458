/*
 * Thin wrapper delegating to the utilcode library's ActivityUtils of the same name.
 */
package com.beltavo.voicebase.utils;

import android.app.Activity;

public class ActivityUtils {

    /**
     * 栈顶的 Activity
     */
    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }
}
