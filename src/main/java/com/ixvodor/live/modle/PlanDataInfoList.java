package com.ixvodor.live.modle;

import java.util.List;

public class PlanDataInfoList {
    private String date;
    private List<PlanDataInfo> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<PlanDataInfo> getList() {
        return list;
    }

    public void setList(List<PlanDataInfo> list) {
        this.list = list;
    }

    public static class PlanDataInfo {

        private String playTypeContent;
        private String winNum;
        private String loseNum;
        private String winRate;

        public String getPlayTypeContent() {
            return playTypeContent;
        }

        public void setPlayTypeContent(String playTypeContent) {
            this.playTypeContent = playTypeContent;
        }

        public String getWinNum() {
            return winNum;
        }

        public void setWinNum(String winNum) {
            this.winNum = winNum;
        }

        public String getLoseNum() {
            return loseNum;
        }

        public void setLoseNum(String loseNum) {
            this.loseNum = loseNum;
        }

        public String getWinRate() {
            return winRate;
        }

        public void setWinRate(String winRate) {
            this.winRate = winRate;
        }

    }
}
