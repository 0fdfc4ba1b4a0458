/*
 * Lazily created singleton over the private voice_sdk preferences file, built from the application
 * context.
 */
package com.beltavo.voicebase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * 语音模块的 SharedPreferences
 */
public class SPUtils {

    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils() {
        sp = Utils.getApp().getSharedPreferences("voice_sdk", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply writes to disk asynchronously, so put returns before the write finishes.
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key returns the empty default instead of null.
        return sp.getString(key, "");
    }
}
