/*
 * Holds preference key names and the addresses of in-app web pages. Each address is built by
 * joining a path onto Constants.getBaseUrl() when this class is first initialized, so the fields
 * keep the base returned at that moment. They are not final, so code can reassign them later.
 */
package com.ixvodor.live.constant;

import com.ixvodor.live.utils.Constants;

public class WZConstants {
    //是否显示聊天特效
    public static final String KEY_CHAT_EFFECTS_SETTING = "key_chat_effects_setting";
    public static final String KEY_FULL_GIFT = "KEY_FULL_GIFT";

    public static final String KEY_SIGNED = "key_signed";

    public static final String KEY_GAME = "key_game";

    public static final String KEY_DANMUSETTING = "key_danmu_open";
    /**
     * The stored key text differs from the constant's name, so anything looking up this entry must
     * use the string value.
     */
    public static final String KEY_CURRENT_DIAMON = "USER_REDDIAMOND";

    //粉丝团规则
    public static String URL_FANS_GROUP_RULE = Constants.getBaseUrl() + "topic/H5/appFanDroupRule";
    //竞猜规则
    public static String GUESS_RULE = Constants.getBaseUrl() + "/H5/rule/quiz.html";
    /**
     * Ends with an open query parameter, so callers append the sport type directly to this string.
     */
    public static String CIRCLE_DATA = Constants.getBaseUrl() + "/H5/topic/#/app/circleData?sportType=";
    /**
     * Unlike the neighbouring addresses, this value is not prefixed with the base URL.
     */
    public static String LK_LUCK_DRAW = "lucky-draw.example";
    public static String HOME_TEAM_DATA = Constants.getBaseUrl() + "H5/topic/#/App/material"; //球队资料页H5地址
    public static String FOOTBALL_SCHEDULE = Constants.getBaseUrl() + "H5/topic/#/App/football/schedule"; //足球赛程页H5地址
    public static String FOOTBALL_DATA = Constants.getBaseUrl() + "H5/topic/#/App/football/footballData"; //足球数据页H5地址
    public static String FOOTBALL_PLAYER = Constants.getBaseUrl() + "H5/topic/#/App/football/player"; //足球球员页H5地址
    public static String BASKETBALL_GAME = Constants.getBaseUrl() + "H5/topic/#/App/basketball/game"; //篮球赛程页H5地址
    public static String BASKETBALL_DATA = Constants.getBaseUrl() + "H5/topic/#/App/basketball/basketballData"; //篮球数据页H5地址
    public static String BASKETBALL_OPTIMAL = Constants.getBaseUrl() + "H5/topic/#/App/basketball/optimal"; //篮球最佳H5地址


    //活动-国王  限时抢购
    public static String PANIC_BUYING_RULE=Constants.getBaseUrl() + "topic/H5/panicBuyingRule/index.html";
}
