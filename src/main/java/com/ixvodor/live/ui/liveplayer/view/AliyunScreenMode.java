package com.ixvodor.live.ui.liveplayer.view;

/**
 * 屏幕模式
 */
public enum AliyunScreenMode {
    // 小屏模式
    Small,
    // 全屏模式
    Full
}
