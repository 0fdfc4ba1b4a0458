package com.ixvodor.live.modle.response;

import java.util.List;

public class PlanTopTalentListResp {
    private List<PlanTopTalentListBean> planTopTalentList;

    public List<PlanTopTalentListBean> getPlanTopTalentList() {
        return planTopTalentList;
    }

    public void setPlanTopTalentList(List<PlanTopTalentListBean> planTopTalentList) {
        this.planTopTalentList = planTopTalentList;
    }

    public static class PlanTopTalentListBean {
        private String uid;
        private String username;
        private String avatar;
        private String rewardRatioLabel;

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

        public String getRewardRatioLabel() {
            return rewardRatioLabel;
        }

        public void setRewardRatioLabel(String rewardRatioLabel) {
            this.rewardRatioLabel = rewardRatioLabel;
        }
    }
}
