/*
 * Lists playback definitions, each mapped to the string given to the player; PLAY maps to AUTO.
 */
package com.ixvodor.live.ui.video.videolist;

/**
 * 播放清晰度，value 为播放器的 definition
 */
public enum VideoQuality {
    FD("FD"),
    LD("LD"),
    SD("SD"),
    HD("HD"),
    PLAY("AUTO");

    private final String value;

    VideoQuality(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
