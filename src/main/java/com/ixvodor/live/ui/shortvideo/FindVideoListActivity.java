/*
 * Plays a vertical short-video feed for one starting video, or shows an all-videos tab when the
 * video or collection id is missing. onCreate, and later onNewIntent, read the launch extras in
 * initData, which picks the mode. loadPlayListData then fetches a page from find_video_detail and
 * either replaces or appends to the player's list. Paging state lives in fields shared with
 * MyRefreshDataListener: isLoadMoreData chooses replace or append, mPlayVideoId is the start
 * video, and mLastVideoId is the cursor taken from the previous response. initView must bind the
 * views before initData runs, since initData toggles them.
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

public class FindVideoListActivity extends AppCompatActivity {
    /**
     * Extra key for the video to start on; initData reads it with a default of 0, and 0 means no
     * specific video.
     */
    public final static String VIDEO_ID = "videoId";
    /**
     * Extra key for the collection; a missing or 0 value also switches the screen to the
     * all-videos mode.
     */
    public final static String COLLECTION_ID = "collectionId";

    private FrameLayout mAllVideo;
    private FrameLayout mContentView;
    private VideoPlayView videoPlayView;
    private ToolTitleView mToolTitleView;
    private LoadingProgressDialog mLoadingProgressDialog;
    private NetWatchdog mNetWatchdog;
    private AnchorImpl mAnchor = new AnchorImpl();
    /**
     * Recomputed on every load: 1 for single play, 10 otherwise.
     */
    private int pageSize = 10;
    /**
     * False makes the next response replace the player's list; true appends it.
     */
    private boolean isLoadMoreData = false;
    /**
     * Paging cursor sent as "reviewTime"; 0 for the first page, then whatever getNextQueryId()
     * last returned.
     */
    private int mLastVideoId = 0;
    private int mCollectionId = 0;
    /**
     * Sent as "videoId"; refresh and load-more zero it, so only the first request targets the
     * launch video.
     */
    private int mPlayVideoId = 0;
    private int mCategoryId = 0;
    public final static String IS_SHOW_COMMENT = "is_show_comment";
    private boolean isShowComment;
    /**
     * Read from the literal "isSinglePlay" extra; it shrinks the page to one item and turns off
     * the refresh view.
     */
    private boolean isSinglePlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.transparent) //状态栏颜色，不写默认透明色
                .statusBarDarkFont(false) //状态栏字体是深色，不写默认为亮色
                .titleBarMarginTop(R.id.shortVideoNavigationLayout)//解决状态栏和布局重叠问题，任选其一
                .init();
        setContentView(R.layout.activity_video_list);
        // Order matters: initView binds the views that initData toggles, and initData sets the ids
        // and flags that loadPlayListData sends.
        initNetWatchDog();
        initView();
        initData(getIntent());
        // closeDialog dismisses this dialog when the request below either succeeds or fails.
        showLoadDialog();
        loadPlayListData();
    }

    /**
     * 视频 ID videoId
     */
    public static void startVideoList(Context context, int videoId, int collectionId) {
        // Launches in list mode with IS_SHOW_COMMENT unset, so initData reads it as false; passing
        // 0 for either id opens the all-videos tab instead.
        Intent intent = new Intent();
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(COLLECTION_ID, collectionId);
        intent.setClass(context, FindVideoListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 视频 ID videoId
     */
    public static void startSinglePlay(Context context, int videoId, int collectionId) {
        Intent intent = new Intent();
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(COLLECTION_ID, collectionId);
        // The literal key must match the one initData reads; it makes the screen request one video
        // and disables refresh.
        intent.putExtra("isSinglePlay", true);
        intent.setClass(context, FindVideoListActivity.class);
        context.startActivity(intent);
    }

    public static void startVideoList(Context context, int videoId, int collectionId, boolean isComment) {
        Intent intent = new Intent();
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(COLLECTION_ID, collectionId);
        // Opens the comment sheet for the video at once, but only when both ids are non-zero.
        intent.putExtra(IS_SHOW_COMMENT, isComment);
        intent.setClass(context, FindVideoListActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        mAllVideo = findViewById(R.id.fl_all_video);
        videoPlayView = findViewById(R.id.video_play);
        mToolTitleView = findViewById(R.id.top_view);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mToolTitleView.getLayoutParams();
        // Pushes the title bar down by the status bar height so it sits below the transparent
        // status bar.
        params.setMargins(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        mToolTitleView.setLayoutParams(params);
        mToolTitleView.setOnTopItemClickListener(new ToolTitleView.OnTopItemClickListener() {
            @Override
            public void onBackItemClick() {
                videoPlayView.onPause();
                finish();
            }

            @Override
            public void onShareItemClick() {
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
        videoPlayView.setSourcePage(0);
        // Player refresh and load-more requests come back through this listener into
        // loadPlayListData.
        videoPlayView.setOnRefreshDataListener(new MyRefreshDataListener(this));
        videoPlayView.setOnCommentListener(new VideoPlayView.CommentListener() {
            @Override
            public void onComment(VideoListResp.ShortVideoList video) {
                // Both onComment overloads open the same sheet; this one leaves the type to the
                // sheet, the other passes commentType through. When the sheet reports a comment,
                // setComment() updates the player.
                CommentSheetDialogFragment commentSheetDialogFragment = CommentSheetDialogFragment.newInstance(video.getVideoId(), video.getCollectionId());
                commentSheetDialogFragment.show(getSupportFragmentManager(), "commentSheetDialogFragment");
                commentSheetDialogFragment.setCommentsListener(new CommentSheetDialogFragment.CommentsListener() {
                    @Override
                    public void onComments() {
                        videoPlayView.setComment();
                    }
                });

            }

            @Override
            public void onComment(VideoListResp.ShortVideoList video, int commentType) {
                CommentSheetDialogFragment commentSheetDialogFragment = CommentSheetDialogFragment.newInstance(video.getVideoId(), video.getCollectionId(), commentType);
                commentSheetDialogFragment.show(getSupportFragmentManager(), "commentSheetDialogFragment");
                commentSheetDialogFragment.setCommentsListener(new CommentSheetDialogFragment.CommentsListener() {
                    @Override
                    public void onComments() {
                        videoPlayView.setComment();
                    }
                });

            }
        });
        mContentView = findViewById(R.id.fl_content);
        videoPlayView.setShortVideoListener(new ShortVideoListener() {
            @Override
            public void onCommentExpand(boolean expand) {
            }

            @Override
            public void onCommentDragging(float offset) {
                // The drag offset drives the title bar fade; 0 removes it from layout, while a
                // positive value such as 0.5 shows it half transparent.
                mToolTitleView.setAlpha(offset);
                mToolTitleView.setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first collapses the expanded player state; only a second press leaves the screen.
        if (videoPlayView.isExpand()) {
            videoPlayView.setExpand(false);
        } else {
            super.onBackPressed();
        }
    }

    private void loadPlayListData() {
        // Example: a launch with videoId 42 first sends pageSize 10, videoId 42 and reviewTime 0;
        // if the response's next query id is 37, a load-more then sends videoId 0 and reviewTime
        // 37.
        pageSize = isSinglePlay ? 1 : 10;
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("videoId", mPlayVideoId);
        map.put("reviewTime", mLastVideoId);
        mAnchor.find_video_detail(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String err) {
                closeDialog();
            }

            @Override
            public void onSuccess(String result) {
                NetJsonBean<VideoListResp> bean = (NetJsonBean<VideoListResp>) GsonTool.json2Bean(result, new TypeToken<NetJsonBean<VideoListResp>>() {
                }.getType());
                // When the call fails or data is null, the list and cursor stay unchanged, but the
                // dialog is still closed below.
                if (bean.isSuccess()) {
                    VideoListResp resp = bean.getData();
                    if (resp != null) {
                        List<VideoListResp.ShortVideoList> videoLists = resp.getShortVideoList();
                        if (!isLoadMoreData) {
                            videoPlayView.refreshVideoList(videoLists);
                            videoPlayView.setEnabledLoad(isSinglePlay);
                        } else {
                            videoPlayView.addMoreData(videoLists);
                        }
                        // The cursor comes from the server's next query id, not from the last item
                        // in the list.
                        mLastVideoId = resp.getNextQueryId();
                    }
                }
                closeDialog();
            }
        }));
    }

    /**
     * True shows the all-videos container and pauses playback; false resumes playback and hides
     * the container.
     */
    private void selectTab(boolean isAllTab) {
        if (isAllTab) { // 全部视频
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

    private void initData(Intent intent) {
        // A null intent leaves all earlier state as it was.
        if (intent == null) return;
        mPlayVideoId = intent.getIntExtra(VIDEO_ID, 0);
        mCollectionId = intent.getIntExtra(COLLECTION_ID, 0);
        isSinglePlay = intent.getBooleanExtra("isSinglePlay", false);
        isShowComment = intent.getBooleanExtra(IS_SHOW_COMMENT, false);
        // Every launch or new intent restarts paging from the first page.
        mLastVideoId = 0;
        isLoadMoreData = false;
        // Always starts on the player tab, whichever mode follows.
        selectTab(false);
        if (mPlayVideoId == 0 || mCollectionId == 0) {
            // onNewIntent can run this again, so the fragment is added only while the container is
            // still empty.
            if (getSupportFragmentManager().findFragmentById(R.id.fl_all_video) == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fl_all_video, new AllVideoFragment()).commit();
            }
            // 全部视频
        } else {
            // With both ids given, the tab switch is hidden but keeps its space (INVISIBLE, not
            // GONE).
            mToolTitleView.showHideTabView(View.INVISIBLE);
            mCategoryId = 0;
            // 选择视频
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
        }
        if (videoPlayView != null) {
            // Single play gets no pull-to-refresh.
            videoPlayView.setEnabledRefreshView(!isSinglePlay);
        }
    }

    private void initNetWatchDog() {
        // The watchdog only logs connection changes; it is stopped in onStop and started again in
        // onRestart.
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
        mNetWatchdog.startWatch();
    }

    /**
     * 显示加载框
     */
    public void showLoadDialog() {
        // Each call makes a new dialog, and closeDialog dismisses only the most recent one.
        mLoadingProgressDialog = new LoadingProgressDialog(this, R.style.LoadingProgressDialog2);
        mLoadingProgressDialog.createDialog();
        mLoadingProgressDialog.showDialog();
    }

    /**
     * 关闭加载框
     */
    public void closeDialog() {
        if (mLoadingProgressDialog != null) {
            mLoadingProgressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback only when the title view reports the video tab, so coming back while
        // the all-videos tab is open keeps the player paused.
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
    protected void onStop() {
        super.onStop();
        // The watch started in onCreate stops here and restarts in onRestart, which only follows
        // an onStop.
        mNetWatchdog.stopWatch();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mNetWatchdog.startWatch();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //刷新播放列表
        initData(intent);
        loadPlayListData();
    }


    /**
     * Holds the activity weakly, so the player view's reference to this listener does not keep a
     * finished activity reachable; calls after collection do nothing.
     */
    private static class MyRefreshDataListener implements VideoListView.OnRefreshDataListener {
        WeakReference<FindVideoListActivity> weakReference;

        MyRefreshDataListener(FindVideoListActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onRefresh() {
            FindVideoListActivity findVideoListActivity = weakReference.get();
            if (findVideoListActivity != null) {
                // Pull-to-refresh drops both the cursor and the launch video, so the reloaded list
                // is requested with videoId 0 and reviewTime 0.
                findVideoListActivity.isLoadMoreData = false;
                findVideoListActivity.mLastVideoId = 0;
                findVideoListActivity.mPlayVideoId = 0;
                findVideoListActivity.loadPlayListData();
            }
        }

        @Override
        public void onLoadMore() {
            FindVideoListActivity findVideoListActivity = weakReference.get();
            if (findVideoListActivity != null) {
                // Keeps mLastVideoId so the request continues after the previous page, and appends
                // instead of replacing.
                findVideoListActivity.mPlayVideoId = 0;
                findVideoListActivity.isLoadMoreData = true;
                findVideoListActivity.loadPlayListData();
            }
        }
    }

    /**
     * 分享
     */
    private void share() {
        // Shares whatever the player currently shows; with no current item only a toast appears.
        VideoListResp.ShortVideoList video = videoPlayView.getCurrentPosition();
        if (video==null){
            ToastUtils.show(this,"分享内容为空");
            return;
        }
        // For example, video id 15 gives the base URL followed by "app/share?id=15".
        String url = Constants.getBaseUrl() + "app/share?id=" + video.getVideoId();
        ShareDialog shareDialog = new ShareDialog(this, new ArrayList<>(), false);
        shareDialog.initData()
                .showAtLocation()
                .setListOnClick(new ShareDialog.ListOnClick() {
                    @Override
                    public void onClickItem(int position) {

                            // The tapped position goes to goShare along with the title, a fixed
                            // description and the cover image.
                            shareDialog.goShare(FindVideoListActivity.this, url, video.getVideoTitle(), "上多球直播，专业的赛事直播，更多福利等您来领！", video.getCoverImageUrl(), position);

                    }
                });
    }

    
}
