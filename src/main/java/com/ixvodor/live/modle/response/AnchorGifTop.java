package com.ixvodor.live.modle.response;

import java.util.List;

public class AnchorGifTop {
    private List<UserList> userList;

    public List<UserList> getUserList() {
        return userList;
    }

    public void setUserList(List<UserList> userList) {
        this.userList = userList;
    }

    public static class UserList {
        private int consumeTotal;
        private int isRise;
        private UserInfo userInfo;

        public int getConsumeTotal() {
            return consumeTotal;
        }

        public void setConsumeTotal(int consumeTotal) {
            this.consumeTotal = consumeTotal;
        }

        public int getIsRise() {
            return isRise;
        }

        public void setIsRise(int isRise) {
            this.isRise = isRise;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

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

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getPendantPic() {
                return pendantPic;
            }

            public void setPendantPic(String pendantPic) {
                this.pendantPic = pendantPic;
            }

            public int getIsKing() {
                return isKing;
            }

            public void setIsKing(int isKing) {
                this.isKing = isKing;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }
    }
}
