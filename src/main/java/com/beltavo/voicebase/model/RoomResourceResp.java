package com.beltavo.voicebase.model;

/**
 * 房间资源（背景）列表
 */
public class RoomResourceResp {
}
