// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer): a real
// FrameLayout with the library's control views and state machine, without decoding or rendering.
// init inflates getLayoutId() (0 builds a default view tree) and finds the views by the library's
// ids: surface_container, thumb, start, title, back, fullscreen, layout_top, layout_bottom,
// progress (SeekBar), bottom_progressbar, current, total, loading. Playback: startPlayLogic
// prepares (an empty, malformed or missing source ends in the error state), then plays and reports
// the first frame through onSurfaceUpdated; onAutoCompletion ends the media (or loops).
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected int mCurrentState = -1;
    protected Context mContext;
    protected String mUrl, mOriginUrl, mTitle = "";
    protected int mPlayPosition = -22;
    protected boolean mCache, mLooping, mIfCurrentIsFullscreen, mIsTouchWiget = true, mRotateViewAuto = true,
            mLockLand, mShowFullAnimation = true, mNeedLockFull, mNeedShowWifiTip = true, mProgressTimerRunning,
            mFirstFrameShown;
    protected VideoAllCallBack mVideoAllCallBack;

    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mBackButton, mFullscreenButton;
    protected TextView mTitleTextView, mCurrentTimeTextView, mTotalTimeTextView;
    protected ViewGroup mTopContainer, mBottomContainer, mTextureViewContainer, mThumbImageViewLayout;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** The layout of the controls; 0 for the default view tree. */
    public abstract int getLayoutId();

    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        } else {
            buildDefaultViews(context);
        }
        mTextureViewContainer = find("surface_container");
        mThumbImageViewLayout = find("thumb");
        mStartButton = find("start");
        mTitleTextView = find("title");
        mBackButton = find("back");
        mFullscreenButton = find("fullscreen");
        mTopContainer = find("layout_top");
        mBottomContainer = find("layout_bottom");
        mProgressBar = find("progress");
        mBottomProgressBar = find("bottom_progressbar");
        mCurrentTimeTextView = find("current");
        mTotalTimeTextView = find("total");
        mLoadingProgressBar = find("loading");
        if (mStartButton != null) mStartButton.setOnClickListener(this);
        if (mTextureViewContainer != null) mTextureViewContainer.setOnClickListener(this);
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(this);
        if (mFullscreenButton != null) mFullscreenButton.setOnClickListener(this);
        if (mThumbImageViewLayout != null) mThumbImageViewLayout.setOnClickListener(this);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    private void buildDefaultViews(Context context) {
        FrameLayout surface = new FrameLayout(context);
        surface.setId(idOf("surface_container"));
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        FrameLayout thumb = new FrameLayout(context);
        thumb.setId(idOf("thumb"));
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout top = new LinearLayout(context);
        top.setId(idOf("layout_top"));
        top.addView(withId(new ImageView(context), "back"));
        top.addView(withId(new TextView(context), "title"));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setId(idOf("layout_bottom"));
        bottom.addView(withId(new TextView(context), "current"));
        bottom.addView(withId(new SeekBar(context), "progress"), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(withId(new TextView(context), "total"));
        bottom.addView(withId(new ImageView(context), "fullscreen"));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        ProgressBar bottomBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(withId(bottomBar, "bottom_progressbar"), new LayoutParams(LayoutParams.MATCH_PARENT, 4, Gravity.BOTTOM));
        addView(withId(new ImageView(context), "start"), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(withId(new ProgressBar(context), "loading"), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private int idOf(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private View withId(View v, String name) {
        v.setId(idOf(name));
        return v;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        GSYVideoManager.instance().setListener(this);
        mFirstFrameShown = false;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        final String url = mUrl;
        mHandler.post(() -> {
            if (mCurrentState != CURRENT_STATE_PREPAREING || url != mUrl) return;
            // The library hands the url to its media player and learns of a failure from it, while
            // this stub decides from the url alone: a plain path or file url must name an existing
            // file, and any other url needs a host and an http(s), rtmp(s) or rtsp scheme.
            if (!playable(url)) {
                onError();
                return;
            }
            onPrepared();
        });
    }

    private static boolean playable(String url) {
        if (url == null || url.trim().isEmpty()) return false;
        Uri u = Uri.parse(url);
        String scheme = u.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            String path = scheme == null ? url : u.getPath();
            return path != null && new File(path).isFile();
        }
        return u.getHost() != null && !u.getHost().isEmpty() && scheme.matches("(?i)https?|rtmps?|rtsp");
    }

    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        startAfterPrepared();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
    }

    public void startAfterPrepared() {
        setStateAndUi(CURRENT_STATE_PLAYING);
        startProgressTimer();
        if (!mFirstFrameShown) {
            mFirstFrameShown = true;
            mHandler.post(() -> {
                // The surface passed is null, since nothing is rendered here; in the library
                // onSurfaceUpdated receives the render view's surface.
                if (mCurrentState == CURRENT_STATE_PLAYING) onSurfaceUpdated(null);
            });
        }
    }

    /**
     * Takes no arguments here, while the library's onError receives the what and extra codes from
     * its media player.
     */
    public void onError() {
        setStateAndUi(CURRENT_STATE_ERROR);
        cancelProgressTimer();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
    }

    /** The media played to its end: a looping player starts again, another shows completion. */
    public void onAutoCompletion() {
        if (mCurrentState != CURRENT_STATE_PLAYING) return;
        if (mLooping) return;
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        cancelProgressTimer();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
    }

    /** Playback was stopped (released or replaced by another player): back to normal. */
    public void onCompletion() {
        cancelProgressTimer();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setStateAndUi(CURRENT_STATE_PAUSE);
            cancelProgressTimer();
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
            startProgressTimer();
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
        }
    }

    public void release() {
        if (GSYVideoManager.instance().listener() == this) GSYVideoManager.releaseAllVideos();
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL: changeUiToNormal(); break;
            case CURRENT_STATE_PREPAREING: changeUiToPreparingShow(); break;
            case CURRENT_STATE_PLAYING: changeUiToPlayingShow(); break;
            case CURRENT_STATE_PLAYING_BUFFERING_START: changeUiToPlayingBufferingShow(); break;
            case CURRENT_STATE_PAUSE: changeUiToPauseShow(); break;
            case CURRENT_STATE_AUTO_COMPLETE: changeUiToCompleteShow(); break;
            case CURRENT_STATE_ERROR: changeUiToError(); break;
        }
        updateStartImage();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    protected void changeUiToNormal() {
    }

    protected void changeUiToPreparingShow() {
    }

    protected void changeUiToPlayingShow() {
    }

    protected void changeUiToPlayingBufferingShow() {
    }

    protected void changeUiToPauseShow() {
    }

    protected void changeUiToCompleteShow() {
    }

    protected void changeUiToError() {
    }

    protected void updateStartImage() {
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    protected void startProgressTimer() {
        // Only raises a flag here; the library's progress timer also keeps the seek bar, bottom
        // progress bar and time texts up to date while playing.
        mProgressTimerRunning = true;
    }

    protected void cancelProgressTimer() {
        mProgressTimerRunning = false;
    }

    /** A tap on the start button: play, pause or resume. */
    protected void clickStartIcon() {
        // No Wi-Fi warning is shown before a remote url starts here, whatever mNeedShowWifiTip
        // holds, unlike the library, which can ask first when Wi-Fi is not connected.
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
    }

    protected void onClickUiToggle() {
    }

    protected void touchDoubleUp() {
        clickStartIcon();
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mFullscreenButton) {
            if (mIfCurrentIsFullscreen) GSYVideoManager.backFromWindowFull(getContext());
            else startWindowFullscreen(getContext(), false, true);
        } else if (v == mThumbImageViewLayout && mCurrentState == CURRENT_STATE_NORMAL) {
            clickStartIcon();
        } else if (mIsTouchWiget || v == mTextureViewContainer) {
            onClickUiToggle();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cancelProgressTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Does not seek, unlike the library, which moves the media to the position the seek bar
        // was dragged to.
        if (mCurrentState == CURRENT_STATE_PLAYING) startProgressTimer();
    }

    /** A copy of this player (same class, made with its (Context, Boolean) constructor) over the whole activity. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar arguments are ignored here, while the library hides the
        // action bar and status bar they select.
        GSYBaseVideoPlayer full = copyInto(context, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (full == null) return null;
        GSYVideoManager.instance().setFullPlayer(full);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        return full;
    }

    /** A copy of this player of the given size at the activity's bottom right. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer small = copyInto(getContext(), new LayoutParams(size.x, size.y, Gravity.END | Gravity.BOTTOM));
        if (small != null && mVideoAllCallBack != null) mVideoAllCallBack.onEnterSmallWidget(mOriginUrl, mTitle, small);
        return small;
    }

    /** Takes the full screen copy away again. */
    public void quitWindowFullscreen() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        mIfCurrentIsFullscreen = false;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
    }

    private GSYBaseVideoPlayer copyInto(Context context, LayoutParams lp) {
        Activity activity = activityOf(context);
        if (activity == null) return null;
        try {
            GSYBaseVideoPlayer p = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, Boolean.TRUE);
            p.mUrl = mUrl;
            p.mOriginUrl = mOriginUrl;
            p.mTitle = mTitle;
            p.mCache = mCache;
            p.mLooping = mLooping;
            p.mPlayPosition = mPlayPosition;
            p.mVideoAllCallBack = mVideoAllCallBack;
            p.mFirstFrameShown = mFirstFrameShown;
            if (p.mTitleTextView != null) p.mTitleTextView.setText(mTitle);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(p, lp);
            p.setStateAndUi(mCurrentState);
            return p;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    /**
     * The tag is dropped in this stub, while the library's player keeps it.
     */
    public void setPlayTag(String playTag) {
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }
}
