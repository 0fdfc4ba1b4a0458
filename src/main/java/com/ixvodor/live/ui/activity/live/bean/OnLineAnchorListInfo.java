package com.ixvodor.live.ui.activity.live.bean;

import java.util.List;

public class OnLineAnchorListInfo {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private int pageNo;
        private int hasNextMark;
        private List<AnchorInfoList> anchorInfoList;

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getHasNextMark() {
            return hasNextMark;
        }

        public void setHasNextMark(int hasNextMark) {
            this.hasNextMark = hasNextMark;
        }

        public List<AnchorInfoList> getAnchorInfoList() {
            return anchorInfoList;
        }

        public void setAnchorInfoList(List<AnchorInfoList> anchorInfoList) {
            this.anchorInfoList = anchorInfoList;
        }

        public static class AnchorInfoList {
            private String title;
            private String pageView;
            private String coverImage;
            private String labelUrl;
            private String liveTypeDetail;
            private String liveInputType;
            private String pullm3u8;
            private int isLive;
            private AnchorInfo anchorInfo;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPageView() {
                return pageView;
            }

            public void setPageView(String pageView) {
                this.pageView = pageView;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public String getLabelUrl() {
                return labelUrl;
            }

            public void setLabelUrl(String labelUrl) {
                this.labelUrl = labelUrl;
            }

            public String getLiveTypeDetail() {
                return liveTypeDetail;
            }

            public void setLiveTypeDetail(String liveTypeDetail) {
                this.liveTypeDetail = liveTypeDetail;
            }

            public String getLiveInputType() {
                return liveInputType;
            }

            public void setLiveInputType(String liveInputType) {
                this.liveInputType = liveInputType;
            }

            public String getPullm3u8() {
                return pullm3u8;
            }

            public void setPullm3u8(String pullm3u8) {
                this.pullm3u8 = pullm3u8;
            }

            public int getIsLive() {
                return isLive;
            }

            public void setIsLive(int isLive) {
                this.isLive = isLive;
            }

            public AnchorInfo getAnchorInfo() {
                return anchorInfo;
            }

            public void setAnchorInfo(AnchorInfo anchorInfo) {
                this.anchorInfo = anchorInfo;
            }

            public static class AnchorInfo {
                private int uid;
                private String username;
                private String avatar;
                private String pendantPic;
                private int isKing;

                public int getUid() {
                    return uid;
                }

                public void setUid(int uid) {
                    this.uid = uid;
                }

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

                public String getPendantPic() {
                    return pendantPic;
                }

                public void setPendantPic(String pendantPic) {
                    this.pendantPic = pendantPic;
                }

                public int getIsKing() {
                    return isKing;
                }

                public void setIsKing(int isKing) {
                    this.isKing = isKing;
                }
            }
        }
    }
}
