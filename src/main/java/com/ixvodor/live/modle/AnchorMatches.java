/*
 * A read-only model for a list of anchor matches. Each match groups display info for the match,
 * the anchor's username and room details. Fields are private with getters only, and each getter
 * returns its field as stored, null for any reference that was never filled.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class AnchorMatches {
    private List<AnchorMatchesBean> anchorMatches;

    public List<AnchorMatchesBean> getAnchorMatches() {
        return anchorMatches;
    }

    public static class AnchorMatchesBean {

        private MatchInfoBean matchInfo;
        private AnchorInfoBean anchorInfo;
        /**
         * The qualified name refers to the same nested RoomInfoBean declared below.
         */
        private AnchorMatches.AnchorMatchesBean.RoomInfoBean roomInfo;

        public MatchInfoBean getMatchInfo() {
            return matchInfo;
        }

        public AnchorInfoBean getAnchorInfo() {
            return anchorInfo;
        }

        public AnchorMatches.AnchorMatchesBean.RoomInfoBean getRoomInfo() {
            return roomInfo;
        }

        public static class MatchInfoBean {

            private String coverUrl;
            private String title;
            private String liveTypeDetail;
            private String labelUrl;

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getLiveTypeDetail() {
                return liveTypeDetail;
            }

            public String getLabelUrl() {
                return labelUrl;
            }

        }

        public static class AnchorInfoBean {

            private String username;

            public String getUsername() {
                return username;
            }

        }

        public static class RoomInfoBean {

            /**
             * Held as a String, so any numeric use needs parsing by the caller.
             */
            private String pageView;
            private String id;
            private String liveInputType;
            private String masterPullStreamUrl;

            public String getPageView() {
                return pageView;
            }

            public String getId() {
                return id;
            }

            public String getLiveInputType() {
                return liveInputType;
            }

            public String getMasterPullStreamUrl() {
                return masterPullStreamUrl;
            }

        }

    }
}
