/*
 * Host user data. Id, name, avatar and token have setters, while level, signature and anchorStatus
 * can only be read here.
 */
package com.beltavo.voicebase.model;

/**
 * 宿主应用的用户，登录语音房时上传
 */
public class UserInfo {
    private String platformUserId;
    private String userName;
    private String avatar;
    /**
     * level is held as a String, not a number, so it is never compared numerically here.
     */
    private String level;
    private String signature;
    /**
     * Raw int; its values are not interpreted anywhere in this class.
     */
    private int anchorStatus;
    private String token;

    public String getPlatformUserId() {
        return platformUserId;
    }

    public void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLevel() {
        return level;
    }

    public String getSignature() {
        return signature;
    }

    public int getAnchorStatus() {
        return anchorStatus;
    }

    public String getToken() {
        return token;
    }

    /**
     * The token can be replaced after the object is built.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
