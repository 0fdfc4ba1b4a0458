/*
 * Read-only user name and avatar Strings, null until filled.
 */
package com.ixvodor.live.modle;

public class SimpleUserInfo {
    private String userName;
    private String avatar;

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }
}
