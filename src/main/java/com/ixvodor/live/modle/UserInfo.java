/*
 * User profile fields, mostly Strings plus an int isKing; only nickName has a setter, and many
 * stored fields have no accessor.
 */
package com.ixvodor.live.modle;

public class UserInfo {
    private String nickName;
    private String avatar;
    /**
     * userName and username are distinct fields; getUsername returns the lowercase one, not
     * userName.
     */
    private String userName;
    private String userId;
    private String liveInputType;
    private String title;
    private String pullm3u8;
    private String uid;
    private String coverImage;
    /**
     * isLive is a String while isKing is an int, so the two flags need different comparisons.
     */
    private String isLive;
    private int isKing;
    private String username;
    private String platformUserId;
    private String level;
    private String signature;
    private String anchorStatus;
    private String token;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsKing() {
        return isKing;
    }

    public String getUsername() {
        return username;
    }

    public String getLevel() {
        return level;
    }
}
