package com.ixvodor.live.ui.liveplayer.view;

/**
 * 横屏控制栏的弹幕开关状态，所有弹幕弹窗共用
 */
public class HorizontalControlView {

    /** 横屏聊天消息面板是否显示 */
    public static boolean danMuKaiGuan = false;

    /** 弹幕是否打开 */
    public static boolean danmuOpened = false;
}
