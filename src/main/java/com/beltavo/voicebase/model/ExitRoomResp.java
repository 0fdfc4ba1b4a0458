package com.beltavo.voicebase.model;

/**
 * 退出房间的信息
 */
public class ExitRoomResp {
}
