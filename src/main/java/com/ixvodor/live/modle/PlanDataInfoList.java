/*
 * Groups plan results under a date string; each PlanDataInfo gives a play type text with its win
 * count, loss count and win rate.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class PlanDataInfoList {
    private String date;
    private List<PlanDataInfo> list;

    public String getDate() {
        return date;
    }

    public List<PlanDataInfo> getList() {
        return list;
    }

    /**
     * The counts and the rate are strings, so they are shown as received, and any arithmetic needs
     * parsing first.
     */
    public static class PlanDataInfo {

        private String playTypeContent;
        private String winNum;
        private String loseNum;
        private String winRate;

        public String getPlayTypeContent() {
            return playTypeContent;
        }

        public String getWinNum() {
            return winNum;
        }

        public String getLoseNum() {
            return loseNum;
        }

        public String getWinRate() {
            return winRate;
        }

    }
}
