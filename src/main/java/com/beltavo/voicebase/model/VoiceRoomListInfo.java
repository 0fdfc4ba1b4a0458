/*
 * Public mutable fields with no accessors; callers read and write them directly.
 */
package com.beltavo.voicebase.model;

/**
 * 房间列表中的一个房间
 */
public class VoiceRoomListInfo {
    public String id;
    public int type;
    public String title;
    public String backGroundImgUrl;
    public int enterNum;
}
