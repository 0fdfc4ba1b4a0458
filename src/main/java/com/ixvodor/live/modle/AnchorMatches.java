package com.ixvodor.live.modle;

import java.util.List;

public class AnchorMatches {
    private List<AnchorMatchesBean> anchorMatches;

    public List<AnchorMatchesBean> getAnchorMatches() {
        return anchorMatches;
    }

    public void setAnchorMatches(List<AnchorMatchesBean> anchorMatches) {
        this.anchorMatches = anchorMatches;
    }

    public static class AnchorMatchesBean {

        private MatchInfoBean matchInfo;
        private AnchorInfoBean anchorInfo;
        private AnchorMatches.AnchorMatchesBean.RoomInfoBean roomInfo;

        public MatchInfoBean getMatchInfo() {
            return matchInfo;
        }

        public void setMatchInfo(MatchInfoBean matchInfo) {
            this.matchInfo = matchInfo;
        }

        public AnchorInfoBean getAnchorInfo() {
            return anchorInfo;
        }

        public void setAnchorInfo(AnchorInfoBean anchorInfo) {
            this.anchorInfo = anchorInfo;
        }

        public AnchorMatches.AnchorMatchesBean.RoomInfoBean getRoomInfo() {
            return roomInfo;
        }

        public void setRoomInfo(AnchorMatches.AnchorMatchesBean.RoomInfoBean roomInfo) {
            this.roomInfo = roomInfo;
        }

        public static class MatchInfoBean {

            private String coverUrl;
            private String title;
            private String liveTypeDetail;
            private String labelUrl;

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLiveTypeDetail() {
                return liveTypeDetail;
            }

            public void setLiveTypeDetail(String liveTypeDetail) {
                this.liveTypeDetail = liveTypeDetail;
            }

            public String getLabelUrl() {
                return labelUrl;
            }

            public void setLabelUrl(String labelUrl) {
                this.labelUrl = labelUrl;
            }

        }

        public static class AnchorInfoBean {

            private String username;
            private String avatar;
            private String isKing;
            private String uid;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getIsKing() {
                return isKing;
            }

            public void setIsKing(String isKing) {
                this.isKing = isKing;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

        }

        public static class RoomInfoBean {

            private String pageView;
            private String id;
            private String liveInputType;
            private String masterPullStreamUrl;

            public String getPageView() {
                return pageView;
            }

            public void setPageView(String pageView) {
                this.pageView = pageView;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLiveInputType() {
                return liveInputType;
            }

            public void setLiveInputType(String liveInputType) {
                this.liveInputType = liveInputType;
            }

            public String getMasterPullStreamUrl() {
                return masterPullStreamUrl;
            }

            public void setMasterPullStreamUrl(String masterPullStreamUrl) {
                this.masterPullStreamUrl = masterPullStreamUrl;
            }

        }

    }
}
