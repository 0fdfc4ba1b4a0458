/*
 * Plays a list of short videos for one collection, loaded page by page from the server, with tabs
 * that switch to an all-videos fragment, a comment sheet and sharing. Launch extras are read in
 * initData, which onCreate and onNewIntent both call before loadPlayListData, so each request uses
 * the values from the latest launch intent. The player view reports pull-to-refresh and load-more
 * through a weakly held listener that sets isLoadMoreData and reloads. loadPlayListData then
 * either replaces or appends the list and keeps the last video id as the cursor for the next page.
 * Playback is paused and resumed with the activity lifecycle and the selected tab.
 */
package com.ixvodor.live.ui.shortvideo.analysislist;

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
import com.ixvodor.live.dialog.LoadingProgressDialog;
import com.ixvodor.live.dialog.ShareDialog;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.VideoListResp;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.liveplayer.listener.NetWatchdog;
import com.ixvodor.live.ui.video.ShortVideoListener;
import com.ixvodor.live.ui.video.ToolTitleView;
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

public class AnalysisListVideoPlayActivity extends AppCompatActivity {
    public static final String VIDEO_ID = "videoId";
    public static final String COLLECTION_ID = "collectionId";
    public static final String IS_SIGNVIDEO = "isSignVideo";
    public static final String IS_SHOW_COMMENT = "is_show_comment";
    /**
     * Page size for a normal list; loadPlayListData drops it to 1 when isSignVideo is set.
     */
    public static final int DEFAULT_PAGE_SIZE = 10;

    private ToolTitleView mToolTitleView;
    private FrameLayout mAllVideo;
    private AnalysisListVideoPlayView videoPlayView;
    private LoadingProgressDialog mLoadingProgressDialog;
    private NetWatchdog mNetWatchdog;
    private FrameLayout mContentView;

    /**
     * Chooses the branch in loadPlayListData: false resets to the first page and replaces the
     * list, true asks for the next page and appends.
     */
    private boolean isLoadMoreData = false;
    /**
     * Cursor for paging: the video id of the last item in the most recent non-empty batch, sent as
     * queryId on load-more.
     */
    private int mLastVideoId = 0;

    private int mCollectionId = 0;
    private int mPlayVideoId = 0;
    private int mCategoryId = 0;

    private boolean isShowComment;
    private boolean isSignVideo;

    private AnchorImpl mAnchor = new AnchorImpl();
    private int pageNo = 1;
    private int pageSize = DEFAULT_PAGE_SIZE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImmersionBar.with(AnalysisListVideoPlayActivity.this).transparentStatusBar().statusBarColor(R.color.transparent).statusBarDarkFont(false).titleBarMarginTop(R.id.shortVideoNavigationLayout).init();
        setContentView(R.layout.activity_analysis_list_video_list);
        // initView must run before initData, because initData calls selectTab and the title view,
        // which need the views looked up there.
        initNetWatchDog();
        initView();
        initData(getIntent());
        // The dialog is closed by loadPlayListData on success or failure, whichever callback
        // arrives.
        showLoadDialog();
        loadPlayListData();
        // Runs after initData because isSignVideo is only known once the intent has been read; a
        // single-video launch turns pull-to-refresh off.
        videoPlayView.setEnabledRefreshView(!isSignVideo);
    }


    public static void startVideoList(Context context, int videoId, int collectionId) {
        Intent intent = new Intent();
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(COLLECTION_ID, collectionId);
        intent.setClass(context, AnalysisListVideoPlayActivity.class);
        context.startActivity(intent);
    }


    /**
     * Java picks the overload with a primitive boolean for a plain true or false argument, so this
     * one is chosen only when a Boolean object is passed.
     */
    public static void startVideoList(Context context, int videoId, int collectionId, Boolean isSignVideo) {
        Intent intent = new Intent();
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(COLLECTION_ID, collectionId);
        intent.putExtra(IS_SIGNVIDEO, isSignVideo);
        intent.setClass(context, AnalysisListVideoPlayActivity.class);
        context.startActivity(intent);
    }

    public static void startVideoList(Context context, int videoId, int collectionId, boolean isShowComment) {
        Intent intent = new Intent();
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(COLLECTION_ID, collectionId);
        intent.putExtra(IS_SHOW_COMMENT, isShowComment);
        intent.setClass(context, AnalysisListVideoPlayActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        mAllVideo = (FrameLayout) findViewById(R.id.fl_all_video);
        videoPlayView = (AnalysisListVideoPlayView) findViewById(R.id.video_play);
        mToolTitleView = findViewById(R.id.top_view);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mToolTitleView.getLayoutParams();
        // The status bar is transparent, so the title bar is pushed down by the status bar height
        // to avoid drawing beneath it.
        layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        mToolTitleView.setLayoutParams(layoutParams);
        mToolTitleView.setOnTopItemClickListener(new ToolTitleView.OnTopItemClickListener() {
            @Override
            public void onBackItemClick() {
                // Playback is paused before finish so it stops at once rather than waiting for the
                // lifecycle callbacks.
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
        // Refresh and load-more from the player both come back through this listener into
        // loadPlayListData.
        videoPlayView.setOnRefreshDataListener(new MyRefreshDataListener(AnalysisListVideoPlayActivity.this));
        videoPlayView.setOnCommentListener(new AnalysisListVideoPlayView.CommentListener() {
            @Override
            public void onComment(VideoListResp.ShortVideoList shortVideoList) {
                // The sheet is keyed by the video and collection of the item that was tapped, not
                // by the launch ids.
                AnalysisListCommentSheetDialogFragment analysisListCommentSheetDialogFragment = AnalysisListCommentSheetDialogFragment.newInstance(shortVideoList.getVideoId(), shortVideoList.getCollectionId());
                analysisListCommentSheetDialogFragment.show(getSupportFragmentManager(), "AnalysisListCommentSheetDialogFragment");
                analysisListCommentSheetDialogFragment.setCommentsListener(new AnalysisListCommentSheetDialogFragment.CommentsListener() {
                    @Override
                    public void onComments() {
                        // Tells the player that a comment was posted so it can update the current
                        // item.
                        videoPlayView.setComment();
                    }
                });
            }

            @Override
            public void onComment(VideoListResp.ShortVideoList shortVideoList, int replyId) {
                // Same as the plain comment case, but also passes replyId so the sheet opens in
                // reply to that comment.
                AnalysisListCommentSheetDialogFragment analysisListCommentSheetDialogFragment = AnalysisListCommentSheetDialogFragment.newInstance(shortVideoList.getVideoId(), shortVideoList.getCollectionId(), replyId);

                analysisListCommentSheetDialogFragment.show(getSupportFragmentManager(), "AnalysisListCommentSheetDialogFragment");
                analysisListCommentSheetDialogFragment.setCommentsListener(new AnalysisListCommentSheetDialogFragment.CommentsListener() {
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
            public void onCommentDragging(float value) {
                mToolTitleView.setAlpha(value);
                mToolTitleView.setVisibility(View.GONE);
            }

            @Override
            public void onCommentExpand(boolean expand) {
            }
        });

    }

    /**
     * 短视频播放
     */
    private void loadPlayListData() {
        Map<String, Object> resqMap = new HashMap<>();
        // A single-video launch asks for exactly one item; otherwise ten per page.
        pageSize = isSignVideo ? 1 : DEFAULT_PAGE_SIZE;
        if (!isLoadMoreData) {
            pageNo = 1;
            mLastVideoId = 0;
            resqMap.put("videoId", mPlayVideoId);
        } else {
            // pageNo rises even if this request later fails; it only decides whether queryId is
            // sent, so the next load-more still sends the old mLastVideoId.
            pageNo += 1;
            // On load-more the starting video id is cleared and the server is steered by queryId
            // alone.
            resqMap.put("videoId", 0);
        }
        // The query id is sent from the second page on; pageNo itself is not sent. Example: first
        // load pageNo=1, queryId=0; each load-more sends the last video id of the previous batch.
        if (pageNo > 1) {
            resqMap.put("queryId", mLastVideoId);
        } else {
            resqMap.put("queryId", 0);
        }
        resqMap.put("cateId", mCollectionId);
        resqMap.put("pageSize", pageSize);
        mAnchor.get_clip_video_play_info(resqMap, new OnSuccess(this, new OnSuccess.OnSuccessListener() {

            @Override
            public void onFault(String errMsg) {
                // A failed request leaves the current list and cursor as they are.
                closeDialog();
            }

            @Override
            public void onSuccess(String result) {
                NetJsonBean<VideoListResp> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<VideoListResp>>() {
                }.getType());
                // A response that is not marked successful changes nothing but still closes the
                // dialog below.
                if (netJsonBean.isSuccess()) {
                    VideoListResp videoList = netJsonBean.getData();
                    if (videoList != null) {
                        List<VideoListResp.ShortVideoList> data = videoList.getShortVideoList();
                        if (!isLoadMoreData) {
                            videoPlayView.refreshVideoList(data);
                            // Passes isSignVideo as the load-more switch for the player after a
                            // fresh load.
                            videoPlayView.setEnabledLoad(isSignVideo);
                        } else
                            videoPlayView.addMoreData(data);
                        // A null or empty batch keeps the previous cursor. Example: a batch with
                        // ids 31, 27, 19 sets mLastVideoId to 19, and the next load-more sends
                        // queryId=19.
                        if (data != null && !data.isEmpty()) {
                            mLastVideoId = data.get(data.size() - 1).getVideoId();
                        }
                    }
                }
                closeDialog();
            }
        }));
    }

    /**
     * Each branch shows either the player or the all-videos container, pausing or resuming
     * playback, with mCategoryId set to 1 for all and 2 for selection.
     */
    private void selectTab(boolean isAll) {
        if (isAll) {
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

        // With no intent the fields keep their current values, and the caller still reloads with
        // them.
        if (intent == null)
            return;
        mPlayVideoId = intent.getIntExtra(VIDEO_ID, 0);
        mCollectionId = intent.getIntExtra(COLLECTION_ID, 0);
        isShowComment = intent.getBooleanExtra(IS_SHOW_COMMENT, false);
        isSignVideo = intent.getBooleanExtra(IS_SIGNVIDEO, false);
        mLastVideoId = 0;
        // Any new launch starts a fresh first-page load rather than continuing the old paging.
        isLoadMoreData = false;

        // Starts on the player tab, which also sets mCategoryId to 2 before the branch below may
        // overwrite it.
        selectTab(false);
        // Both ids must be non-zero to play a given video; otherwise the all-videos fragment is
        // attached instead.
        if (mPlayVideoId != 0 && mCollectionId != 0) {
            mToolTitleView.showHideTabView(4);
            mCategoryId = 0;
            // The comment sheet opens on launch only when the caller asked for it and a specific
            // video was given.
            if (isShowComment) {
                AnalysisListCommentSheetDialogFragment analysisListCommentSheetDialogFragment = AnalysisListCommentSheetDialogFragment.newInstance(mPlayVideoId, mCollectionId);
                analysisListCommentSheetDialogFragment.show(getSupportFragmentManager(), "AnalysisListCommentSheetDialogFragment");
                analysisListCommentSheetDialogFragment.setCommentsListener(new AnalysisListCommentSheetDialogFragment.CommentsListener() {
                    @Override
                    public void onComments() {
                        videoPlayView.setComment();
                    }
                });
            }
        } else {
            mToolTitleView.showHideTabView(4);
            // The fragment goes into the all-videos container, which selectTab(false) has just
            // hidden, so it shows only after switching tabs.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_all_video, new AllVideoFragment()).commit();
        }

    }

    private void initNetWatchDog() {
        // The watchdog only logs network loss and recovery here; it does not reload the list.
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
        // Started once in onCreate and stopped in onStop.
        mNetWatchdog.startWatch();
    }

    public void showLoadDialog() {
        // A new dialog is created on each call; closeDialog dismisses only the one most recently
        // created.
        mLoadingProgressDialog = new LoadingProgressDialog(this, R.style.LoadingProgressDialog2);
        mLoadingProgressDialog.createDialog();
        mLoadingProgressDialog.showDialog();
    }

    public void closeDialog() {
        if (mLoadingProgressDialog != null)
            mLoadingProgressDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only while the title view reports the video tab as selected, so
        // returning to the all-videos tab stays paused.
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
        // Back first collapses the player's expanded state; only a second back leaves the
        // activity.
        if (videoPlayView.isExpand()) {
            videoPlayView.setExpand(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initData resets isLoadMoreData, so the reload below fetches the first page for the new
        // video.
        initData(intent);
        loadPlayListData();
    }

    private void share() {
        // The item currently shown in the player; null means there is nothing to share.
        VideoListResp.ShortVideoList video = videoPlayView.getCurrentPosition();
        if (video == null) {
            ToastUtils.show(this, "分享内容为空");
            return;
        }
        // Example: video id 42 gives the base URL followed by app/share?id=42&type=2.
        String shareUrl = Constants.getBaseUrl() + "app/share?id=" + video.getVideoId() + "&type=2";
        ShareDialog shareDialog = new ShareDialog(this, new ArrayList<>(), false);
        shareDialog.initData().showAtLocation().setListOnClick(new ShareDialog.ListOnClick() {
            @Override
            public void onClickItem(int position) {
                // Uses the video and URL captured when the dialog opened, even if the player moves
                // on before an item is picked.
                shareDialog.goShare(AnalysisListVideoPlayActivity.this, shareUrl, video.getVideoTitle(), "上多球直播，专业的赛事直播，更多福利等您来领！", video.getCoverImageUrl(), position);
            }
        });
    }

    private static class MyRefreshDataListener implements VideoListView.OnRefreshDataListener {
        /**
         * A weak reference lets the activity be collected even if the player view keeps this
         * listener; after that, callbacks do nothing.
         */
        WeakReference<AnalysisListVideoPlayActivity> weakReference;

        MyRefreshDataListener(AnalysisListVideoPlayActivity videoListActivity) {
            weakReference = new WeakReference<>(videoListActivity);
        }

        @Override
        public void onRefresh() {
            AnalysisListVideoPlayActivity videoListActivity = weakReference.get();
            if (videoListActivity != null) {
                // A refresh always reloads from the first page.
                videoListActivity.isLoadMoreData = false;
                videoListActivity.loadPlayListData();
            }
        }

        @Override
        public void onLoadMore() {
            AnalysisListVideoPlayActivity videoListActivity = weakReference.get();
            if (videoListActivity != null) {
                // Load-more asks for the page after the current cursor and appends it.
                videoListActivity.isLoadMoreData = true;
                videoListActivity.loadPlayListData();
            }
        }
    }

}
