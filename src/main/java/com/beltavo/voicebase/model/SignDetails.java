/*
 * Holds a room's sign-in summary, with counts, reward rows (SignInfo) and one user's sign entry
 * (UserSign). Apart from isSign, every field here can only be read. SignInfo equality and hash
 * depend on type alone. A probe built as new SignInfo(type) therefore matches a list entry of that
 * type under indexOf-based lookups such as ListUtils.getObj.
 */
package com.beltavo.voicebase.model;

import java.util.List;

/**
 * 房间签到概览；isSign 1 为今日已签到
 */
public class SignDetails {
    private int isSign;
    private int todaySignNum;
    private int yesterdaySignNum;
    private int cumulativce;
    private int completeCount;
    private List<SignInfo> signInfos;
    private UserSign userSign;

    public int getIsSign() {
        return isSign;
    }

    /**
     * Only setter in this class, so the sign state can be changed in place after the object is
     * filled.
     */
    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getTodaySignNum() {
        return todaySignNum;
    }

    public int getYesterdaySignNum() {
        return yesterdaySignNum;
    }

    public int getCumulativce() {
        return cumulativce;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public List<SignInfo> getSignInfos() {
        return signInfos;
    }

    public UserSign getUserSign() {
        return userSign;
    }

    public static class SignInfo {
        // type：1 每日签到奖励，2 连续签到奖励，3 累计签到奖励；按 type 判断相等
        private int type;
        private String typeAlias;
        private String nameAlias;
        private int rewardCount;
        private int completeCount;

        /**
         * Only constructor; it sets type alone and leaves the other fields at their defaults,
         * which is enough for equality lookups.
         */
        public SignInfo(int type) {
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            // Two SignInfo with the same type are equal even when alias, name and counts differ;
            // e.g. new SignInfo(2) equals a filled entry of type 2 with rewardCount 5.
            if (this == o) return true;
            if (!(o instanceof SignInfo)) return false;
            return type == ((SignInfo) o).type;
        }

        @Override
        public int hashCode() {
            // Returns type so the hash stays consistent with equals; type 2 hashes to 2.
            return type;
        }

        public String getTypeAlias() {
            return typeAlias;
        }

        public String getNameAlias() {
            return nameAlias;
        }

        public int getRewardCount() {
            return rewardCount;
        }

        public int getCompleteCount() {
            return completeCount;
        }
    }

    /**
     * One user's sign entry; every field is a String, including timeStr, so no date parsing
     * happens here.
     */
    public static class UserSign {
        private String id;
        private String userName;
        private String avatar;
        private String showLevel;
        private String timeStr;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getShowLevel() {
            return showLevel;
        }

        public String getTimeStr() {
            return timeStr;
        }
    }
}
