/*
 * A vertically paged short-video feed in which one shared AliListPlayer and one inflated player
 * view (a TextureView with pause icon, heart layer and option button) move into the container of
 * whichever RecyclerView item PagerLayoutManager selects. Page callbacks call startPlay and
 * stopPlay, and player callbacks update the cover, spinner, progress bar and error view of the
 * holder found at mCurrentPosition. refreshData and addMoreData fill both the adapter and the
 * player's URL list, and onLoadMore is requested when fewer than five items remain past the
 * current one. Only the single-argument constructor builds the player and layout, and setAdapter
 * must run before pages settle because startPlay reads the adapter's data list.
 */
package com.ixvodor.live.ui.video.videolist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.example.jasonutil.util.MySharedPreferences;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.FlowRemindDialog;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.VideoListResp;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.shortvideo.ShortVideoMainActivity;
import com.ixvodor.live.ui.video.LittleVideoListAdapter.MyHolder;
import com.ixvodor.live.ui.video.VideoInfoView;
import com.ixvodor.live.ui.widget.like.FavorLayout;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.MySharedConstants;
import com.ixvodor.live.utils.PathConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 短视频列表播放view
 */
public class VideoListView extends FrameLayout {
    /**
     * Tag for the URL-repair warning in fixDuplicateDomainUrl.
     */
    private static String TAG = VideoListView.class.getSimpleName();

    private Context mContext;
    private static final int DEFAULT_PRELOAD_NUMBER = 5;   // 剩余条目少于该数量时加载更多
    // 视频播放器
    private AliListPlayer mListPlayer;
    // 当前播放的position
    private int mCurrentPosition;
    // 保存数据源
    private List<VideoListResp.ShortVideoList> list;
    private BaseVideoListAdapter adapter;
    private RecyclerViewEmptySupport recycler;
    private SwipeRefreshLayout refreshView;
    private ImageView mPlayIcon;
    private ImageView shortVideoBg;
    private FavorLayout favorLayout;

    private View ll_empty_view;
    private PagerLayoutManager pagerLayoutManager;
    /**
     * True after pausePlay and false after startPlay or a successful resumePlay; onPrepared and
     * onPauseClick read it to choose between pausing and starting.
     */
    private boolean isPause = false;
    /**
     * Set only by setOnBackground; onPrepared checks it so a video that finishes preparing while
     * the host is hidden is paused instead of started.
     */
    private boolean isOnBackground = false;
    // textureView
    private View mPlayerViewContainer;
    private TextureView mTextureView;

    /**
     * Defaults to the listener set at the end of initPlayer, which drives the current holder's
     * progress bar; setOnProgressListener replaces it.
     */
    private onProgressListener onProgressListener;
    private IPlayer.OnLoadingStatusListener mLoadingListener;
    private OnRefreshDataListener onRefreshDataListener;
    /**
     * Position that onPageRelease stopped, or -1 for none; it lets onPageSelected restart a page
     * equal to mCurrentPosition after that page was released.
     */
    private int mLastStopPosition = -1;
    /**
     * Set by addMoreData when a page returns fewer than 10 items and cleared by refreshData; while
     * true no more loads are requested and the last item shows a toast.
     */
    public boolean isEnd;
    /**
     * Guard against requesting a second load before refreshData or addMoreData delivers the first
     * one.
     */
    private boolean isLoadingData;

    /**
     * Last buffered and played positions taken from the player's info events, in the units the
     * player reports.
     */
    private int mProgressPosition = 0, mBufferedPosition = 0;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * The player must exist before init, because init's page listener can start playback as soon
     * as the first layout completes. mContext is assigned first because initPlayer and
     * initListener read it.
     */
    public VideoListView(Context context) {
        super(context, null);
        this.mContext = context;
        initPlayer();
        init();
    }

    /**
     * Only calls super: no player, layout or listeners are created on this path.
     */
    public VideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * onRefresh is fired by the swipe-to-refresh gesture and onLoadMore by the preload check; the
     * host answers with refreshData or addMoreData.
     */
    public interface OnRefreshDataListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Receives a position and the current media duration as max, and (0, 0) when a page is
     * released.
     */
    public interface onProgressListener {
        void setProgress(int progress, int max);

        void setSecondaryProgress(int secondaryProgress, int max);

    }

    /**
     * Receives the option-button tap (callCollapsed) and the double-tap like with the current
     * position.
     */
    private VideoListCallBack videoListCallBack;
    /**
     * Kept so that showFifiDailog does not open a second reminder while one is already showing.
     */
    FlowRemindDialog dialog;

    public void setVideoListCallBack(VideoListCallBack videoListCallBack) {
        this.videoListCallBack = videoListCallBack;
    }

    /**
     * 初始化视频播放器 所有的回调都设置好
     */
    private void initPlayer() {
        // The player view is inflated detached; startPlay adds it to the selected item's container
        // and stopPlay removes it.
        mPlayerViewContainer = View.inflate(getContext(), R.layout.layout_player_view, null);
        mTextureView = mPlayerViewContainer.findViewById(R.id.video_textureview);
        mPlayIcon = mPlayerViewContainer.findViewById(R.id.iv_play_icon);
        shortVideoBg = mPlayerViewContainer.findViewById(R.id.shortVideoBg);
        favorLayout = mPlayerViewContainer.findViewById(R.id.favor_layout);
        btOption = mPlayerViewContainer.findViewById(R.id.bt_option);
        // Applies the overlay visibility for the current isExpand, which starts as false, so the
        // heart layer is shown and the option button is hidden.
        updateOverView();

        initListener();

        // A new Surface is created each time the texture becomes available, and the previous one
        // is released first, so the player always draws into the current texture.
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private Surface mSurface;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                if (mSurface != null) {
                    mSurface.release();
                }
                Surface surface = new Surface(surfaceTexture);
                mSurface = surface;
                if (mListPlayer != null) {
                    mListPlayer.setSurface(surface);
                    mListPlayer.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
                if (mListPlayer != null) {
                    mListPlayer.redraw();
                }
            }

            // Returning true lets the TextureView release the SurfaceTexture itself once it is
            // destroyed.
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });

        // 2、创建视频播放器
        mListPlayer = AliPlayerFactory.createAliListPlayer(mContext);

        // 3、配置播放器
        PlayerConfig config = mListPlayer.getConfig();
        config.mClearFrameWhenStop = true;  // 开启释放Surface底图帧
        mListPlayer.setConfig(config);

        mListPlayer.setLoop(true);             // 设置循环播放

        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;                   // 设置开启缓存
        // 10 * 60 evaluates to 600.
        cacheConfig.mMaxDurationS = 10 * 60;     // 单个视频的最大缓存时长（秒）
        cacheConfig.mDir = PathConfig.getPlayerCacheDir(getContext());  // 缓存文件夹位置
        cacheConfig.mMaxSizeMB = 200;                   // 设置缓存大小200MB
        mListPlayer.setCacheConfig(cacheConfig);        // 设置缓存

        mListPlayer.enableHardwareDecoder(false);
        mListPlayer.setDefinition(VideoQuality.PLAY.getValue());

        // Runs after prepare() in startPlay: the view is sized for the new video, then playback
        // starts only if the view is not paused or in the background and Wi-Fi is on or the user
        // has accepted mobile data.
        mListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                updatePlayerSize();
                if (isPause || isOnBackground) {
                    pausePlay();
                } else {
                    boolean fifiState = MySharedPreferences.getInstance().getBoolean(MySharedConstants.ON_OFF_FOUR_VIDEO);
                    if (CommonUtil.isWifiConnected(mContext) || fifiState) {
                        mListPlayer.start();
                    }
                }
                if (getErrorView() != null) {
                    getErrorView().setVisibility(GONE);
                }
            }
        });

        mListPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The holder is looked up by mCurrentPosition, so the cover is hidden on whichever
                // item is current when rendering starts.
                BaseVideoListAdapter.BaseHolder baseHolder = (BaseVideoListAdapter.BaseHolder) recycler.findViewHolderForLayoutPosition(mCurrentPosition);
                if (baseHolder != null) {
                    baseHolder.getCoverView().setVisibility(GONE);// 只有画面渲染出来啦,才将封面隐藏
                }
                // Also ends the loading state, because a first frame means buffering is over even
                // if no loading-end event arrives.
                if (mLoadingListener != null) {
                    mLoadingListener.onLoadingEnd();
                }
                if (getErrorView() != null) {
                    getErrorView().setVisibility(GONE);
                }
            }
        });

        mListPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                if (mLoadingListener != null) {
                    mLoadingListener.onLoadingBegin();
                }
            }

            @Override
            public void onLoadingProgress(int i, float v) {
                if (mLoadingListener != null) {
                    mLoadingListener.onLoadingProgress(i, v);
                }
            }

            @Override
            public void onLoadingEnd() {
                if (mLoadingListener != null) {
                    mLoadingListener.onLoadingEnd();
                }
            }
        });

        // Buffered and current positions arrive as long extra values and are cast to int, with the
        // media duration as max; AutoPlayStart resizes the view and hides the spinner.
        mListPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                System.out.println("infoBean 》》" + infoBean.getCode());
                if (infoBean.getCode() == InfoCode.BufferedPosition) {
                    if (onProgressListener != null) {
                        mBufferedPosition = (int) (infoBean.getExtraValue());
                        onProgressListener.setSecondaryProgress(mBufferedPosition, mListPlayer.getMediaInfo().getDuration());
                    }
                } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    if (onProgressListener != null) {
                        mProgressPosition = (int) (infoBean.getExtraValue());
                        onProgressListener.setProgress(mProgressPosition, mListPlayer.getMediaInfo().getDuration());
                    }
                } else if (infoBean.getCode() == InfoCode.AutoPlayStart) {
                    // 自动起播 >>> 进行视图调整
                    updatePlayerSize();
                    VideoInfoView holderView = getHolderView();
                    if (holderView != null) {
                        holderView.showHideLoading(false); // 不卡的时候,也得隐藏菊花
                    }
                }
            }
        });

        // The error is logged and the current item's error view is shown; onPrepared and
        // onRenderingStart hide it again on the next successful load.
        mListPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger.e("视频播放出错了：", errorInfo.getMsg());
                if (getErrorView() != null) {
                    getErrorView().setVisibility(VISIBLE);
                }
            }
        });

        // Default loading listener that toggles the spinner on the current holder; an outside call
        // to setLoadingListener replaces it.
        setLoadingListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                MyHolder currentHolder = getCurrentHolder();
                if (currentHolder != null) {
                    VideoInfoView videoInfoView = currentHolder.getVideoInfoView();
                    videoInfoView.showHideLoading(true);
                }
            }

            @Override
            public void onLoadingProgress(int i, float v) {

            }

            @Override
            public void onLoadingEnd() {
                MyHolder currentHolder = getCurrentHolder();
                if (currentHolder != null) {
                    VideoInfoView videoInfoView = currentHolder.getVideoInfoView();
                    videoInfoView.showHideLoading(false);
                }
            }
        });

        setOnProgressListener(new onProgressListener() {
            @Override
            public void setProgress(int progress, int max) {
                MyHolder currentHolder = getCurrentHolder();
                if (currentHolder != null) {
                    VideoInfoView videoInfoView = currentHolder.getVideoInfoView();
                    ProgressBar bar = videoInfoView.videoProgressBar;
                    // Max is set before progress because ProgressBar clamps progress to the
                    // current max, and a value set against a stale max would be cut short.
                    bar.setMax(max);
                    bar.setProgress(progress);
                }
            }

            @Override
            public void setSecondaryProgress(int secondaryProgress, int max) {
                MyHolder currentHolder = getCurrentHolder();
                if (currentHolder != null) {
                    VideoInfoView videoInfoView = currentHolder.getVideoInfoView();
                    ProgressBar bar = videoInfoView.videoProgressBar;
                    bar.setMax(max);
                    bar.setSecondaryProgress(secondaryProgress);
                }
            }
        });

    }

    private void initListener() {
        // Gestures are read on the heart layer, which updateOverView shows only when the view is
        // not expanded, so taps and double taps work only in the collapsed state.
        GestureDetector mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onPauseClick();
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The heart animation is placed at the touch point, then the like is passed to the
                // callback with the current holder's count and icon views so the host can update
                // them.
                int x = (int) e.getX();
                int y = (int) e.getY();
                favorLayout.addFavor(x, y);

                VideoInfoView holderView = getHolderView();
                if (videoListCallBack != null && holderView != null) {
                    TextView loveTxt = holderView.getLoveTxt();
                    ImageView loveImageView = holderView.getLoveImageView();
                    videoListCallBack.like(loveTxt, loveImageView, mCurrentPosition);
                }
                return super.onDoubleTap(e);
            }

            // Returning true on down keeps the gesture stream flowing to the detector; otherwise
            // the touch listener would return false and later events of the gesture would not
            // reach it.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        favorLayout.setOnTouchListener((view, motionEvent) -> {
            return mGestureDetector.onTouchEvent(motionEvent);
        });
        // The option button is visible only in expanded mode, where it asks the host to collapse.
        btOption.setOnClickListener(v -> {
            if (videoListCallBack != null) {
                videoListCallBack.callCollapsed();
            }
        });
    }

    /**
     * Expanded mode shows the option button and hides the heart layer, which also turns off its
     * tap and double-tap gestures.
     */
    private void updateOverView() {
        if (isExpand) {
            btOption.setVisibility(VISIBLE);
            favorLayout.setVisibility(View.GONE);
        } else {
            btOption.setVisibility(View.GONE);
            favorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null when the item at mCurrentPosition is not laid out, so every caller checks
     * before touching views.
     */
    private MyHolder getCurrentHolder() {
        RecyclerView.ViewHolder myHolder = recycler.findViewHolderForLayoutPosition(mCurrentPosition);
        if (myHolder != null)
            return (MyHolder) myHolder;
        else return null;
    }

    /**
     * @Description : 初始化控件
     */
    private void init() {
        list = new ArrayList<>();
        // Inflated with attachToRoot true, so the returned view is this FrameLayout and the
        // lookups below search its new children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_video_list, this, true);
        recycler = view.findViewById(R.id.recycler);
        refreshView = view.findViewById(R.id.refresh_view);
        refreshView.setColorSchemeColors(Color.parseColor("#49A3FF"), Color.RED);
        // isLoadingData is set only when a listener exists to answer, because otherwise nothing
        // would clear it.
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onRefreshDataListener != null) {
                    isLoadingData = true;
                    onRefreshDataListener.onRefresh();
                }
            }
        });
        recycler.setHasFixedSize(true);
        pagerLayoutManager = new PagerLayoutManager(mContext);
        pagerLayoutManager.setItemPrefetchEnabled(true);
        recycler.setLayoutManager(pagerLayoutManager);
        ll_empty_view = view.findViewById(R.id.ll_empty_view);
        // These callbacks are the only path into startPlay and stopPlay, so paging alone decides
        // which video plays.
        pagerLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                Logger.d("onInitComplete mCurrentPosition= " + mCurrentPosition);
                // On the first layout the visible item wins over a position preset by
                // refreshData(list, position); -1 means nothing is visible yet and the preset is
                // kept.
                int position = pagerLayoutManager.findFirstVisibleItemPosition();
                if (position != -1) {
                    mCurrentPosition = position;
                }
                // Preload rule, for example: 12 items at position 8 leave 4, which is below 5, so
                // one load is requested unless one is pending or the list has ended.
                if (adapter.getItemCount() - position < DEFAULT_PRELOAD_NUMBER && !isLoadingData && !isEnd) {
                    isLoadingData = true;
                    loadMore();
                }
                // mLastStopPosition is reset so a later selection of this same page is not taken
                // for a restart of a released page.
                startPlay(mCurrentPosition);
                mLastStopPosition = -1;
                Logger.d("onInitComplete mCurrentPosition= " + mCurrentPosition);
            }

            // Only the page that is playing is torn down; releasing any other page changes
            // nothing.
            @Override
            public void onPageRelease(boolean isNext, int position) {
                if (mCurrentPosition == position) {
                    mLastStopPosition = position;
                    stopPlay();
                    BaseVideoListAdapter.BaseHolder baseHolder = (BaseVideoListAdapter.BaseHolder) recycler.findViewHolderForLayoutPosition(position);
                    if (baseHolder != null) {
                        baseHolder.getCoverView().setVisibility(VISIBLE);// 释放被滑走的视频的时候,一定要重置封面
                    }
                    // Progress is reset to (0, 0) so the next page does not start with the old bar
                    // values.
                    if (onProgressListener != null) {
                        onProgressListener.setProgress(0, 0);
                        onProgressListener.setSecondaryProgress(0, 0);
                    }
                }
            }

            // A MessageEvent is posted on the default EventBus for every selection, before the
            // duplicate check below.
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                EventBus.getDefault().post(new MessageEvent(123));
                // Reselecting the current page is ignored unless onPageRelease stopped it: at
                // position 3, releasing 3 sets mLastStopPosition to 3, so selecting 3 again
                // replays it.
                if (mCurrentPosition == position) {
                    if (mLastStopPosition == position) {
                    } else {
                        return;
                    }
                }
                int i = adapter.getItemCount();
                if (i - position < DEFAULT_PRELOAD_NUMBER && !isLoadingData && !isEnd) {
                    isLoadingData = true;
                    loadMore();
                }
                // With isEnd set, landing on the last item (for example position 19 of 20) shows
                // the last-video toast.
                if (i == position + 1 && isEnd) {
                    Toast.makeText(getContext(), R.string.last_video, Toast.LENGTH_SHORT).show();
                }
                // The spinner is shown up front; onLoadingEnd, onRenderingStart or AutoPlayStart
                // hide it again.
                MyHolder currentHolder = (MyHolder) recycler.findViewHolderForLayoutPosition(position);
                if (currentHolder != null) {
                    VideoInfoView videoInfoView = currentHolder.getVideoInfoView();
                    videoInfoView.showHideLoading(true);
                }
                // startPlay takes the position directly, and mCurrentPosition is updated right
                // after, before getClearCommentView looks it up; later player callbacks find the
                // holder through mCurrentPosition.
                startPlay(position);
                mCurrentPosition = position;
                if (getClearCommentView() != null && !ShortVideoMainActivity.isShowRollComment) {
                    getClearCommentView().setVisibility(GONE);
                }
            }
        });
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * 停止播放
     */
    private void stopPlay() {
        // The player view leaves the released item so the next startPlay can attach it elsewhere;
        // the surface is cleared after stop so the player holds no texture.
        ViewParent parent = mPlayerViewContainer.getParent();
        if (parent != null && parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mPlayerViewContainer);
        }
        mListPlayer.stop();
        mListPlayer.setSurface(null);
    }

    /**
     * 开始
     */
    private void startPlay(int position) {
        // Positions outside the adapter's data list are ignored, which covers the -1 that
        // onInitComplete can pass on an empty feed.
        if (position < 0 || position >= list.size()) return;
        mPlayIcon.setVisibility(GONE);
        isPause = false;
        BaseVideoListAdapter.BaseHolder baseHolder = (BaseVideoListAdapter.BaseHolder) recycler.findViewHolderForLayoutPosition(position);
        // 将播放器视图从原父容器移到当前item的容器中
        ViewParent parent = mPlayerViewContainer.getParent();
        // A single view cannot have two parents, so it is detached from the previous item before
        // being added to this one.
        if (parent != null && parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(mPlayerViewContainer);
        }
        // If the holder is not laid out yet, the source is still prepared but the video has no
        // container to show in.
        if (baseHolder != null) {
            ViewGroup container = baseHolder.getContainerView();
            // Index 0 puts the video below the item's other children, so cover, info and error
            // views draw on top of it.
            container.addView(mPlayerViewContainer, 0);
        }

        // Each selection sets a fresh URL source and prepares it, so onPrepared and
        // onRenderingStart fire again for the new item.
        UrlSource urlSource = new UrlSource();
        String fixedUrl = fixDuplicateDomainUrl(list.get(position).getVideoUrl());
        urlSource.setUri(fixedUrl);
        Log.e("=======>> ", fixedUrl);
        mListPlayer.setDataSource(urlSource);
        mListPlayer.prepare();
        // Reports the video id through AnchorImpl; both callbacks are empty, so the result never
        // affects playback.
        videoFiltering(list.get(position).getVideoId());
        // Decides between playing and pausing under the network rule, and may open the mobile-data
        // reminder.
        showFifiDailog();
    }

    private void videoFiltering(int videoId) {
        mAnchorImpl.videoFiltering(videoId, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Does nothing without a listener; callers have already set isLoadingData.
        if (onRefreshDataListener != null) {
            onRefreshDataListener.onLoadMore();
        }
    }

    /**
     * The player is released when the view leaves the window; initPlayer is the only place that
     * creates one, so this instance cannot play again afterwards.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mListPlayer.release();
    }

    /**
     * @Description : 暂停播放
     */
    private void pausePlay() {
        isPause = true;
        mPlayIcon.setVisibility(VISIBLE);
        mListPlayer.pause();
    }

    /**
     * @Description : 继续播放
     */
    private void resumePlay() {
        // Pausing first leaves the view in a consistent paused state with the icon shown if the
        // network check fails.
        pausePlay();
        // If neither Wi-Fi nor consent holds, showFifiDailog reads the same values, takes its
        // pause-and-dialog branch and does not call back here.
        boolean fifiState = MySharedPreferences.getInstance().getBoolean(MySharedConstants.ON_OFF_FOUR_VIDEO);
        if (CommonUtil.isWifiConnected(mContext) || fifiState) {
            isPause = false;
            mPlayIcon.setVisibility(GONE);
            mListPlayer.start();
        } else {
            showFifiDailog();
        }
    }

    /**
     * The flag is stored before acting, so an onPrepared arriving while hidden also pauses.
     */
    public void setOnBackground(boolean onBackground) {
        isOnBackground = onBackground;
        if (onBackground) {
            pausePlay();
        } else {
            resumePlay();
        }
    }

    /**
     * Toggles on isPause, so a tap while paused can still end up paused if resumePlay's network
     * check fails.
     */
    public void onPauseClick() {
        if (isPause) {
            resumePlay();
        } else {
            pausePlay();
        }
    }

    /**
     * 设置播放器预加载数量
     *
     * @param playerCount 数量
     */
    public void setPlayerCount(int playerCount) {
        // Passes the count to the player's preload setting.
        mListPlayer.setPreloadCount(playerCount);
    }

    /**
     * 设置适配器
     *
     * @param adapter
     */
    public void setAdapter(BaseVideoListAdapter adapter) {
        this.adapter = adapter;
        recycler.setAdapter(adapter);
        // startPlay reads URLs and bounds from whatever list getDataList returns, so it must
        // reflect the adapter's items.
        this.list = adapter.getDataList();
    }

    /**
     * 检测并修复URL中的重复域名拼接问题
     * 如果URL中有两个https://前缀，表示发生了重复域名拼接，
     * 此时保留从第二个https://开始的部分
     *
     * @param url 原始URL
     * @return 修复后的URL
     */
    private String fixDuplicateDomainUrl(String url) {
        // Null and empty URLs are returned unchanged.
        if (url == null || url.isEmpty()) {
            return url;
        }

        // 查找https://的位置
        int firstIndex = -1;
        int secondIndex = -1;
        int count = 0;
        String pattern = "https://";

        // 简单的字符串查找
        for (int i = 0; i < url.length() - pattern.length() + 1; i++) {
            if (url.substring(i, i + pattern.length()).equals(pattern)) {
                count++;
                if (count == 1) {
                    firstIndex = i;
                } else if (count == 2 && secondIndex == -1) {
                    // The scan stops at the second match, so any further occurrences are kept in
                    // the result.
                    secondIndex = i;
                    break;
                }
            }
        }

        // 如果找到两个https://，且不是同一个位置
        if (count >= 2 && secondIndex > firstIndex) {
            // 保留第二个https://开始的URL，因为第一个通常是重复的域名部分
            String fixedUrl = url.substring(secondIndex);
            Log.w(TAG, "检测到重复域名拼接，修复URL: " + url + " -> " + fixedUrl);
            return fixedUrl;
        }

        return url;
    }

    /**
     * Replaces the player's URL list and the adapter data together, adding each URL with its UUID
     * in list order; unlike addMoreData, the list is iterated without a null check.
     */
    public void refreshData(List<VideoListResp.ShortVideoList> list) {
        if (refreshView != null && refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
        if (mListPlayer != null) {
            mListPlayer.clear();
            for (VideoListResp.ShortVideoList info : list) {
                String url = fixDuplicateDomainUrl(info.getVideoUrl());
                String uuid = info.getUUID();
                Log.e("VideoListView", " ===11== URL = " + url);
                Log.e("VideoListView", " ===22== uuid = " + uuid);
                mListPlayer.addUrl(url, uuid);
            }
        }
        // A fresh first page resets the end and loading guards so preloading can request more
        // again.
        isEnd = false;
        isLoadingData = false;
        recycler.setEmptyView(ll_empty_view);
        adapter.refreshData(list);
    }


    /**
     * Remembers the host's choice so onSlide does not re-enable refresh while the host has it
     * disabled.
     */
    private boolean isFreshEnable = true;

    public void enabledRefreshView(boolean enable) {
        isFreshEnable = enable;
        if (refreshView != null) {
            refreshView.setEnabled(enable);
        }
    }

    /**
     * mCurrentPosition is set before the reload so that onInitComplete falls back to it when no
     * item is visible yet; the scroll then brings that item on screen.
     */
    public void refreshData(List<VideoListResp.ShortVideoList> list, int position) {
        mCurrentPosition = position;
        refreshData(list);
        recycler.scrollToPosition(mCurrentPosition);
    }

    public void addMoreData(List<VideoListResp.ShortVideoList> list) {
        // A page of fewer than 10 items, or null, is taken as the end. For example, 7 items set
        // isEnd, which stops further onLoadMore calls.
        if (list == null || list.size() < 10) {
            isEnd = true;
        } else {
            isEnd = false;
        }
        // Cleared here so the next preload check can request again.
        isLoadingData = false;
        if (adapter != null) {
            adapter.addMoreData(list);
        }

        // The URLs are appended to the player in the same order as the adapter items.
        if (mListPlayer != null && list != null) {
            for (VideoListResp.ShortVideoList info : list) {
                String url = fixDuplicateDomainUrl(info.getVideoUrl());
                mListPlayer.addUrl(url, info.getUUID());
            }
        }
        // Stops the spinner in case the load came from a pull gesture.
        if (refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
    }

    public VideoInfoView getHolderView() {
        MyHolder viewHolder = getCurrentHolder();
        if (viewHolder == null) {
            return null;
        } else {
            return viewHolder.getVideoInfoView();
        }
    }

    /**
     * Any exception from the lookup or cast is caught and treated as no view, so callers only have
     * to check for null.
     */
    public RelativeLayout getClearCommentView() {
        BaseVideoListAdapter.BaseHolder viewHolder = null;
        try {
            viewHolder = (BaseVideoListAdapter.BaseHolder) recycler.findViewHolderForLayoutPosition(mCurrentPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (viewHolder == null) {
            return null;
        } else {
            return viewHolder.getClearCommentView();
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return recycler.getAdapter();
    }

    /**
     * Null when the current item is not laid out, which is why every player callback checks before
     * showing or hiding.
     */
    public FrameLayout getErrorView() {
        BaseVideoListAdapter.BaseHolder baseHolder = (BaseVideoListAdapter.BaseHolder) recycler.findViewHolderForLayoutPosition(mCurrentPosition);
        if (baseHolder == null)
            return null;
        else
            return baseHolder.getErrorView();
    }


    // 对外提供的接口
    public void setOnProgressListener(onProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public void setLoadingListener(IPlayer.OnLoadingStatusListener loadingListener) {
        this.mLoadingListener = loadingListener;
    }

    public void setOnRefreshDataListener(OnRefreshDataListener listener) {
        this.onRefreshDataListener = listener;
    }

    /**
     * slideOffset from 0 to 1 fades the info view and enables refresh only above 0. Each video
     * track with a non-zero height then resizes the texture, and the last such track decides the
     * result.
     */
    public void onSlide(int textureViewVideoWidth, int height, int ratioHeight, float slideOffset) {
        RecyclerView.ViewHolder viewHolder = recycler.findViewHolderForLayoutPosition(mCurrentPosition);

        if (viewHolder != null) {
            MyHolder myHolder = (MyHolder) viewHolder;
            VideoInfoView infoView = myHolder.getVideoInfoView();
            infoView.setAlpha(slideOffset);// 随滑动偏移渐变显示/隐藏信息视图
            infoView.setVisibility(slideOffset > 0 ? VISIBLE : GONE);
        }

        // Refresh stays off while the panel is fully closed (offset 0) or when the host has
        // disabled it.
        refreshView.setEnabled(slideOffset > 0 && isFreshEnable);

        MediaInfo info = mListPlayer.getMediaInfo();
        if (info == null) return;
        List<TrackInfo> trackInfos = info.getTrackInfos();
        if (trackInfos == null) return;

        for (TrackInfo item : trackInfos) {
            if (item.getVideoHeight() == 0) {
                continue;
            }
            float aspectRatio = getAspectRatio(item);

            if (aspectRatio >= 0.6f) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTextureView.getLayoutParams();
                // A video wider than the target box fills it; otherwise the height is fixed and
                // the width follows the video. Example: box 1080x600 (1.8) and a 1.78 video, so
                // height 600 and width about 1067.
                if (aspectRatio > textureViewVideoWidth * 1.f / height) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mTextureView.setLayoutParams(layoutParams);
                } else {
                    // Width 0 with "w,W:H" lets ConstraintLayout compute the width from the given
                    // height and the ratio.
                    layoutParams.width = 0;
                    layoutParams.height = height;
                    layoutParams.dimensionRatio = "w," + item.getVideoWidth() + ":" + item.getVideoHeight();
                    mTextureView.setLayoutParams(layoutParams);
                }
            } else {
                // Tall videos take the box ratio passed by the caller, and aspect fill is set only
                // when the slide is fully open (offset 1).
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTextureView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = 0;
                layoutParams.dimensionRatio = "w," + textureViewVideoWidth + ":" + ratioHeight;
                mTextureView.setLayoutParams(layoutParams);
                if (slideOffset == 1) {
                    mListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                }
            }
        }
    }

    /**
     * 更新播放器的大小
     */
    private void updatePlayerSize() {
        // Unlike onSlide, only the first track with a non-zero height is used, because of the
        // break after it.
        ConstraintLayout.LayoutParams layoutParams;
        MediaInfo info = mListPlayer.getMediaInfo();
        if (info == null) return;
        List<TrackInfo> trackInfos = info.getTrackInfos();
        if (trackInfos == null) return;

        for (TrackInfo item : trackInfos) {
            if (item.getVideoHeight() == 0) {
                continue;
            }
            float aspectRatio = getAspectRatio(item);

            // Example: 1280x720 gives 1.78, so both sides fill with aspect fit; 720x1280 gives
            // 0.5625, which takes the portrait branch unless expanded.
            if (aspectRatio >= 0.6f || isExpand) {
                layoutParams = (ConstraintLayout.LayoutParams) mTextureView.getLayoutParams();
                // In expanded mode the width is derived from the full height and the video's
                // ratio.
                if (isExpand) {
                    layoutParams.width = 0;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.dimensionRatio = "w," + item.getVideoWidth() + ":" + item.getVideoHeight();
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                mTextureView.setLayoutParams(layoutParams);
                // Only reachable in expanded mode: a tall video is cropped to fill instead of
                // letterboxed.
                if (aspectRatio < 0.6f) {
                    System.out.println("ScaleMode   SCALE_ASPECT_FILL >>>>");
                    mListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                } else {
                    System.out.println("ScaleMode   SCALE_ASPECT_FIT >>>>");
                    mListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                }
            } else {// 竖向视频
                // Collapsed portrait videos fill the whole item and are cropped, and the old
                // dimension ratio is cleared so it no longer constrains the size.
                layoutParams = (ConstraintLayout.LayoutParams) mTextureView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.dimensionRatio = "";
                mTextureView.setLayoutParams(layoutParams);
                mListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
            }
            break;
        }
    }

    /**
     * Width over height, swapped when the player reports a 90 or 270 degree rotation. Example:
     * 1920x1080 at 90 degrees gives 0.5625, so it is treated as portrait.
     */
    private float getAspectRatio(TrackInfo item) {
        // 横屏 / 竖屏
        float aspectRatio;
        int videoRotation = mListPlayer.getVideoRotation();
        if (videoRotation == 90 || videoRotation == 270) {
            aspectRatio = item.getVideoHeight() * 1.f / item.getVideoWidth();
        } else {
            aspectRatio = item.getVideoWidth() * 1.f / item.getVideoHeight();
        }
        return aspectRatio;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Shown only in expanded mode; tapping it requests a collapse.
     */
    private View btOption;

    /**
     * False until setExpand; it drives overlay visibility, the paging lock and sizing in
     * updatePlayerSize.
     */
    private boolean isExpand;

    /**
     * On Wi-Fi or with saved consent, autoplay is enabled and playback resumes. Otherwise the view
     * pauses and a reminder dialog is shown.
     */
    private void showFifiDailog() {
        boolean fifiState = MySharedPreferences.getInstance().getBoolean(MySharedConstants.ON_OFF_FOUR_VIDEO);
        if (CommonUtil.isWifiConnected(mContext) || fifiState == true) {
            mListPlayer.setAutoPlay(true);
            resumePlay();
        } else {
            pausePlay();
            // 非wifi环境弹窗解释
            // 检查弹窗是否存在显示：
            if (dialog != null) {
                // An already-showing dialog is left alone, so repeated page changes on mobile data
                // do not stack dialogs.
                if (dialog.isShowing()) {
                    return;
                }
            }
            // 初始化弹窗数据 并显示
            dialog = new FlowRemindDialog(getContext());
            // Confirming saves consent, so later checks pass without the dialog, and then starts
            // playback; cancelling only dismisses and leaves the view paused.
            dialog.setFlowRemindDialogListener(new FlowRemindDialog.FlowRemindDialogListener() {
                @Override
                public void okBtn() {
                    dialog.dismiss();
                    MySharedPreferences.getInstance().setBoolean(MySharedConstants.ON_OFF_FOUR_VIDEO, true);// 下次不再提示
                    resumePlay();// 启动播放
                }

                @Override
                public void cancelBtn() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Scrolling is locked while expanded so the page cannot change, and the overlays are switched;
     * the texture is resized on the next updatePlayerSize or onSlide call.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
        pagerLayoutManager.setEnableScroll(!expand);
        updateOverView();
    }

    /**
     * Implemented by the host: callCollapsed comes from the option button and like from a double
     * tap with the current position.
     */
    public interface VideoListCallBack {
        void callCollapsed();

        void like(TextView textView, ImageView imageView, int position);
    }

}
