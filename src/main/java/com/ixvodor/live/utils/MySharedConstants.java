package com.ixvodor.live.utils;

/**
 * SharedPreferences 的键
 */
public class MySharedConstants {
    //四宫格视频开关
    public static final String ON_OFF_FOUR_VIDEO = "on_off_four_video";
    //小窗播放开关
    public static final String ON_OFF_SHOW_WINDOW = "on_off_show_window";
}
