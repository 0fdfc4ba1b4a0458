/*
 * Holds what one gift banner shows, set once in the constructor: the sender's name and avatar, the
 * gift count, the gift name and the gift icon. GiftAnimationManager reads it when it inflates a
 * banner.
 */
package com.beltavo.voicesdk.anim;

/**
 * 礼物动画消息：送礼人、头像、数量、礼物名和礼物图标
 */
public class AnimMessage {
    private final String userName;
    private final String avatar;
    private final int giftNum;
    private final String giftName;
    private final String giftIcon;

    /**
     * The order is user name, avatar, count, gift name, then icon; the three string parameters can
     * be swapped without the compiler noticing.
     */
    public AnimMessage(String userName, String avatar, int giftNum, String giftName, String giftIcon) {
        this.userName = userName;
        this.avatar = avatar;
        this.giftNum = giftNum;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }
}
