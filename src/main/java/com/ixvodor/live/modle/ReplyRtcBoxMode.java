/*
 * Mutable, Serializable holder of a room info object whose only datum is a String room id.
 */
package com.ixvodor.live.modle;

import java.io.Serializable;

public class ReplyRtcBoxMode implements Serializable {
    private RoomInfoBean roomInfo;

    public RoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * Also Serializable, which Java serialization needs in order to write a non-null roomInfo
     * field of the outer object.
     */
    public static class RoomInfoBean implements Serializable {

        private String roomId;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

    }
}
