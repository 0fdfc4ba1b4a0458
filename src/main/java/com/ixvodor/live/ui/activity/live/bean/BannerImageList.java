package com.ixvodor.live.ui.activity.live.bean;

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
        }
    }
}
