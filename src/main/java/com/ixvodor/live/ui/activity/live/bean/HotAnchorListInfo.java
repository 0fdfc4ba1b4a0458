/*
 * Gson model for a hot anchor list. data.anchorInfoList holds entries, each with a title, input
 * type, stream address, a live flag and a nested anchor profile.
 */
package com.ixvodor.live.ui.activity.live.bean;

import java.util.List;

public class HotAnchorListInfo {
    /**
     * Field names are the JSON keys: Gson matches by name and there are no annotations here, so
     * renaming a field stops it from being filled.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<AnchorInfoList> anchorInfoList;

        public List<AnchorInfoList> getAnchorInfoList() {
            return anchorInfoList;
        }

        public static class AnchorInfoList {
            private String title;
            private String liveInputType;
            private String pullm3u8;
            /**
             * Stays 0 when the JSON lacks the field, because Gson leaves missing primitives at
             * their default.
             */
            private int isLive;
            private AnchorInfo anchorInfo;

            public String getTitle() {
                return title;
            }

            public String getLiveInputType() {
                return liveInputType;
            }

            public String getPullm3u8() {
                return pullm3u8;
            }

            public int getIsLive() {
                return isLive;
            }

            /**
             * Null when the entry has no anchorInfo object; callers check it before reading uid.
             */
            public AnchorInfo getAnchorInfo() {
                return anchorInfo;
            }

            public static class AnchorInfo {
                /**
                 * The uid is kept as an int, and a missing uid stays 0.
                 */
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
