package com.ixvodor.live.modle.response;

import java.util.List;

public class AnchorPlanCountInfoResp {
    private AnchorInfo anchorInfo;
    private Integer winRate;
    private List<WinLabel> winLabelList;
    private List<RecentPlanResult> recentPlanResultList;
    private String anchorCenterH5PageUrl;

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public Integer getWinRate() {
        return winRate;
    }

    public void setWinRate(Integer winRate) {
        this.winRate = winRate;
    }

    public List<WinLabel> getWinLabelList() {
        return winLabelList;
    }

    public void setWinLabelList(List<WinLabel> winLabelList) {
        this.winLabelList = winLabelList;
    }

    public List<RecentPlanResult> getRecentPlanResultList() {
        return recentPlanResultList;
    }

    public void setRecentPlanResultList(List<RecentPlanResult> recentPlanResultList) {
        this.recentPlanResultList = recentPlanResultList;
    }

    public String getAnchorCenterH5PageUrl() {
        return anchorCenterH5PageUrl;
    }

    public void setAnchorCenterH5PageUrl(String anchorCenterH5PageUrl) {
        this.anchorCenterH5PageUrl = anchorCenterH5PageUrl;
    }

    public static class AnchorInfo {
        private String username;
        private String avatar;
        private int isKing;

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
    }
}
