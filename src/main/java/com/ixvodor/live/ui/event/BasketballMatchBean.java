package com.ixvodor.live.ui.event;

import java.util.List;

public class BasketballMatchBean {
    private List<EventLiveDataListBean> eventLiveDataList;

    public List<EventLiveDataListBean> getEventLiveDataList() {
        return eventLiveDataList;
    }

    public void setEventLiveDataList(List<EventLiveDataListBean> eventLiveDataList) {
        this.eventLiveDataList = eventLiveDataList;
    }

    public static class EventLiveDataListBean {
        private HomeScoresBean homeScores;
        private HomeScoresBean awayScores;
        private List<StatsBean> stats;

        public HomeScoresBean getHomeScores() {
            return homeScores;
        }

        public void setHomeScores(HomeScoresBean homeScores) {
            this.homeScores = homeScores;
        }

        public HomeScoresBean getAwayScores() {
            return awayScores;
        }

        public void setAwayScores(HomeScoresBean awayScores) {
            this.awayScores = awayScores;
        }

        public List<StatsBean> getStats() {
            return stats;
        }

        public void setStats(List<StatsBean> stats) {
            this.stats = stats;
        }

        public static class HomeScoresBean {
            // 第一节得分
            private int selectOne;
            // 第二节得分
            private int selectTwo;
            // 第三节得分
            private int selectThree;
            // 第四节得分
            private int selectFour;
            // 加时赛
            private int addTimeScore;
            // 总分
            private int totalScore;

            public int getSelectOne() {
                return selectOne;
            }

            public void setSelectOne(int selectOne) {
                this.selectOne = selectOne;
            }

            public int getSelectTwo() {
                return selectTwo;
            }

            public void setSelectTwo(int selectTwo) {
                this.selectTwo = selectTwo;
            }

            public int getSelectThree() {
                return selectThree;
            }

            public void setSelectThree(int selectThree) {
                this.selectThree = selectThree;
            }

            public int getSelectFour() {
                return selectFour;
            }

            public void setSelectFour(int selectFour) {
                this.selectFour = selectFour;
            }

            public int getAddTimeScore() {
                return addTimeScore;
            }

            public void setAddTimeScore(int addTimeScore) {
                this.addTimeScore = addTimeScore;
            }

            public int getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(int totalScore) {
                this.totalScore = totalScore;
            }
        }

        public static class StatsBean {
            private int type;
            private double home;
            private double away;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public double getHome() {
                return home;
            }

            public void setHome(double home) {
                this.home = home;
            }

            public double getAway() {
                return away;
            }

            public void setAway(double away) {
                this.away = away;
            }
        }
    }
}
