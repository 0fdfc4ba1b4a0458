/*
 * Keeps the logged-in user's id and token in a private SharedPreferences file, and treats the user
 * as logged in only while both are non-empty. signOut wipes that file, deletes all stored user
 * records and posts an event so listeners can react.
 */
package com.ixvodor.live.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.db.UserInfoDao;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录状态：保存登录用户的 id 和 token，退出登录时清除
 */
public class SignOutUtil {

    private static final String SP_NAME = "sign_user";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_TOKEN = "token";

    private static SharedPreferences sp() {
        return MyApp.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** 登录成功后保存 */
    public static void setLogin(String userId, String token) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // getIsLogin called right after already sees the new values.
        sp().edit().putString(KEY_USER_ID, userId).putString(KEY_TOKEN, token).apply();
    }

    public static boolean getIsLogin() {
        return !TextUtils.isEmpty(getToken()) && !TextUtils.isEmpty(getUserId());
    }

    /** 未登录时为 "" */
    public static String getUserId() {
        return sp().getString(KEY_USER_ID, "");
    }

    /** 未登录时为 "" */
    public static String getToken() {
        return sp().getString(KEY_TOKEN, "");
    }

    /** 退出登录：清除 token、用户记录，并通知各页面（消息 7） */
    public static void signOut() {
        // clear removes both keys, so the getters fall back to empty strings and getIsLogin turns
        // false.
        sp().edit().clear().apply();
        UserInfoDao.deleteAll();
        EventBus.getDefault().post(new MessageEvent(7));
    }
}
