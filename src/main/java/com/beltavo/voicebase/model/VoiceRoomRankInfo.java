/*
 * Read-only rank row. value is a long, so large contribution totals fit without int overflow.
 */
package com.beltavo.voicebase.model;

/**
 * 房间顶部的贡献排行（事件 261）
 */
public class VoiceRoomRankInfo {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    private String userName;
    private long value;

    public String getUserName() {
        return userName;
    }

    public long getValue() {
        return value;
    }
}
