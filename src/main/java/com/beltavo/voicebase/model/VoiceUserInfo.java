/*
 * Read-only account apart from token, which has a setter. HttpRequest's interceptor sends this
 * token as the token header on requests that lack one.
 */
package com.beltavo.voicebase.model;

/**
 * 语音房账号（登录接口返回）；guest 为游客
 */
public class VoiceUserInfo {
    private String id;
    private String userName;
    private String avatar;
    private String token;
    private boolean guest;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isGuest() {
        return guest;
    }
}
