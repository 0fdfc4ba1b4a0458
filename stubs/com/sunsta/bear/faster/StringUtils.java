// Stand-in for com.sunsta.bear.faster.StringUtils of the sunsta "bear" library (not served):
// string helpers.
package com.sunsta.bear.faster;

import com.sunsta.bear.AnApplication;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * A string resource of the running application.
     */
    public static String getString(int resId) {
        return AnApplication.getApplication().getString(resId);
    }
}
