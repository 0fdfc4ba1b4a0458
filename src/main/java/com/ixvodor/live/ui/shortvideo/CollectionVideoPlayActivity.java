/*
 * Full-screen player for the short videos of one collection, with a second "all videos" tab held
 * in a separate container. Launch extras are read into fields by initData, which also sets up the
 * tabs. loadPlayListData then sends a paged request using those fields. Its response either
 * replaces or extends the list in VideoPlayView, and the response's nextQueryId becomes the cursor
 * for the next page. Refresh and load-more callbacks from the view reset or keep that cursor and
 * call loadPlayListData again. The lifecycle callbacks pause and resume playback and start and
 * stop the network watcher.
 */
package com.ixvodor.live.ui.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.sunsta.bear.immersion.StatusBarUtils;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.CommentSheetDialogFragment;
import com.ixvodor.live.dialog.LoadingProgressDialog;
import com.ixvodor.live.dialog.ShareDialog;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.VideoListResp;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.liveplayer.listener.NetWatchdog;
import com.ixvodor.live.ui.video.ShortVideoListener;
import com.ixvodor.live.ui.video.ToolTitleView;
import com.ixvodor.live.ui.video.VideoPlayView;
import com.ixvodor.live.ui.video.allvideo.AllVideoFragment;
import com.ixvodor.live.ui.video.videolist.VideoListView;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionVideoPlayActivity extends AppCompatActivity {

    /**
     * Player view that holds the video list. Refresh, load-more, comment and comment-drag
     * callbacks come from it.
     */
    private VideoPlayView videoPlayView;
    private FrameLayout mAllVideo;
    private FrameLayout mContentView;
    private ToolTitleView mToolTitleView;


    /**
     * Overwritten on every request: 1 in single-play mode, 10 otherwise.
     */
    private int pageSize = 10;
    /**
     * When false, the next response replaces the list; when true, it is appended.
     */
    private boolean isLoadMoreData = false;
    /**
     * Paging cursor sent as queryId. It is reset to 0 by initData and onRefresh and set from each
     * successful response.
     */
    private int mLastVideoId = 0;
    private int mCollectionId = 0;

    /**
     * Sent as videoId. It is non-zero only for the first request after initData, because refresh
     * and load-more set it back to 0.
     */
    private int mPlayVideoId = 0;
    private int mCategoryId = 0;
    private AnchorImpl mAnchor = new AnchorImpl();
    private boolean isSinglePlay;
    private NetWatchdog mNetWatchdog;

    public static final String VIDEO_ID = "videoId";
    public static final String COLLECTION_ID = "collectionId";
    public static final String IS_SHOW_COMMENT = "is_show_comment";
    private boolean isShowComment;
    private LoadingProgressDialog mLoadingProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is added, so this comes before
        // super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .titleBarMarginTop(R.id.shortVideoNavigationLayout)
                .init();
        setContentView(R.layout.activity_video_list);
        initNetWatchDog();
        // initView must run before initData, because initData uses mToolTitleView and
        // videoPlayView.
        initView();
        initData(getIntent());
        showLoadDialog();
        loadPlayListData();
    }

    /**
     * Sets no IS_SHOW_COMMENT extra, so initData reads it as false.
     */
    public static void startVideoList(Context context, int videoId, int collectionId) {
        Intent intent = new Intent();
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(COLLECTION_ID, collectionId);
        intent.setClass(context, CollectionVideoPlayActivity.class);
        context.startActivity(intent);
    }

    public static void startSinglePlay(Context context, int videoId, int collectionId) {
        Intent intent = new Intent();
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(COLLECTION_ID, collectionId);
        // Uses a literal key that initData reads back with the same literal.
        intent.putExtra("isSinglePlay", true);
        intent.setClass(context, CollectionVideoPlayActivity.class);
        context.startActivity(intent);
    }

    public static void startVideoList(Context context, int videoId, int collectionId, boolean isShowComment) {
        Intent intent = new Intent();
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(COLLECTION_ID, collectionId);
        intent.putExtra(IS_SHOW_COMMENT, isShowComment);
        intent.setClass(context, CollectionVideoPlayActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        mAllVideo = (FrameLayout) findViewById(R.id.fl_all_video);
        videoPlayView = (VideoPlayView) findViewById(R.id.video_play);
        mToolTitleView = (ToolTitleView) findViewById(R.id.top_view);

        // Pushes the title bar down by the status bar height, so it sits below the transparent
        // status bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mToolTitleView.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        mToolTitleView.setLayoutParams(layoutParams);

        mToolTitleView.setOnTopItemClickListener(new ToolTitleView.OnTopItemClickListener() {
            @Override
            public void onBackItemClick() {
                //返回
                videoPlayView.onPause();
                finish();
            }

            @Override
            public void onShareItemClick() {
                //分享
                share();
            }

            @Override
            public void onSelectionVideoItemClick() {
                selectTab(false);
            }

            @Override
            public void onAllVideoItemClick() {
                selectTab(true);
            }
        });

        // Registers the refresh/load-more, comment and drag listeners. Both comment overloads open
        // the same sheet and call setComment when a comment is posted; the second also passes the
        // current comment count.
        videoPlayView.setSourcePage(0);
        videoPlayView.setOnRefreshDataListener(new MyRefreshDataListener(this));
        videoPlayView.setOnCommentListener(new VideoPlayView.CommentListener() {
            @Override
            public void onComment(VideoListResp.ShortVideoList shortVideoList) {
                CommentSheetDialogFragment commentSheetDialogFragment = CommentSheetDialogFragment.newInstance(shortVideoList.getVideoId(), shortVideoList.getCollectionId());
                commentSheetDialogFragment.show(getSupportFragmentManager(), "commentSheetDialogFragment");
                commentSheetDialogFragment.setCommentsListener(new CommentSheetDialogFragment.CommentsListener() {
                    @Override
                    public void onComments() {
                        videoPlayView.setComment();
                    }
                });
            }

            @Override
            public void onComment(VideoListResp.ShortVideoList shortVideoList, int commentNumber) {
                CommentSheetDialogFragment commentSheetDialogFragment = CommentSheetDialogFragment.newInstance(shortVideoList.getVideoId(), shortVideoList.getCollectionId(), commentNumber);
                commentSheetDialogFragment.show(getSupportFragmentManager(), "commentSheetDialogFragment");
                commentSheetDialogFragment.setCommentsListener(new CommentSheetDialogFragment.CommentsListener() {
                    @Override
                    public void onComments() {
                        videoPlayView.setComment();
                    }
                });
            }

        });

        mContentView = (FrameLayout) findViewById(R.id.fl_content);
        videoPlayView.setShortVideoListener(new ShortVideoListener() {
            @Override
            public void onCommentDragging(float rate) {
                // The drag rate drives both alpha and visibility. For example, 0.4 gives a faded
                // but visible bar, and exactly 0 hides it with GONE.
                mToolTitleView.setAlpha(rate);
                mToolTitleView.setVisibility(rate > 0.0f ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCommentExpand(boolean isExpand) {

            }
        });
    }

    private void loadPlayListData() {
        // Each request carries videoId, the queryId cursor, pageSize and collectionId. In list
        // mode the first call sends the launch videoId, queryId 0 and pageSize 10, and stores the
        // returned nextQueryId, for example 57. A later load-more then sends videoId 0 and queryId
        // 57.
        pageSize = isSinglePlay ? 1 : 10;
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", mPlayVideoId);
        // After refresh or load-more videoId has been set to 0. The cursor is the nextQueryId of
        // the previous response, 0 for the first page.
        params.put("queryId", mLastVideoId);
        params.put("pageSize", pageSize);
        params.put("collectionId", mCollectionId);
        mAnchor.collect_video_detail(params, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String err) {
                closeDialog();
            }

            @Override
            public void onSuccess(String json) {

                NetJsonBean<VideoListResp> netJsonBean = (NetJsonBean<VideoListResp>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<VideoListResp>>() {
                }.getType());
                // If the response is not successful or has no data, the list and the cursor are
                // left untouched.
                if (netJsonBean.isSuccess()) {
                    VideoListResp videoListResp = netJsonBean.getData();
                    if (videoListResp != null) {
                        List<VideoListResp.ShortVideoList> videoList = videoListResp.getShortVideoList();
                        if (!isLoadMoreData) {
                            videoPlayView.refreshVideoList(videoList);
                            // After a replacing load, setEnabledLoad receives true in single-play
                            // mode and false otherwise. Appended pages leave that setting as it
                            // is.
                            if (isSinglePlay) {
                                videoPlayView.setEnabledLoad(true);
                            } else {
                                videoPlayView.setEnabledLoad(false);
                            }
                        } else {
                            videoPlayView.addMoreData(videoList);
                        }
                        mLastVideoId = videoListResp.getNextQueryId();
                    }
                }
                closeDialog();
            }
        }));
    }

    /**
     * Only one of the player and the all-videos container is visible at a time. Playback is paused
     * when the player is hidden and resumed when it is shown.
     */
    private void selectTab(boolean isAllVideo) {
        if (isAllVideo) {
            videoPlayView.onPause();
            videoPlayView.setVisibility(View.GONE);
            mAllVideo.setVisibility(View.VISIBLE);
            mCategoryId = 1;
        } else {
            videoPlayView.onResume();
            videoPlayView.setVisibility(View.VISIBLE);
            mAllVideo.setVisibility(View.GONE);
            mCategoryId = 2;
        }
    }


    /**
     * A null intent leaves every field as it was.
     */
    private void initData(Intent intent) {
        if (intent == null) {
            return;
        }
        mPlayVideoId = intent.getIntExtra(VIDEO_ID, 0);
        mCollectionId = intent.getIntExtra(COLLECTION_ID, 0);
        isSinglePlay = intent.getBooleanExtra("isSinglePlay", false);
        isShowComment = intent.getBooleanExtra(IS_SHOW_COMMENT, false);
        // Resets the paging state so the following loadPlayListData requests a first page and
        // replaces the list.
        mLastVideoId = 0;
        isLoadMoreData = false;
        // Always starts on the player tab. In the branch below, mCategoryId is then overwritten to
        // 0.
        selectTab(false);
        // With both a video and a collection id, the tab switcher is hidden and the comment sheet
        // can be opened straight away. If either id is 0, the all-videos fragment is placed in its
        // container instead.
        if (mPlayVideoId != 0 && mCollectionId != 0) {
            mToolTitleView.showHideTabView(View.INVISIBLE);
            mCategoryId = 0;
            if (isShowComment) {
                CommentSheetDialogFragment commentSheetDialogFragment = CommentSheetDialogFragment.newInstance(mPlayVideoId, mCollectionId);
                commentSheetDialogFragment.show(getSupportFragmentManager(), "commentSheetDialogFragment");
                commentSheetDialogFragment.setCommentsListener(new CommentSheetDialogFragment.CommentsListener() {
                    @Override
                    public void onComments() {
                        videoPlayView.setComment();
                    }
                });
            }
        } else {
            AllVideoFragment allVideoFragment = new AllVideoFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_all_video, allVideoFragment).commit();
        }
        if (videoPlayView != null) {
            // Refresh is turned on only outside single-play mode.
            videoPlayView.setEnabledRefreshView(!isSinglePlay ? true : false);
        }


    }


    /**
     * 初始化 网络监测器
     */
    private void initNetWatchDog() {
        mNetWatchdog = new NetWatchdog(this);
        mNetWatchdog.setNetConnectedListener(new NetWatchdog.NetConnectedListener() {
            @Override
            public void onReNetConnected(boolean isReconnect) {
                Logger.e("网络连接回复");
            }

            @Override
            public void onNetUnConnected() {
                Logger.e("网络已经断开");
            }
        });
        // 开启监听
        mNetWatchdog.startWatch();
    }

    /**
     * Creates a new dialog on every call and keeps only the latest one in mLoadingProgressDialog.
     */
    public void showLoadDialog() {

        mLoadingProgressDialog = new LoadingProgressDialog(this, R.style.LoadingProgressDialog2);
        mLoadingProgressDialog.createDialog();
        mLoadingProgressDialog.showDialog();
    }

    public void closeDialog() {
        // The null check covers a call made before any dialog was created.
        if (mLoadingProgressDialog != null)
            mLoadingProgressDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only when getVideoTab returns true, so returning to the activity while
        // the other tab is showing keeps the video paused.
        if (mToolTitleView.getVideoTab()) {
            videoPlayView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
       videoPlayView.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mNetWatchdog.startWatch();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mNetWatchdog.stopWatch();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the same reset and load path as onCreate, but no loading dialog is shown for this
        // request.
        initData(intent);
        loadPlayListData();
    }

    private void share() {
        // Uses the item VideoPlayView currently reports. The share dialog is not opened when there
        // is none.
        VideoListResp.ShortVideoList currentData = videoPlayView.getCurrentPosition();
        if (currentData == null) {
            ToastUtils.show(this, "分享内容为空");
            return;
        }
        // Builds the link from the base URL and the video id. For id 123 it becomes the base
        // followed by "app/share?id=123".
        String shareUrl = Constants.getBaseUrl() + "app/share?id=" + currentData.getVideoId();
        ShareDialog shareDialog = new ShareDialog(CollectionVideoPlayActivity.this, new ArrayList<>(), false);
        shareDialog.initData().showAtLocation().setListOnClick(new ShareDialog.ListOnClick() {
            @Override
            public void onClickItem(int shareType) {
                // currentData and shareUrl are captured when the share button is pressed. A
                // platform chosen later therefore still shares that video, even if the list has
                // moved on.
                shareDialog.goShare(CollectionVideoPlayActivity.this, shareUrl, currentData.getVideoTitle(), "上多球直播，专业的赛事直播，更多福利等您来领！", currentData.getCoverImageUrl(), shareType);
            }
        });
    }

    /**
     * Holds the activity through a WeakReference. Each callback does nothing once get() returns
     * null.
     */
    private static class MyRefreshDataListener implements VideoListView.OnRefreshDataListener {

        WeakReference<CollectionVideoPlayActivity> weakReference;

        MyRefreshDataListener(CollectionVideoPlayActivity collectionVideoPlayActivity) {
            weakReference = new WeakReference<>(collectionVideoPlayActivity);
        }

        @Override
        public void onRefresh() {
            CollectionVideoPlayActivity collectionVideoPlayActivity = weakReference.get();
            if (collectionVideoPlayActivity != null) {
                // A refresh clears the cursor and the video id, so the request asks for the first
                // page of the collection and its result replaces the list.
                collectionVideoPlayActivity.isLoadMoreData = false;
                collectionVideoPlayActivity.mLastVideoId = 0;
                collectionVideoPlayActivity.mPlayVideoId = 0;
                collectionVideoPlayActivity.loadPlayListData();
            }
        }

        @Override
        public void onLoadMore() {
            CollectionVideoPlayActivity collectionVideoPlayActivity = weakReference.get();
            if (collectionVideoPlayActivity != null) {
                // Load-more keeps the current cursor and drops the video id, so the request
                // continues from the last nextQueryId and its result is appended.
                collectionVideoPlayActivity.mPlayVideoId = 0;
                collectionVideoPlayActivity.isLoadMoreData = true;
                collectionVideoPlayActivity.loadPlayListData();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back first collapses the expanded state of the player and only leaves the activity when
        // nothing is expanded.
        if (videoPlayView.isExpand()) {
            videoPlayView.setExpand(false);
        } else {
            super.onBackPressed();
        }
    }
}
