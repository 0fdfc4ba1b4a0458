package com.ixvodor.live.modle;

public class StartImage {
    private AppStartImageBean appStartImage;

    public AppStartImageBean getAppStartImage() {
        return appStartImage;
    }

    public void setAppStartImage(AppStartImageBean appStartImage) {
        this.appStartImage = appStartImage;
    }

    public static class AppStartImageBean {

        private EventInfoBean eventInfo;
        private BannerInfoBean bannerInfo;

        public EventInfoBean getEventInfo() {
            return eventInfo;
        }

        public void setEventInfo(EventInfoBean eventInfo) {
            this.eventInfo = eventInfo;
        }

        public BannerInfoBean getBannerInfo() {
            return bannerInfo;
        }

        public void setBannerInfo(BannerInfoBean bannerInfo) {
            this.bannerInfo = bannerInfo;
        }

        public static class BannerInfoBean {

            private String logo;

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

        }

    }
}
