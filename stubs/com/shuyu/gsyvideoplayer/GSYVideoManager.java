// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.GSYVideoManager): the one shared playback
// engine (no decoding): it knows the player that plays now and the one shown full screen, and the
// shared mute setting.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static GSYVideoManager videoManager;
    private GSYBaseVideoPlayer listener;
    private GSYBaseVideoPlayer fullPlayer;
    private boolean needMute;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) videoManager = new GSYVideoManager();
        return videoManager;
    }

    /** Stops the playing player (it goes back to its normal state) and forgets it. */
    public static void releaseAllVideos() {
        GSYVideoManager m = instance();
        GSYBaseVideoPlayer p = m.listener;
        m.listener = null;
        if (p != null) p.onCompletion();
    }

    /** Leaves full screen if a player is shown full screen; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoManager m = instance();
        if (m.fullPlayer == null) return false;
        GSYBaseVideoPlayer full = m.fullPlayer;
        m.fullPlayer = null;
        full.quitWindowFullscreen();
        return true;
    }

    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    /** The player that plays from now on; the one before is stopped. */
    public void setListener(GSYBaseVideoPlayer player) {
        GSYBaseVideoPlayer old = listener;
        listener = player;
        if (old != null && old != player) old.onCompletion();
    }

    public void setFullPlayer(GSYBaseVideoPlayer player) {
        fullPlayer = player;
    }

    public boolean isPlaying() {
        return listener != null && listener.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }
}
