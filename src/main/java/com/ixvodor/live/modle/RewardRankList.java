package com.ixvodor.live.modle;

import java.util.List;

public class RewardRankList {
    private List<RewardRankListBean> rewardRankList;

    public List<RewardRankListBean> getRewardRankList() {
        return rewardRankList;
    }

    public void setRewardRankList(List<RewardRankListBean> rewardRankList) {
        this.rewardRankList = rewardRankList;
    }

    public static class RewardRankListBean {
        private String uid;
        private String username;
        private String avatar;
        private String diamondNum;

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

        public String getDiamondNum() {
            return diamondNum;
        }

        public void setDiamondNum(String diamondNum) {
            this.diamondNum = diamondNum;
        }

    }
}
