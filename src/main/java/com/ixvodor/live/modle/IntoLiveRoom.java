package com.ixvodor.live.modle;

public class IntoLiveRoom {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String getvType;
        private String title;
        private String pullUrl;
        private String roomID;

        public String getvType() {
            return getvType;
        }

        public void setGetvType(String getvType) {
            this.getvType = getvType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPullUrl() {
            return pullUrl;
        }

        public void setPullUrl(String pullUrl) {
            this.pullUrl = pullUrl;
        }

        public String getRoomID() {
            return roomID;
        }

        public void setRoomID(String roomID) {
            this.roomID = roomID;
        }

    }
}
