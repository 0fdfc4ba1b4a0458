/*
 * Holds a page of UserPlayVideoInfo entries with an int hasNextMark. Each entry carries ids, a
 * title, a cover image, pageView and a nested UserInfo, all read-only through getters.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class MasterVideoResp {
    private List<UserPlayVideoInfo> shortVideoList;
    private int hasNextMark;

    public List<UserPlayVideoInfo> getShortVideoList() {
        return shortVideoList;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public static class UserPlayVideoInfo {
        private int videoId;
        private int collectionId;
        private String videoTitle;
        private String coverImageUrl;
        /**
         * pageView is a String, not a number, so it is text unless a caller parses it.
         */
        private String pageView;
        private UserInfo userInfo;

        public int getVideoId() {
            return videoId;
        }

        public int getCollectionId() {
            return collectionId;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public String getPageView() {
            return pageView;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        /**
         * A different type from VideoListResp.UserInfo and MyAttentionBean.UserInfo despite the
         * shared simple name; this one has only username, avatar and isKing.
         */
        public static class UserInfo {
            private String username;
            private String avatar;
            private int isKing;

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getIsKing() {
                return isKing;
            }
        }
    }
}
