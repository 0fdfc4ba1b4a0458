/*
 * Read-only sign record row: who signed, their avatar, and an already formatted time string.
 */
package com.beltavo.voicebase.model;

/**
 * 签到记录
 */
public class SignDetailsList {
    private String userName;
    private String avatar;
    private String timeStr;

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTimeStr() {
        return timeStr;
    }
}
