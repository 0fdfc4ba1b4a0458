/*
 * Gson model for an event list. data.eventInfoList pairs each match (name, start time, home and
 * away teams) with the anchor streaming it. The anchor part carries the uid, title, avatar, stream
 * address, input type, internetFlag and a web page path.
 */
package com.ixvodor.live.ui.activity.live.bean;

import java.util.List;

public class JDSS {
    /**
     * Field names double as JSON keys with no annotations, so a rename stops Gson from filling
     * that field.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<EventInfoList> eventInfoList;

        public List<EventInfoList> getEventInfoList() {
            return eventInfoList;
        }

        public static class EventInfoList {
            /**
             * Either object is null when an entry omits it, since Gson creates no empty nested
             * objects.
             */
            private EventInfo eventInfo;
            private EventAnchorInfo eventAnchorInfo;

            public EventInfo getEventInfo() {
                return eventInfo;
            }

            public EventAnchorInfo getEventAnchorInfo() {
                return eventAnchorInfo;
            }

            public static class EventInfo {
                private String eventName;
                /**
                 * Kept as the raw string from the response; this model does no date parsing.
                 */
                private String startTime;
                private String homeTeam;
                private String awayTeam;

                public String getEventName() {
                    return eventName;
                }

                public String getStartTime() {
                    return startTime;
                }

                public String getHomeTeam() {
                    return homeTeam;
                }

                public String getAwayTeam() {
                    return awayTeam;
                }
            }

            public static class EventAnchorInfo {
                /**
                 * 0 when the response has no uid, because Gson leaves missing primitives at their
                 * default.
                 */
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

                public String getTitle() {
                    return title;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getPullm3u8() {
                    return pullm3u8;
                }

                public String getLiveInputType() {
                    return liveInputType;
                }

                public int getInternetFlag() {
                    return internetFlag;
                }

                public String getWebPagePath() {
                    return webPagePath;
                }
            }
        }
    }
}
