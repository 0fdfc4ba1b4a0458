/*
 * Holds one page of reward history as plain fields with getters and setters: revenue and consume
 * totals, a next-page mark, a total count and a list of records. Each record carries the other
 * party's user info, an id, a diamond amount, a time, a title and a numeric type, which
 * getRewardTypeDesc turns into a display label.
 */
package com.ixvodor.live.modle;

import java.util.List;

/**
 * desc:打赏记录
 */
public class RewardHistoryInfo {

    /**
     * revenue and consume are long, so totals beyond the int range still fit.
     */
    private long revenue;
    private long consume;
    /**
     * An int mark rather than a boolean; nothing in this class checks which values it takes.
     */
    private int hasNextPageMark;
    private int sumCount;
    /**
     * Null until it is set, so callers must check it before iterating.
     */
    private List<RewardRecordListBean> rewardRecordList;

    public long getRevenue() {
        return revenue;
    }

    public void setRevenue(long revenue) {
        this.revenue = revenue;
    }

    public long getConsume() {
        return consume;
    }

    public void setConsume(long consume) {
        this.consume = consume;
    }

    public int getHasNextPageMark() {
        return hasNextPageMark;
    }

    public void setHasNextPageMark(int hasNextPageMark) {
        this.hasNextPageMark = hasNextPageMark;
    }

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public List<RewardRecordListBean> getRewardRecordList() {
        return rewardRecordList;
    }

    public void setRewardRecordList(List<RewardRecordListBean> rewardRecordList) {
        this.rewardRecordList = rewardRecordList;
    }

    public static class RewardRecordListBean {

        private UserInfoBean userInfo;
        private String rewardId;
        /**
         * The amount and the time are kept as text exactly as they are set; this class does no
         * parsing or formatting.
         */
        private String diamondNum;
        private String rewardTime;
        private int rewardType;

        private String rewardTitle;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public String getRewardTitle() {
            return rewardTitle;
        }

        public void setRewardTitle(String rewardTitle) {
            this.rewardTitle = rewardTitle;
        }

        public int getRewardType() {
            return rewardType;
        }

        /**
         * Only 2 and 3 have their own labels. Every other value, including 0 for a record whose
         * type was never set, falls through to the default label, so the result is never null.
         * Example: rewardType 3 gives the short-video label, while 7 gives the default one.
         */
        public String getRewardTypeDesc() {
            switch (rewardType) {
                case 2:
                    return "帖子打赏";
                case 3:
                    return "短视频打赏";
                default:
                    return "推单打赏";

            }
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public String getRewardTime() {
            return rewardTime;
        }

        public void setRewardTime(String rewardTime) {
            this.rewardTime = rewardTime;
        }

        public String getDiamondNum() {
            return diamondNum;
        }

        public void setDiamondNum(String diamondNum) {
            this.diamondNum = diamondNum;
        }

        public String getRewardId() {
            return rewardId;
        }

        public void setRewardId(String rewardId) {
            this.rewardId = rewardId;
        }

        /**
         * A static nested type, so it can be built without a record instance; it holds the user's
         * id, name and two avatar strings.
         */
        public static class UserInfoBean {

            private String avatar;
            private String avatarThumbnail;
            private String uid;
            private String username;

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

            public String getAvatarThumbnail() {
                return avatarThumbnail;
            }

            public void setAvatarThumbnail(String avatarThumbnail) {
                this.avatarThumbnail = avatarThumbnail;
            }
        }
    }
}
