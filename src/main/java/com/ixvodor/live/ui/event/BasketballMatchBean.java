/*
 * Holds basketball match live data as read from a response: for each match, home and away score
 * breakdowns and a list of statistics. The classes have getters only, and nothing in them sets a
 * field.
 */
package com.ixvodor.live.ui.event;

import java.util.List;

public class BasketballMatchBean {
    private List<EventLiveDataListBean> eventLiveDataList;

    public List<EventLiveDataListBean> getEventLiveDataList() {
        return eventLiveDataList;
    }

    /**
     * Reference fields start as null, so callers check the scores and stats before use.
     */
    public static class EventLiveDataListBean {
        private HomeScoresBean homeScores;
        /**
         * The away side reuses HomeScoresBean, so both teams have the same quarter, overtime and
         * total shape.
         */
        private HomeScoresBean awayScores;
        private List<StatsBean> stats;

        public HomeScoresBean getHomeScores() {
            return homeScores;
        }

        public HomeScoresBean getAwayScores() {
            return awayScores;
        }

        public List<StatsBean> getStats() {
            return stats;
        }

        /**
         * totalScore is kept as given, not computed from the quarter and overtime fields.
         */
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

            public int getSelectTwo() {
                return selectTwo;
            }

            public int getSelectThree() {
                return selectThree;
            }

            public int getSelectFour() {
                return selectFour;
            }

            public int getAddTimeScore() {
                return addTimeScore;
            }

            public int getTotalScore() {
                return totalScore;
            }
        }

        /**
         * Each entry pairs a home and an away value under an int type code. The values are
         * doubles, so non-integer figures are kept as they are.
         */
        public static class StatsBean {
            private int type;
            private double home;
            private double away;

            public int getType() {
                return type;
            }

            public double getHome() {
                return home;
            }

            public double getAway() {
                return away;
            }
        }
    }
}
