/*
 * Read-only media entry with a long id, a title and a long playTime position.
 */
package com.beltavo.voicebase.model;

/**
 * 房间播放的媒体资源；playTime 为播放位置
 */
public class MediaResourceInfo {
    private long playTime;

    public long getPlayTime() {
        return playTime;
    }

    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
