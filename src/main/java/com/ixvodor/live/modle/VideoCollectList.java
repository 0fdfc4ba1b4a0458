/*
 * Holds a list of video entries and an int hasNextMark; each entry has a cover URL, title, view
 * count and time distance as Strings, plus an int type, video id and collection id.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class VideoCollectList {
    private int hasNextMark;
    private List<VideoListBean> videoList;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public static class VideoListBean {

        private String coverImageUrl;
        private String videoTitle;
        /**
         * pageView and timeDistance are kept as Strings and need parsing for any arithmetic.
         */
        private String pageView;
        private String timeDistance;
        private int type;
        private int videoId;
        /**
         * collectionId is separate from videoId; both are 0 when unset.
         */
        private int collectionId;

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getPageView() {
            return pageView;
        }

        public String getTimeDistance() {
            return timeDistance;
        }

        public int getType() {
            return type;
        }

        public int getVideoId() {
            return videoId;
        }

        public int getCollectionId() {
            return collectionId;
        }

    }
}
