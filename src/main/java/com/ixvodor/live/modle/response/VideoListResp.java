/*
 * Holds a page of ShortVideoList entries with an int nextQueryId. Each entry carries video fields,
 * a UserAction with like, comment and attention values, and a UserInfo. ShortVideoList and
 * UserAction expose setters, so entries can be changed in place after loading, while UserInfo is
 * read-only.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class VideoListResp {
    private List<ShortVideoList> shortVideoList;
    /**
     * Paging uses nextQueryId here, rather than the hasNextMark int that several other responses
     * in this package use.
     */
    private int nextQueryId;

    public List<ShortVideoList> getShortVideoList() {
        return shortVideoList;
    }

    public int getNextQueryId() {
        return nextQueryId;
    }

    public static class ShortVideoList {
        private int videoId;
        private int collectionId;
        private String videoTitle;
        private String videoUrl;
        private String coverImageUrl;
        /**
         * A String field named UUID, read through getUUID. It holds plain text, not a
         * java.util.UUID.
         */
        private String UUID;
        private String videoCollectionTitle;
        private int collectStatus;
        private int collectCount;
        private UserAction userAction;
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

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public String getUUID() {
            return UUID;
        }

        public String getVideoCollectionTitle() {
            return videoCollectionTitle;
        }

        public int getCollectStatus() {
            return collectStatus;
        }

        /**
         * collectStatus and collectCount have separate setters and nothing links them, so changing
         * one leaves the other as it was.
         */
        public void setCollectStatus(int collectStatus) {
            this.collectStatus = collectStatus;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        public UserAction getUserAction() {
            return userAction;
        }

        /**
         * Replaces the whole UserAction reference. Any other code still holding the old UserAction
         * keeps seeing the old values.
         */
        public void setUserAction(UserAction userAction) {
            this.userAction = userAction;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }

    /**
     * UserAction is declared beside ShortVideoList, not inside it, so it is named
     * VideoListResp.UserAction. All four of its fields can be changed through setters.
     */
    public static class UserAction {
        private int isLike;
        private int likeTotalNum;
        private int commentTotalNum;
        private int isAttention;

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getLikeTotalNum() {
            return likeTotalNum;
        }

        public void setLikeTotalNum(int likeTotalNum) {
            this.likeTotalNum = likeTotalNum;
        }

        public int getCommentTotalNum() {
            return commentTotalNum;
        }

        public void setCommentTotalNum(int commentTotalNum) {
            this.commentTotalNum = commentTotalNum;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }
    }

    /**
     * Not the same type as the UserInfo in MasterVideoResp or MyAttentionBean. Here isLive is a
     * String, unlike the int isLive of AttentionList, so checks on it need string comparison.
     */
    public static class UserInfo {
        private String uid;
        private String username;
        private String avatar;
        private int isKing;
        private String isLive;
        private String liveInputType;
        private String title;
        private String pullm3u8;
        private String coverImage;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIsKing() {
            return isKing;
        }

        public String getIsLive() {
            return isLive;
        }

        public String getLiveInputType() {
            return liveInputType;
        }

        public String getTitle() {
            return title;
        }

        public String getPullm3u8() {
            return pullm3u8;
        }

        public String getCoverImage() {
            return coverImage;
        }
    }
}
