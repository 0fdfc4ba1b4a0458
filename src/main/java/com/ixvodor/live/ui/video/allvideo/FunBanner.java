package com.ixvodor.live.ui.video.allvideo;

import java.util.List;

public class FunBanner {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private String pic;
        private String url;
        private String app_slide_url;
        private String app_slide_status;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getApp_slide_url() {
            return app_slide_url;
        }

        public void setApp_slide_url(String app_slide_url) {
            this.app_slide_url = app_slide_url;
        }

        public String getApp_slide_status() {
            return app_slide_status;
        }

        public void setApp_slide_status(String app_slide_status) {
            this.app_slide_status = app_slide_status;
        }
    }
}
