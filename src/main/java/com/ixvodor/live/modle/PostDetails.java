/*
 * Carries what a post detail view reads: the author, the post body with its media and vote, the
 * circle it belongs to, the viewer's relation to the author, badge levels and gift info. It also
 * holds a share link and a flag for whether the current user is an anchor. Apart from UserMark,
 * which converts its VIP level text to an int and overrides toString, every member is a plain
 * field with a getter and setter. The nested classes are static, and unset fields stay at 0 or
 * null, or at "0" for the circle's heat.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class PostDetails {

    /**
     * The block fields stay null until set; no defaults are built for them.
     */
    private UserInfoBean userInfo;
    private PostInfoBean postInfo;
    /**
     * Stored as given, with no formatting.
     */
    private String shareLink;
    private CircleInfoBean circleInfo;
    private RelateInfoBean relateInfo;
    private UserMark userMark;
    /**
     * GiveGiftInfoBean is a separate type; this class only stores and returns the reference.
     */
    private GiveGiftInfoBean giveGiftInfo;
    /**
     * Kept as an int flag, with no mapping to a boolean here.
     */
    private int currentUserIsAnchor;

    public int getCurrentUserIsAnchor() {
        return currentUserIsAnchor;
    }

    public void setCurrentUserIsAnchor(int currentUserIsAnchor) {
        this.currentUserIsAnchor = currentUserIsAnchor;
    }

    public GiveGiftInfoBean getGiveGiftInfo() {
        return giveGiftInfo;
    }

    public void setGiveGiftInfo(GiveGiftInfoBean giveGiftInfo) {
        this.giveGiftInfo = giveGiftInfo;
    }

    public UserMark getUserMark() {
        return userMark;
    }

    public void setUserMark(UserMark userMark) {
        this.userMark = userMark;
    }

    public CircleInfoBean getCircleInfo() {
        return circleInfo;
    }

    public void setCircleInfo(CircleInfoBean circleInfo) {
        this.circleInfo = circleInfo;
    }

    public RelateInfoBean getRelateInfo() {
        return relateInfo;
    }

    public void setRelateInfo(RelateInfoBean relateInfo) {
        this.relateInfo = relateInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public PostInfoBean getPostInfo() {
        return postInfo;
    }

    public void setPostInfo(PostInfoBean postInfo) {
        this.postInfo = postInfo;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    /**
     * Author profile, including the avatar decorations.
     */
    public static class UserInfoBean {
        /**
         * anchorType : 主播类型   显示用户勋章
         * pendantMedal : 头像勋章
         * pendantPic : 头像挂件
         */

        private int uid;
        /**
         * userName and username are two separate fields that differ only in letter case; each has
         * its own getter and setter, so setting one leaves the other unchanged and a caller must
         * read the one that was filled.
         */
        private String userName;
        private String avatar;
        /**
         * A plain String with no logic attached in this class.
         */
        private String pull;
        private int isKing;
        /**
         * An int code whose meaning stays with the code that reads it.
         */
        private int anchorType;
        private String pendantMedal;
        private String pendantPic;
        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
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

        public String getPull() {
            return pull;
        }

        public void setPull(String pull) {
            this.pull = pull;
        }

        public int getIsKing() {
            return isKing;
        }

        public void setIsKing(int isKing) {
            this.isKing = isKing;
        }

        public int getAnchorType() {
            return anchorType;
        }

        public void setAnchorType(int anchorType) {
            this.anchorType = anchorType;
        }

        public String getPendantMedal() {
            return pendantMedal;
        }

        public void setPendantMedal(String pendantMedal) {
            this.pendantMedal = pendantMedal;
        }

        public String getPendantPic() {
            return pendantPic;
        }

        public void setPendantPic(String pendantPic) {
            this.pendantPic = pendantPic;
        }
    }

    /**
     * Post body: text, title, attached media and a vote block.
     */
    public static class PostInfoBean {
        /**
         * isTop : 是否置顶：1-是，2-否
         * isSelected : 是否精华：1-是，2-否
         * recommendFlag : 推荐帖子 1-推荐 2-否  取代 是否精华
         */

        private int postId;
        /**
         * content and title are stored as given, with no trimming or length checks.
         */
        private String content;
        private String title;
        private ResourceInfoBean resourceInfo;
        private int isTop;
        private int isSelected;
        /**
         * SquareVoteInfo is a separate type; the field stays null until set.
         */
        private SquareVoteInfo voteInfoDTO;
        private int recommendFlag;

        public int getRecommendFlag() {
            return recommendFlag;
        }

        public void setRecommendFlag(int recommendFlag) {
            this.recommendFlag = recommendFlag;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public SquareVoteInfo getVoteInfoDTO() {
            return voteInfoDTO;
        }

        public void setVoteInfoDTO(SquareVoteInfo voteInfoDTO) {
            this.voteInfoDTO = voteInfoDTO;
        }

        public int getPostId() {
            return postId;
        }

        public void setPostId(int postId) {
            this.postId = postId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ResourceInfoBean getResourceInfo() {
            return resourceInfo;
        }

        public void setResourceInfo(ResourceInfoBean resourceInfo) {
            this.resourceInfo = resourceInfo;
        }

        /**
         * Media attached to the post; images are plain URL strings, while each video carries its
         * own cover and length.
         */
        public static class ResourceInfoBean {
            /**
             * Either list may be null when never set; the getters return the stored list, not a
             * copy.
             */
            private List<String> imageList;
            private List<VideoListBean> videoList;

            public List<String> getImageList() {
                return imageList;
            }

            public void setImageList(List<String> imageList) {
                this.imageList = imageList;
            }

            public List<VideoListBean> getVideoList() {
                return videoList;
            }

            public void setVideoList(List<VideoListBean> videoList) {
                this.videoList = videoList;
            }

            public static class VideoListBean {
                /**
                 * videoPlayTime 视频时长，单位秒s
                 */

                private String videoUrl;
                private String coverImageUrl;
                /**
                 * Kept as a String, so callers parse it before doing any arithmetic on the length.
                 */
                private String videoPlayTime;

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

                public String getVideoPlayTime() {
                    return videoPlayTime;
                }

                public void setVideoPlayTime(String videoPlayTime) {
                    this.videoPlayTime = videoPlayTime;
                }
            }
        }
    }

    /**
     * The circle the post belongs to, with the current user's role in it.
     */
    public static class CircleInfoBean {

        private int circleId;
        /**
         * fansNum and postNum are strings, so the counts arrive as display text.
         */
        private String fansNum;
        private String postNum;
        private String circleName;
        private String circleAvatar;
        /**
         * isManager and isOwner are separate int flags; nothing here makes one imply the other.
         */
        private int isManager;
        private int isOwner;
        /**
         * A String, unlike the int role flags above it.
         */
        private String isShowFans;

        /**
         * Starts as "0" rather than null, so getHeat returns "0" when no value is ever set; an
         * explicit setHeat(null) still replaces it.
         */
        private String heat = "0";

        public int getIsOwner() {
            return isOwner;
        }

        public void setIsOwner(int isOwner) {
            this.isOwner = isOwner;
        }

        public int getIsManager() {
            return isManager;
        }

        public void setIsManager(int isManager) {
            this.isManager = isManager;
        }

        public String getIsShowFans() {
            return isShowFans;
        }

        public void setIsShowFans(String isShowFans) {
            this.isShowFans = isShowFans;
        }

        public int getCircleId() {
            return circleId;
        }

        public void setCircleId(int circleId) {
            this.circleId = circleId;
        }

        public String getPostNum() {
            return postNum;
        }

        public void setPostNum(String postNum) {
            this.postNum = postNum;
        }

        public String getFansNum() {
            return fansNum;
        }

        public void setFansNum(String fansNum) {
            this.fansNum = fansNum;
        }

        public String getHeat() {
            return heat;
        }

        public void setHeat(String heat) {
            this.heat = heat;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public String getCircleAvatar() {
            return circleAvatar;
        }

        public void setCircleAvatar(String circleAvatar) {
            this.circleAvatar = circleAvatar;
        }
    }

    /**
     * Relation between the viewer and the author, with ready-made relative time text.
     */
    public static class RelateInfoBean {
        /**
         * isAnchor : 2
         * isAttention : 2
         * timeDistance : 16分钟前
         */

        private int isAnchor;
        /**
         * isAnchor and isAttention are int codes that are not interpreted in this class.
         */
        private int isAttention;
        /**
         * Display text, not a timestamp.
         */
        private String timeDistance;

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public String getTimeDistance() {
            return timeDistance;
        }

        public void setTimeDistance(String timeDistance) {
            this.timeDistance = timeDistance;
        }

        public int getIsAnchor() {
            return isAnchor;
        }

        public void setIsAnchor(int isAnchor) {
            this.isAnchor = isAnchor;
        }
    }

    /**
     * Badge levels for the author.
     */
    public static class UserMark {
        /**
         * isAnchor : 0 主播等级  // 0:无勋章 1-10 银牌-钻石
         */
        private String vipLevel;
        /**
         * userLevel stays text throughout, while vipLevel above is converted to an int only when
         * read.
         */
        private String userLevel;
        private int isAnchor;

        // 解析失败时返回 0
        public int getVipLevel() {
            // Parses on every call: "5" gives 5, while "abc" or a null field both reach the catch,
            // because Integer.parseInt throws NumberFormatException for each, and a stack trace is
            // printed.
            try {
                return Integer.parseInt(vipLevel);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Shared fallback, so a stored "0" and text that cannot be parsed read the same to a
            // caller.
            return 0;
        }

        /**
         * Accepts any text; the value is only checked later, by parsing, in getVipLevel.
         */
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

        /**
         * Prints the raw vipLevel text rather than the parsed number, so a value that cannot be
         * parsed shows as it was stored.
         */
        @Override
        public String toString() {
            return "UserMark{" +
                    "vipLevel='" + vipLevel + '\'' +
                    ", userLevel='" + userLevel + '\'' +
                    ", isAnchor=" + isAnchor +
                    '}';
        }
    }
}
