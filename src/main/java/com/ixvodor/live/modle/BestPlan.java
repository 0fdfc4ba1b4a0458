package com.ixvodor.live.modle;

import java.util.List;

public class BestPlan {
    private List<BestPlanBean> bestPlan;

    public List<BestPlanBean> getBestPlan() {
        return bestPlan;
    }

    public void setBestPlan(List<BestPlanBean> bestPlan) {
        this.bestPlan = bestPlan;
    }

    public static class BestPlanBean {

        private AnchorSummaryInfoBean anchorSummaryInfo;

        public AnchorSummaryInfoBean getAnchorSummaryInfo() {
            return anchorSummaryInfo;
        }

        public void setAnchorSummaryInfo(AnchorSummaryInfoBean anchorSummaryInfo) {
            this.anchorSummaryInfo = anchorSummaryInfo;
        }

        public static class AnchorSummaryInfoBean {

            private AnchorInfoBean anchorInfo;
            private List<WinLabelListBean> winLabelList;

            public AnchorInfoBean getAnchorInfo() {
                return anchorInfo;
            }

            public void setAnchorInfo(AnchorInfoBean anchorInfo) {
                this.anchorInfo = anchorInfo;
            }

            public List<WinLabelListBean> getWinLabelList() {
                return winLabelList;
            }

            public void setWinLabelList(List<WinLabelListBean> winLabelList) {
                this.winLabelList = winLabelList;
            }

            public static class AnchorInfoBean {

                private String username;
                private String avatar;
                private int isKing;
                private String uid;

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

                public int getIsKing() {
                    return isKing;
                }

                public void setIsKing(int isKing) {
                    this.isKing = isKing;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

            }

            public static class WinLabelListBean {

                private String content;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

            }

        }

    }
}
