/*
 * Looping, gesture-free video view built on StandardGSYVideoPlayer. setUrl configures and starts
 * playback, and loadCoverImage shows a video frame as the cover until the first surface update
 * hides it. The state-change overrides keep the top and bottom control bars hidden and show only
 * the bottom progress bar. A tap toggles pause and resume instead of showing controls, and the
 * start button stays visible only when playback is not running.
 */
package com.ixvodor.live.ui.video.attentionvideo;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.liveplayer.gsyvideoplayer.BannerCoverVideo;

public  class VideoPlayer extends StandardGSYVideoPlayer {

    //封面地址及默认图
    String mCoverOriginUrl;
    int mDefaultRes;

    /**
     * Set when the user starts seeking and cleared in changeUiToNormal; while it is set, the
     * buffering and playing states leave the start button alone.
     */
    protected boolean byStartedClick;
    //封面图
    ImageView mCoverImage;
    ImageView videoSoundBtn;

    public VideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VideoPlayer(Context context) {
        super(context);
    }


    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        videoSoundBtn = findViewById(R.id.videoSoundBtn);
        // The cover layout is shown for the unset (-1), normal and error states, so no video area
        // appears blank before playback.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        cancelProgressTimer();
    }

    /**
     * 加载封面
     */
    public void loadCoverImage(String url, int res) {
        // Stored so startWindowFullscreen can load the same cover into the fullscreen copy.
        this.mCoverOriginUrl = url;
        this.mDefaultRes = res;
        // Glide's frame option is in microseconds, so 1000000 takes the frame at one second of the
        // video, with res used both while loading and on error.
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(1000000)
                                .centerCrop()
                                .error(res)
                                .placeholder(res))
                .load(url)
                .into(mCoverImage);
    }

    /**
     * 设置播放URL
     */
    public void setUrl(String url) {
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // GSYVideoManager is a shared singleton, so this unmutes playback for every player that
        // uses it.
        GSYVideoManager.instance().setNeedMute(false);
        gsyVideoOption
                .setIsTouchWiget(false)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLooping(true)
                .setNeedShowWifiTip(false)
                .build(this);
        // The base player's chrome is hidden by hand after build, leaving only the video and the
        // cover.
        getTitleTextView().setVisibility(GONE);
        getBackButton().setVisibility(GONE);
        getFullscreenButton().setVisibility(GONE);
        getStartButton().setVisibility(GONE);
        mBottomProgressBar.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        setUp(url,true,"");

        // Playback begins immediately, so setUrl both configures and starts this player.
        startPlayLogic();
    }

    @Override
    public int getLayoutId() {
        return R.layout.aav_cover_video;
    }

    /**
     * 全屏，将对应封面继承过去
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        VideoPlayer sampleVideo = (VideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        sampleVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        return sampleVideo;
    }

    /**
     * 小窗口
     */
    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        return (VideoPlayer) super.showSmallVideo(size, actionBar, statusBar);
    }

    @Override
    protected void touchDoubleUp() {
        super.touchDoubleUp();
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // The first surface update means frames are rendering, so the cover is hidden directly;
        // this bypasses setViewShowState, which refuses to hide it.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Any request to hide the cover layout is ignored, so the base class's state changes never
        // remove it before video appears.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    //重写点击，实现自己的点击效果
    @Override
    protected void onClickUiToggle() {
        // A tap toggles pause and resume instead of the base class's show/hide of the controls.
        if (this.getGSYVideoManager().isPlaying()) {//点暂停
            onVideoPause();
        } else {//点播放
            onVideoResume();
        }
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
    }


    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        byStartedClick = false;
        // The same pattern repeats in every state change below: both control bars stay hidden, and
        // the bottom progress bar is shown except in the normal and complete states.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        if (!byStartedClick) {
            setViewShowState(mStartButton, INVISIBLE);
        }
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!byStartedClick) {
            setViewShowState(mStartButton, INVISIBLE);
        }
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Set before super so the state changes triggered by seeking already see it.
        byStartedClick = true;
        super.onStartTrackingTouch(seekBar);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);

    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);

    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
    }


    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // While playing, the button gets the pause image but is hidden. In error and every
            // other state it shows the play image.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
                imageView.setVisibility(GONE);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.button_play_normal);
                imageView.setVisibility(VISIBLE);
            } else {
                imageView.setImageResource(R.mipmap.button_play_normal);
                imageView.setVisibility(VISIBLE);
            }
        }
    }
}
