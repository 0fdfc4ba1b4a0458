/*
 * Wraps a list of SameRoomInfo, each of which wraps one AnchorInfo.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class SameRoomInfoList {
    private List<SameRoomInfo> sameRoomInfoList;

    public List<SameRoomInfo> getSameRoomInfoList() {
        return sameRoomInfoList;
    }
}
