// Stand-in for com.example.jasonutil.util.MySharedPreferences of the jasonutil library (not
// served): key-value settings kept in the application's "MySharedPreferences" file.
package com.example.jasonutil.util;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {

    private static final String FILE_NAME = "MySharedPreferences";
    private static final MySharedPreferences INSTANCE = new MySharedPreferences();

    private MySharedPreferences() {
    }

    public static MySharedPreferences getInstance() {
        return INSTANCE;
    }

    /**
     * Opened from the running application on each call.
     */
    private SharedPreferences sp() {
        return ActivityThread.currentApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * "" when the key is missing.
     */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void setString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * false when the key is missing.
     */
    public boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * 0 when the key is missing.
     */
    public int getInteger(String key) {
        return sp().getInt(key, 0);
    }

    public void setInteger(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
