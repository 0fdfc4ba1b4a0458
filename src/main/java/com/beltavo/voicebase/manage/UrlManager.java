/*
 * Picks server base addresses from a process-wide environment code, NETWORK_TYPE, which starts as
 * TEST and changes only through setNetworkType. For DEV, TEST, PRE and RELEASE the class returns
 * an API base, a quiz API base, a quiz H5 page base, an activity base and a quiz app id.
 * getGuessUrl joins the H5 page base with query parameters for the quiz page. Unknown codes do not
 * all resolve alike: getBaseUrl falls back to the DEV address, while the other getters take their
 * final else branch, the RELEASE value.
 */
package com.beltavo.voicebase.manage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UrlManager {

    /**
     * 开发测试环境
     */
    public static final int DEV = 0;
    public static final String DEV_URL = "https://dev-api.voice.example/";

    /**
     * Refers to TEST before its declaration, which Java allows for a compile-time constant; the
     * default environment is TEST.
     */
    private static int NETWORK_TYPE = UrlManager.TEST;

    public static int getNetWork() {
        return NETWORK_TYPE;
    }

    /**
     * 设置服务器环境
     */
    public static void setNetworkType(@NetworkEnv int network) {
        NETWORK_TYPE = network;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkEnv {
    }

    /**
     * 测试环境
     */
    public static final int TEST = 1;
    public static final String TEST_URL = "https://test-api.voice.example/";

    /**
     * 预发布环境
     */
    public static final int PRE = 2;
    public static final String PRE_URL = "https://pre-api.voice.example/";

    /**
     * 正式环境
     */
    public static final int RELEASE = 3;
    public static final String RELEASE_URL = "https://api.voice.example/";


    /**
     * 获取语音相关接口基础地址
     */
    public static String getBaseUrl() {
        // Any code outside 0 to 3 falls through to default and gets the DEV address.
        switch (getNetWork()) {
            case DEV:// 开发地址
                return DEV_URL;
            case TEST:// 测试地址
                return TEST_URL;
            case PRE:// 预发布地址
                return PRE_URL;
            case RELEASE:// 正式地址
                return RELEASE_URL;
            default:
                return DEV_URL;
        }
    }

    /**
     * Unlike getBaseUrl, any code that is not DEV, TEST or PRE gets the RELEASE quiz API base.
     */
    public static String getBaseGuessUrl() {
        if (NETWORK_TYPE == DEV) {
            return "https://dev-quiz-api.voice.example/";
        } else if (NETWORK_TYPE == TEST) {
            return "https://stg-quiz-api.voice.example/";
        } else if (NETWORK_TYPE == PRE) {
            return "https://pre-quiz-api.voice.example/";
        } else {
            return "https://quiz-api.voice.example/";
        }
    }

    /**
     * DEV, TEST and PRE all share one pre-release page base; only the other codes get the release
     * page.
     */
    private static String getBaseH5GuessUrl() {
        if (NETWORK_TYPE == DEV) {
            return "https://pre-quiz-h5.voice.example/";
        } else if (NETWORK_TYPE == TEST) {
            return "https://pre-quiz-h5.voice.example/";
        } else if (NETWORK_TYPE == PRE) {
            return "https://pre-quiz-h5.voice.example/";
        } else {
            return "https://quiz-h5.voice.example/";
        }
    }


    /**
     * 活动接口基地址
     */
    public static String getPwaUrl() {
        if (NETWORK_TYPE == DEV) {
            return "https://dev-pwa.voice.example/";
        } else if (NETWORK_TYPE == TEST) {
            return "https://test-pwa.voice.example/";
        } else if (NETWORK_TYPE == PRE) {
            return "https://pre-pwa.voice.example/";
        } else {
            return "https://pwa.voice.example/";
        }
    }

    /**
     * DEV, TEST and PRE share one app id; every other code gets the release id.
     */
    private static String getGuessAppId() {
        if (NETWORK_TYPE == DEV) {
            return "TEST_APP_ID_PLACEHOLDER";
        } else if (NETWORK_TYPE == TEST) {
            return "TEST_APP_ID_PLACEHOLDER";
        } else if (NETWORK_TYPE == PRE) {
            return "TEST_APP_ID_PLACEHOLDER";
        } else {
            return "PROD_APP_ID_PLACEHOLDER";
        }
    }

    /**
     * Builds the page base followed by token, sourceFlag=1, env, appId, Compere and Roomid, in
     * that order; the values are appended as given.
     */
    public static String getGuessUrl(String token, int compere, String roomId) {
        StringBuilder sb = new StringBuilder();
        sb.append(getBaseH5GuessUrl());
        sb.append("?token=");
        sb.append(token);
        sb.append("&sourceFlag=1");
        sb.append("&env=");
        // env is prod only for RELEASE; DEV, TEST and PRE all send pre.
        sb.append(NETWORK_TYPE == UrlManager.RELEASE ? "prod" : "pre");
        sb.append("&appId=");
        sb.append(getGuessAppId());
        sb.append("&Compere=");
        sb.append(compere);
        sb.append("&Roomid=");
        sb.append(roomId);
        return sb.toString();
    }
}
