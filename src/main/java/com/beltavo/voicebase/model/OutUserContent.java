/*
 * Read-only content that holds only the kicked user's id, as a String.
 */
package com.beltavo.voicebase.model;

/**
 * 房主踢人（事件 302）的消息内容
 */
public class OutUserContent {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
