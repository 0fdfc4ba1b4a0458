/*
 * Models one row of a pushed-plan list for a multi-type list adapter. A row carries a plan with
 * its event, its anchor summary and its details, or a talent ranking block whose menu entries each
 * hold a ranked user list, plus an optional highlighted comment. getItemType picks the view type
 * from which of the two main parts is present. Everything else can only be read, except the
 * ranking block's currentType, which has a setter and so can change after the row is built.
 */
package com.ixvodor.live.modle;

import java.util.List;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PushOrderBean implements MultiItemEntity {
    private PushOrderBean.PlanListInfoBean planListInfo;
    private PushOrderBean.TopTalentListInfoBean topTalentListInfo;
    /**
     * Optional highlighted comment; it plays no part in the item type.
     */
    private LegendCommentInfo legendComment;

    /**
     * 1 for a pushed plan, 2 for the talent ranking row, 0 for an empty row.
     */
    @Override
    public int getItemType() {
        // The plan is tested first, so a row carrying both a plan and a ranking block is typed 1.
        if (planListInfo != null) {
            return 1;
        }
        return topTalentListInfo != null ? 2 : 0;
    }

    public PushOrderBean.PlanListInfoBean getPlanListInfo() {
        return planListInfo;
    }

    public PushOrderBean.TopTalentListInfoBean getTopTalentListInfo() {
        return topTalentListInfo;
    }

    public LegendCommentInfo getLegendComment() {
        return legendComment;
    }

    /**
     * Plan payload: the event status, the anchor summary and the plan details. getItemType only
     * tests that this object exists, not what it contains.
     */
    public static class PlanListInfoBean {

        /**
         * Inside PlanListInfoBean the name EventInfoBean resolves to the nested class below, not
         * to the package-level EventInfoBean used by NewsCollectInfoBean and KingHotInfoBean, so
         * the two must not be mixed.
         */
        private EventInfoBean eventInfo;
        private AnchorSummaryInfoBean anchorSummaryInfo;
        private PlanInfoBean planInfo;

        public EventInfoBean getEventInfo() {
            return eventInfo;
        }

        public AnchorSummaryInfoBean getAnchorSummaryInfo() {
            return anchorSummaryInfo;
        }

        public PlanInfoBean getPlanInfo() {
            return planInfo;
        }

        /**
         * rewardRatio is held both as a double and as the string rewardRatioLabel, and nothing
         * here keeps the two consistent.
         */
        public static class AnchorSummaryInfoBean {

            private AnchorInfoBean anchorInfo;
            private double rewardRatio;
            private String rewardRatioLabel;
            /**
             * A user count kept as a string, so it needs parsing before any comparison by size.
             */
            private String planPayDiamondUserCount;
            /**
             * winLabelList pairs a label type with its text, while specialSkill is a plain list of
             * strings; either list may be null.
             */
            private List<PushOrderBean.PlanListInfoBean.AnchorSummaryInfoBean.WinLabelListBean> winLabelList;
            private List<String> specialSkill;

            public AnchorInfoBean getAnchorInfo() {
                return anchorInfo;
            }

            public double getRewardRatio() {
                return rewardRatio;
            }

            public String getRewardRatioLabel() {
                return rewardRatioLabel;
            }

            public String getPlanPayDiamondUserCount() {
                return planPayDiamondUserCount;
            }

            public List<PushOrderBean.PlanListInfoBean.AnchorSummaryInfoBean.WinLabelListBean> getWinLabelList() {
                return winLabelList;
            }

            public List<String> getSpecialSkill() {
                return specialSkill;
            }

            /**
             * isKing and isLive are int flags, kingLevel is an int level, and uid is a string id.
             */
            public static class AnchorInfoBean {

                private int isKing;
                private String avatar;
                private String uid;
                private String username;
                private int kingLevel;
                private int isLive;

                public int getIsKing() {
                    return isKing;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getUid() {
                    return uid;
                }

                public String getUsername() {
                    return username;
                }

                public int getKingLevel() {
                    return kingLevel;
                }

                public int getIsLive() {
                    return isLive;
                }

            }

            /**
             * labelType is a string, so label kinds are compared as text.
             */
            public static class WinLabelListBean {

                private String labelType;
                private String content;

                public String getLabelType() {
                    return labelType;
                }

                public String getContent() {
                    return content;
                }

            }

        }

        /**
         * Plan details: payDiamond is the only numeric field, while planId, startTimestamp and
         * sportsType are strings.
         */
        public static class PlanInfoBean {

            private String playTypeContent;
            private String planStatus;
            private int payDiamond;
            private String leagueMatch;
            /**
             * A string, so it must be parsed before any time arithmetic or ordering by time.
             */
            private String startTimestamp;
            private String homeTeam;
            private String awayTeam;
            private String planId;
            private String sportsType;
            private String matchName;

            public String getPlayTypeContent() {
                return playTypeContent;
            }

            public String getPlanStatus() {
                return planStatus;
            }

            public int getPayDiamond() {
                return payDiamond;
            }

            public String getLeagueMatch() {
                return leagueMatch;
            }

            public String getStartTimestamp() {
                return startTimestamp;
            }

            public String getHomeTeam() {
                return homeTeam;
            }

            public String getAwayTeam() {
                return awayTeam;
            }

            public String getPlanId() {
                return planId;
            }

            public String getSportsType() {
                return sportsType;
            }

            public String getMatchName() {
                return matchName;
            }

        }

        /**
         * Event status of the plan: type, time distance, hit count and reward amount, all kept as
         * strings.
         */
        public static class EventInfoBean {

            private String eventType;
            private String timeDistance;
            private String hitNum;
            private String rewardDiamond;

            public String getEventType() {
                return eventType;
            }

            public String getTimeDistance() {
                return timeDistance;
            }

            public String getHitNum() {
                return hitNum;
            }

            public String getRewardDiamond() {
                return rewardDiamond;
            }

        }

    }

    /**
     * Ranking block: titleName heads it and talentListMenu holds its menu entries.
     */
    public static class TopTalentListInfoBean {

        private List<PushOrderBean.TopTalentListInfoBean.TalentListMenuBean> talentListMenu;
        private String titleName;
        /**
         * The only settable field of the block; it reads 0 until set, and this class does not tie
         * it to any queryType in the menu list.
         */
        private int currentType;

        public List<PushOrderBean.TopTalentListInfoBean.TalentListMenuBean> getTalentListMenu() {
            return talentListMenu;
        }

        public String getTitleName() {
            return titleName;
        }

        public int getCurrentType() {
            return currentType;
        }

        public void setCurrentType(int currentType) {
            this.currentType = currentType;
        }

        /**
         * One menu entry: queryType is an int code, menuName its label and mostTopRankInfo its
         * ranking.
         */
        public static class TalentListMenuBean {

            private int queryType;
            private String menuName;
            private MostTopRankInfoBean mostTopRankInfo;

            public int getQueryType() {
                return queryType;
            }

            public String getMenuName() {
                return menuName;
            }

            public MostTopRankInfoBean getMostTopRankInfo() {
                return mostTopRankInfo;
            }

            /**
             * The ranking behind one menu entry, held as a list of users that may be null.
             */
            public static class MostTopRankInfoBean {

                private List<RankUserListBean> rankUserList;

                public List<RankUserListBean> getRankUserList() {
                    return rankUserList;
                }

                /**
                 * One ranked user: uid, name, avatar and reward label, all strings.
                 */
                public static class RankUserListBean {
                    private String uid;
                    private String username;
                    private String avatar;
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

        }

    }
}
