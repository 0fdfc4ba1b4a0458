package com.ixvodor.live.modle.response;

import java.util.List;

public class VideoListResp {
    private List<ShortVideoList> shortVideoList;
    private int nextQueryId;

    public List<ShortVideoList> getShortVideoList() {
        return shortVideoList;
    }

    public void setShortVideoList(List<ShortVideoList> shortVideoList) {
        this.shortVideoList = shortVideoList;
    }

    public int getNextQueryId() {
        return nextQueryId;
    }

    public void setNextQueryId(int nextQueryId) {
        this.nextQueryId = nextQueryId;
    }

    public static class ShortVideoList {
        private int videoId;
        private int collectionId;
        private String videoTitle;
        private String videoUrl;
        private String coverImageUrl;
        private String UUID;
        private String videoCollectionTitle;
        private int collectStatus;
        private int collectCount;
        private UserAction userAction;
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

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public String getUUID() {
            return UUID;
        }

        public void setUUID(String UUID) {
            this.UUID = UUID;
        }

        public String getVideoCollectionTitle() {
            return videoCollectionTitle;
        }

        public void setVideoCollectionTitle(String videoCollectionTitle) {
            this.videoCollectionTitle = videoCollectionTitle;
        }

        public int getCollectStatus() {
            return collectStatus;
        }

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

        public void setUserAction(UserAction userAction) {
            this.userAction = userAction;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }
    }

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

        public void setUid(String uid) {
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

        public int getIsKing() {
            return isKing;
        }

        public void setIsKing(int isKing) {
            this.isKing = isKing;
        }

        public String getIsLive() {
            return isLive;
        }

        public void setIsLive(String isLive) {
            this.isLive = isLive;
        }

        public String getLiveInputType() {
            return liveInputType;
        }

        public void setLiveInputType(String liveInputType) {
            this.liveInputType = liveInputType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPullm3u8() {
            return pullm3u8;
        }

        public void setPullm3u8(String pullm3u8) {
            this.pullm3u8 = pullm3u8;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }
    }
}
