/*
 * Nests a start image object holding an event info object and a banner info object, whose only
 * datum is a logo String.
 */
package com.ixvodor.live.modle;

public class StartImage {
    private AppStartImageBean appStartImage;

    public AppStartImageBean getAppStartImage() {
        return appStartImage;
    }

    /**
     * Both nested objects are null until filled, so check them before reading the logo.
     */
    public static class AppStartImageBean {

        private EventInfoBean eventInfo;
        private BannerInfoBean bannerInfo;

        public EventInfoBean getEventInfo() {
            return eventInfo;
        }

        public BannerInfoBean getBannerInfo() {
            return bannerInfo;
        }

        public static class BannerInfoBean {

            private String logo;

            public String getLogo() {
                return logo;
            }

        }

    }
}
