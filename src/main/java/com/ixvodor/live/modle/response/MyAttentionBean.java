/*
 * Wraps a list of UserInfo entries, each with a userId, a userName and an avatar, all read-only.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class MyAttentionBean {
    private List<UserInfo> list;

    public List<UserInfo> getList() {
        return list;
    }

    public static class UserInfo {
        /**
         * userId is an int here, while several other user types in this package keep ids as
         * strings.
         */
        private int userId;
        private String userName;
        private String avatar;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
