// Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.TrackInfo): a stream of the media.
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public enum Type { TYPE_VIDEO, TYPE_AUDIO, TYPE_SUBTITLE, TYPE_VOD }

    private final Type type;
    private final int videoWidth, videoHeight;

    public TrackInfo(Type type, int videoWidth, int videoHeight) {
        this.type = type;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public Type getType() {
        return type;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
