package com.ixvodor.live.ui.activity.live.bean;

import java.util.List;

public class JDSS {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private List<EventInfoList> eventInfoList;

        public List<EventInfoList> getEventInfoList() {
            return eventInfoList;
        }

        public void setEventInfoList(List<EventInfoList> eventInfoList) {
            this.eventInfoList = eventInfoList;
        }

        public static class EventInfoList {
            private EventInfo eventInfo;
            private EventAnchorInfo eventAnchorInfo;

            public EventInfo getEventInfo() {
                return eventInfo;
            }

            public void setEventInfo(EventInfo eventInfo) {
                this.eventInfo = eventInfo;
            }

            public EventAnchorInfo getEventAnchorInfo() {
                return eventAnchorInfo;
            }

            public void setEventAnchorInfo(EventAnchorInfo eventAnchorInfo) {
                this.eventAnchorInfo = eventAnchorInfo;
            }

            public static class EventInfo {
                private String eventName;
                private String startTime;
                private String homeTeam;
                private String awayTeam;

                public String getEventName() {
                    return eventName;
                }

                public void setEventName(String eventName) {
                    this.eventName = eventName;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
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
            }

            public static class EventAnchorInfo {
                private int uid;
                private String title;
                private String avatar;
                private String pullm3u8;
                private String liveInputType;
                private int internetFlag;
                private String webPagePath;

                public int getUid() {
                    return uid;
                }

                public void setUid(int uid) {
                    this.uid = uid;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getPullm3u8() {
                    return pullm3u8;
                }

                public void setPullm3u8(String pullm3u8) {
                    this.pullm3u8 = pullm3u8;
                }

                public String getLiveInputType() {
                    return liveInputType;
                }

                public void setLiveInputType(String liveInputType) {
                    this.liveInputType = liveInputType;
                }

                public int getInternetFlag() {
                    return internetFlag;
                }

                public void setInternetFlag(int internetFlag) {
                    this.internetFlag = internetFlag;
                }

                public String getWebPagePath() {
                    return webPagePath;
                }

                public void setWebPagePath(String webPagePath) {
                    this.webPagePath = webPagePath;
                }
            }
        }
    }
}
