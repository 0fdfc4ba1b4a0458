/*
 * Passes a message to a bad-state layout's show method, and ignores a null layout.
 */
package com.ixvodor.live.utils;

import com.sunsta.bear.layout.INABadLayout;

/**
 * 界面工具
 */
public class UiUtil {

    /** 显示缺省页及提示文字 */
    public static void showBadLayout(INABadLayout badLayout, String text) {
        if (badLayout == null) return;
        badLayout.show(text);
    }
}
