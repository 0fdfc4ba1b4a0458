/*
 * Holds the rotating banner list, which is read-only. Each WheelPlayImagesBean item pairs an image
 * address with an EventInfoBean, and unlike the outer list, both item fields can be changed in
 * place through setters.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class BannerImage {
    private List<WheelPlayImagesBean> wheelPlayImages;

    public List<WheelPlayImagesBean> getWheelPlayImages() {
        return wheelPlayImages;
    }

    public static class WheelPlayImagesBean {

        private String imageUrl;
        private EventInfoBean eventInfo;

        public String getImageUrl() {
            return imageUrl;
        }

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
