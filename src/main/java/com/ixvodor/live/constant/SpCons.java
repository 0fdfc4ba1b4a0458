/*
 * Static helpers that read and write typed values in one private SharedPreferences file named by
 * FILE_NAME, so every key passed in shares that file. Each call fetches the preferences from the
 * given Context again, and most methods return early or give a fixed fallback when that Context is
 * null. Most writers queue the change with apply and return before the disk write, while
 * setStringSet blocks on commit. Readers return the stored value, or a default when the key is
 * absent.
 */
package com.ixvodor.live.constant;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存储 参数约束
 */
public class SpCons {
    /**
     * Name of the preferences file; values saved under one name are not seen when reading with
     * another.
     */
    private static final String FILE_NAME = "Live";
    /*
     * 保存 国王值
     */
    public static final String KING_STATUS = "kingStatus";


    /**
     * Stores a string under the given name; the third parameter is the value, whatever key is
     * used. apply updates memory at once and writes to disk in the background, so a read right
     * after already sees the new value.
     */
    public static void setString(Context context, String name, String kingStatus) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(name, kingStatus);
        editor.apply();
    }

    //同步存储一个字符串参数
    public static void setStringSet(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences mSharedPreferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns the stored string, or value when key is absent; with a null Context it returns an
     * empty string, not value.
     */
    public static String getString(Context context, String key, String value) {
        if (context == null) {
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, value);
    }

    public static void setInt(Context context, String key, int num) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, num);
        editor.apply();
    }

    /**
     * A missing key gives -1, but a null Context gives 0; for example, a never-set key read with a
     * valid Context returns -1.
     */
    public static int getInt(Context context, String kingStatus) {
        if (context == null) {
            return 0;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(kingStatus, -1);
    }

    /**
     * Works like the two-argument form with the caller's default, but a null Context still returns
     * 0, not defaultValue.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        if (context == null) {
            return 0;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static void setLong(Context context, String key, long num) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, num);
        editor.apply();
    }


    /**
     * A missing key and a null Context both give 0, so a stored 0 cannot be told apart from either
     * case by the result alone.
     */
    public static long getLong(Context context, String kingStatus) {
        if (context == null) {
            return 0;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(kingStatus, 0);
    }

    /**
     * context must be non-null here, since getSharedPreferences is called on it directly.
     */
    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Reads a boolean that counts as true until one is stored; context must be non-null.
     */
    public static boolean getBooleanDefaultTrue(Context context, String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(name, true);
    }
    /**
     * Same as the method above, but an absent key reads as false; context must be non-null.
     */
    public static boolean getBooleanDefaultFalse(Context context, String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(name, false);
    }
    /**
     * Keeps the login flag under the fixed key "loginState", which getLoginState reads back; the
     * generic boolean methods reach the same entry if given that key.
     */
    public static void setLoginState(Context context, boolean state) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("loginState", state);
        editor.apply();
    }

    /**
     * Returns false both when no login state was ever stored and when context is null.
     */
    public static boolean getLoginState(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("loginState", false);
    }


    /**
     * Key names for entries in the shared file; the values themselves go through the typed getters
     * and setters above.
     */
    public static final String VIDEO_FLOAT_SWITCH = "videofloatswitch";
    public static final String VIDEO_FLOAT_SIZE = "videofloatSize";
    public static final String VIDEO_FLOAT_TIME = "videofloattime";
    public static final String CHANGED_USERNAME = "changedUserName";
}
