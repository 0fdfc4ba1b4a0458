/*
 * Holds a ranked list of PlanTopTalentListBean entries. Each entry joins two rate strings, an int
 * isAttention, a content label and a nested UserInfoBean with the user's details. UserInfoBean is
 * a sibling static class rather than one nested inside the list bean, so it can be built or reused
 * on its own. All members are plain stored values, and the list keeps whatever order the setter
 * was given.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class KingRankBean {
    private List<PlanTopTalentListBean> planTopTalentList;

    public List<PlanTopTalentListBean> getPlanTopTalentList() {
        return planTopTalentList;
    }

    public void setPlanTopTalentList(List<PlanTopTalentListBean> planTopTalentList) {
        this.planTopTalentList = planTopTalentList;
    }

    public static class PlanTopTalentListBean {
        /**
         * winRate and planWinRatio are separate strings with no link between them. Setting one
         * leaves the other unchanged, and neither is parsed or checked as a number here.
         */
        private String winRate;
        private String planWinRatio;
        /**
         * May be null when never set, so calling getUserInfo().getUsername() without a check can
         * throw NullPointerException.
         */
        private UserInfoBean userInfo;
        private int isAttention;
        private String contentLabel;

        public String getWinRate() {
            return winRate;
        }

        public void setWinRate(String winRate) {
            this.winRate = winRate;
        }

        public String getContentLabel() {
            return contentLabel;
        }

        public void setContentLabel(String contentLabel) {
            this.contentLabel = contentLabel;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public String getPlanWinRatio() {
            return planWinRatio;
        }

        public void setPlanWinRatio(String planWinRatio) {
            this.planWinRatio = planWinRatio;
        }
    }

    public static class UserInfoBean {

        private String avatarThumbnail;
        private String avatar;
        /**
         * isLive, isKing, uid and kingLevel are ints stored as given. No method here ties isKing
         * to kingLevel, so a nonzero level with isKing 0 is not rejected.
         */
        private int isLive;
        private int isKing;
        private String username;
        private int uid;
        private int kingLevel;

        public int getIsKing() {
            return isKing;
        }

        public void setIsKing(int isKing) {
            this.isKing = isKing;
        }

        public int getIsLive() {
            return isLive;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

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

        public String getAvatarThumbnail() {
            return avatarThumbnail;
        }

        public void setAvatarThumbnail(String avatarThumbnail) {
            this.avatarThumbnail = avatarThumbnail;
        }

        public int getKingLevel() {
            return kingLevel;
        }

        public void setKingLevel(int kingLevel) {
            this.kingLevel = kingLevel;
        }
    }


}
