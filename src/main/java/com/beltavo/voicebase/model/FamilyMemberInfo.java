/*
 * Read-only member record reused by the member list, the family detail and the intimacy ranking.
 * userId is a String here, while other room messages carry numeric ids.
 */
package com.beltavo.voicebase.model;

/**
 * 家族成员信息；userRole 2 为家族成员
 */
public class FamilyMemberInfo {
    private String userId;
    private int familyId;
    private int userRole;
    private String memberName;
    private String memberAvatar;
    private String memberTitle;
    private int memberLevel;
    /**
     * Level as display text, kept apart from the numeric memberLevel.
     */
    private String showLevel;
    private int currentIntimacy;

    public String getUserId() {
        return userId;
    }

    public int getFamilyId() {
        return familyId;
    }

    public int getUserRole() {
        return userRole;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public String getMemberTitle() {
        return memberTitle;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getShowLevel() {
        return showLevel;
    }

    public int getCurrentIntimacy() {
        return currentIntimacy;
    }
}
