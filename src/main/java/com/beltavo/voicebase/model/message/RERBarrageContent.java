/*
 * Read-only payload naming the room and the user who took part.
 */
package com.beltavo.voicebase.model.message;

/**
 * 用户参与红包雨（事件 359）
 */
public class RERBarrageContent {
    private String roomId;
    private String userName;

    public String getRoomId() {
        return roomId;
    }

    public String getUserName() {
        return userName;
    }
}
