/*
 * Holds football match live data as read from a response: each match entry carries only a list of
 * statistics.
 */
package com.ixvodor.live.ui.event;

import java.util.List;

public class FootballMatchBean {
    private List<EventLiveDataListBean> eventLiveDataList;

    public List<EventLiveDataListBean> getEventLiveDataList() {
        return eventLiveDataList;
    }

    public static class EventLiveDataListBean {
        private List<StatsBean> stats;

        public List<StatsBean> getStats() {
            return stats;
        }

        /**
         * Each entry pairs home and away values, as doubles, under an int type code.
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
