/*
 * Nests three levels of read-only data: a list of PlanListBean groups, each with an int type and a
 * list of ListBean entries. Each entry has user details, a list of specialSkill strings and a list
 * of WinLabelListBean labels. No type here has a setter, so nothing in the shown code changes a
 * value after it is set.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class KingPlanListBean {
    private List<PlanListBean> planList;

    public List<PlanListBean> getPlanList() {
        return planList;
    }

    public static class PlanListBean {
        private int type;
        private List<ListBean> list;

        public int getType() {
            return type;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * ListBean and WinLabelListBean are declared beside PlanListBean, not inside it, so they are
     * named KingPlanListBean.ListBean and KingPlanListBean.WinLabelListBean.
     */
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

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getCount() {
            return count;
        }

        public int getKingLevel() {
            return kingLevel;
        }

        public String getRewardRatioLabel() {
            return rewardRatioLabel;
        }

        public List<String> getSpecialSkill() {
            return specialSkill;
        }

        public List<WinLabelListBean> getWinLabelList() {
            return winLabelList;
        }
    }

    public static class WinLabelListBean {
        private int labelType;
        private String content;

        public int getLabelType() {
            return labelType;
        }

        public String getContent() {
            return content;
        }
    }
}
