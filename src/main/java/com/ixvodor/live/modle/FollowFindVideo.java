/*
 * Feed item for a follow list that is either a short video or a live-stream entry, chosen from the
 * author's live status. Implementing the adapter library's MultiItemEntity lets a multi-type list
 * adapter pick a layout per item from getItemType. Implementing Serializable lets a whole item,
 * with both nested beans, be written as a Java serialized object. The nested beans have setters,
 * so counts and states can be updated in place.
 */
package com.ixvodor.live.modle;

import java.io.Serializable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FollowFindVideo implements MultiItemEntity, Serializable {
    /**
     * Either bean can be null; getItemType checks only authorInfo for null.
     */
    private VideoInfoBean videoInfo;
    private AuthorInfoBean authorInfo;

    /**
     * 1 for a short video, 2 for a live entry (the author is live).
     */
    @Override
    public int getItemType() {
        // The item type depends only on authorInfo. liveStatus 1 gives 2; any other value, such as
        // 0, or a missing author gives 1. Calling setLiveStatus or setAuthorInfo later changes the
        // type, so an adapter must rebind the item to switch layouts.
        return authorInfo != null && authorInfo.getLiveStatus() == 1 ? 2 : 1;
    }

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    public AuthorInfoBean getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(AuthorInfoBean authorInfo) {
        this.authorInfo = authorInfo;
    }

    /**
     * Must itself stay Serializable; otherwise serializing an outer item with a non-null author
     * throws NotSerializableException.
     */
    public static class AuthorInfoBean implements Serializable {

        private String uid;
        private String userName;
        private String avatar;
        private String liveInputType;
        private String title;
        private String pullm3u8;
        /**
         * This is the only field getItemType reads, and 1 is the only value that makes the item a
         * live entry.
         */
        private int liveStatus;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

    }

    /**
     * Also Serializable, for the same reason as the author bean. The counts are mixed: likeCount
     * is an int, while playCount, commentCount and count are strings. Only likeCount can therefore
     * be changed arithmetically without parsing and formatting back.
     */
    public static class VideoInfoBean implements Serializable {

        private int id;
        private int collectionId;
        private String collectionName;
        private String playCount;
        private String time;
        private int likeCount;
        private String commentCount;
        private String title;
        private int type;
        private String cover;
        private String reviewTime;
        private String count;
        private int videoWidth;
        private int videoLength;
        /**
         * likeStatus and collectStatus are int flags, not booleans, so callers compare them
         * against numbers.
         */
        private int likeStatus;
        private int collectStatus;
        private String link;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(int collectionId) {
            this.collectionId = collectionId;
        }

        public String getCollectionName() {
            return collectionName;
        }

        public void setCollectionName(String collectionName) {
            this.collectionName = collectionName;
        }

        public String getPlayCount() {
            return playCount;
        }

        public void setPlayCount(String playCount) {
            this.playCount = playCount;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getReviewTime() {
            return reviewTime;
        }

        public void setReviewTime(String reviewTime) {
            this.reviewTime = reviewTime;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }

        public int getVideoLength() {
            return videoLength;
        }

        public void setVideoLength(int videoLength) {
            this.videoLength = videoLength;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }

        public int getCollectStatus() {
            return collectStatus;
        }

        public void setCollectStatus(int collectStatus) {
            this.collectStatus = collectStatus;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

    }
}
