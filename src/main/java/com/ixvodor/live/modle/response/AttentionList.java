/*
 * Holds one followed-user entry as private fields read through getters. MyPageData and
 * ReplyPushAttentionMode both hold lists of it.
 */
package com.ixvodor.live.modle.response;

public class AttentionList {
    private int uid;
    private String title;
    private String avatar;
    private String pullm3u8;
    private String liveInputType;
    private int isLive;
    private int isAnchor;
    private int subscriptionMark;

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

    public int getIsAnchor() {
        return isAnchor;
    }

    public int getSubscriptionMark() {
        return subscriptionMark;
    }

    /**
     * subscriptionMark is the only field with a setter, so it is the one value the shown code lets
     * callers change after the object is filled.
     */
    public void setSubscriptionMark(int subscriptionMark) {
        this.subscriptionMark = subscriptionMark;
    }
}
