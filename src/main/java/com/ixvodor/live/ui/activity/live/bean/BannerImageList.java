/*
 * Gson model for a banner response: data holds wheelPlayImages, and each entry pairs an image url
 * with the EventInfoBean it points to.
 */
package com.ixvodor.live.ui.activity.live.bean;

import com.ixvodor.live.modle.EventInfoBean;

import java.util.List;

public class BannerImageList {
    /**
     * Null when the response has no data object, so callers check it before reading the list.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<WheelPlayImages> wheelPlayImages;

        public List<WheelPlayImages> getWheelPlayImages() {
            return wheelPlayImages;
        }

        public static class WheelPlayImages {
            private String imageUrl;
            private EventInfoBean eventInfo;

            public String getImageUrl() {
                return imageUrl;
            }

            public EventInfoBean getEventInfo() {
                return eventInfo;
            }
        }
    }
}
