package com.ixvodor.live.modle.response;

import java.util.List;

public class KingPlanListBean {
    private List<PlanListBean> planList;

    public List<PlanListBean> getPlanList() {
        return planList;
    }

    public void setPlanList(List<PlanListBean> planList) {
        this.planList = planList;
    }

    public static class PlanListBean {
        private int type;
        private List<ListBean> list;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public static class ListBean {
        private String userId;
        private String userName;
        private String avatar;
        private int count;
        private int kingLevel;
        private String rewardRatioLabel;
        private List<String> specialSkill;
        private List<WinLabelListBean> winLabelList;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getKingLevel() {
            return kingLevel;
        }

        public void setKingLevel(int kingLevel) {
            this.kingLevel = kingLevel;
        }

        public String getRewardRatioLabel() {
            return rewardRatioLabel;
        }

        public void setRewardRatioLabel(String rewardRatioLabel) {
            this.rewardRatioLabel = rewardRatioLabel;
        }

        public List<String> getSpecialSkill() {
            return specialSkill;
        }

        public void setSpecialSkill(List<String> specialSkill) {
            this.specialSkill = specialSkill;
        }

        public List<WinLabelListBean> getWinLabelList() {
            return winLabelList;
        }

        public void setWinLabelList(List<WinLabelListBean> winLabelList) {
            this.winLabelList = winLabelList;
        }
    }

    public static class WinLabelListBean {
        private int labelType;
        private String content;

        public int getLabelType() {
            return labelType;
        }

        public void setLabelType(int labelType) {
            this.labelType = labelType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
