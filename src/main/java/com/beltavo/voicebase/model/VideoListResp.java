package com.beltavo.voicebase.model;

/**
 * 音乐/视频库列表
 */
public class VideoListResp {
}
