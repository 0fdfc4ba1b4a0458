package com.beltavo.voicebase.model;

/**
 * 房间顶部的贡献排行（事件 261）
 */
public class VoiceRoomRankInfo {
}
