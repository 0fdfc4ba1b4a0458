package com.ixvodor.live.utils.iamge;

/**
 * 屏幕尺寸工具，与 com.ixvodor.live.utils.ScreenUtils 相同
 */
public class ScreenUtils extends com.ixvodor.live.utils.ScreenUtils {
}
