package com.ixvodor.live.modle.response;

import java.util.List;

public class MasterVideoResp {
    private List<UserPlayVideoInfo> shortVideoList;
    private int hasNextMark;

    public List<UserPlayVideoInfo> getShortVideoList() {
        return shortVideoList;
    }

    public void setShortVideoList(List<UserPlayVideoInfo> shortVideoList) {
        this.shortVideoList = shortVideoList;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public static class UserPlayVideoInfo {
        private int videoId;
        private int collectionId;
        private String videoTitle;
        private String coverImageUrl;
        private String pageView;
        private UserInfo userInfo;

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public int getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(int collectionId) {
            this.collectionId = collectionId;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public String getPageView() {
            return pageView;
        }

        public void setPageView(String pageView) {
            this.pageView = pageView;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public static class UserInfo {
            private String username;
            private String avatar;
            private int isKing;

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

            public int getIsKing() {
                return isKing;
            }

            public void setIsKing(int isKing) {
                this.isKing = isKing;
            }
        }
    }
}
