package com.ixvodor.live.ui.liveplayer.view;

/**
 * 主题界面组件的接口定义
 */

public interface ITheme {
    /**
     * 触发主题变更的回调方法
     * @param theme 新的主题
     */
    void setTheme(AliyunVodPlayerView.Theme theme);
}
