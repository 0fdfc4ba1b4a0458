/*
 * Holds the current anchor room info in one lazily created shared instance; callers set it, read
 * it or just its room id, and clear it again with release.
 */
package com.ixvodor.live.manager;

import com.ixvodor.live.modle.response.AnchorRoomInfo;

/**
 * 直播间管理
 */
public class LiveRoomManager {

    private static LiveRoomManager instance;

    private AnchorRoomInfo anchorRoomInfo;

    private LiveRoomManager(){

    }

    public static LiveRoomManager getInstance() {
        synchronized (LiveRoomManager.class) {
            if (instance == null) {
                instance = new LiveRoomManager();
            }
        }
        return instance;
    }

    /**
     * Returns an empty string instead of null while no room info is set, so callers can use the
     * result without a null check.
     */
    public String getRoomId() {
        if (anchorRoomInfo != null) {
            return anchorRoomInfo.getRoomId();
        }
        return "";
    }

    public AnchorRoomInfo getAnchorRoomInfo() {
        return anchorRoomInfo;
    }

    public void setAnchorRoomInfo(AnchorRoomInfo anchorRoomInfo) {
        this.anchorRoomInfo = anchorRoomInfo;
    }

    /**
     * 释放资源
     */
    public void release() {
        anchorRoomInfo = null;
    }
}
