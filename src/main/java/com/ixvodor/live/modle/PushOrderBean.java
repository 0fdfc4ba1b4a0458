package com.ixvodor.live.modle;

import java.util.List;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PushOrderBean implements MultiItemEntity {
    private PushOrderBean.PlanListInfoBean planListInfo;
    private PushOrderBean.TopTalentListInfoBean topTalentListInfo;
    private LegendCommentInfo legendComment;

    /**
     * 1 for a pushed plan, 2 for the talent ranking row, 0 for an empty row.
     */
    @Override
    public int getItemType() {
        if (planListInfo != null) {
            return 1;
        }
        return topTalentListInfo != null ? 2 : 0;
    }

    public PushOrderBean.PlanListInfoBean getPlanListInfo() {
        return planListInfo;
    }

    public void setPlanListInfo(PushOrderBean.PlanListInfoBean planListInfo) {
        this.planListInfo = planListInfo;
    }

    public PushOrderBean.TopTalentListInfoBean getTopTalentListInfo() {
        return topTalentListInfo;
    }

    public void setTopTalentListInfo(PushOrderBean.TopTalentListInfoBean topTalentListInfo) {
        this.topTalentListInfo = topTalentListInfo;
    }

    public LegendCommentInfo getLegendComment() {
        return legendComment;
    }

    public void setLegendComment(LegendCommentInfo legendComment) {
        this.legendComment = legendComment;
    }

    public static class PlanListInfoBean {

        private EventInfoBean eventInfo;
        private AnchorSummaryInfoBean anchorSummaryInfo;
        private PlanInfoBean planInfo;

        public EventInfoBean getEventInfo() {
            return eventInfo;
        }

        public void setEventInfo(EventInfoBean eventInfo) {
            this.eventInfo = eventInfo;
        }

        public AnchorSummaryInfoBean getAnchorSummaryInfo() {
            return anchorSummaryInfo;
        }

        public void setAnchorSummaryInfo(AnchorSummaryInfoBean anchorSummaryInfo) {
            this.anchorSummaryInfo = anchorSummaryInfo;
        }

        public PlanInfoBean getPlanInfo() {
            return planInfo;
        }

        public void setPlanInfo(PlanInfoBean planInfo) {
            this.planInfo = planInfo;
        }

        public static class AnchorSummaryInfoBean {

            private AnchorInfoBean anchorInfo;
            private double rewardRatio;
            private String rewardRatioLabel;
            private String planPayDiamondUserCount;
            private List<PushOrderBean.PlanListInfoBean.AnchorSummaryInfoBean.WinLabelListBean> winLabelList;
            private List<String> specialSkill;

            public AnchorInfoBean getAnchorInfo() {
                return anchorInfo;
            }

            public void setAnchorInfo(AnchorInfoBean anchorInfo) {
                this.anchorInfo = anchorInfo;
            }

            public double getRewardRatio() {
                return rewardRatio;
            }

            public void setRewardRatio(double rewardRatio) {
                this.rewardRatio = rewardRatio;
            }

            public String getRewardRatioLabel() {
                return rewardRatioLabel;
            }

            public void setRewardRatioLabel(String rewardRatioLabel) {
                this.rewardRatioLabel = rewardRatioLabel;
            }

            public String getPlanPayDiamondUserCount() {
                return planPayDiamondUserCount;
            }

            public void setPlanPayDiamondUserCount(String planPayDiamondUserCount) {
                this.planPayDiamondUserCount = planPayDiamondUserCount;
            }

            public List<PushOrderBean.PlanListInfoBean.AnchorSummaryInfoBean.WinLabelListBean> getWinLabelList() {
                return winLabelList;
            }

            public void setWinLabelList(List<PushOrderBean.PlanListInfoBean.AnchorSummaryInfoBean.WinLabelListBean> winLabelList) {
                this.winLabelList = winLabelList;
            }

            public List<String> getSpecialSkill() {
                return specialSkill;
            }

            public void setSpecialSkill(List<String> specialSkill) {
                this.specialSkill = specialSkill;
            }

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

                public void setIsKing(int isKing) {
                    this.isKing = isKing;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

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

                public int getKingLevel() {
                    return kingLevel;
                }

                public void setKingLevel(int kingLevel) {
                    this.kingLevel = kingLevel;
                }

                public int getIsLive() {
                    return isLive;
                }

                public void setIsLive(int isLive) {
                    this.isLive = isLive;
                }

            }

            public static class WinLabelListBean {

                private String labelType;
                private String content;

                public String getLabelType() {
                    return labelType;
                }

                public void setLabelType(String labelType) {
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

        public static class PlanInfoBean {

            private String playTypeContent;
            private String planStatus;
            private int payDiamond;
            private String leagueMatch;
            private String startTimestamp;
            private String homeTeam;
            private String awayTeam;
            private String planId;
            private String sportsType;
            private String matchName;

            public String getPlayTypeContent() {
                return playTypeContent;
            }

            public void setPlayTypeContent(String playTypeContent) {
                this.playTypeContent = playTypeContent;
            }

            public String getPlanStatus() {
                return planStatus;
            }

            public void setPlanStatus(String planStatus) {
                this.planStatus = planStatus;
            }

            public int getPayDiamond() {
                return payDiamond;
            }

            public void setPayDiamond(int payDiamond) {
                this.payDiamond = payDiamond;
            }

            public String getLeagueMatch() {
                return leagueMatch;
            }

            public void setLeagueMatch(String leagueMatch) {
                this.leagueMatch = leagueMatch;
            }

            public String getStartTimestamp() {
                return startTimestamp;
            }

            public void setStartTimestamp(String startTimestamp) {
                this.startTimestamp = startTimestamp;
            }

            public String getHomeTeam() {
                return homeTeam;
            }

            public void setHomeTeam(String homeTeam) {
                this.homeTeam = homeTeam;
            }

            public String getAwayTeam() {
                return awayTeam;
            }

            public void setAwayTeam(String awayTeam) {
                this.awayTeam = awayTeam;
            }

            public String getPlanId() {
                return planId;
            }

            public void setPlanId(String planId) {
                this.planId = planId;
            }

            public String getSportsType() {
                return sportsType;
            }

            public void setSportsType(String sportsType) {
                this.sportsType = sportsType;
            }

            public String getMatchName() {
                return matchName;
            }

            public void setMatchName(String matchName) {
                this.matchName = matchName;
            }

        }

        public static class EventInfoBean {

            private String eventType;
            private String timeDistance;
            private String hitNum;
            private String rewardDiamond;

            public String getEventType() {
                return eventType;
            }

            public void setEventType(String eventType) {
                this.eventType = eventType;
            }

            public String getTimeDistance() {
                return timeDistance;
            }

            public void setTimeDistance(String timeDistance) {
                this.timeDistance = timeDistance;
            }

            public String getHitNum() {
                return hitNum;
            }

            public void setHitNum(String hitNum) {
                this.hitNum = hitNum;
            }

            public String getRewardDiamond() {
                return rewardDiamond;
            }

            public void setRewardDiamond(String rewardDiamond) {
                this.rewardDiamond = rewardDiamond;
            }

        }

    }

    public static class TopTalentListInfoBean {

        private List<PushOrderBean.TopTalentListInfoBean.TalentListMenuBean> talentListMenu;
        private String titleName;
        private int currentType;

        public List<PushOrderBean.TopTalentListInfoBean.TalentListMenuBean> getTalentListMenu() {
            return talentListMenu;
        }

        public void setTalentListMenu(List<PushOrderBean.TopTalentListInfoBean.TalentListMenuBean> talentListMenu) {
            this.talentListMenu = talentListMenu;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public int getCurrentType() {
            return currentType;
        }

        public void setCurrentType(int currentType) {
            this.currentType = currentType;
        }

        public static class TalentListMenuBean {

            private int queryType;
            private String menuName;
            private MostTopRankInfoBean mostTopRankInfo;

            public int getQueryType() {
                return queryType;
            }

            public void setQueryType(int queryType) {
                this.queryType = queryType;
            }

            public String getMenuName() {
                return menuName;
            }

            public void setMenuName(String menuName) {
                this.menuName = menuName;
            }

            public MostTopRankInfoBean getMostTopRankInfo() {
                return mostTopRankInfo;
            }

            public void setMostTopRankInfo(MostTopRankInfoBean mostTopRankInfo) {
                this.mostTopRankInfo = mostTopRankInfo;
            }

            public static class MostTopRankInfoBean {

                private List<RankUserListBean> rankUserList;

                public List<RankUserListBean> getRankUserList() {
                    return rankUserList;
                }

                public void setRankUserList(List<RankUserListBean> rankUserList) {
                    this.rankUserList = rankUserList;
                }

                public static class RankUserListBean {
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

        }

    }
}
