/*
 * Read-only record for one anchor: uid, title, avatar, a pullm3u8 String, input type, live and
 * external-link flags, a fictitious URL and a web page path.
 */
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
    /**
     * Kept apart from fictitiousUrl; nothing here chooses between the two.
     */
    private String webPagePath;

    public int getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPullm3u8() {
        return pullm3u8;
    }

    public String getLiveInputType() {
        return liveInputType;
    }

    public int getIsLive() {
        return isLive;
    }

    public int getInternetFlag() {
        return internetFlag;
    }

    public String getFictitiousUrl() {
        return fictitiousUrl;
    }

    public String getWebPagePath() {
        return webPagePath;
    }
}
