/*
 * Write-only envelope that pairs a message type with an untyped content object; neither field has
 * a getter.
 */
package com.beltavo.voicebase.model;

/**
 * RTM 房间消息：messageType 区分消息种类，content 为对应的消息内容
 */
public class ChatMessage {
    private int messageType;
    private Object content;

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
