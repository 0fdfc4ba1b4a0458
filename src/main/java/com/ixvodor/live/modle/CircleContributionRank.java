/*
 * One page of a circle's contribution ranking: the entries, a time string and an int hasNextMark
 * value.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class CircleContributionRank {
    private List<ContributionRankListBean> list;
    private String time;
    private int hasNextMark;

    public List<ContributionRankListBean> getList() {
        return list;
    }

    public String getTime() {
        return time;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    /**
     * Each entry carries its rank as an int, while contribution and level are strings. Comparing
     * or summing those two values therefore needs parsing first.
     */
    public static class ContributionRankListBean {

        private String uid;
        /**
         * The rank comes ready-made with the data; nothing here sorts the list by it.
         */
        private int rank;
        private String avatar;
        private String userName;
        private String contribution;
        private String level;

        public String getUid() {
            return uid;
        }

        public int getRank() {
            return rank;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserName() {
            return userName;
        }

        public String getContribution() {
            return contribution;
        }

        public String getLevel() {
            return level;
        }

    }
}
