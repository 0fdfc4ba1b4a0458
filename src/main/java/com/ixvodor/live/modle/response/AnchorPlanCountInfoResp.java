/*
 * Groups an anchor's nested info (name, avatar and an int king flag) with a win rate, lists of win
 * labels and recent plan results, and an H5 page URL String.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class AnchorPlanCountInfoResp {
    private AnchorInfo anchorInfo;
    /**
     * A boxed Integer, so it is null rather than 0 when unset; unboxing a null value into an int
     * throws NullPointerException.
     */
    private Integer winRate;
    private List<WinLabel> winLabelList;
    private List<RecentPlanResult> recentPlanResultList;
    private String anchorCenterH5PageUrl;

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public Integer getWinRate() {
        return winRate;
    }

    public List<WinLabel> getWinLabelList() {
        return winLabelList;
    }

    public List<RecentPlanResult> getRecentPlanResultList() {
        return recentPlanResultList;
    }

    public String getAnchorCenterH5PageUrl() {
        return anchorCenterH5PageUrl;
    }

    public static class AnchorInfo {
        private String username;
        private String avatar;
        private int isKing;

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIsKing() {
            return isKing;
        }
    }
}
