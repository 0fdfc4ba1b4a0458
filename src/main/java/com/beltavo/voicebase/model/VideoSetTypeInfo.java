package com.beltavo.voicebase.model;

/**
 * 音乐/视频类别
 */
public class VideoSetTypeInfo {
}
