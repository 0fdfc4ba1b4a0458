/*
 * Hosts a vertical short-video list in a top container above a draggable comment bottom sheet, and
 * wires each item action (like, follow, collect, share, comment) to a network call or to the
 * comment fragment. The constructors inflate the layout, size the sheet after the first layout
 * pass, attach the comment fragment and install the sheet behavior. setSourcePage then builds the
 * VideoListView and its adapter, so it has to run before any method that touches the list.
 * Dragging the sheet resizes the top container and reports the progress to the list view and the
 * optional ShortVideoListener. New comment totals from the fragment flow back into the current
 * item and its counter text.
 */
package com.ixvodor.live.ui.shortvideo.analysislist;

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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.reflect.TypeToken;
import com.nesp.android.cling.util.ListUtils;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.ShareDialog;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AttentionTotal;
import com.ixvodor.live.modle.response.VideoListResp;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.shortvideo.ShortVideoMainActivity;
import com.ixvodor.live.ui.video.LittleVideoListAdapter;
import com.ixvodor.live.ui.video.ShortVideoListener;
import com.ixvodor.live.ui.video.VideoInfoView;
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
 * The hosting context has to be a FragmentActivity, because the constructor casts it to attach the
 * comment fragment. Sharing also casts it to Activity.
 */
public class AnalysisListVideoPlayView extends FrameLayout {
    private VideoListView videoListView;
    private LittleVideoListAdapter mVideoAdapter;
    private VideoListView.OnRefreshDataListener onRefreshDataListener;
    private ShortVideoListener shortVideoListener;

    private BottomSheetBehavior<ConstraintLayout> mBehavior;
    private FrameLayout topContainer, commentContainer;
    private ConstraintLayout bottomSheet;
    /**
     * Height left for the top container when the sheet is fully expanded. It is computed from the
     * parent width after layout and stays 0 until then.
     */
    private int topHeight;
    /**
     * Full parent height. It is the top container height when the sheet is collapsed and the base
     * that slide distances are subtracted from.
     */
    private int totalTopHeight;


    private NewAnalysisListShortVideoCommentFragment commentFragment;
    private CommentListener mCommentListener;

    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Read by the adapter when it is built, so a new value only takes effect through
     * setSourcePage.
     */
    private int sourcePage = 0;

    private Context context;

    /**
     * Only the two-argument onComment is called here, from the adapter's comment-list item click.
     */
    public interface CommentListener {
        void onComment(VideoListResp.ShortVideoList videoInfo, int position);

        void onComment(VideoListResp.ShortVideoList videoInfo);
    }

    public AnalysisListVideoPlayView(Context context) {
        super(context, null);
        this.context = context;
        initView(context);
        initBottomSheet();
    }

    public AnalysisListVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
        initBottomSheet();
    }

    public void setShortVideoListener(ShortVideoListener shortVideoListener) {
        this.shortVideoListener = shortVideoListener;
    }

    public void setSourcePage(int sourcePage) {
        this.sourcePage = sourcePage;
        init();
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_play_view, this);
        topContainer = findViewById(R.id.vpv_top_container);
        bottomSheet = findViewById(R.id.vpv_bottom_sheet);
        commentContainer = findViewById(R.id.vpv_comment_container);
        // The sizes are read inside post so they come from a finished layout; read any earlier,
        // width and height would still be 0.
        ViewGroup parent = ((ViewGroup) bottomSheet.getParent());
        parent.post(() -> {
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            // Example: a parent 1080 wide and 2000 high gives topHeight 694 (1080 * 0.64285713,
            // truncated) and a sheet height of 2000 - 694 = 1306.
            topHeight = (int) (parent.getWidth() * 0.64285713f);
            totalTopHeight = parent.getHeight();
            // The sheet takes exactly the space below topHeight, so a fully expanded sheet leaves
            // topHeight for the video.
            layoutParams.height = totalTopHeight - topHeight;
            bottomSheet.setLayoutParams(layoutParams);
        });

        commentFragment = NewAnalysisListShortVideoCommentFragment.newInstance(-99, -99);
        commentFragment.setCloseListener(() -> {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });
        // The cast throws ClassCastException unless the view was created with a FragmentActivity
        // context.
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.vpv_comment_container, commentFragment).commit();

        // Totals from the fragment are applied only when they belong to the video now on screen; a
        // report for any other id is dropped.
        commentFragment.setCommentsListener((videoId, commentTotalNum) -> {
            if (videoListView == null) {
                return;
            }
            if (mVideoAdapter == null) {
                return;
            }
            if (ListUtils.isEmpty(mVideoAdapter.getDataList())) {
                return;
            }
            VideoInfoView holderView = videoListView.getHolderView();
            int currentPosition = videoListView.getCurrentPosition();
            VideoListResp.ShortVideoList videoInfo = mVideoAdapter.getDataList().get(currentPosition);
            if (videoInfo == null || videoInfo.getVideoId() != videoId) {
                return;
            }
            // The model count is updated even when no holder view is bound, so a later bind can
            // show the new total.
            if(videoInfo.getUserAction() != null){
                videoInfo.getUserAction().setCommentTotalNum(commentTotalNum);
            }
            if (holderView == null) {
                return;
            }
            TextView commentNunberView = holderView.getCommentNunberView();
            // A total of zero or less shows a fixed text label instead of a number.
            if (commentTotalNum <= 0) {
                commentNunberView.setText("写评论");
            } else {
                commentNunberView.setText(NumberUtils.formatNumber(commentTotalNum, "w"));
            }
        });
    }

    /**
     * Both constructors install this behavior, so the sheet callbacks and mBehavior exist for
     * every view. The state callbacks use videoListView, which
     * is created in setSourcePage.
     */
    private void initBottomSheet() {
        mBehavior = BottomSheetBehavior.from(bottomSheet);
        mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                //reset if collapsed
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    videoListView.setExpand(false);
                    if (shortVideoListener != null) {
                        shortVideoListener.onCommentExpand(false);
                    }
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    videoListView.setExpand(true);
                    if (shortVideoListener != null) {
                        shortVideoListener.onCommentExpand(true);
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                ViewGroup.LayoutParams layoutParams = topContainer.getLayoutParams();
                // slideOffset runs from 0 when collapsed to 1 when expanded, so slideF is how far
                // the sheet has risen. Example: sheet height 1306 at offset 0.5 gives slideF 653
                // and a top height of 2000 - 653 = 1347. At offset 1 the top shrinks to 694, which
                // is topHeight.
                float slideF = bottomSheet.getHeight() * slideOffset;
                layoutParams.height = (int) (totalTopHeight - slideF);
                topContainer.setLayoutParams(layoutParams);

                // The list view gets the inverse progress (1 when collapsed, 0 when expanded),
                // together with the new top size and the full height.
                videoListView.onSlide(topContainer.getWidth(), layoutParams.height, totalTopHeight, 1 - slideOffset);
                if (shortVideoListener != null) {
                    shortVideoListener.onCommentDragging(1 - slideOffset);
                }

            }
        });
    }

    private void init() {
        // Writes a static field of ShortVideoMainActivity, so the value is shared by everything in
        // the process that reads it, not held per view.
        ShortVideoMainActivity.isShowRollComment = true;
        initPlayListView();
        initLoadingView();
        initSeekbar();
    }

    private void initPlayListView() {
        // Each call builds a new list view and adapter. sourcePage must already be set, because
        // the adapter takes it at construction.
        videoListView = new VideoListView(context);
        mVideoAdapter = new LittleVideoListAdapter(context, sourcePage);
        mVideoAdapter.setItemBtnClick(new LittleVideoListAdapter.OnItemBtnClick() {

            @Override
            public void onDownloadClick(int mPosition) {
                Toast.makeText(getContext(), "test download", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUserClick(int mPosition) {
                // Positions index straight into the adapter's data list. When the item has no user
                // info, no homepage is opened.
                VideoListResp.UserInfo userInfo = mVideoAdapter.getDataList().get(mPosition).getUserInfo();
                if (userInfo != null) {
                    String uid = userInfo.getUid();
                    IntentStart.toHomepage(getContext(), uid);
                }
            }

            @Override
            public void onSubjectClick(ImageView subjectIcon, int mPosition) {
                // Follow proceeds only when IntentStart.starLogin returns false. The same check
                // guards liking, the list view's like callback and collecting.
                if (!IntentStart.starLogin(getContext())) {
                    careAnchor(subjectIcon, mPosition);
                }
            }

            @Override
            public void onLikeClick(TextView likeView, ImageView likeIcon, int mPosition) {
                if (!IntentStart.starLogin(getContext())) {
                    VideoListResp.ShortVideoList videoInfo = mVideoAdapter.getDataList().get(mPosition);
                    VideoListResp.UserAction userAction = videoInfo.getUserAction();
                    // Items without a user action can't be liked, since both the like flag and the
                    // count live on it.
                    if (userAction == null) {
                        return;
                    }
                    int likeTotalNum = userAction.getLikeTotalNum();
                    LottieAnimationView animationView = (LottieAnimationView) likeIcon;
                    // Toggle: isLike 0 becomes 1 and the count rises by one; any other value
                    // becomes 0 and the count drops by one. Example: an unliked item with 9 likes
                    // shows 10 after a tap, and 9 again after a second tap.
                    if (userAction.getIsLike() == 0) {
                        animationView.setAnimation("video_like.json");
                        likeTotalNum++;
                        likeView.setText(NumberUtils.formatNumber(likeTotalNum, "w"));
                        userAction.setIsLike(1);
                    } else {
                        animationView.setAnimation("video_un_like.json");
                        likeTotalNum--;
                        userAction.setIsLike(0);
                        // After an unlike, a total of zero or less shows a fixed label rather than
                        // a number.
                        if (likeTotalNum <= 0) {
                            likeView.setText("点赞");
                        } else {
                            likeView.setText(NumberUtils.formatNumber(likeTotalNum, "w"));
                        }
                    }

                    animationView.playAnimation();
                    userAction.setLikeTotalNum(likeTotalNum);
                    videoInfo.setUserAction(userAction);
                    // The model and views are updated before the request is sent, so they already
                    // show the new state whatever the reply is.
                    loveVideo(videoInfo, mPosition);
                }
            }

            @Override
            public void onCommentClick(int mPosition) {
                VideoListResp.ShortVideoList videoInfo = mVideoAdapter.getDataList().get(mPosition);
                // Points the fragment at this video's comments and then expands the sheet. The
                // sheet's state callback marks the list view expanded once the state change is
                // reported.
                commentFragment.loadData(videoInfo.getVideoId(), videoInfo.getCollectionId());
                mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            @Override
            public void onSendCommentClick(int mPosition) {
                VideoListResp.ShortVideoList videoInfo = mVideoAdapter.getDataList().get(mPosition);
                // The input paths only set the target video and open input; they do not expand the
                // sheet.
                commentFragment.setData(videoInfo.getVideoId(), videoInfo.getCollectionId());
                commentFragment.showCommentInput();
            }

            @Override
            public void onSendCommentEmojiClick(int mPosition) {
                VideoListResp.ShortVideoList videoInfo = mVideoAdapter.getDataList().get(mPosition);
                commentFragment.setData(videoInfo.getVideoId(), videoInfo.getCollectionId());
                commentFragment.showEmojiCommentInput();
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
                if (mCommentListener != null) {
                    mCommentListener.onComment(videoItem, pos);
                }
            }
        });
        videoListView.setAdapter(mVideoAdapter);
        videoListView.setVisibility(VISIBLE);
        videoListView.setPlayerCount(1);
        // Refresh and load-more requests are forwarded to the listener given to
        // setOnRefreshDataListener. With no listener set, they are ignored.
        videoListView.setOnRefreshDataListener(new VideoListView.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                if (onRefreshDataListener != null) {
                    onRefreshDataListener.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if (onRefreshDataListener != null) {
                    onRefreshDataListener.onLoadMore();
                }
            }
        });
        videoListView.setVideoListCallBack(new VideoListView.VideoListCallBack() {
            @Override
            public void callCollapsed() {
                // Lets the list view close the comment sheet.
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }

            // Unlike onLikeClick, this path only adds a like: when the item is already liked,
            // nothing changes and no request is sent.
            @Override
            public void like(TextView likeView, ImageView likeIcon, int mPosition) {
                if (!IntentStart.starLogin(getContext())) {
                    VideoListResp.ShortVideoList videoInfo = mVideoAdapter.getDataList().get(mPosition);
                    VideoListResp.UserAction userAction = videoInfo.getUserAction();
                    if (userAction == null) {
                        return;
                    }
                    if (userAction.getIsLike() == 0) {
                        int likeTotalNum = userAction.getLikeTotalNum();
                        LottieAnimationView animationView = (LottieAnimationView) likeIcon;
                        if (userAction.getIsLike() == 0) {
                            animationView.setAnimation("video_like.json");
                            likeTotalNum++;
                            likeView.setText(NumberUtils.formatNumber(likeTotalNum, "w"));
                            userAction.setIsLike(1);
                        }
                        animationView.playAnimation();
                        userAction.setLikeTotalNum(likeTotalNum);
                        videoInfo.setUserAction(userAction);
                        loveVideo(videoInfo, mPosition);
                    }
                }
            }
        });

        addSubView(videoListView);

    }

    private void collectVideo(ImageView collectBtn, TextView checkView, int mPosition) {
        if (IntentStart.starLogin(getContext())) {
            return;
        }
        VideoListResp.ShortVideoList videoItem = mVideoAdapter.getDataList().get(mPosition);
        int collectStatus = videoItem.getCollectStatus();
        // Status 1 counts as collected: 1 flips to 2, and any other value, including 0, flips to
        // 1. Example: status 1 with 5 collects becomes status 2 with 4, and the text shows the
        // formatted 4.
        if (collectStatus == 1) {
            collectStatus = 2;
        } else {
            collectStatus = 1;
        }
        collectBtn.setImageResource(collectStatus == 1 ? R.mipmap.new_nav_collection_select : R.mipmap.new_nav_collection_normal);
        if (collectStatus == 1) {
            videoItem.setCollectCount(videoItem.getCollectCount() + 1);
        } else {
            videoItem.setCollectCount(videoItem.getCollectCount() - 1);
        }

        if (videoItem.getCollectCount() <= 0) {
            checkView.setText("收藏");
        } else {
            checkView.setText(NumberUtils.formatNumber(videoItem.getCollectCount(), "w"));
        }

        videoItem.setCollectStatus(collectStatus);
        // The new status is sent after the item and views have already changed. A reply that isn't
        // a success only shows its message and leaves the local change in place.
        mAnchorImpl.collcetAndIncr(String.valueOf(videoItem.getVideoId()), collectStatus, 2, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean beanJson = GsonTool.json2Bean(data, NetJsonBean.class);
                if (!beanJson.isSuccess()) {
                    onFault(beanJson.getMsg());
                }
            }

            @Override
            public void onFault(String meg) {
                ToastUtils.show(getContext(), meg);
            }
        }));
    }

    private void shareVideo(VideoListResp.ShortVideoList data) {
        // The link combines the configured base URL, the video id and a fixed type parameter.
        String shareUrl = Constants.getBaseUrl() + "app/share?id=" + data.getVideoId() + "&type=2";
        ShareDialog shareDialog = new ShareDialog((Activity) context, new ArrayList<HashMap<String, Object>>(), false);
        // shareIncr runs each time the user picks a target in the dialog, just before goShare, so
        // each chosen target sends one count request.
        shareDialog.initData().showAtLocation().setListOnClick(item -> {
            shareIncr(data);
            shareDialog.goShare((Activity) context, shareUrl, data.getVideoTitle(), "上星河体育，专业的赛事直播，更多福利等您来领！", data.getCoverImageUrl(), item);
        });
    }

    private void shareIncr(VideoListResp.ShortVideoList videoItem) {
        mAnchorImpl.shareIncr(String.valueOf(videoItem.getVideoId()), 2, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean beanJson = GsonTool.json2Bean(data, NetJsonBean.class);
            }

            @Override
            public void onFault(String meg) {

            }
        }));
    }

    private void initLoadingView() {

    }

    private void initSeekbar() {

    }

    /**
     * The list view's refresh listener checks this field on every call, so setting it before or
     * after setSourcePage both work.
     */
    public void setOnRefreshDataListener(VideoListView.OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }

    public void setOnCommentListener(CommentListener commentListener) {
        this.mCommentListener = commentListener;
    }

    /**
     * The child fills the top container, which onSlide resizes, so the list always matches the
     * area above the sheet.
     */
    private void addSubView(View view) {
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        topContainer.addView(view, layoutParams);
    }

    /**
     * This method and the other list-forwarding methods below dereference videoListView, so
     * setSourcePage has to run first.
     */
    public void refreshVideoList(List<VideoListResp.ShortVideoList> data) {
        videoListView.refreshData(data);
    }

    public void setEnabledRefreshView(boolean enabled) {
        videoListView.enabledRefreshView(enabled);
    }

    /**
     * Copies enabled straight into the list view's isEnd field. Unlike its neighbors, this does
     * nothing before setSourcePage instead of failing.
     */
    public void setEnabledLoad(boolean enabled) {
        if (videoListView != null) {
            videoListView.isEnd = enabled;
        }
    }

    public void refreshVideoList(List<VideoListResp.ShortVideoList> data, int position) {
        videoListView.refreshData(data, position);
    }

    public void addMoreData(List<VideoListResp.ShortVideoList> data) {
        videoListView.addMoreData(data);
    }

    /**
     * Tells the list view it is back in the foreground; onPause marks it as in the background.
     */
    public void onResume() {
        videoListView.setOnBackground(false);
    }

    public void onPause() {
        videoListView.setOnBackground(true);
    }

    /**
     * operateType carries the flag the caller has already toggled, so 1 requests a like and 0 an
     * unlike. On success, the same item object is written back at its position; a failure leaves
     * the local change as it is.
     */
    private void loveVideo(VideoListResp.ShortVideoList videoInfo, int position) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("videoId", videoInfo.getVideoId());
        map.put("likeType", 1);
        map.put("operateType", videoInfo.getUserAction().getIsLike());
        mAnchorImpl.like_operate(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {

            @Override
            public void onSuccess(String data) {
                mVideoAdapter.getDataList().set(position, videoInfo);
            }

            @Override
            public void onFault(String meg) {

            }
        }));
    }

    private void careAnchor(ImageView subjectIcon, int position) {
        VideoListResp.ShortVideoList videoInfo = mVideoAdapter.getDataList().get(position);
        VideoListResp.UserAction action = videoInfo.getUserAction();
        // Inverts the follow state: 1 becomes 0 and any other value becomes 1. Unlike like and
        // collect, the local state changes only after a successful reply.
        int mark = action.getIsAttention() == 1 ? 0 : 1;
        Map<String, Object> map = new HashMap<String, Object>();
        // The author's uid is sent as the room id.
        map.put("roomId", videoInfo.getUserInfo().getUid());
        map.put("subscriptionMark", mark);
        mAnchorImpl.careAnchor(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<AttentionTotal> beanJson = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<AttentionTotal>>() {
                }.getType());
                if (beanJson.isSuccess()) {
                    action.setIsAttention(mark);
                    videoInfo.setUserAction(action);
                    mVideoAdapter.getDataList().set(position, videoInfo);
                    // After a follow, the icon switches to the selected image and hides two
                    // seconds later. After an unfollow, it returns to the default image and stays
                    // visible.
                    if (mark == 0) {
                        subjectIcon.setImageResource(R.mipmap.new_live_subject_def);
                    } else {
                        subjectIcon.setImageResource(R.mipmap.new_live_subject_select);
                        subjectIcon.postDelayed(() -> {
                          if(subjectIcon!=null)  subjectIcon.setVisibility(GONE);
                        },2000);

                    }
                } else {
                    // A reply that is not a success leaves the follow state unchanged and shows
                    // the server's message.
                    Toast.makeText(getContext(), beanJson.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String meg) {
                Toast.makeText(getContext(), meg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Returns the item at the list view's current index, not the index itself; the result is null
     * only when the adapter list is empty.
     */
    public VideoListResp.ShortVideoList getCurrentPosition() {
        return mVideoAdapter.getDataList().size() == 0 ? null : mVideoAdapter.getDataList().get(videoListView.getCurrentPosition());
    }

    /**
     * Adds one to the current item's comment total, for example 99 to 100, and shows it on the
     * bound holder view. Items without a user action are left unchanged.
     */
    public void setComment() {
        VideoListResp.ShortVideoList videoInfo = getCurrentPosition();
        if (videoInfo != null) {
            VideoInfoView holderView = videoListView.getHolderView();
            VideoListResp.UserAction userAction = videoInfo.getUserAction();
            if (userAction != null) {
                int commentTotalNum = userAction.getCommentTotalNum();
                commentTotalNum += 1;
                holderView.getCommentNunberView().setText(NumberUtils.formatNumber(commentTotalNum, "w"));
                userAction.setCommentTotalNum(commentTotalNum);
                videoInfo.setUserAction(userAction);
                mVideoAdapter.getDataList().set(videoListView.getCurrentPosition(), videoInfo);
            }
        }
    }

    /**
     * Returns false until setSourcePage has built the list view.
     */
    public boolean isExpand() {
        if (videoListView == null) {
            return false;
        }
        return videoListView.isExpand();
    }

    /**
     * Sets the sheet state and the list view flag together. The sheet callback sets the same flag
     * again once it reports the new state.
     */
    public void setExpand(boolean expand) {
        if (expand) {
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        videoListView.setExpand(expand);
    }
}
