/*
 * Plain public fields with no accessors; callers read id, userName and avatar directly.
 */
package com.beltavo.voicebase.model;

/**
 * 房间成员（事件 325 点击麦位者）
 */
public class RoomMemberInfo {
    public String id;
    public String userName;
    public String avatar;
}
