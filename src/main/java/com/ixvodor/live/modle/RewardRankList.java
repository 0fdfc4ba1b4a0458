/*
 * Holds a list of reward rank entries, each with a user id, name and avatar plus a diamond count.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class RewardRankList {
    private List<RewardRankListBean> rewardRankList;

    public List<RewardRankListBean> getRewardRankList() {
        return rewardRankList;
    }

    public static class RewardRankListBean {
        private String uid;
        private String username;
        private String avatar;
        /**
         * The diamond count is a String, so sorting by it needs numeric parsing; in lexical order
         * "9" comes after "10".
         */
        private String diamondNum;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDiamondNum() {
            return diamondNum;
        }

    }
}
