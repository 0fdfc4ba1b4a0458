package com.beltavo.voicebase.model;

/**
 * 邀请房间者名单
 */
public class RoomCallResp {
}
