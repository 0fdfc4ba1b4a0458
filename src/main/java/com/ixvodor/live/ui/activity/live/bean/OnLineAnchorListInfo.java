/*
 * Gson model for the online anchor list read by NewLiveQLRootListFragment. data carries the page
 * number, a next-page mark and anchorInfoList. Each entry holds the room title, view count text,
 * cover, label url, type detail, input type, stream address and the anchor's profile.
 */
package com.ixvodor.live.ui.activity.live.bean;

import java.util.List;

public class OnLineAnchorListInfo {
    /**
     * Null when the response has no data object; NewLiveQLRootListFragment checks this before
     * reading the list.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int pageNo;
        /**
         * An int mark for whether another page exists, 0 when absent; NewLiveQLRootListFragment
         * always asks for page 1 and does not read it.
         */
        private int hasNextMark;
        private List<AnchorInfoList> anchorInfoList;

        public int getPageNo() {
            return pageNo;
        }

        public int getHasNextMark() {
            return hasNextMark;
        }

        public List<AnchorInfoList> getAnchorInfoList() {
            return anchorInfoList;
        }

        public static class AnchorInfoList {
            private String title;
            /**
             * Declared as a String, so a numeric JSON value is stored as its text.
             */
            private String pageView;
            private String coverImage;
            private String labelUrl;
            private String liveTypeDetail;
            private String liveInputType;
            private String pullm3u8;
            private AnchorInfo anchorInfo;

            public String getTitle() {
                return title;
            }

            public String getPageView() {
                return pageView;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public String getLabelUrl() {
                return labelUrl;
            }

            public String getLiveTypeDetail() {
                return liveTypeDetail;
            }

            public String getLiveInputType() {
                return liveInputType;
            }

            public String getPullm3u8() {
                return pullm3u8;
            }

            /**
             * Null for entries without anchorInfo; NewLiveQLRootListFragment shows an empty
             * subtitle for such rows and ignores taps on them.
             */
            public AnchorInfo getAnchorInfo() {
                return anchorInfo;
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

                public String getUsername() {
                    return username;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getPendantPic() {
                    return pendantPic;
                }

                public int getIsKing() {
                    return isKing;
                }
            }
        }
    }
}
