/*
 * Data holder for a marketing activity countdown. It pairs a banner's display data with an
 * EventInfoBean that carries the event parameters, and it only stores and returns values.
 */
package com.ixvodor.live.modle;

/**市场活动倒计时
 */

public class ActivityCountDown {

    private BannerInfoBean bannerInfo;
    private EventInfoBean eventInfo;

    public BannerInfoBean getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(BannerInfoBean bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public EventInfoBean getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(EventInfoBean eventInfo) {
        this.eventInfo = eventInfo;
    }

    /**
     * Banner media for the activity: a logo, and an optional video with its cover, its URL and an
     * int flag for whether a video exists.
     */
    public static class BannerInfoBean {

        /**
         * videoCover :
         * videoUrl :
         * isHasVideo : 0
         */

        private String logo;
        private String videoCover;
        private String videoUrl;
        /**
         * The flag is an int rather than a boolean, so readers compare it against numeric values.
         */
        private int isHasVideo;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getIsHasVideo() {
            return isHasVideo;
        }

        public void setIsHasVideo(int isHasVideo) {
            this.isHasVideo = isHasVideo;
        }
    }
}
