/*
 * Data holder for a list of banner entries, each carrying picture, url, app slide URL and app
 * slide status strings; the fields have getters only and no setters or constructor.
 */
package com.ixvodor.live.ui.video.allvideo;

import java.util.List;

public class FunBanner {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String pic;
        private String url;
        private String app_slide_url;
        private String app_slide_status;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public String getApp_slide_url() {
            return app_slide_url;
        }

        public String getApp_slide_status() {
            return app_slide_status;
        }
    }
}
