// Stand-in for the Aliyun player SDK (com.aliyun.player): the player contract, its listeners and scale modes.
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public interface IPlayer {
    /**
     * The SDK also defines a completion state, 6, which playback in this stub never reaches.
     */
    int idle = 0, initalized = 1, prepared = 2, started = 3, paused = 4, stopped = 5, error = 7;

    enum ScaleMode { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL }

    interface OnPreparedListener { void onPrepared(); }

    interface OnRenderingStartListener { void onRenderingStart(); }

    interface OnErrorListener { void onError(ErrorInfo errorInfo); }

    interface OnInfoListener { void onInfo(InfoBean infoBean); }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }

    void setDataSource(UrlSource source);

    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    void setSurface(Surface surface);

    void redraw();

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    void setLoop(boolean loop);

    void setAutoPlay(boolean autoPlay);

    void setScaleMode(ScaleMode mode);

    int getVideoRotation();

    MediaInfo getMediaInfo();

    void setOnPreparedListener(OnPreparedListener l);

    void setOnRenderingStartListener(OnRenderingStartListener l);

    void setOnErrorListener(OnErrorListener l);

    void setOnInfoListener(OnInfoListener l);

    void setOnLoadingStatusListener(OnLoadingStatusListener l);
}
