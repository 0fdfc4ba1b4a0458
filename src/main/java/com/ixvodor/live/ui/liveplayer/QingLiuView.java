/*
 * Wraps a LivePlayerView that fills the layout and feeds it a pull-stream URL. play sets the
 * cover, tunes the delay and hands the player a looping URL source. The lifecycle methods forward
 * to the player and switch auto-play off in onStop and back on in onResume, so playback pauses and
 * resumes with the screen.
 */
package com.ixvodor.live.ui.liveplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.ixvodor.live.ui.liveplayer.view.LivePlayerView;

/**
 * 普通直播间的播放区域：内含 LivePlayerView，按拉流地址播放
 */
public class QingLiuView extends FrameLayout {

    private final LivePlayerView livePlayerView;

    public QingLiuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        livePlayerView = new LivePlayerView(context);
        addView(livePlayerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 播放拉流地址；artp 流的最大延时 100，其余 1500
     */
    public void play(String pullUrl, String title, String coverUrl) {
        livePlayerView.setCoverUri(coverUrl);
        // The cover is set before this check, so an empty URL still shows the cover while no
        // stream is loaded.
        if (TextUtils.isEmpty(pullUrl)) {
            return;
        }
        PlayerConfig config = livePlayerView.getPlayerConfig();
        // For example, a URL beginning with "artp" gets a maximum delay of 100, and any other URL,
        // such as an rtmp one, gets 1500.
        config.mMaxDelayTime = pullUrl.startsWith("artp") ? 100 : 1500;
        config.mClearFrameWhenStop = true;
        livePlayerView.setPlayerConfig(config);
        livePlayerView.setCirclePlay(true);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(pullUrl);
        // A null title becomes an empty string before it reaches the source.
        urlSource.setTitle(title == null ? "" : title);
        livePlayerView.setLocalSource(urlSource);
    }

    public LivePlayerView getLivePlayerView() {
        return livePlayerView;
    }

    public void onResume() {
        livePlayerView.setAutoPlay(true);
        livePlayerView.onResume();
    }

    public void onStop() {
        livePlayerView.setAutoPlay(false);
        livePlayerView.onStop();
    }

    public void onDestroy() {
        livePlayerView.onDestroy();
    }
}
