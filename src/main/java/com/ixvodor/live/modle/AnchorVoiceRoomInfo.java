/*
 * Holds one voice room's type, id and status plus the owning user's id and name. It has no setters
 * or constructor, so values arrive only through reflective filling such as a JSON parser.
 */
package com.ixvodor.live.modle;

public class AnchorVoiceRoomInfo {
    private int roomType;
    private int roomId;
    private String userId;
    private int status;
    private String userName;

    public int getRoomType() {
        return roomType;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }
}
