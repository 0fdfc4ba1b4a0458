/*
 * Wraps a hot point's details in a nested bean holding two strings, eventInfo and text, which can
 * only be read from Java code.
 */
package com.ixvodor.live.modle;

public class HotPointInfo {
    private HotPointInfoBean hotPointInfo;

    public HotPointInfoBean getHotPointInfo() {
        return hotPointInfo;
    }

    public static class HotPointInfoBean {

        private String eventInfo;
        private String text;

        public String getEventInfo() {
            return eventInfo;
        }

        public String getText() {
            return text;
        }

    }
}
