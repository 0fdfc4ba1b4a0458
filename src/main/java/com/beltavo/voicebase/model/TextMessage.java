/*
 * Mutable room chat message: every field has a getter and a setter, so a message can be built
 * locally as well as read. The sender is a VoiceUserInfo, and GiftModel nests a gift count
 * together with its GiftInfo item.
 */
package com.beltavo.voicebase.model;

/**
 * 房间聊天消息：messageType 101 为礼物消息
 */
public class TextMessage {
    private int messageType;
    private String content;
    private VoiceUserInfo userInfo;
    /**
     * Stays null unless set; the setters never check it against messageType, so a message may
     * carry a gift model under any type.
     */
    private GiftModel giftModel;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public VoiceUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(VoiceUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public GiftModel getGiftModel() {
        return giftModel;
    }

    public void setGiftModel(GiftModel giftModel) {
        this.giftModel = giftModel;
    }

    /**
     * Gift count paired with the gift item; giftNum is a plain int with no range check, so zero or
     * negative counts pass through.
     */
    public static class GiftModel {
        private int giftNum;
        private GiftInfo giftItem;

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public GiftInfo getGiftItem() {
            return giftItem;
        }

        public void setGiftItem(GiftInfo giftItem) {
            this.giftItem = giftItem;
        }
    }
}
