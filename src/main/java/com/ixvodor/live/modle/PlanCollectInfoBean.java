/*
 * Holds one collected plan entry as plain data: a creation time plus the anchor summary, plan
 * details, comment and event blocks, each with a getter and setter and no other logic. The nested
 * static classes carry the anchor's profile, its win labels and the plan's match and pricing
 * fields. They hold no reference to an outer instance, so each can be built or passed on alone.
 * Numeric fields start at zero and object and list fields at null until set, and no field is
 * checked against or derived from another.
 */
package com.ixvodor.live.modle;

import java.util.List;

/**
 * 方案收藏 bean
 */

public class PlanCollectInfoBean {

    /**
     * Stored as a raw long; no unit conversion or formatting happens here, and it stays 0 when
     * never set.
     */
    private long createTime;
    private AnchorSummaryInfoBean anchorSummaryInfo;
    private PlanInfoBean planInfo;
    /**
     * LegendCommentInfo and EventInfoBean are separate types; this class only stores and returns
     * the references.
     */
    private LegendCommentInfo legendComment;
    private EventInfoBean eventInfo;

    /**
     * Each getter returns the stored reference itself, so changes made through it are seen by
     * every holder of this bean.
     */
    public LegendCommentInfo getLegendComment() {
        return legendComment;
    }

    public void setLegendComment(LegendCommentInfo legendComment) {
        this.legendComment = legendComment;
    }

    public PlanInfoBean getPlanInfo() {
        return planInfo;
    }

    public void setPlanInfo(PlanInfoBean planInfo) {
        this.planInfo = planInfo;
    }

    public AnchorSummaryInfoBean getAnchorSummaryInfo() {
        return anchorSummaryInfo;
    }

    public void setAnchorSummaryInfo(AnchorSummaryInfoBean anchorSummaryInfo) {
        this.anchorSummaryInfo = anchorSummaryInfo;
    }

    public EventInfoBean getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(EventInfoBean eventInfo) {
        this.eventInfo = eventInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Anchor statistics shown next to a plan, plus the anchor's own profile in anchorInfo.
     */
    public static class AnchorSummaryInfoBean {

        /**
         * Null until setAnchorInfo runs, so any code reaching into the profile has to allow for
         * that.
         */
        private AnchorInfoBean anchorInfo;
        /**
         * winRate is text while rewardRatio is a double with its own label text; the three are set
         * separately and nothing here keeps them consistent.
         */
        private String winRate;
        private double rewardRatio;
        private String rewardRatioLabel;
        /**
         * Kept as a String, so a caller that needs the count as a number has to parse it.
         */
        private String planPayDiamondUserCount;
        /**
         * Both lists stay null when never set; the getters hand back the stored list as it is,
         * without copying or wrapping it.
         */
        private List<String> specialSkill;
        private List<WinLabelListBean> winLabelList;

        public String getWinRate() {
            return winRate;
        }

        public void setWinRate(String winRate) {
            this.winRate = winRate;
        }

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

        public List<String> getSpecialSkill() {
            return specialSkill;
        }

        public void setSpecialSkill(List<String> specialSkill) {
            this.specialSkill = specialSkill;
        }

        /**
         * Profile fields of the anchor; flags such as isLive and isKing are ints whose codes are
         * not interpreted in this class.
         */
        public static class AnchorInfoBean {
            private int uid;
            private String username;
            private String avatar;
            private int isLive;
            private String userH5Url;
            private int isKing;
            /**
             * attentionTotal and attentionMark are both strings, so these values arrive already as
             * text.
             */
            private String attentionTotal;
            private String attentionMark;
            /**
             * kingLevel and kingLevelName are set independently; the name is not looked up from
             * the level.
             */
            private int kingLevel;
            private String kingLevelName;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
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

            public int getIsKing() {
                return isKing;
            }

            public void setIsKing(int isKing) {
                this.isKing = isKing;
            }

            public String getUserH5Url() {
                return userH5Url;
            }

            public void setUserH5Url(String userH5Url) {
                this.userH5Url = userH5Url;
            }

            public String getAttentionMark() {
                return attentionMark;
            }

            public void setAttentionMark(String attentionMark) {
                this.attentionMark = attentionMark;
            }

            public int getIsLive() {
                return isLive;
            }

            public void setIsLive(int isLive) {
                this.isLive = isLive;
            }

            public String getAttentionTotal() {
                return attentionTotal;
            }

            public void setAttentionTotal(String attentionTotal) {
                this.attentionTotal = attentionTotal;
            }

            public int getKingLevel() {
                return kingLevel;
            }

            public void setKingLevel(int kingLevel) {
                this.kingLevel = kingLevel;
            }

            public String getKingLevelName() {
                return kingLevelName;
            }

            public void setKingLevelName(String kingLevelName) {
                this.kingLevelName = kingLevelName;
            }

        }

        /**
         * One entry of the anchor's win label list, pairing an integer type with its display text.
         */
        public static class WinLabelListBean {
            /**
             * labelType : 1
             * content : 专注指路波胆二球
             */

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

    /**
     * Match, play type and pricing fields for the collected plan.
     */
    public static class PlanInfoBean {

        private int planId;
        private String planTitle;
        /**
         * timeDistance is ready-made text and startTimestamp is a raw long; neither is computed
         * from the other here.
         */
        private String timeDistance;
        private long startTimestamp;
        private String matchName;
        private String leagueMatch;
        private String awayTeam;
        private String homeTeam;
        /**
         * planStatus is a String, while playType is an int paired with its own text in
         * playTypeContent.
         */
        private String planStatus;
        private int playType;
        private String playTypeContent;
        /**
         * The URL string is stored as given, with no validation.
         */
        private String planDetailsH5Url;
        /**
         * An int, so it reads as 0 when never set.
         */
        private int payDiamond;
        /**
         * An int flag whose values are not interpreted in this class.
         */
        private int isSelected;

        public String getPlanTitle() {
            return planTitle;
        }

        public void setPlanTitle(String planTitle) {
            this.planTitle = planTitle;
        }

        public String getMatchName() {
            return matchName;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        public String getPlanStatus() {
            return planStatus;
        }

        public void setPlanStatus(String planStatus) {
            this.planStatus = planStatus;
        }

        public int getPlayType() {
            return playType;
        }

        public void setPlayType(int playType) {
            this.playType = playType;
        }

        public String getPlayTypeContent() {
            return playTypeContent;
        }

        public void setPlayTypeContent(String playTypeContent) {
            this.playTypeContent = playTypeContent;
        }

        public String getLeagueMatch() {
            return leagueMatch;
        }

        public void setLeagueMatch(String leagueMatch) {
            this.leagueMatch = leagueMatch;
        }

        public int getPlanId() {
            return planId;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public String getTimeDistance() {
            return timeDistance;
        }

        public void setTimeDistance(String timeDistance) {
            this.timeDistance = timeDistance;
        }

        public long getStartTimestamp() {
            return startTimestamp;
        }

        public void setStartTimestamp(long startTimestamp) {
            this.startTimestamp = startTimestamp;
        }

        public String getPlanDetailsH5Url() {
            return planDetailsH5Url;
        }

        public void setPlanDetailsH5Url(String planDetailsH5Url) {
            this.planDetailsH5Url = planDetailsH5Url;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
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

        public int getPayDiamond() {
            return payDiamond;
        }

        public void setPayDiamond(int payDiamond) {
            this.payDiamond = payDiamond;
        }
    }

}
