/*
 * Holds a commenter's display data: username, avatar and an int uid, a title name with its
 * resource url, a medal resource url with medalCount and medalLevel, and points. TwoCommentInfo
 * and VideoCommentInfoBean both use it.
 */
package com.ixvodor.live.modle.response;

public class VideoCommentUserInfo {
    private String username;
    private String titleName;
    private String titleResourceUrl;
    private String medalResourceUrl;
    /**
     * uid is an int here, while VideoListResp.UserInfo keeps uid as a string.
     */
    private int uid;
    private String avatar;
    private int medalCount;
    private int medalLevel;
    private int points;

    public String getUsername() {
        return username;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getTitleResourceUrl() {
        return titleResourceUrl;
    }

    public String getMedalResourceUrl() {
        return medalResourceUrl;
    }

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getMedalCount() {
        return medalCount;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public int getPoints() {
        return points;
    }
}
