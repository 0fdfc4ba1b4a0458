package com.ixvodor.live.modle;

public class HotPointInfo {
    private HotPointInfoBean hotPointInfo;

    public HotPointInfoBean getHotPointInfo() {
        return hotPointInfo;
    }

    public void setHotPointInfo(HotPointInfoBean hotPointInfo) {
        this.hotPointInfo = hotPointInfo;
    }

    public static class HotPointInfoBean {

        private String eventInfo;
        private String text;

        public String getEventInfo() {
            return eventInfo;
        }

        public void setEventInfo(String eventInfo) {
            this.eventInfo = eventInfo;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }
}
