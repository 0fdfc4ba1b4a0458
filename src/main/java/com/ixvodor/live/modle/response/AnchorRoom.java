/*
 * Wraps one AnchorRoomInfo, exposed by a getter only.
 */
package com.ixvodor.live.modle.response;

public class AnchorRoom {
    private AnchorRoomInfo anchorRoomInfo;

    public AnchorRoomInfo getAnchorRoomInfo() {
        return anchorRoomInfo;
    }
}
