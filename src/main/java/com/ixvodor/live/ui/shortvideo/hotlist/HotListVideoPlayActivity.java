/*
 * Plays a server-fed, paged list of short videos from a collection, with a comment sheet, sharing,
 * and a tab that swaps the player for an all-videos fragment. onCreate prepares the window, starts
 * the network watchdog, binds views, reads the intent extras, then shows a loading dialog and
 * fetches the first page. The player's refresh and load-more callbacks come back into
 * loadPlayListData through a weakly held listener. Paging state (pageNo, mLastVideoId,
 * isLoadMoreData) is shared between loadPlayListData and its response callback, and initData
 * resets it. onNewIntent repeats the initData-then-fetch path for a new launch.
 */
package com.ixvodor.live.ui.shortvideo.hotlist;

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

/**
 * 视频播放。
 */

public class HotListVideoPlayActivity extends AppCompatActivity {
    private FrameLayout mContentView;
    private ToolTitleView mToolTitleView;
    /**
     * Player view; lifecycle and tab changes forward onPause/onResume to it, and it supplies the
     * current item for sharing.
     */
    private HotListVideoPlayView videoPlayView;
    /**
     * 是否是上拉加载
     **/
    private boolean isLoadMoreData = false;
    /**
     * Id of the last video in the most recent non-empty page, sent as queryId from page 3 onward;
     * a refresh resets it to 0.
     */
    private int mLastVideoId = 0;


    public static final int DEFAULT_PAGE_SIZE = 10;//默认分页大小

    public static final String VIDEO_ID = "videoId";// 视频ID 参数键
    public static final String COLLECTION_ID = "collectionId";// 合集ID
    private int mCollectionId = 0;//默认合集 ID
    private int mPlayVideoId = 0;//默认 视频 ID
    /**
     * Set to 1 or 2 by selectTab and to 0 by initData when both ids are present.
     */
    private int mCategoryId =0;//默认 分类
    private AnchorImpl mAnchor = new AnchorImpl();

    private FrameLayout mAllVideo;
    private LoadingProgressDialog mLoadingProgressDialog;

    /**
     * Reset to 1 on every refresh and incremented before each load-more request, so the first
     * load-more asks for page 2.
     */
    private int pageNo = 1;//分页
    private int pageSize = DEFAULT_PAGE_SIZE;//分页大小


    public static final String IS_SHOW_COMMENT = "is_show_comment";//是否显示评论
    /**
     * When true and both ids are non-zero, initData opens the comment sheet right away.
     */
    private boolean isShowComment;

    public static final String IS_SIGNVIDEO = "isSignVideo";//是否单独视频播放
    /**
     * Single-video mode: each request uses pageSize 1, and pull-to-refresh is disabled.
     */
    private boolean isSignVideo;

    private NetWatchdog mNetWatchdog;//网络监听

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content view is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        super.onCreate(savedInstanceState);
        //屏幕常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImmersionBar.with(this)                             //透明状态栏
                .transparentStatusBar()
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)          //状态栏字体为浅色
                .titleBarMarginTop(R.id.shortVideoNavigationLayout)     //导航布局顶部留出状态栏高度
                .init();
        setContentView(R.layout.activity_hot_list_video_list);
        initNetWatchDog();
        initView();
        // Runs after initView because it uses mToolTitleView and videoPlayView. It also sets the
        // ids and mode flags that loadPlayListData reads next.
        initData(this.getIntent());

        showLoadDialog();
        // isLoadMoreData is false here, so this fetches page 1 anchored on the launch video id.
        loadPlayListData();

        videoPlayView.setEnabledRefreshView(!isSignVideo);//单独视频停止刷新

    }

    /**
     * 启动视频列表页
     *
     * @param context
     * @param videoId      视频 ID
     * @param collectionId 视频 合集
     */
    public static void startVideoList(Context context, int videoId, int collectionId) {
        Intent intent = new Intent();
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(COLLECTION_ID, collectionId);
        intent.setClass(context, HotListVideoPlayActivity.class);
        context.startActivity(intent);
    }
    /**
     * 启动视频列表页
     * @param context
     * @param videoId 视频 ID
     * @param collectionId 视频 合集
     * @param isSignVideo 单独视频播放
     */
    public static void startVideoList(Context context, int videoId, int collectionId,Boolean isSignVideo) {
        Intent intent = new Intent();
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(COLLECTION_ID, collectionId);
        intent.putExtra(IS_SIGNVIDEO, isSignVideo);
        intent.setClass(context, HotListVideoPlayActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动视频列表页
     *
     * @param context
     * @param videoId       视频 ID
     * @param collectionId  视频 合集
     * @param isShowComment 是否打开评论
     */
    public static void startVideoList(Context context, int videoId, int collectionId, boolean isShowComment) {
        Intent intent = new Intent();
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(COLLECTION_ID, collectionId);
        intent.putExtra(IS_SHOW_COMMENT, isShowComment);
        intent.setClass(context, HotListVideoPlayActivity.class);
        context.startActivity(intent);
    }


    /**
     * Binds views, pushes the title bar below the status bar, and wires the title, refresh,
     * comment and drag listeners.
     */
    private void initView() {
        mAllVideo = (FrameLayout) this.findViewById(R.id.fl_all_video);
        videoPlayView = (HotListVideoPlayView) this.findViewById(R.id.video_play);

        mToolTitleView = this.findViewById(R.id.top_view);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mToolTitleView.getLayoutParams();
        // The top margin equals the status bar height, so the title sits below the transparent
        // status bar.
        layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        mToolTitleView.setLayoutParams(layoutParams);
        mToolTitleView.setOnTopItemClickListener(new ToolTitleView.OnTopItemClickListener() {
            @Override
            public void onBackItemClick() {
                // Pauses playback before finishing, so the video stops at once rather than when
                // the activity is torn down.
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

        videoPlayView.setSourcePage(0);// 视频播放列表

        // The listener holds the activity only weakly; see MyRefreshDataListener.
        videoPlayView.setOnRefreshDataListener(new MyRefreshDataListener(this));
        videoPlayView.setOnCommentListener(new HotListVideoPlayView.CommentListener() {
            @Override
            public void onComment(VideoListResp.ShortVideoList shortVideoList) {
                // Opens a comment sheet for this video. When the sheet reports a comment, the
                // player updates through setComment.
                HotListCommentSheetDialogFragment fragment = HotListCommentSheetDialogFragment.newInstance(shortVideoList.getVideoId(), shortVideoList.getCollectionId());
                fragment.show(getSupportFragmentManager(), "HotListCommentSheetDialogFragment");
                fragment.setCommentsListener(new HotListCommentSheetDialogFragment.CommentsListener() {
                    @Override
                    public void onComments() {
                        videoPlayView.setComment();
                    }
                });
            }

            @Override
            public void onComment(VideoListResp.ShortVideoList videoList, int position) {
                // Same as above, but also passes the item's list position to the sheet.
                HotListCommentSheetDialogFragment fragment = HotListCommentSheetDialogFragment.newInstance(videoList.getVideoId(), videoList.getCollectionId(),position);
                fragment.show(getSupportFragmentManager(), "HotListCommentSheetDialogFragment");
                fragment.setCommentsListener(new HotListCommentSheetDialogFragment.CommentsListener() {
                    @Override
                    public void onComments() {
                        videoPlayView.setComment();
                    }
                });
            }
        });

        mContentView = (FrameLayout)this.findViewById(R.id.fl_content);
        videoPlayView.setShortVideoListener(new ShortVideoListener() {
            @Override
            public void onCommentDragging(float progress) {
                // The alpha follows the drag progress, but visibility is then set to GONE, so the
                // title bar ends up hidden while the sheet is dragged.
                mToolTitleView.setAlpha(progress);
                mToolTitleView.setVisibility(View.GONE);
            }

            @Override
            public void onCommentExpand(boolean isExpand) {

            }
        });

    }

    /**
     * Static class holding a WeakReference, so the player view's listener does not keep a finished
     * activity reachable. Callbacks that arrive after the activity is collected do nothing.
     */
    private static class MyRefreshDataListener implements VideoListView.OnRefreshDataListener {
        WeakReference<HotListVideoPlayActivity> weakReference;
        MyRefreshDataListener(HotListVideoPlayActivity videoListActivity) {
            weakReference = new WeakReference<>(videoListActivity);
        }

        @Override
        public void onRefresh() {
            HotListVideoPlayActivity videoListActivity = weakReference.get();
            if(videoListActivity != null) {
                // The mode flag must be set before the call, because loadPlayListData branches on
                // it to reset paging.
                videoListActivity.isLoadMoreData = false;
                videoListActivity.loadPlayListData();

            }
        }

        @Override
        public void onLoadMore() {
            HotListVideoPlayActivity videoListActivity = weakReference.get();
            if(videoListActivity != null) {
                videoListActivity.isLoadMoreData = true;
                videoListActivity.loadPlayListData();
            }
        }
    }
    /**
     * Example: a refresh sends pageNo 1, videoId mPlayVideoId, queryId 0. The first load-more
     * sends pageNo 2, videoId 0, queryId 0. The second sends pageNo 3, videoId 0, and queryId
     * equal to the id of the last item received.
     */
    private void loadPlayListData() {
        Map<String,Object> params = new HashMap<>();
        // Recomputed on every call, so a mode change from onNewIntent takes effect on the next
        // request.
        pageSize = isSignVideo ? 1 : DEFAULT_PAGE_SIZE;
        if (!isLoadMoreData) {
            pageNo =1;
            mLastVideoId = 0;
            params.put("videoId",mPlayVideoId);
        } else {
            pageNo++;
            params.put("videoId",0);
        }
        // Pages 1 and 2 always send queryId 0; only later pages anchor on mLastVideoId.
        if (pageNo >2) {
            params.put("queryId",mLastVideoId);
        } else {
            params.put("queryId",0);
        }
        params.put("collectionId",mCollectionId);
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        mAnchor.getWatchVideoPlayInfo(params, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<VideoListResp> netJsonBean = (NetJsonBean<VideoListResp>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<VideoListResp>>() {
                }.getType());

                // On a failed response or null data, the list is left untouched, but the dialog is
                // still closed below.
                if (netJsonBean.isSuccess()) {
                    VideoListResp result = netJsonBean.getData();
                    if (result != null) {
                        List<VideoListResp.ShortVideoList> list = result.getShortVideoList();

                        if (!isLoadMoreData) {
                            videoPlayView.refreshVideoList(list);
                            // The expression equals isSignVideo, so after a refresh load-more is
                            // enabled only in single-video mode.
                            videoPlayView.setEnabledLoad(isSignVideo ? true : false);
                        } else {
                            videoPlayView.addMoreData(list);
                        }
                        if (list != null && !list.isEmpty()) {
                            // An empty or null page keeps the previous anchor id.
                            mLastVideoId = list.get(list.size()-1).getVideoId();
                        }
                    }
                }
                closeDialog();
            }

            @Override
            public void onFault(String err) {
                closeDialog();
            }
        }));
    }

    //tab状态切换
    private void selectTab(boolean isSelectALLVideo) {
        // Either branch hides mAllVideo. The player is paused and hidden for the all-videos tab,
        // and resumed and shown for the selection tab.
        if (isSelectALLVideo) {
            videoPlayView.onPause();
            videoPlayView.setVisibility(View.GONE);
            mAllVideo.setVisibility(View.GONE);
            mCategoryId = 1;
        } else {
            videoPlayView.onResume();
            videoPlayView.setVisibility(View.VISIBLE);
            mAllVideo.setVisibility(View.GONE);
            mCategoryId = 2;
        }
    }


    //初始化界面及传值
    private void initData(Intent intent) {
        // A null intent keeps all previous values, including the paging state.
        if (intent == null) return;
        mPlayVideoId = intent.getIntExtra(VIDEO_ID,0);
        mCollectionId = intent.getIntExtra(COLLECTION_ID,0);
        isShowComment = intent.getBooleanExtra(IS_SHOW_COMMENT,false);
        isSignVideo = intent.getBooleanExtra(IS_SIGNVIDEO,false);
        mLastVideoId =0 ;
        isLoadMoreData = false;
        // Shows and resumes the player before the ids are checked.
        selectTab(false);
        // If either id is missing, the list is filled by an AllVideoFragment added into
        // fl_all_video instead of a specific collection. The tab row is made invisible in both
        // branches.
        if (mPlayVideoId == 0 || mCollectionId == 0){
            mToolTitleView.showHideTabView(View.INVISIBLE);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_all_video,new AllVideoFragment()).commit();
        }else {
            mToolTitleView.showHideTabView(View.INVISIBLE);
            mCategoryId =0;
            if (isShowComment){
                HotListCommentSheetDialogFragment fragment = HotListCommentSheetDialogFragment.newInstance(mPlayVideoId, mCollectionId);
                fragment.show(getSupportFragmentManager(), "HotListCommentSheetDialogFragment");
                fragment.setCommentsListener(new HotListCommentSheetDialogFragment.CommentsListener() {
                    @Override
                    public void onComments() {
                        videoPlayView.setComment();
                    }
                });
            }
        }
    }

    /**
     * 网络状态监听
     */
    private void initNetWatchDog() {
        // Started here and stopped in onStop; the callbacks only log connection changes.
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
     * Each call creates a new dialog and replaces the stored reference, so closeDialog dismisses
     * only the latest one.
     */
    public void showLoadDialog() {
        mLoadingProgressDialog = new LoadingProgressDialog(this, R.style.LoadingProgressDialog2);
        mLoadingProgressDialog.createDialog();//创建dialog
        mLoadingProgressDialog.showDialog();//显示dialog
    }

    /**
     * Null check covers a call made before any dialog has been created.
     */
    public void closeDialog() {
        if (mLoadingProgressDialog != null) {
            mLoadingProgressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player resumes only when the title view reports the video tab as selected, so a
        // hidden player stays paused.
        if (mToolTitleView.getVideoTab())
            videoPlayView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止监听网络
        mNetWatchdog.stopWatch();
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded player, and only leaves the screen when nothing is
        // expanded.
        if (videoPlayView.isExpand()) {
            videoPlayView.setExpand(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(intent);
        loadPlayListData();
    }


    /**
     * Shares the item now shown. For video id 42 the link is the base URL followed by
     * "app/share?id=42&type=1". With no current item, it shows a toast and returns.
     */
    private void share() {
        VideoListResp.ShortVideoList shortVideoList = videoPlayView.getCurrentPosition();
        if (shortVideoList == null) {
            ToastUtils.show(this, "分享内容为空");
            return;
        }

        String url = Constants.getBaseUrl()+"app/share?id="+ shortVideoList.getVideoId()+"&type=1";

        ShareDialog shareDialog = new ShareDialog(this, new ArrayList<>(), false);
        shareDialog.initData().showAtLocation().setListOnClick(new ShareDialog.ListOnClick() {
            @Override
            public void onClickItem(int which) {
                // which is the index of the tapped target in the share dialog, passed on to
                // goShare with the title, fixed text and cover image.
                shareDialog.goShare(HotListVideoPlayActivity.this, url, shortVideoList.getVideoTitle(), "上多球直播，专业的赛事直播，更多福利等您来领！", shortVideoList.getCoverImageUrl(), which);
            }
        });
    }
}
