package com.ixvodor.live.ui.event;

import java.util.List;

public class FootballMatchBean {
    private List<EventLiveDataListBean> eventLiveDataList;

    public List<EventLiveDataListBean> getEventLiveDataList() {
        return eventLiveDataList;
    }

    public void setEventLiveDataList(List<EventLiveDataListBean> eventLiveDataList) {
        this.eventLiveDataList = eventLiveDataList;
    }

    public static class EventLiveDataListBean {
        private List<StatsBean> stats;

        public List<StatsBean> getStats() {
            return stats;
        }

        public void setStats(List<StatsBean> stats) {
            this.stats = stats;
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
