// Stand-in for the Aliyun player SDK (com.aliyun.player.AliPlayer): no decoding or rendering; it
// keeps the source, config and play state and calls back on the main thread: prepared (then the first frame
// when auto-play is on), an error for an empty, malformed or missing source, first frame on start.
package com.aliyun.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

import java.io.File;

public class AliPlayer implements IPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected final Context context;
    private UrlSource source;
    private PlayerConfig config = new PlayerConfig();
    private boolean autoPlay, rendered;
    private MediaInfo mediaInfo;
    private int state = idle;
    private OnPreparedListener preparedListener;
    private OnRenderingStartListener renderingStartListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnLoadingStatusListener loadingStatusListener;

    AliPlayer(Context context) {
        this.context = context;
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
        mediaInfo = null;
        rendered = false;
        setState(initalized);
    }

    public UrlSource getDataSource() {
        return source;
    }

    public void prepare() {
        final UrlSource prepared = source;
        handler.post(() -> {
            if (prepared != source) return;
            ErrorInfo bad = check(prepared);
            if (bad != null) {
                setState(error);
                if (errorListener != null) errorListener.onError(bad);
                return;
            }
            if (loadingStatusListener != null) loadingStatusListener.onLoadingBegin();
            mediaInfo = new MediaInfo(prepared.getTitle());
            setState(IPlayer.prepared);
            if (loadingStatusListener != null) loadingStatusListener.onLoadingEnd();
            if (preparedListener != null) preparedListener.onPrepared();
            if (autoPlay && state == IPlayer.prepared) {
                if (infoListener != null) infoListener.onInfo(new InfoBean(InfoCode.AutoPlayStart, 0));
                start();
            }
        });
    }

    /** Returns why the source can't play, or null. */
    private static ErrorInfo check(UrlSource s) {
        String uri = s == null ? null : s.getUri();
        if (uri == null || uri.trim().isEmpty()) return new ErrorInfo(ErrorCode.ERROR_DATASOURCE_EMPTYURL, "empty url");
        Uri u = Uri.parse(uri);
        String scheme = u.getScheme();
        boolean ok;
        if (scheme == null || "file".equals(scheme)) {
            String path = scheme == null ? uri : u.getPath();
            ok = path != null && new File(path).isFile();
        } else {
            // A well-formed network address prepares without any connection being made, so an
            // unreachable host still reaches onPrepared here; the SDK would report a network
            // error.
            ok = u.getHost() != null && !u.getHost().isEmpty() && scheme.matches("(?i)https?|rtmps?|artp|rtsp");
        }
        return ok ? null : new ErrorInfo(ErrorCode.ERROR_DATASOURCE_INVALID, "invalid source: " + uri);
    }

    public void start() {
        if (state != IPlayer.prepared && state != paused && state != started) return;
        setState(started);
        if (!rendered) {
            rendered = true;
            handler.post(() -> {
                if (state == started && renderingStartListener != null) renderingStartListener.onRenderingStart();
            });
        }
    }

    public void pause() {
        if (state == started) setState(paused);
    }

    public void stop() {
        if (state != idle) setState(stopped);
        rendered = false;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        source = null;
        setState(idle);
    }

    public int getPlayerState() {
        return state;
    }

    private void setState(int s) {
        if (state == s) return;
        state = s;
    }

    /**
     * The surface is ignored and nothing is drawn, whereas the SDK renders video frames onto it.
     */
    public void setSurface(Surface surface) {
    }

    public void redraw() {
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setCacheConfig(CacheConfig cacheConfig) {
    }

    public void enableHardwareDecoder(boolean enable) {
    }

    public void setDefinition(String definition) {
    }

    /**
     * Looping is ignored in this stub; the SDK restarts playback when it reaches the end.
     */
    public void setLoop(boolean loop) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setScaleMode(ScaleMode mode) {
    }

    /**
     * This stub always returns 0, while the SDK reports the stream's actual rotation.
     */
    public int getVideoRotation() {
        return 0;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public long getDuration() {
        return mediaInfo == null ? 0 : mediaInfo.getDuration();
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        renderingStartListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        infoListener = l;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        loadingStatusListener = l;
    }
}
