/*
 * Wraps the data returned when entering a live room: a title, a pull address for the stream, a
 * room id and a field named getvType, all kept as strings.
 */
package com.ixvodor.live.modle;

public class IntoLiveRoom {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String getvType;
        private String title;
        private String pullUrl;
        private String roomID;

        /**
         * The getter is named after the field getvType, so it is getvType() with no get prefix
         * added.
         */
        public String getvType() {
            return getvType;
        }

        public String getTitle() {
            return title;
        }

        public String getPullUrl() {
            return pullUrl;
        }

        public String getRoomID() {
            return roomID;
        }

    }
}
