/*
 * Payload for a family member's room-entry effect, built through setters; only userName can be
 * read back. userId is an int and memberLevel is a String here, while FamilyMemberInfo holds
 * userId as a String and memberLevel as an int.
 */
package com.beltavo.voicebase.model;

/**
 * 家族成员入房效果（事件 376）
 */
public class JoinRoomEffects {
    private int userId;
    private String userName;
    private String avatar;
    private String memberTitle;
    private String memberLevel;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMemberTitle(String memberTitle) {
        this.memberTitle = memberTitle;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }
}
