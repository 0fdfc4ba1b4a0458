/*
 * Holds a list of ranked users; each has an int consumption total, an int rise flag and a nested
 * user info with uid, name, avatar, pendant picture, king flag and level.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class AnchorGifTop {
    private List<UserList> userList;

    public List<UserList> getUserList() {
        return userList;
    }

    public static class UserList {
        /**
         * consumeTotal is an int, so it cannot hold totals above Integer.MAX_VALUE.
         */
        private int consumeTotal;
        private int isRise;
        private UserInfo userInfo;

        public int getConsumeTotal() {
            return consumeTotal;
        }

        public int getIsRise() {
            return isRise;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        /**
         * This nested UserInfo is separate from the UserInfo in the modle package: here uid and
         * level are ints, while there they are Strings.
         */
        public static class UserInfo {
            private int uid;
            private String username;
            private String avatar;
            private String pendantPic;
            private int isKing;
            private int level;

            public int getUid() {
                return uid;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getPendantPic() {
                return pendantPic;
            }

            public int getIsKing() {
                return isKing;
            }

            public int getLevel() {
                return level;
            }
        }
    }
}
