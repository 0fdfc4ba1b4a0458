package com.ixvodor.live.modle;

import java.util.List;

public class HotBannerBean {
    private String bannerImageUrl;
    private String slogan;
    private List<HotBannerClassify> list;

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public List<HotBannerClassify> getList() {
        return list;
    }

    public void setList(List<HotBannerClassify> list) {
        this.list = list;
    }

    public static class HotBannerClassify {

        private String name;
        private String link;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

    }
}
