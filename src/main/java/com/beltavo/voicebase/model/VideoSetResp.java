package com.beltavo.voicebase.model;

/**
 * 音乐/视频系列列表
 */
public class VideoSetResp {
}
