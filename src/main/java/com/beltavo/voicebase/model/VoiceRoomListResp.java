/*
 * Room page wrapper; getRecords returns the held list, which is null until filled.
 */
package com.beltavo.voicebase.model;

import java.util.List;

/**
 * 房间分页列表
 */
public class VoiceRoomListResp {
    private List<VoiceRoomListInfo> records;

    public List<VoiceRoomListInfo> getRecords() {
        return records;
    }
}
