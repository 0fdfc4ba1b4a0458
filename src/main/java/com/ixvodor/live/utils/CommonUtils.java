/*
 * Groups small helpers: stripping tags from text, mapping a level to one of sixteen icons, a
 * one-second click throttle, the environment code and an installed-package check. The level
 * helpers clamp any number into range, and the click throttle keeps a static timestamp shared by
 * all callers.
 */
package com.ixvodor.live.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ixvodor.live.R;

import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class CommonUtils {

    /**
     * Index 0 is level 1; getLevelIcon subtracts one after clamping.
     */
    private static final int[] LEVEL_ICONS = {
            R.mipmap.new_level1, R.mipmap.new_level2, R.mipmap.new_level3, R.mipmap.new_level4,
            R.mipmap.new_level5, R.mipmap.new_level6, R.mipmap.new_level7, R.mipmap.new_level8,
            R.mipmap.new_level9, R.mipmap.new_level10, R.mipmap.new_level11, R.mipmap.new_level12,
            R.mipmap.new_level13, R.mipmap.new_level14, R.mipmap.new_level15, R.mipmap.new_level16};

    private static final Pattern HTML_TAG = Pattern.compile("<[^>]+>");
    private static final long FAST_CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    /** 去掉 html 标签，null 为 "" */
    public static String delHTMLTag(String html) {
        if (html == null) return "";
        // Removes anything between angle brackets; trim drops whitespace left at the ends once
        // tags are gone.
        return HTML_TAG.matcher(html).replaceAll("").trim();
    }

    /** 等级 1..16 的图标，超出范围取最近的一级 */
    public static int getLevelIcon(int level) {
        // Clamped to 1..16: level 0 or a negative level gives the level 1 icon, level 20 the level
        // 16 icon.
        return LEVEL_ICONS[Math.max(1, Math.min(LEVEL_ICONS.length, level)) - 1];
    }

    /** 非数字或空为 1 级 */
    public static int getLevelIcon(String level) {
        if (TextUtils.isEmpty(level)) return LEVEL_ICONS[0];
        try {
            // Surrounding spaces are accepted; text such as "abc" or a number too large for int
            // goes to the catch.
            return getLevelIcon(Integer.parseInt(level.trim()));
        } catch (NumberFormatException e) {
            return LEVEL_ICONS[0];
        }
    }

    /** 用户等级图标 */
    public static int getUserLevelIcon(int level) {
        return getLevelIcon(level);
    }

    public static int getUserLevelIcon(String level) {
        return getLevelIcon(level);
    }

    /** 距上次放行超过 1 秒才返回 true */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Separate from ClickUtil's timestamp; only passing calls restart the window.
        if (now - lastClickTime < FAST_CLICK_INTERVAL) return false;
        lastClickTime = now;
        return true;
    }

    /** 当前接口环境：0 开发 1 测试 2 预发布 3 正式 */
    public static String getBuildEnvironmental() {
        // Same mapping as Constants.envIndex: values outside 0..2 report "3".
        return String.valueOf(Constants.NETWORK_TYPE >= 0 && Constants.NETWORK_TYPE < 3 ? Constants.NETWORK_TYPE : 3);
    }

    /** 是否安装了该包名的应用 */
    public static boolean checkApkExist(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            // Flags 0 only checks presence; the lookup throws NameNotFoundException when the
            // package is not installed.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
