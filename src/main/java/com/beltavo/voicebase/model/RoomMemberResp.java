/*
 * One page of room members, reusing RoomMemberInfo for each record.
 */
package com.beltavo.voicebase.model;

import java.util.List;

/**
 * 房间成员分页列表
 */
public class RoomMemberResp {
    private List<RoomMemberInfo> records;

    public List<RoomMemberInfo> getRecords() {
        return records;
    }
}
