// Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.MediaInfo): what the stand-in
// player knows of a prepared source; with no decoder it has no tracks and no duration.
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {
    private final String title;
    private final List<TrackInfo> trackInfos = new ArrayList<>();
    private int duration;

    public MediaInfo(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }

    public List<TrackInfo> getTrackInfos() {
        return trackInfos;
    }
}
