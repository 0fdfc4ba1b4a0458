/*
 * Reply envelope with a code and a message string. The nested Data class is not referenced by any
 * outer field, so parsing this class never fills it.
 */
package com.ixvodor.live.modle;

public class FunAnchor {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class Data {

        private AdvertList advertInfo;

        public AdvertList getAdvertInfo() {
            return advertInfo;
        }

        public void setAdvertInfo(AdvertList advertInfo) {
            this.advertInfo = advertInfo;
        }

        /**
         * Pairs an image address with an EventInfoBean. imageUrl has only a setter, so it can be
         * set but not read back through this class.
         */
        public static class AdvertList {

            private String imageUrl;
            private EventInfoBean eventInfo;

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public EventInfoBean getEventInfo() {
                return eventInfo;
            }

            public void setEventInfo(EventInfoBean eventInfo) {
                this.eventInfo = eventInfo;
            }

        }

    }
}
