/*
 * Stacks a paged video list in a top container above a bottom sheet that holds the comment
 * fragment. As the sheet slides, the top container is resized so the video shrinks into the space
 * above the sheet. setSourcePage creates videoListView and the adapter, so it has to run before
 * refreshVideoList, addMoreData or setEnabledRefreshView. Adapter button taps land in
 * initPlayListView, which looks up the item by position and sends like, collect, follow and share
 * requests through AnchorImpl. Likes and collects change the UI and the item before the request,
 * while follow waits for the server's answer.
 */
package com.ixvodor.live.ui.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.ShareDialog;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AttentionTotal;
import com.ixvodor.live.modle.response.VideoListResp;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.shortvideo.ShortVideoMainActivity;
import com.ixvodor.live.ui.video.videolist.VideoListView;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.NumberUtils;
import com.ixvodor.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短视频播放页：上方是视频列表，下方是可拖出的评论面板（NewShortVideoCommentFragment）。
 * 点赞、收藏、关注、分享在这里发请求，评论的显示由 showComments / showCommentInput 决定。
 */
public class VideoPlayView extends FrameLayout {
    /**
     * Created in initPlayListView, so it is null until setSourcePage runs; the methods that may
     * run earlier check it first.
     */
    protected VideoListView videoListView;
    protected LittleVideoListAdapter mVideoAdapter;
    private VideoListView.OnRefreshDataListener onRefreshDataListener;
    private ShortVideoListener shortVideoListener;
    protected CommentListener mCommentListener;

    protected BottomSheetBehavior<ConstraintLayout> mBehavior;
    private FrameLayout topContainer;
    private ConstraintLayout bottomSheet;
    /**
     * Full height of the sheet's parent, measured once after the first layout; it stays 0 until
     * then, and onSlide sizes the top container from it.
     */
    private int totalTopHeight;

    private NewShortVideoCommentFragment commentFragment;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Passed to the adapter when the list is built; setSourcePage stores it before
     * initPlayListView runs.
     */
    private int sourcePage = 0;

    public interface CommentListener {
        void onComment(VideoListResp.ShortVideoList video);

        void onComment(VideoListResp.ShortVideoList video, int position);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_play_view, this);
        topContainer = findViewById(R.id.vpv_top_container);
        bottomSheet = findViewById(R.id.vpv_bottom_sheet);
        ViewGroup parent = (ViewGroup) bottomSheet.getParent();
        // The sheet takes what is left under a 14:9 video area.
        parent.post(() -> {
            // Posting waits for the first layout, because getWidth and getHeight return 0 before
            // it.
            ViewGroup.LayoutParams lp = bottomSheet.getLayoutParams();
            totalTopHeight = parent.getHeight();
            // Example: with a parent 1080 wide and 2340 high, the video area is (int) (1080 ×
            // 0.64285713) = 694, so the sheet gets 2340 − 694 = 1646 px.
            lp.height = totalTopHeight - (int) (parent.getWidth() * 0.64285713f);
            bottomSheet.setLayoutParams(lp);
        });
        mBehavior = BottomSheetBehavior.from(bottomSheet);
        mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View sheet, int newState) {
                // Sheet events that arrive before setSourcePage has built the list are dropped.
                if (videoListView == null) return;
                // Only the two resting states are forwarded; dragging and settling are handled in
                // onSlide.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_EXPANDED) {
                    boolean expand = newState == BottomSheetBehavior.STATE_EXPANDED;
                    videoListView.setExpand(expand);
                    if (shortVideoListener != null) shortVideoListener.onCommentExpand(expand);
                }
            }

            @Override
            public void onSlide(View sheet, float slideOffset) {
                if (videoListView == null) return;
                ViewGroup.LayoutParams lp = topContainer.getLayoutParams();
                // slideOffset runs from 0 when collapsed to 1 when expanded, so the top container
                // loses sheet height in proportion. Example: totalTopHeight 2340, sheet 1646 and
                // offset 0.5 give 2340 − 823 = 1517.
                lp.height = (int) (totalTopHeight - sheet.getHeight() * slideOffset);
                topContainer.setLayoutParams(lp);
                // The list and listener get 1 − slideOffset, which is 1 with the sheet collapsed
                // and 0 when it is fully expanded.
                videoListView.onSlide(topContainer.getWidth(), lp.height, totalTopHeight, 1 - slideOffset);
                if (shortVideoListener != null) shortVideoListener.onCommentDragging(1 - slideOffset);
            }
        });
        // With any other kind of context no comment fragment is installed, and commentFragment
        // stays null.
        if (context instanceof FragmentActivity) {
            installCommentPanel(((FragmentActivity) context).getSupportFragmentManager());
        }
    }

    /**
     * Puts the comment list into the sheet. Subclasses use their own comment fragment.
     */
    protected void installCommentPanel(FragmentManager fragmentManager) {
        commentFragment = NewShortVideoCommentFragment.newInstance(-99, -99);
        // A close from inside the panel collapses the sheet, and each total the panel reports goes
        // to onCommentTotal.
        commentFragment.setCloseListener(this::collapseComments);
        commentFragment.setCommentsListener(this::onCommentTotal);
        // commitAllowingStateLoss does not throw if the activity has already saved its state; the
        // fragment is then left out of that saved state.
        fragmentManager.beginTransaction().replace(R.id.vpv_comment_container, commentFragment).commitAllowingStateLoss();
    }

    /** 展开评论面板并加载该视频的评论 */
    protected void showComments(VideoListResp.ShortVideoList video) {
        commentFragment.loadData(video.getVideoId(), video.getCollectionId());
        // Expanding fires onStateChanged, which switches the list into expanded mode and tells the
        // short video listener.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /** 直接打开输入框评论该视频 */
    protected void showCommentInput(VideoListResp.ShortVideoList video, boolean emoji) {
        // The sheet state is left as it is here; only the fragment's input is opened.
        commentFragment.setData(video.getVideoId(), video.getCollectionId());
        if (emoji) {
            commentFragment.showEmojiCommentInput();
        } else {
            commentFragment.showCommentInput();
        }
    }

    protected void collapseComments() {
        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * The comment panel reports the total after each load; the label of the video on screen
     * follows it.
     */
    protected void onCommentTotal(int videoId, int commentTotalNum) {
        VideoListResp.ShortVideoList videoInfo = getCurrentPosition();
        // A total is ignored unless it belongs to the video now on screen, so a late result for a
        // video scrolled away does not relabel the current one.
        if (videoInfo == null || videoInfo.getVideoId() != videoId) return;
        if (videoInfo.getUserAction() != null) {
            videoInfo.getUserAction().setCommentTotalNum(commentTotalNum);
        }
        VideoInfoView holderView = videoListView.getHolderView();
        if (holderView != null) {
            // A total of zero or less shows the text label instead of a number; any other total is
            // formatted by NumberUtils.formatNumber with the "w" unit.
            holderView.getCommentNunberView().setText(commentTotalNum <= 0 ? "写评论" : NumberUtils.formatNumber(commentTotalNum, "w"));
        }
    }

    public void setShortVideoListener(ShortVideoListener shortVideoListener) {
        this.shortVideoListener = shortVideoListener;
    }

    /**
     * Builds the list. Callers call this once after the view is found.
     */
    public void setSourcePage(int sourcePage) {
        this.sourcePage = sourcePage;
        // A static field, so the flag is shared by every user of ShortVideoMainActivity in the
        // process.
        ShortVideoMainActivity.isShowRollComment = true;
        initPlayListView();
    }

    private void initPlayListView() {
        // Each call builds a new list and adapter and adds one more list view to topContainer,
        // which is why it runs from setSourcePage.
        videoListView = new VideoListView(getContext());
        mVideoAdapter = new LittleVideoListAdapter(getContext(), sourcePage);
        mVideoAdapter.setItemBtnClick(new LittleVideoListAdapter.OnItemBtnClick() {
            @Override
            public void onDownloadClick(int mPosition) {
            }

            @Override
            public void onUserClick(int mPosition) {
                // mPosition is the adapter position read at tap time and is used directly as an
                // index into the adapter's data.
                VideoListResp.UserInfo userInfo = mVideoAdapter.getDataList().get(mPosition).getUserInfo();
                if (userInfo != null) {
                    IntentStart.toHomepage(getContext(), userInfo.getUid());
                }
            }

            @Override
            public void onSubjectClick(ImageView subjectIcon, int mPosition) {
                // The follow runs only when starLogin returns false; the same check gates the like
                // button, the double-tap like and collect.
                if (!IntentStart.starLogin(getContext())) {
                    careAnchor(subjectIcon, mPosition);
                }
            }

            @Override
            public void onLikeClick(TextView likeView, ImageView likeIcon, int mPosition) {
                if (IntentStart.starLogin(getContext())) return;
                VideoListResp.ShortVideoList videoInfo = mVideoAdapter.getDataList().get(mPosition);
                VideoListResp.UserAction userAction = videoInfo.getUserAction();
                // A video without user action data cannot be liked from the button.
                if (userAction == null) return;
                toggleLike(videoInfo, userAction, likeView, likeIcon, mPosition);
            }

            @Override
            public void onCommentClick(int mPosition) {
                showComments(mVideoAdapter.getDataList().get(mPosition));
            }

            @Override
            public void onSendCommentClick(int mPosition) {
                showCommentInput(mVideoAdapter.getDataList().get(mPosition), false);
            }

            @Override
            public void onSendCommentEmojiClick(int mPosition) {
                showCommentInput(mVideoAdapter.getDataList().get(mPosition), true);
            }

            @Override
            public void onCollect(ImageView collectBtn, TextView checkView, int mPosition) {
                collectVideo(collectBtn, checkView, mPosition);
            }

            @Override
            public void onShare(int mPosition) {
                shareVideo(mVideoAdapter.getDataList().get(mPosition));
            }

            @Override
            public void onCommentListItemClick(VideoListResp.ShortVideoList videoItem, int pos) {
                // This only forwards to the comment listener when one is set; it does not open the
                // sheet.
                if (mCommentListener != null) mCommentListener.onComment(videoItem, pos);
            }
        });
        videoListView.setAdapter(mVideoAdapter);
        videoListView.setPlayerCount(1);
        videoListView.setOnRefreshDataListener(new VideoListView.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                if (onRefreshDataListener != null) onRefreshDataListener.onRefresh();
            }

            @Override
            public void onLoadMore() {
                if (onRefreshDataListener != null) onRefreshDataListener.onLoadMore();
            }
        });
        videoListView.setVideoListCallBack(new VideoListView.VideoListCallBack() {
            @Override
            public void callCollapsed() {
                collapseComments();
            }

            // A double tap only likes; an already liked video stays as it is.
            @Override
            public void like(TextView likeView, ImageView likeIcon, int mPosition) {
                if (IntentStart.starLogin(getContext())) return;
                VideoListResp.ShortVideoList videoInfo = mVideoAdapter.getDataList().get(mPosition);
                VideoListResp.UserAction userAction = videoInfo.getUserAction();
                if (userAction != null && userAction.getIsLike() == 0) {
                    toggleLike(videoInfo, userAction, likeView, likeIcon, mPosition);
                }
            }
        });
        // The list fills topContainer, so it shrinks with the container as the sheet slides up.
        topContainer.addView(videoListView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The icon, count and state change at once; the request then sends the new state.
     */
    private void toggleLike(VideoListResp.ShortVideoList videoInfo, VideoListResp.UserAction userAction,
                            TextView likeView, ImageView likeIcon, int position) {
        int likeTotalNum = userAction.getLikeTotalNum();
        // Example: an unliked video with 10 likes becomes isLike 1 with 11 likes and the selected
        // icon at once, before any reply.
        boolean like = userAction.getIsLike() == 0;
        likeTotalNum += like ? 1 : -1;
        userAction.setIsLike(like ? 1 : 0);
        userAction.setLikeTotalNum(likeTotalNum);
        likeIcon.setImageResource(like ? R.mipmap.new_live_love_select : R.mipmap.new_live_love_normal);
        likeView.setText(likeTotalNum <= 0 ? "点赞" : NumberUtils.formatNumber(likeTotalNum, "w"));
        loveVideo(videoInfo, position, () -> {
            // Revert works from the current count instead of a saved one and undoes exactly one
            // step: after a failed like, 11 goes back to 10 and isLike back to 0.
            int total = userAction.getLikeTotalNum() + (like ? -1 : 1);
            userAction.setIsLike(like ? 0 : 1);
            userAction.setLikeTotalNum(total);
            likeIcon.setImageResource(like ? R.mipmap.new_live_love_normal : R.mipmap.new_live_love_select);
            likeView.setText(total <= 0 ? "点赞" : NumberUtils.formatNumber(total, "w"));
        });
    }

    private void loveVideo(VideoListResp.ShortVideoList videoInfo, int position) {
        loveVideo(videoInfo, position, null);
    }

    private void loveVideo(VideoListResp.ShortVideoList videoInfo, int position, Runnable revert) {
        Map<String, Object> map = new HashMap<>();
        map.put("videoId", videoInfo.getVideoId());
        map.put("likeType", 1);
        // Read after toggleLike has already flipped it, so 1 asks for a like and 0 for an unlike.
        map.put("operateType", videoInfo.getUserAction().getIsLike());
        mAnchorImpl.like_operate(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean beanJson = GsonTool.json2Bean(data, NetJsonBean.class);
                // A reply that is not a success goes through onFault, so it shows the message and
                // runs revert just like a network failure.
                if (!beanJson.isSuccess()) {
                    onFault(beanJson.getMsg());
                    return;
                }
                // The item is written back only while the position is still inside the list, which
                // can change size while the request runs.
                if (position < mVideoAdapter.getDataList().size()) {
                    mVideoAdapter.getDataList().set(position, videoInfo);
                }
            }

            @Override
            public void onFault(String meg) {
                ToastUtils.show(getContext(), meg);
                // revert is null when the two-argument overload is used, so a failure there only
                // shows the message.
                if (revert != null) revert.run();
            }
        }));
    }

    private void collectVideo(ImageView collectBtn, TextView checkView, int mPosition) {
        if (IntentStart.starLogin(getContext())) return;
        VideoListResp.ShortVideoList videoItem = mVideoAdapter.getDataList().get(mPosition);
        // Status 1 counts as collected: a video at 1 becomes 2 and any other value becomes 1.
        // Example: status 2 with 5 collects becomes status 1 with 6 collects and the selected
        // icon.
        int collectStatus = videoItem.getCollectStatus() == 1 ? 2 : 1;
        collectBtn.setImageResource(collectStatus == 1 ? R.mipmap.new_nav_collection_select : R.mipmap.new_nav_collection_normal);
        videoItem.setCollectCount(videoItem.getCollectCount() + (collectStatus == 1 ? 1 : -1));
        checkView.setText(videoItem.getCollectCount() <= 0 ? "收藏" : NumberUtils.formatNumber(videoItem.getCollectCount(), "w"));
        videoItem.setCollectStatus(collectStatus);
        // The new state is applied before the request and is not rolled back; a failure or a
        // non-success reply only shows the message.
        mAnchorImpl.collcetAndIncr(String.valueOf(videoItem.getVideoId()), collectStatus, 2, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean beanJson = GsonTool.json2Bean(data, NetJsonBean.class);
                if (!beanJson.isSuccess()) onFault(beanJson.getMsg());
            }

            @Override
            public void onFault(String meg) {
                ToastUtils.show(getContext(), meg);
            }
        }));
    }

    private void shareVideo(VideoListResp.ShortVideoList data) {
        // The share dialog needs an Activity, so with any other context the tap does nothing.
        if (!(getContext() instanceof Activity)) return;
        Activity activity = (Activity) getContext();
        String shareUrl = Constants.getBaseUrl() + "app/share?id=" + data.getVideoId() + "&type=2";
        ShareDialog shareDialog = new ShareDialog(activity, new ArrayList<HashMap<String, Object>>(), false);
        // For each option picked in the dialog, the share counter request is sent and goShare is
        // called at once, without waiting; the counter result is ignored.
        shareDialog.initData().showAtLocation().setListOnClick(item -> {
            mAnchorImpl.shareIncr(String.valueOf(data.getVideoId()), 2, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onFault(String meg) {
                }
            }));
            shareDialog.goShare(activity, shareUrl, data.getVideoTitle(), "上星河体育，专业的赛事直播，更多福利等您来领！", data.getCoverImageUrl(), item);
        });
    }

    /**
     * The follow state changes only after the server agrees: mark 1 follows, 0 unfollows.
     */
    private void careAnchor(ImageView subjectIcon, int position) {
        VideoListResp.ShortVideoList videoInfo = mVideoAdapter.getDataList().get(position);
        VideoListResp.UserAction action = videoInfo.getUserAction();
        if (action == null || videoInfo.getUserInfo() == null) return;
        // mark is the state to move to: an author already followed (isAttention 1) gets 0, and any
        // other value gets 1.
        int mark = action.getIsAttention() == 1 ? 0 : 1;
        Map<String, Object> map = new HashMap<>();
        // The author's uid is sent under the key roomId.
        map.put("roomId", videoInfo.getUserInfo().getUid());
        map.put("subscriptionMark", mark);
        mAnchorImpl.careAnchor(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<AttentionTotal> beanJson = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<AttentionTotal>>() {
                }.getType());
                if (beanJson.isSuccess()) {
                    action.setIsAttention(mark);
                    if (mark == 0) {
                        subjectIcon.setImageResource(R.mipmap.new_live_subject_def);
                    } else {
                        subjectIcon.setImageResource(R.mipmap.new_live_subject_select);
                        // After a follow the icon switches to the selected image and is hidden two
                        // seconds later; an unfollow restores the default image and keeps the icon
                        // visible.
                        subjectIcon.postDelayed(() -> subjectIcon.setVisibility(GONE), 2000);
                    }
                } else {
                    // On a non-success reply isAttention and the icon stay unchanged and only the
                    // server message is shown.
                    Toast.makeText(getContext(), beanJson.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String meg) {
                Toast.makeText(getContext(), meg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    public void setOnRefreshDataListener(VideoListView.OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }

    public void setOnCommentListener(CommentListener commentListener) {
        this.mCommentListener = commentListener;
    }

    public void refreshVideoList(List<VideoListResp.ShortVideoList> data) {
        videoListView.refreshData(data);
    }

    public void refreshVideoList(List<VideoListResp.ShortVideoList> data, int position) {
        videoListView.refreshData(data, position);
    }

    public void addMoreData(List<VideoListResp.ShortVideoList> data) {
        videoListView.addMoreData(data);
    }

    public void setEnabledRefreshView(boolean enabled) {
        videoListView.enabledRefreshView(enabled);
    }

    /**
     * Stored as the list's isEnd flag: true stops loading more pages.
     */
    public void setEnabledLoad(boolean enabled) {
        if (videoListView != null) videoListView.isEnd = enabled;
    }

    /**
     * onResume and onPause do nothing until setSourcePage has built the list.
     */
    public void onResume() {
        if (videoListView != null) videoListView.setOnBackground(false);
    }

    public void onPause() {
        if (videoListView != null) videoListView.setOnBackground(true);
    }

    /**
     * The video on screen, or null while the list is empty.
     */
    public VideoListResp.ShortVideoList getCurrentPosition() {
        if (mVideoAdapter == null || mVideoAdapter.getDataList().isEmpty()) return null;
        int position = videoListView.getCurrentPosition();
        // The list's position is checked against the adapter data, so a negative or too-large
        // value yields null instead of an index error.
        if (position < 0 || position >= mVideoAdapter.getDataList().size()) return null;
        return mVideoAdapter.getDataList().get(position);
    }

    /**
     * Adds one to the comment count of the video on screen.
     */
    public void setComment() {
        VideoListResp.ShortVideoList videoInfo = getCurrentPosition();
        if (videoInfo == null || videoInfo.getUserAction() == null) return;
        VideoListResp.UserAction userAction = videoInfo.getUserAction();
        // The new count is at least 1 whenever the old one was 0 or more, so, unlike
        // onCommentTotal, this label always shows a formatted number.
        int commentTotalNum = userAction.getCommentTotalNum() + 1;
        userAction.setCommentTotalNum(commentTotalNum);
        VideoInfoView holderView = videoListView.getHolderView();
        if (holderView != null) {
            holderView.getCommentNunberView().setText(NumberUtils.formatNumber(commentTotalNum, "w"));
        }
    }

    public boolean isExpand() {
        // This reads the flag kept by the list, which onStateChanged and setExpand set, rather
        // than the sheet's own state.
        return videoListView != null && videoListView.isExpand();
    }

    public void setExpand(boolean expand) {
        // The list flag is set at once here, and onStateChanged sets it again when the sheet
        // settles.
        mBehavior.setState(expand ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
        if (videoListView != null) videoListView.setExpand(expand);
    }
}
