package com.ixvodor.live.ui.activity.live.bean;

import com.ixvodor.live.modle.EventInfoBean;

import java.util.List;

public class BannerImageList {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private List<WheelPlayImages> wheelPlayImages;

        public List<WheelPlayImages> getWheelPlayImages() {
            return wheelPlayImages;
        }

        public void setWheelPlayImages(List<WheelPlayImages> wheelPlayImages) {
            this.wheelPlayImages = wheelPlayImages;
        }

        public static class WheelPlayImages {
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
}
