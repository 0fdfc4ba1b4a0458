package com.ixvodor.live.modle.response;

public class AnchorReserveList {
    private int uid;
    private String title;
    private String avatar;
    private String pullm3u8;
    private String liveInputType;
    // 0：未开播 1：直播中
    private int isLive;
    // 是否为外链跳转 0：不是 1：是
    private int internetFlag;
    // 虚拟链
    private String fictitiousUrl;
    private String webPagePath;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPullm3u8() {
        return pullm3u8;
    }

    public void setPullm3u8(String pullm3u8) {
        this.pullm3u8 = pullm3u8;
    }

    public String getLiveInputType() {
        return liveInputType;
    }

    public void setLiveInputType(String liveInputType) {
        this.liveInputType = liveInputType;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public int getInternetFlag() {
        return internetFlag;
    }

    public void setInternetFlag(int internetFlag) {
        this.internetFlag = internetFlag;
    }

    public String getFictitiousUrl() {
        return fictitiousUrl;
    }

    public void setFictitiousUrl(String fictitiousUrl) {
        this.fictitiousUrl = fictitiousUrl;
    }

    public String getWebPagePath() {
        return webPagePath;
    }

    public void setWebPagePath(String webPagePath) {
        this.webPagePath = webPagePath;
    }
}
