package com.beltavo.voicebase.model;

import java.util.List;

/**
 * 房间成员分页列表
 */
public class RoomMemberResp {
    private List<RoomMemberInfo> records;
    private int total;

    public List<RoomMemberInfo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
