/*
 * Page of media resources; getRecords returns the list as held, which may be null.
 */
package com.beltavo.voicebase.model;

import java.util.List;

/**
 * 音乐/视频库列表
 */
public class VideoListResp {
    private List<MediaResourceInfo> records;

    public List<MediaResourceInfo> getRecords() {
        return records;
    }
}
