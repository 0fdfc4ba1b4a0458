/*
 * Stores the current answer and builds the guess API host from UrlManager; release clears the
 * answer.
 */
package com.beltavo.voicebase.manage;

/**
 * 你画我猜：当前题目的答案和猜词接口地址
 */
public class GuessLkManager {

    private static final GuessLkManager INSTANCE = new GuessLkManager();

    private String mAnswer;

    public static GuessLkManager getInstance() {
        return INSTANCE;
    }

    public void setmAnswer(String answer) {
        this.mAnswer = answer;
    }

    /**
     * 猜词接口主机，不带结尾的 /
     */
    public String getAnswerUrl() {
        String url = UrlManager.getBaseGuessUrl();
        // Strips one trailing slash: "api/" becomes "api", while "api//" becomes "api/" because
        // only one character is removed.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public void release() {
        mAnswer = null;
    }
}
