package com.beltavo.voicebase.model;

/**
 * 房间类型配置
 */
public class RoomTypeConfig {
}
