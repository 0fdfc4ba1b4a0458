/*
 * Models one post in a list feed and tells a multi-item list adapter which row layout to use.
 * Plain getters and setters hold the post's ids, author, texts, timestamps and nested beans, while
 * UserMark and RelateInfoBean hold the author's marks and the post's social counters. getItemType
 * derives the row type from the vote info and from the resource's image and video lists. It writes
 * that result back into viewItemType, so the stored value can change each time the adapter asks
 * for the type.
 */
package com.ixvodor.live.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixvodor.live.utils.ListUtil;

import java.util.List;

public class PostInfoList implements MultiItemEntity {

    private int postId;
    private int uid;
    private SimpleUserInfo userInfo;
    private int circleId;
    private String postTime;
    private String title;
    private RelateInfoBean relateInfo;
    private ResourceInfoBean resourceInfo;
    private UserMark userMark;
    private String updateTime;
    private int postType;
    private int isTop;//是否置顶
    private int isSelected;//是否精选
    private boolean planShare;
    private int recommendFlag;
    /**
     * Row type 5 is what getItemType returns when it finds no votes, no video and no image count
     * it maps. Because getItemType overwrites this field when media is present, a value from
     * setViewItemType lasts only until the next call that finds images or videos.
     */
    private int viewItemType = 5;// item类型
    private LegendCommentInfo legendComment;
    /**
     * Stored under the name voteInfoDTO but exposed through getVoteInfo and setVoteInfo. Whenever
     * it holds a non-empty vote list, getItemType returns type 6 before checking any media.
     */
    private SquareVoteInfo voteInfoDTO;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public LegendCommentInfo getLegendComment() {
        return legendComment;
    }

    public void setLegendComment(LegendCommentInfo legendComment) {
        this.legendComment = legendComment;
    }

    public SquareVoteInfo getVoteInfo() {
        return voteInfoDTO;
    }

    public void setVoteInfo(SquareVoteInfo voteInfoDTO) {
        this.voteInfoDTO = voteInfoDTO;
    }


    /**
     * Author marks attached to a post; vipLevel is kept as text and converted to a number only
     * when it is read.
     */
    public static class UserMark {

        private String vipLevel;
        private String userLevel;
        private int isAnchor;

        /**
         * Parses the stored text as an int, so "3" gives 3. A null or non-numeric value such as
         * "V3" makes parseInt throw NumberFormatException, which is printed and turned into 0.
         * Callers never see the exception and cannot tell a failed parse from a real level 0.
         */
        public int getVipLevel() {
            try {
                return Integer.parseInt(vipLevel);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return 0;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public int getIsAnchor() {
            return isAnchor;
        }

        public void setIsAnchor(int isAnchor) {
            this.isAnchor = isAnchor;
        }

        @Override
        public String toString() {
            return "UserMark{" +
                    "vipLevel='" + vipLevel + '\'' +
                    ", userLevel='" + userLevel + '\'' +
                    ", isAnchor=" + isAnchor +
                    '}';
        }
    }

    public UserMark getUserMark() {
        return userMark;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isPlanShare() {
        return planShare;
    }

    public void setPlanShare(boolean planShare) {
        this.planShare = planShare;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public void setRecommendFlag(int recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public void setUserMark(UserMark userMark) {
        this.userMark = userMark;
    }

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RelateInfoBean getRelateInfo() {
        return relateInfo;
    }

    public void setRelateInfo(RelateInfoBean relateInfo) {
        this.relateInfo = relateInfo;
    }

    public SimpleUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SimpleUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public ResourceInfoBean getResourceInfo() {
        return resourceInfo;
    }

    public void setResourceInfo(ResourceInfoBean resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getViewItemType() {
        return viewItemType;
    }

    public void setViewItemType(int viewItemType) {
        this.viewItemType = viewItemType;
    }

    /**
     * Holds the post's social counters and sharing data. likeCount is a String while commentCount
     * and giveGiftTotalNum are ints, so callers must convert the like count themselves before
     * doing any arithmetic on it.
     */
    public static class RelateInfoBean {
        private String timeDistance;
        private String shareUrl;
        private int commentCount;
        private int isLike;
        private String likeCount;
        private String circleName;
        private int giveGiftTotalNum;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getTimeDistance() {
            return timeDistance;
        }

        public void setTimeDistance(String timeDistance) {
            this.timeDistance = timeDistance;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public int getGiveGiftTotalNum() {
            return giveGiftTotalNum;
        }

        public void setGiveGiftTotalNum(int giveGiftTotalNum) {
            this.giveGiftTotalNum = giveGiftTotalNum;
        }
    }

    /**
     * Picks the row type in a fixed order. A non-empty vote list returns 6 at once without
     * touching viewItemType. Otherwise the image and video lists of resourceInfo may overwrite
     * viewItemType, and the stored value is returned. With a null resourceInfo and no votes, the
     * current viewItemType comes back, which is 5 by default.
     */
    @Override
    public int getItemType() {
        if (getVoteInfo() != null && !ListUtil.isEmpty(getVoteInfo().getVoteList())) {
            return 6;
        }
        if (resourceInfo != null) {
            List<ResourceInfoBean.ImageListBean> imageListBeanList = resourceInfo.getImageList();
            List<ResourceInfoBean.VideoListBean> videoListBeanList = resourceInfo.getVideoList();
            // Image counts map as follows: 1 image gives type 1, 2 or 4 give type 2, and 3 or 5
            // and more give type 3. An empty list matches no branch and leaves the earlier value
            // in place, so a post whose list was once non-empty keeps that type.
            if (imageListBeanList != null) {
                if (imageListBeanList.size() == 1) {
                    viewItemType = 1;
                } else if (imageListBeanList.size() == 2 || imageListBeanList.size() == 4) {
                    viewItemType = 2;
                } else if (imageListBeanList.size() == 3 || imageListBeanList.size() >= 5) {
                    viewItemType = 3;
                }
            }
            // Checked after the images, so any non-empty video list wins: a post with 3 images and
            // 1 video ends as type 4.
            if (videoListBeanList != null && videoListBeanList.size() > 0) {
                viewItemType = 4;
            }
        }

        return viewItemType;
    }
}
