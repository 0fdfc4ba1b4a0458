package com.ixvodor.live.utils;

/**
 * H5 页面地址
 */
public class ConstantsURL {
    //大转盘抽奖
    public static String LUCK_DRAW_URL = Constants.getBaseUrl() + "H5/luckDraw/index.html";
    //等级抽奖
    public static String GRADE_LUCK_DRAW_URL = Constants.getBaseUrl() + "H5/gradeLuckDraw/index.html";
}
