// Stand-in for com.sunsta.bear.faster.DataService of the sunsta "bear" library (not served):
// small data helpers.
package com.sunsta.bear.faster;

import android.text.TextUtils;

public class DataService {

    private static final DataService INSTANCE = new DataService();

    private DataService() {
    }

    public static DataService getInstance() {
        return INSTANCE;
    }

    /**
     * value, or defaultValue when value is null or empty.
     */
    public String defaultEmpty(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
