/*
 * Pairs two nested records. RelateInfoBean holds counts, int flags and two strings, and
 * UserInfoBean holds name, avatar, room and live fields. The outer class only stores and returns
 * these two references, and each stays null until its setter runs. Its nested UserInfoBean shares
 * its simple name with the top-level UserInfoBean in this package but is a different class with
 * different fields.
 */
package com.ixvodor.live.modle.response;

public class UserCenterInfoResp {

    private RelateInfoBean relateInfo;
    /**
     * Inside this file the name UserInfoBean resolves to the nested class below, because a member
     * class shadows a same-named type from the package. The two types are not assignable to each
     * other, and code elsewhere must write UserCenterInfoResp.UserInfoBean to mean this one.
     */
    private UserInfoBean userInfo;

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

    /**
     * Counts such as postNum, fansNum and attentionNum are ints, while sendGitf and userLevel are
     * kept as strings; nothing here converts between them or checks ranges.
     */
    public static class RelateInfoBean {

        private int postNum;
        private int postPlanNum;
        private int shortVideoNum;
        private int fansNum;
        /**
         * isAttention and isAnchor are int flags whose allowed values are not defined in this
         * class.
         */
        private int isAttention;
        private int circleNum;
        private int isAnchor;
        private int attentionNum;
        private String sendGitf;
        private String userLevel;

        public int getPostNum() {
            return postNum;
        }

        public void setPostNum(int postNum) {
            this.postNum = postNum;
        }

        public int getPostPlanNum() {
            return postPlanNum;
        }

        public void setPostPlanNum(int postPlanNum) {
            this.postPlanNum = postPlanNum;
        }

        public int getShortVideoNum() {
            return shortVideoNum;
        }

        public void setShortVideoNum(int shortVideoNum) {
            this.shortVideoNum = shortVideoNum;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public int getCircleNum() {
            return circleNum;
        }

        public void setCircleNum(int circleNum) {
            this.circleNum = circleNum;
        }

        public int getIsAnchor() {
            return isAnchor;
        }

        public void setIsAnchor(int isAnchor) {
            this.isAnchor = isAnchor;
        }

        public int getAttentionNum() {
            return attentionNum;
        }

        public void setAttentionNum(int attentionNum) {
            this.attentionNum = attentionNum;
        }

        public String getSendGitf() {
            return sendGitf;
        }

        public void setSendGitf(String sendGitf) {
            this.sendGitf = sendGitf;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }
    }

    /**
     * Field and accessor names differ from the top-level UserInfoBean (userName and getUserName
     * here, username and getUsername there), so code cannot switch between the two types without
     * renaming calls.
     */
    public static class UserInfoBean {

        /**
         * isLive and isKing are ints rather than booleans, and any int value that is set is
         * returned unchanged.
         */
        private int isLive;
        private String userName;
        private int isKing;
        private String signature;
        private int uid;
        /**
         * days is a plain int with no unit or range enforced in this class.
         */
        private int days;
        private String roomTitle;
        /**
         * pull, liveInputType, pendantMedal and pendantPic are opaque strings here; nothing in
         * this class parses them.
         */
        private String pull;
        private String avatar;
        private String liveInputType;
        private String pendantMedal;
        private String pendantPic;

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public int getIsLive() {
            return isLive;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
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

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getLiveInputType() {
            return liveInputType;
        }

        public void setLiveInputType(String liveInputType) {
            this.liveInputType = liveInputType;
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

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }
    }
}
