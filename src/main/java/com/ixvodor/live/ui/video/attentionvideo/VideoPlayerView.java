/*
 * Wraps an AliPlayer that renders into a TextureView and loops its source, with a cover image
 * shown until the first frame renders and a play icon shown while paused. setUrl prepares a new
 * source, which autoplay then starts, while the surface is attached and detached as the
 * TextureView's texture comes and goes. userPaused separates a pause chosen by tapping from pauses
 * made by callers, so a caller's resume does not override the user. The player is released when
 * the view leaves the window.
 */
package com.ixvodor.live.ui.video.attentionvideo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.source.UrlSource;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.GlideUtil;

/**
 * 关注视频详情的播放器：封面 + 循环播放，点击暂停/继续
 */
public class VideoPlayerView extends FrameLayout {
    private final AliPlayer aliPlayer;
    private final View playerLayout;
    private final ImageView coverView;
    private final ImageView playIcon;
    /**
     * Set only by tapping the player layout; while true, resume() does nothing.
     */
    private boolean userPaused;

    public VideoPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_attention_video_player, this);
        playerLayout = findViewById(R.id.avp_player_layout);
        coverView = findViewById(R.id.avp_cover);
        playIcon = findViewById(R.id.avp_play_icon);
        TextureView textureView = findViewById(R.id.avp_texture);

        aliPlayer = AliPlayerFactory.createAliPlayer(context);
        aliPlayer.setLoop(true);
        aliPlayer.setAutoPlay(true);
        // The cover hides on the first rendered frame, so a cover set before setUrl stays until
        // playback actually draws.
        aliPlayer.setOnRenderingStartListener(() -> coverView.setVisibility(GONE));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Wraps the new texture in a Surface for the player; until this runs the player
                // has nowhere to draw.
                aliPlayer.setSurface(new Surface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                aliPlayer.redraw();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Detaches the player before the texture goes away; returning true lets the
                // TextureView release the SurfaceTexture itself.
                aliPlayer.setSurface(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // userPaused is cleared before resume() and set after pause(), because resume() returns
        // early while the flag is set.
        playerLayout.setOnClickListener(v -> {
            if (userPaused) {
                userPaused = false;
                resume();
            } else {
                pause();
                userPaused = true;
            }
        });
    }

    public AliPlayer getAliPlayer() {
        return aliPlayer;
    }

    /** 播放器所在的布局，父布局是 ConstraintLayout */
    public View getVideoPlayerLayout() {
        return playerLayout;
    }

    public void setCover(String url) {
        // Shows the cover again for the next source; it stays until the rendering-start callback
        // hides it.
        coverView.setVisibility(VISIBLE);
        GlideUtil.setImg(getContext(), url, coverView, R.mipmap.default_video);
    }

    public void setUrl(String url) {
        UrlSource source = new UrlSource();
        source.setUri(url);
        aliPlayer.setDataSource(source);
        // With autoplay on, prepare is enough to start playback; the cover is not reset here, so
        // call setCover first when switching videos.
        aliPlayer.prepare();
    }

    public void pause() {
        aliPlayer.pause();
        playIcon.setVisibility(VISIBLE);
    }

    /** 用户点了暂停时保持暂停 */
    public void resume() {
        // pause() never touches userPaused, so a caller's pause followed by resume restarts
        // playback, while a tap pause survives it.
        if (userPaused) return;
        aliPlayer.start();
        playIcon.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the player when the view leaves the window; the player is created only in the
        // constructor.
        aliPlayer.release();
    }
}
