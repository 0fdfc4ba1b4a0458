/*
 * Plays a vertical list of short videos fetched page by page, with a tab bar that swaps the player
 * for an all-videos fragment, plus comment sheets and a share dialog. onCreate reads the launch
 * intent into the id fields, shows a loading dialog and sends the first request. The player's
 * refresh and load-more callbacks reset or keep the paging fields before requesting again. Each
 * response either replaces or appends to the player's list and stores the next query id. initData,
 * selectTab, the refresh listener and loadPlayListData all share mLastVideoId, mPlayVideoId,
 * mCategoryId and isLoadMoreData, so these must be set before a request goes out.
 */
package com.ixvodor.live.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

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

/**
 * 播放视频列表页
 */
public class LkVideoListActivity extends AppCompatActivity {
    //分页大小
    public static final int DEFAULT_PAGE_SIZE = 10;
    //视频id:argument key
    public static final String VIDEO_ID = "videoId";
    //专辑id:argument key
    public static final String COLLECTION_ID = "collectionId";
    // 是否为签约视频
    public static final String IS_SIGNVIDEO = "isSignVideo";
    //是否显示评论列表
    public static final String IS_SHOW_COMMENT = "is_show_comment";

    //当前专辑id
    private int mCollectionId = 0;
    //播放的视频id
    private int mPlayVideoId = 0;
    //分页查询的id
    private int mLastVideoId = 0;
    //视频的分类id
    private int mCategoryId = 0;


    //是否为加载更多数据
    private boolean isLoadMoreData = false;
    /**
     * Read only in initData: when true, the comment sheet for the launching video opens at once.
     */
    private boolean isShowComment;
    //导航
    private ToolTitleView mToolTitleView;
    /**
     * 网络监听
     */
    private NetWatchdog mNetWatchdog;

    /**
     * 视频列表
     */
    private FrameLayout mContentView;
    /**
     * 全部视频
     */
    private FrameLayout mAllVideo;

    /**
     * Network helper that sends the video list request in loadPlayListData.
     */
    private AnchorImpl mAnchor = new AnchorImpl();

    /**
     * Replaced by a new instance on every showLoadDialog call; closeDialog dismisses whichever
     * instance is current.
     */
    private LoadingProgressDialog mLoadingProgressDialog;
    /*** 每次加载多少条数据 */
    private int pageSize = DEFAULT_PAGE_SIZE;

    private VideoPlayView videoPlayView;

    /**
     * When true, pages hold one item and pull-to-refresh is turned off in onCreate.
     */
    private boolean isSignVideo;//是否为签约视频

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Makes the status bar transparent with light icons and pushes the navigation layout below
        // it.
        ImmersionBar
                .with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .titleBarMarginTop(R.id.shortVideoNavigationLayout)
                .init();

        setContentView(R.layout.activity_video_list);

        // Order matters: initData calls selectTab and uses mToolTitleView, so views must exist
        // first. The request reads the ids and isSignVideo that initData fills in.
        initNetWatchDog();
        initView();
        initData(getIntent());
        showLoadDialog();
        loadPlayListData();
        videoPlayView.setEnabledRefreshView(!isSignVideo);
    }

    /**
     * 短视频播放页列表
     */
    public static void startVideoList(Context context, int mPlayVideoId,int mCollectionId) {
        // Sends only the two ids, so initData falls back to false for both the comment and the
        // sign-video flags.
        Intent intent = new Intent();
        intent.putExtra(VIDEO_ID, mPlayVideoId);
        intent.putExtra(COLLECTION_ID, mCollectionId);
        intent.setClass(context, LkVideoListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 短视频播放页列表
     */
    public static void startVideoList(Context context, int mPlayVideoId,int mCollectionId, Boolean isSignVideo) {
        Intent intent = new Intent();
        intent.putExtra(VIDEO_ID, mPlayVideoId);
        intent.putExtra(COLLECTION_ID, mCollectionId);
        intent.putExtra(IS_SIGNVIDEO, isSignVideo);
        intent.setClass(context, LkVideoListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 播放列表页
     */
    public static void startVideoList(Context context, int mPlayVideoId,int mCollectionId,boolean isShowComment) {
        // Chosen for literal true/false arguments; sets IS_SHOW_COMMENT, not IS_SIGNVIDEO.
        Intent intent = new Intent();
        intent.putExtra(VIDEO_ID, mPlayVideoId);
        intent.putExtra(COLLECTION_ID, mCollectionId);
        intent.putExtra(IS_SHOW_COMMENT, isShowComment);
        intent.setClass(context, LkVideoListActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        mAllVideo = findViewById(R.id.fl_all_video);
        videoPlayView = findViewById(R.id.video_play);

        mToolTitleView = findViewById(R.id.top_view);
        // The cast requires the title view's parent to be a FrameLayout; the top margin equals the
        // status bar height.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mToolTitleView.getLayoutParams();
        // 顶部留出状态栏的高度
        layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        mToolTitleView.setLayoutParams(layoutParams);
        mToolTitleView.setOnTopItemClickListener(new ToolTitleView.OnTopItemClickListener() {
            @Override
            public void onBackItemClick() {
                // Pauses playback before finishing so the video stops at once.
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

        //短视频
        videoPlayView.setSourcePage(0);
        // Holds the activity through a WeakReference so the player's listener does not keep it
        // alive.
        videoPlayView.setOnRefreshDataListener(new MyRefreshDataListener(this));
        // Both variants open the same comment sheet; the second also passes a known comment count.
        // Posting a comment calls setComment so the player can update.
        videoPlayView.setOnCommentListener(new VideoPlayView.CommentListener() {
            @Override
            public void onComment(VideoListResp.ShortVideoList video) {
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
            public void onComment(VideoListResp.ShortVideoList video, int commentCount) {
                CommentSheetDialogFragment commentSheetDialogFragment = CommentSheetDialogFragment.newInstance(video.getVideoId(), video.getCollectionId(),commentCount);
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
            public void onCommentDragging(float percent) {
                // percent fades the top bar; at 0 it is removed from layout (GONE), and any
                // positive value shows it.
                mToolTitleView.setAlpha(percent);
                mToolTitleView.setVisibility(percent > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCommentExpand(boolean isExpand) {
            }
        });
    }
    /**
     * 请求视频列表，刷新时替换列表，加载更多时追加数据
     */
    private void loadPlayListData() {
        // A sign video loads one item per page; otherwise 10.
        pageSize = isSignVideo ? 1 : DEFAULT_PAGE_SIZE;
        Map<String, Object> map = new HashMap<String, Object>();
        // queryId is 0 on the first load and after a refresh, so the server starts from the first
        // page.
        map.put("queryId", mLastVideoId);//分页查询时用上一次查询结果的id
        map.put("pageSize", pageSize);//分页大小
        map.put("videoId", mPlayVideoId); //要播放的视频id
        map.put("collectionId", mCollectionId);//专辑id
        map.put("categoryId", mCategoryId);//视频分类id
        mAnchor.getVideoList(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                // A failure only closes the dialog, so the next load-more resends the same
                // queryId.
                closeDialog();
            }

            @Override
            public void onSuccess(String response) {
                NetJsonBean<VideoListResp> shortVideoData = GsonTool.json2Bean(response, new TypeToken<NetJsonBean<VideoListResp>>() {
                }.getType());
                // An unsuccessful response or null data leaves the list and mLastVideoId as they
                // were.
                if (shortVideoData.isSuccess()) {
                    VideoListResp videoListResp = shortVideoData.getData();
                    if (null != videoListResp) {
                        List<VideoListResp.ShortVideoList> shortVideoList = videoListResp.getShortVideoList();
                        // A refresh or new launch replaces the list and passes isSignVideo to
                        // setEnabledLoad; a load-more appends instead.
                        if (!isLoadMoreData) {
                            videoPlayView.refreshVideoList(shortVideoList);
                            videoPlayView.setEnabledLoad(isSignVideo);
                        } else {
                            videoPlayView.addMoreData(shortVideoList);
                        }
                        // Example: if the server returns 57, the next load-more sends queryId 57.
                        mLastVideoId = videoListResp.getNextQueryId();
                    }
                }
                closeDialog();
            }
        }));
    }

    /**
     * 切换标签
     *
     * @param isAllVideo 是否切换到全部视频
     */
    private void selectTab(boolean isAllVideo) {
        // The all-videos tab pauses and hides the player, shows the fragment container and sets
        // category 1. The video tab resumes the player and sets category 2.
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

    private void initData(Intent intent) {
        // With a null intent, every field keeps its earlier value.
        if (intent == null) {
            return;
        }
        //1.播放的视频id
        mPlayVideoId = intent.getIntExtra(VIDEO_ID, 0);
        //2.专辑id
        mCollectionId = intent.getIntExtra(COLLECTION_ID, 0);
        //3.是否显示评论列表
        isShowComment = intent.getBooleanExtra(IS_SHOW_COMMENT, false);
        isSignVideo = intent.getBooleanExtra(IS_SIGNVIDEO, false);

        // Resetting paging makes a new launch start from the first page instead of appending.
        mLastVideoId = 0;//切换视频时重置查询id
        isLoadMoreData = false;//是否为加载更多
        // Also resumes the player and sets mCategoryId to 2, which stays in effect when either id
        // is missing.
        selectTab(false);//选中短视频

        // For example, startVideoList(ctx, 12, 0) has collection 0: the all-videos fragment fills
        // fl_all_video, and the request is sent with category 2.
        if (mPlayVideoId == 0 || mCollectionId == 0) {//如果没有视频数据默认选中的全部视频tab页面的内容
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            AllVideoFragment allVideoFragment = new AllVideoFragment();
            fragmentTransaction.replace(R.id.fl_all_video, allVideoFragment).commit();
        } else {//其他的统一属于短视频列表
            // With both ids present, the tabs are hidden and category 0 is sent, so the list
            // follows the given video and collection.
            mToolTitleView.showHideTabView(View.INVISIBLE);//隐藏标签
            mCategoryId = 0;//分类id置0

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
    }

    /**
     * Static, so it holds no implicit reference to the activity; once the activity is collected,
     * both callbacks do nothing.
     */
    private static class MyRefreshDataListener implements VideoListView.OnRefreshDataListener {
        WeakReference<LkVideoListActivity> weakReference;

        MyRefreshDataListener(LkVideoListActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onRefresh() {
            LkVideoListActivity activity = weakReference.get();
            if (activity != null) {
                // Refresh clears paging and the launch video id, so the refreshed list is no
                // longer anchored to the video the page opened with.
                activity.isLoadMoreData = false;
                activity.mLastVideoId = 0;
                activity.mPlayVideoId = 0;
                activity.loadPlayListData();
            }
        }

        @Override
        public void onLoadMore() {
            LkVideoListActivity activity = weakReference.get();
            if (activity != null) {
                // Load-more keeps mLastVideoId, so the request continues from the id stored by the
                // last response.
                activity.isLoadMoreData = true;
                activity.loadPlayListData();
            }
        }
    }

    private void initNetWatchDog() {
        // The watchdog only logs connection changes; it is started here and stopped in onStop.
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

    public void showLoadDialog() {
        // A new dialog on every call; only the latest is referenced for closeDialog.
        mLoadingProgressDialog = new LoadingProgressDialog(this, R.style.LoadingProgressDialog2);
        mLoadingProgressDialog.createDialog();
        mLoadingProgressDialog.showDialog();
    }

    public void closeDialog() {
        if (mLoadingProgressDialog != null) {
            mLoadingProgressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback only while the title view reports the video tab as selected, so the
        // hidden player stays paused on the all-videos tab.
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
        mNetWatchdog.stopWatch();
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded player; only when it is not expanded does the activity
        // close.
        if (videoPlayView.isExpand()) {
            videoPlayView.setExpand(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the launch sequence for the new intent, but shows no loading dialog; closeDialog
        // then dismisses the earlier instance, if any.
        initData(intent);
        loadPlayListData();
    }

    private void share() {
        // Shares the video the player currently shows; with none, only a toast appears.
        VideoListResp.ShortVideoList video = videoPlayView.getCurrentPosition();
        if (video == null) {
            ToastUtils.show(this, "分享内容为空");
            return;
        }
        // The link is the base URL plus the share path with the video id as the id parameter.
        String shareUrl = Constants.getBaseUrl() + "app/share?id=" + video.getVideoId();
        ShareDialog shareDialog = new ShareDialog(this, new ArrayList<>(), false);
        shareDialog.initData().showAtLocation().setListOnClick(new ShareDialog.ListOnClick() {
            @Override
            public void onClickItem(int sharetype) {
                // sharetype is the target picked in the dialog; the title and cover come from the
                // current video.
                shareDialog.goShare(LkVideoListActivity.this, shareUrl, video.getVideoTitle(), "上多球直播，专业的赛事直播，更多福利等您来领！", video.getCoverImageUrl(), sharetype);
            }
        });
    }
}
