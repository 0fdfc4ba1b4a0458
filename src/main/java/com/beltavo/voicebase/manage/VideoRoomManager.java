/*
 * Holds video room state in a singleton: room type, current media resource, start position, volume
 * and lock flag. openVideo is the only method that does more than set a field. It records the
 * resource and start time, then posts event 330 on VoiceEventBus with the resource as data.
 */
package com.beltavo.voicebase.manage;

import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.model.MediaResourceInfo;

/**
 * 视频房状态：房间类型、当前播放的媒体资源、播放进度、音量和锁屏
 */
public class VideoRoomManager {

    private static final VideoRoomManager INSTANCE = new VideoRoomManager();

    /**
     * Starts at 1 until setRoomType changes it.
     */
    private int roomType = 1;
    private MediaResourceInfo currentResourceInfo;
    private long playTime;
    /**
     * Starts at 1.
     */
    private float volume = 1;
    private boolean lock;

    public static VideoRoomManager getInstance() {
        return INSTANCE;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public MediaResourceInfo getCurrentResourceInfo() {
        return currentResourceInfo;
    }

    /**
     * 从 playTime 开始播放媒体资源，通知播放界面(330)
     *
     * @param url 直接播放的地址；这里的播放界面只显示资源的标题和进度，不读地址，调用方都传 null
     */
    public void openVideo(MediaResourceInfo info, long playTime, String url) {
        this.currentResourceInfo = info;
        this.playTime = playTime;
        VoiceEventBus.post(new MessageEvent(330, info));
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }
}
