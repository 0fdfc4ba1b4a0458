/*
 * Wraps an AliPlayer in a frame, with a SurfaceView underneath and a cover ImageView on top. The
 * constructor creates all three and ties the surface's lifecycle to the player. The cover is
 * hidden by the first rendered frame and shown again on errors, on setCoverUri and on onStop.
 * Owners load a stream with setLocalSource and follow their own lifecycle with onResume, onStop
 * and onDestroy. After onDestroy the player is released, so the view should not be used again.
 */
package com.ixvodor.live.ui.liveplayer.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;

/**
 * 直播播放器视图：阿里云播放器 + 渲染面 + 封面
 * 封面在首帧渲染后隐藏；出错或停止时重新显示
 */
public class LivePlayerView extends FrameLayout {

    private AliPlayer mAliPlayer;
    private SurfaceView mSurfaceView;
    private ImageView mCoverView;
    private UrlSource mUrlSource;
    /**
     * Read by onResume to decide whether a stopped player should be prepared again, and reapplied
     * in setLocalSource.
     */
    private boolean mAutoPlay = true;

    public LivePlayerView(Context context) {
        this(context, null);
    }

    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCoverView = new ImageView(context);
        mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added after the surface so that it draws above it and covers the empty surface until
        // video arrives.
        addView(mCoverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Using the application context keeps the player from holding on to the hosting activity.
        mAliPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        mAliPlayer.setOnRenderingStartListener(() -> mCoverView.setVisibility(GONE));
        mAliPlayer.setOnErrorListener(errorInfo -> mCoverView.setVisibility(VISIBLE));
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player renders only while a surface exists. The surface is attached when
                // created, redrawn on size changes, and detached on destroy so the player never
                // draws into a surface that is gone.
                mAliPlayer.setSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                mAliPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mAliPlayer.setSurface(null);
            }
        });
    }

    /** 封面图 */
    public void setCoverUri(String uri) {
        // An empty uri keeps whatever image was already there, but the cover is still made
        // visible.
        if (!TextUtils.isEmpty(uri)) {
            Glide.with(getContext()).load(uri).into(mCoverView);
        }
        mCoverView.setVisibility(VISIBLE);
    }

    public PlayerConfig getPlayerConfig() {
        return mAliPlayer.getConfig();
    }

    public void setPlayerConfig(PlayerConfig config) {
        mAliPlayer.setConfig(config);
    }

    /** 循环播放 */
    public void setCirclePlay(boolean circlePlay) {
        mAliPlayer.setLoop(circlePlay);
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        mAliPlayer.setAutoPlay(autoPlay);
    }

    /** 设置播放源并准备，自动播放打开时准备好即开始 */
    public void setLocalSource(UrlSource urlSource) {
        mUrlSource = urlSource;
        // Stopping first lets a new source replace one that is already loaded or playing. With
        // autoplay on, prepare leads straight into playback; otherwise start must be called.
        mAliPlayer.stop();
        mAliPlayer.setAutoPlay(mAutoPlay);
        mAliPlayer.setDataSource(urlSource);
        mAliPlayer.prepare();
    }

    public int getPlayerState() {
        return mAliPlayer.getPlayerState();
    }

    public AliPlayer getAliPlayer() {
        return mAliPlayer;
    }

    public void start() {
        mAliPlayer.start();
    }

    public void pause() {
        mAliPlayer.pause();
    }

    public void onResume() {
        int state = mAliPlayer.getPlayerState();
        // A paused player simply resumes. A stopped one is prepared again only when a source was
        // set and autoplay is on, because preparing without autoplay would leave it waiting for
        // start. Any other state is left alone.
        if (state == IPlayer.paused) {
            mAliPlayer.start();
        } else if (state == IPlayer.stopped && mUrlSource != null && mAutoPlay) {
            mAliPlayer.prepare();
        }
    }

    public void onStop() {
        // The cover stays up after stopping until the next first-frame render hides it again.
        mAliPlayer.stop();
        mCoverView.setVisibility(VISIBLE);
    }

    public void onDestroy() {
        // release frees the native player, so this instance cannot be prepared again, and onResume
        // must not follow onDestroy.
        mAliPlayer.stop();
        mAliPlayer.release();
    }
}
