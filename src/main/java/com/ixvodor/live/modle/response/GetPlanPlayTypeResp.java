/*
 * Models a three-level tree. The response holds a list of PlayTypeListBean groups, and each group
 * carries a ballType and a lolGameTimes string plus its own list of PlayTypeContentsBean entries.
 * Each entry pairs three int codes (playId, playType, playSubtype) with a text playTypeContent.
 * There is no logic, and each level only stores and returns references, so walking the tree means
 * null-checking each list on the way down.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class GetPlanPlayTypeResp {

    private List<PlayTypeListBean> playTypeList;

    public List<PlayTypeListBean> getPlayTypeList() {
        return playTypeList;
    }

    public void setPlayTypeList(List<PlayTypeListBean> playTypeList) {
        this.playTypeList = playTypeList;
    }

    public static class PlayTypeListBean {

        private String ballType;
        private String lolGameTimes;
        /**
         * Each group holds its own list; nothing here shares or merges entries across groups.
         */
        private List<PlayTypeContentsBean> playTypeContents;

        public String getBallType() {
            return ballType;
        }

        public void setBallType(String ballType) {
            this.ballType = ballType;
        }

        public String getLolGameTimes() {
            return lolGameTimes;
        }

        public void setLolGameTimes(String lolGameTimes) {
            this.lolGameTimes = lolGameTimes;
        }

        public List<PlayTypeContentsBean> getPlayTypeContents() {
            return playTypeContents;
        }

        public void setPlayTypeContents(List<PlayTypeContentsBean> playTypeContents) {
            this.playTypeContents = playTypeContents;
        }

        public static class PlayTypeContentsBean {

            private int playId;
            /**
             * The three int codes are 0 when never set, so an entry with playId 0 may simply be
             * one that was never filled.
             */
            private int playSubtype;
            private int playType;
            private String playTypeContent;

            public int getPlayId() {
                return playId;
            }

            public void setPlayId(int playId) {
                this.playId = playId;
            }

            public int getPlayType() {
                return playType;
            }

            public void setPlayType(int playType) {
                this.playType = playType;
            }

            public int getPlaySubtype() {
                return playSubtype;
            }

            public void setPlaySubtype(int playSubtype) {
                this.playSubtype = playSubtype;
            }

            public String getPlayTypeContent() {
                return playTypeContent;
            }

            public void setPlayTypeContent(String playTypeContent) {
                this.playTypeContent = playTypeContent;
            }
        }
    }
}
