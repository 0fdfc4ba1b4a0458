/*
 * Non-instantiable holder for the Theme enum; the private constructor blocks any instance.
 */
package com.ixvodor.live.ui.liveplayer.view;

/**
 * 点播播放器界面：这里只保留界面组件（ITheme）切换用的主题
 */
public final class AliyunVodPlayerView {

    /**
     * 播放器界面的主题色
     */
    public enum Theme {
        Blue,
        Green,
        Orange,
        Red
    }

    private AliyunVodPlayerView() {
    }
}
