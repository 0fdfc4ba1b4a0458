/*
 * Nested read-only reply: a list of plans, each wrapping one anchor summary that joins the
 * anchor's profile to a list of win labels. Reaching a label's text takes four getter steps (plan,
 * summary, label list, content). Any step can be null, since no nested object is created here.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class BestPlan {
    private List<BestPlanBean> bestPlan;

    public List<BestPlanBean> getBestPlan() {
        return bestPlan;
    }

    public static class BestPlanBean {

        private AnchorSummaryInfoBean anchorSummaryInfo;

        public AnchorSummaryInfoBean getAnchorSummaryInfo() {
            return anchorSummaryInfo;
        }

        public static class AnchorSummaryInfoBean {

            private AnchorInfoBean anchorInfo;
            private List<WinLabelListBean> winLabelList;

            public AnchorInfoBean getAnchorInfo() {
                return anchorInfo;
            }

            public List<WinLabelListBean> getWinLabelList() {
                return winLabelList;
            }

            public static class AnchorInfoBean {

                private String username;
                private String avatar;
                /**
                 * isKing is an int flag rather than a boolean, so it is tested by comparing
                 * numbers.
                 */
                private int isKing;
                private String uid;

                public String getUsername() {
                    return username;
                }

                public String getAvatar() {
                    return avatar;
                }

                public int getIsKing() {
                    return isKing;
                }

                public String getUid() {
                    return uid;
                }

            }

            /**
             * Each win label carries only its text content.
             */
            public static class WinLabelListBean {

                private String content;

                public String getContent() {
                    return content;
                }

            }

        }

    }
}
