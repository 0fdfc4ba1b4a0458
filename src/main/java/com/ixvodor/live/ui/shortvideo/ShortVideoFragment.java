/*
 * Hosts a ShortVideoPlayView fed by pages from getWatchVideoPlayInfo, for a collection and start
 * video given by the host. The host starts the first load through getWatchVideoPlayInfo after the
 * views exist, because the response handler writes into videoPlayView. Pull-to-refresh and
 * load-more then return through MyRefreshDataListener into loadPlayListData. That method resets
 * pageNo and queryId on refresh and advances them on load-more, taking queryId from the last video
 * of each page. The fragment also asks for transient audio focus when other music plays and
 * releases it in onDestroyView.
 */
package com.ixvodor.live.ui.shortvideo;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseFragment;
import com.ixvodor.live.dialog.LoadingProgressDialog;
import com.ixvodor.live.dialog.ShareDialog;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.VideoListResp;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.liveplayer.listener.NetWatchdog;
import com.ixvodor.live.ui.video.videolist.VideoListView;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.ToastUtils;
import com.ixvodor.live.utils.iamge.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortVideoFragment extends BaseFragment {

    private Context mContext;
    private ShortVideoPlayView videoPlayView;
    private RelativeLayout titleLayout;
    private ImageView backBtn, shareBtn;
    private LoadingProgressDialog mLoadingProgressDialog;
    private NetWatchdog mNetWatchdog;
    private AnchorImpl mAnchor = new AnchorImpl();
    /**
     * Sent in the request as given; both ids stay null until getWatchVideoPlayInfo sets them.
     */
    private String collectionId = null;
    private String videoId = null;
    private boolean isSinglePlay;
    /**
     * Counts pages only to decide whether queryId is sent.
     */
    private int pageNo = 1;
    /**
     * Id of the last video in the latest non-empty page.
     */
    private int queryId = 0;
    private int pageSize = 10;
    /**
     * 1 hides the title bar; the value is also passed to the player view.
     */
    private int sourcePage = 0;

    /**
     * Kept in the arguments so initArguments reads it back when the fragment is recreated.
     */
    public static ShortVideoFragment newInstance(int sourcePage) {
        ShortVideoFragment fragment = new ShortVideoFragment();
        Bundle args = new Bundle();
        args.putInt("sourcePage", sourcePage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            // Defaults to 0, which shows the title bar.
            sourcePage = bundle.getInt("sourcePage", 0);
        }
    }

    /**
     * 获取播放列表
     *
     * @param videoListId  视频列表ID
     * @param videoId      当前播放视频的ID
     * @param isSinglePlay 是否只是当前视频
     */
    public void getWatchVideoPlayInfo(boolean isSinglePlay, String videoListId, String videoId) {
        this.isSinglePlay = isSinglePlay;
        this.collectionId = videoListId;
        this.videoId = videoId;
        // Always loads as a refresh, so paging from any previous collection is dropped.
        loadPlayListData(true);
    }

    @Override
    protected void initViews() {
        mContext = getActivity();
        //网络监听
        initNetWatchDog();
        initView();
        // Shown before any request; only the response of a load started through
        // getWatchVideoPlayInfo or the refresh listener dismisses it.
        showLoadDialog();
        pauseMusic();
        titleLayout.setVisibility(sourcePage==1?View.GONE:View.VISIBLE);
    }


    private void initView() {
        titleLayout = parentView.findViewById(R.id.titleLayout);
        backBtn = parentView.findViewById(R.id.backBtn);
        shareBtn = parentView.findViewById(R.id.shareBtn);
        videoPlayView = parentView.findViewById(R.id.video_play);
        videoPlayView.setSourcePage(sourcePage);
        videoPlayView.setOnRefreshDataListener(new MyRefreshDataListener(this));
        videoPlayView.setOnCommentListener(new ShortVideoPlayView.CommentListener() {
            @Override
            public void onComment(VideoListResp.ShortVideoList video) {
                ShortVideoCommentDialog commentSheetDialogFragment = ShortVideoCommentDialog.newInstance(video.getVideoId(), video.getCollectionId());
                commentSheetDialogFragment.show(getChildFragmentManager(), "shortVideoCommentDialog");
                commentSheetDialogFragment.setCommentsListener(new ShortVideoCommentDialog.CommentsListener() {
                    @Override
                    public void onComments() {
                        videoPlayView.setComment();
                    }
                });

            }

            @Override
            public void onComment(VideoListResp.ShortVideoList video, int commentType) {
                ShortVideoCommentDialog commentSheetDialogFragment = ShortVideoCommentDialog.newInstance(video.getVideoId(), video.getCollectionId(), commentType);
                commentSheetDialogFragment.show(getChildFragmentManager(), "shortVideoCommentDialog");
                commentSheetDialogFragment.setCommentsListener(new ShortVideoCommentDialog.CommentsListener() {
                    @Override
                    public void onComments() {
                        videoPlayView.setComment();
                    }
                });

            }
        });

        // Example: a 1080 x 2400 screen has a ratio of about 2.22, so with a 126 px navigation bar
        // the player is sized to 2274 px; at 1080 x 1920 (ratio 1.78) the layout height is kept.
        float screenWidth = ScreenUtils.getWidth(getContext());
        float screenHeight = ScreenUtils.getRealHeight(getContext());
        if ((screenHeight / screenWidth) > 2) {
            int contentHeight = (int) (screenHeight - ScreenUtils.getNavigationHeight(getContext()));
            ViewGroup.LayoutParams layoutParams = videoPlayView.getLayoutParams();
            layoutParams.height = contentHeight;
            videoPlayView.setLayoutParams(layoutParams);
        }
        backBtn.setOnClickListener(v -> getActivity().finish());
        shareBtn.setOnClickListener(v -> share());
    }

    public void onVideoPause() {
        // Does nothing if called before the views are bound.
        if (videoPlayView != null) {
            videoPlayView.onPause();
        }
    }

    public void onVideoStart() {
        if (videoPlayView != null) {
            videoPlayView.onResume();
        }
    }

    public VideoListResp.ShortVideoList getCurrentVideo() {
        // Returns null before the views are bound, which share() reports with a toast.
        if (videoPlayView != null) {
            return videoPlayView.getCurrentPosition();
        }
        return null;
    }

    private void loadPlayListData(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        // Single play asks for one item per page, list mode for ten.
        pageSize = isSinglePlay ? 1 : 10;
        if (isRefresh) {
            pageNo = 1;
            queryId = 0;
            map.put("videoId", videoId);
        } else {
            // Load-more clears the videoId so the server pages by cursor. Example: a refresh with
            // videoId "88" sends queryId 0; if the last item has id 120, the next load-more moves
            // to page 2 and sends videoId 0 with queryId 120.
            pageNo = pageNo + 1;
            map.put("videoId", 0);
        }
        // The cursor is sent only from page 2 on. The refresh sends queryId 0; each load-more
        // sends the last video id of the previous page. pageNo
        // itself is never sent.
        if (pageNo > 1) {
            map.put("queryId", queryId);
        } else {
            map.put("queryId", 0);
        }
        map.put("collectionId", collectionId);
        map.put("pageSize", pageSize);
        mAnchor.getWatchVideoPlayInfo(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String err) {
                closeDialog();
            }

            @Override
            public void onSuccess(String result) {
                NetJsonBean<VideoListResp> bean = (NetJsonBean<VideoListResp>) GsonTool.json2Bean(result, new TypeToken<NetJsonBean<VideoListResp>>() {
                }.getType());
                if (bean.isSuccess()) {
                    VideoListResp resp = bean.getData();
                    if (resp != null) {
                        List<VideoListResp.ShortVideoList> videoLists = resp.getShortVideoList();
                        // The isRefresh captured for this request decides replace or append,
                        // whatever calls come later.
                        if (isRefresh) {
                            videoPlayView.refreshVideoList(videoLists);
                            videoPlayView.setEnabledLoad(isSinglePlay);
                        } else {
                            videoPlayView.addMoreData(videoLists);
                        }
                        //保存接口返回的最后一个视频的 id videoID ；当下一次要加载更多的时候，使用 videoID 作为参数
                        if (videoLists != null && !videoLists.isEmpty()) {
                            queryId = videoLists.get(videoLists.size() - 1).getVideoId();
                        }
                    }
                }
                closeDialog();
            }
        }));
    }

    /**
     * Holds the fragment weakly, so the player view's reference to this listener does not keep a
     * destroyed fragment reachable; calls after collection do nothing.
     */
    private static class MyRefreshDataListener implements VideoListView.OnRefreshDataListener {
        WeakReference<ShortVideoFragment> weakReference;

        MyRefreshDataListener(ShortVideoFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onRefresh() {
            ShortVideoFragment shortVideoFragment = weakReference.get();
            if (shortVideoFragment != null) {
                shortVideoFragment.loadPlayListData(true);
            }
        }

        @Override
        public void onLoadMore() {
            ShortVideoFragment shortVideoFragment = weakReference.get();
            if (shortVideoFragment != null) {
                shortVideoFragment.loadPlayListData(false);
            }
        }
    }

    private void initNetWatchDog() {
        // Only logs connection changes; it is started here and stopped in onStop.
        mNetWatchdog = new NetWatchdog(getContext());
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
        mLoadingProgressDialog = new LoadingProgressDialog(getContext(), R.style.LoadingProgressDialog2);
        mLoadingProgressDialog.createDialog();
        mLoadingProgressDialog.showDialog();
    }


    /**
     * 关闭加载框
     */
    @Override
    public void closeDialog() {
        if (mLoadingProgressDialog != null) {
            mLoadingProgressDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mNetWatchdog.stopWatch();
    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            // Releases the focus requested in pauseMusic, with the same null listener.
            audioManager.abandonAudioFocus(null);
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    /**
     * 暂停外部音乐
     */
    private void pauseMusic() {
        if (getActivity() != null) {
            AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            // Asks for focus only while other music plays; AUDIOFOCUS_GAIN_TRANSIENT asks that
            // player to pause for now rather than stop for good.
            if (audioManager.isMusicActive()) {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        }
    }

    /**
     * Kept as a field that the share click handler reads at click time, so it uses the video
     * stored by the latest share() call.
     */
    private VideoListResp.ShortVideoList video = null;
    /**
     * 分享
     */
    private void share() {
        video = getCurrentVideo();
        if (video==null){
            ToastUtils.show(mContext,"分享内容为空");
            return;
        }
        String url = Constants.getBaseUrl() + "app/share?id=" + video.getVideoId();
        // Relies on mContext, set in initViews from getActivity(), being a FragmentActivity.
        ShareDialog shareDialog = new ShareDialog((FragmentActivity) mContext, new ArrayList<>(), false);
        shareDialog.initData()
                .showAtLocation()
                .setListOnClick(new ShareDialog.ListOnClick() {
                    @Override
                    public void onClickItem(int position) {

                        // The tapped position goes to goShare along with the title, a fixed
                        // description and the cover image.
                        shareDialog.goShare((FragmentActivity)mContext, url,video.getVideoTitle(), "上多球直播，专业的赛事直播，更多福利等您来领！", video.getCoverImageUrl(), position);

                    }
                });
    }

}
