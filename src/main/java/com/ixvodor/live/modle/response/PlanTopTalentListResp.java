/*
 * Wraps a list of PlanTopTalentListBean entries, each holding a uid, username, avatar and
 * rewardRatioLabel, all as strings.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class PlanTopTalentListResp {
    private List<PlanTopTalentListBean> planTopTalentList;

    public List<PlanTopTalentListBean> getPlanTopTalentList() {
        return planTopTalentList;
    }

    public static class PlanTopTalentListBean {
        private String uid;
        private String username;
        private String avatar;
        /**
         * rewardRatioLabel is a string, as in KingPlanListBean.ListBean, so any ratio arithmetic
         * needs parsing first.
         */
        private String rewardRatioLabel;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRewardRatioLabel() {
            return rewardRatioLabel;
        }
    }
}
