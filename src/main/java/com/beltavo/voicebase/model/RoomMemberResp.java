package com.beltavo.voicebase.model;

/**
 * 房间成员分页列表
 */
public class RoomMemberResp {
}
