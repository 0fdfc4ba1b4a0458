/*
 * Banner block holding an image address, a slogan and a list of classifications, all read-only.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class HotBannerBean {
    private String bannerImageUrl;
    private String slogan;
    private List<HotBannerClassify> list;

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getSlogan() {
        return slogan;
    }

    public List<HotBannerClassify> getList() {
        return list;
    }

    /**
     * Each classification pairs a display name with a link string.
     */
    public static class HotBannerClassify {

        private String name;
        private String link;

        public String getName() {
            return name;
        }

        public String getLink() {
            return link;
        }

    }
}
