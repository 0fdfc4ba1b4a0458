/*
 * Shows one short video on a detail screen: a player inside a collapsing app bar, author and like,
 * collect, share and reward controls on top, and a one-page comment pager below. init reads the
 * FollowFindVideo extra, then initView, initData and initListener run in that order, because
 * resetViewSize sets isMinHeight and videoMaxHeight, which updateUI, updateTopButton and the
 * scroll listener all read. loadVideoInfo fetches fresh details, replaces followFindVideo and
 * pushes it to the UI and the comment fragment, while like and collect flip one status through the
 * server and redraw the top buttons. Collapsing the app bar shrinks the player, switches
 * drag-to-finish interception on the root layout and slides the bottom comment bar in or out.
 */
package com.ixvodor.live.ui.video.attentionvideo;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.IPlayer;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.reflect.TypeToken;
import com.sunsta.bear.immersion.StatusBarUtils;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.dialog.ShareDialog;
import com.ixvodor.live.dialog.ShortVideoCommentFragment;
import com.ixvodor.live.dialog.VideoRewardDialog;
import com.ixvodor.live.modle.FollowFindVideo;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.LikeTotalNum;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.widget.LiveUserIconView;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.ToastUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AttentionVideoActivity extends BaseActivity {

    /**
     * Launches with a scene transition that shares the given view under the transition name read
     * from the attention_video_detail string resource; the video goes under the "videoInfo" key
     * that init reads back.
     */
    public static void start(Activity activity, View view, FollowFindVideo followFindVideo) {
        Intent intent = new Intent(activity, AttentionVideoActivity.class);
        intent.putExtra("videoInfo", followFindVideo);
        activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view,
                activity.getString(R.string.attention_video_detail)).toBundle());
    }

    /**
     * Same launch without a shared-element transition, using the same "videoInfo" key.
     */
    public static void start(Activity activity, FollowFindVideo followFindVideo) {
        Intent intent = new Intent(activity, AttentionVideoActivity.class);
        intent.putExtra("videoInfo", followFindVideo);
        activity.startActivity(intent);
    }

    private AnchorImpl anchorImpl;
    private CollapsingToolbarLayout mToolbarLayout;
    private ImageView                mAavIvBack;
    private AppBarLayout             mAavAppbarLayout;
    private VideoPlayerView          mPlayerView;
    private ConstraintLayout mAtPlayerLayout;
    private DragFinishLayout mAavRootLayout;
    private View bottomComment;
    /**
     * True while the bottom comment bar is shown; the show and hide animations check it so each
     * runs only on a real change of state.
     */
    private boolean isShowComment;
    private FollowFindVideo followFindVideo;
    private LinearLayout mAavLayoutTop;
    //视频原始宽高为空的情况下使用的视频最大尺寸
    private int videoMaxWidth;
    //视频原始宽高为空的情况下使用的视频最大尺寸
    private int videoMaxHeight;
    /**
     * Set by resetViewSize for videos of 16:9 or wider; it then gives the top bar a white
     * background, places the player below it and picks the dark icon variants.
     */
    private boolean isMinHeight;
    /**
     * Width over height of the video, using the max sizes as fallbacks when a stored dimension is
     * missing.
     */
    private float videoRatio;
    private ImageView mAavIvLove, mAavIvCollect, mAavIvShare;
    private LiveUserIconView liveUserIconView;
    private ImageView liveStatus;
    private View layoutReward;
    /**
     * True when less than 200dp of screen remains below the player, so the comment bar is slid in
     * and out as the app bar collapses.
     */
    private boolean needShowHideCommentBar;
    /**
     * Kept so the previous detail request can be disposed on reload and in onDestroy.
     */
    private OnSuccess loadVideoInfoOnSuccess;
    private ViewPager commentVp;
    private ShortVideoCommentFragment commentFragment;

    {
        // Instance initializer, so the network helper exists before any lifecycle callback runs.
        anchorImpl = new AnchorImpl();
    }

    @Override
    protected void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Every later step reads this object, so it must be in place before the views are set up.
        followFindVideo = (FollowFindVideo) getIntent().getSerializableExtra("videoInfo");
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mAavRootLayout = findViewById(R.id.aav_root_layout);
        mAavAppbarLayout = findViewById(R.id.aav_appbarLayout);
        mToolbarLayout = findViewById(R.id.toolbar_layout);
        mAtPlayerLayout = findViewById(R.id.at_player_layout);
        mPlayerView = findViewById(R.id.player_view);
        mAavIvBack = findViewById(R.id.aav_iv_back);
        mAavIvLove = findViewById(R.id.aav_iv_love);
        mAavIvCollect = findViewById(R.id.aav_iv_collect);
        mAavIvShare = findViewById(R.id.aav_iv_share);
        mAavLayoutTop = findViewById(R.id.aav_layout_top);
        bottomComment = findViewById(R.id.aav_layout_bottom_comment);
        commentVp = findViewById(R.id.aav_comment_vp);
        liveUserIconView = findViewById(R.id.aav_iv_user_icon);
        liveStatus = findViewById(R.id.aav_iv_live_status);
        layoutReward = findViewById(R.id.aav_layout_reward);
        // Pushes the top bar down by the status bar height so its buttons are not covered by the
        // status bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mAavLayoutTop.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        mAavLayoutTop.setLayoutParams(layoutParams);
        // Must run before updateUI, which reads the isMinHeight flag this computes.
        resetViewSize();
        updateUI();
        initComment();
    }

    private void initComment() {
        // Built with the video from the intent; loadVideoInfo, like and collect later pass it
        // newer data through setVideoInfo.
        commentFragment = ShortVideoCommentFragment.newInstance(followFindVideo);
        // The field tracks the fragment the single page actually shows, including a restored one,
        // so other methods can keep calling commentFragment directly.
        commentVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @Override
            public Fragment getItem(int i) {
                return commentFragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                commentFragment = (ShortVideoCommentFragment) item;
                return item;
            }

            @Override
            public int getCount() {
                // A single page, so getItem always hands back the one comment fragment.
                return 1;
            }
        });
    }

    private void resetViewSize() {
        // These max sizes are set first because getVideoWidth and getVideoHeight fall back to them
        // when the stored size is zero or negative.
        videoMaxWidth = ScreenUtils.getScreenWidth();
        // Usable height is the screen minus the navigation bar when present, then minus 108dp.
        videoMaxHeight = (int) (getScreenHeight() - SizeUtils.dp2px(108));

        // The height of a full-width 16:9 frame, later used as the collapsed toolbar's minimum
        // height.
        float minHeight = (float) 9 * videoMaxWidth / 16;
        videoRatio = (float) getVideoWidth() / getVideoHeight();
        // A video relatively wider than the space keeps full width, and its height is cut to match
        // its ratio. Example: screen 1080 wide, 1676 usable, video 1920x1080; 1.78 > 0.64, so the
        // height becomes 1080*1080/1920 = 607.
        if (videoRatio > (float) videoMaxWidth / videoMaxHeight) {
            videoMaxHeight = (int) (videoMaxWidth * ((float) getVideoHeight() / getVideoWidth()));
        }
        // A video of 16:9 or wider gets the fixed 16:9 height, and the minimum collapsed height
        // grows by the top bar and the status bar, because updateUI then places the player below
        // the top bar.
        if (videoRatio >= (float) 16 / 9) {
            isMinHeight = true;
            videoMaxHeight = (int) minHeight;
            minHeight += mAavLayoutTop.getLayoutParams().height + StatusBarUtils.getStatusBarHeight(this);
        }
        ViewGroup.LayoutParams layoutParams = mAtPlayerLayout.getLayoutParams();
        layoutParams.height = videoMaxHeight;
        mAtPlayerLayout.setLayoutParams(layoutParams);
        // The toolbar never collapses below this height, so the player stays at least this tall
        // while scrolled.
        mToolbarLayout.setMinimumHeight((int) minHeight);
        setVideoMode();
        // Compares the full screen height, not the usable one, against the player height; when
        // enough room is left, the bar is pinned in place at zero translation.
        needShowHideCommentBar = ScreenUtils.getScreenHeight() - videoMaxHeight < SizeUtils.dp2px(200);
        if (!needShowHideCommentBar) {
            bottomComment.setTranslationY(0);
        }
    }

    private void setVideoMode() {
        // The stored length is the height that getVideoHeight reads; when either the width or the
        // length is zero, the player fits the whole frame.
        if (followFindVideo.getVideoInfo().getVideoWidth() == 0 || followFindVideo.getVideoInfo().getVideoLength() == 0) {
            mPlayerView.getAliPlayer().setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            return;
        }
        // Only a video strictly wider than 16:9 is letterboxed with fit; exactly 16:9 and taller
        // videos fill and crop the player.
        if (videoRatio > (float) 16 / 9) {
            mPlayerView.getAliPlayer().setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        } else {
            mPlayerView.getAliPlayer().setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        }
    }

    private void updateUI() {
        // A live status of 1 is treated as live: it shows the live badge and hides the reward
        // button with INVISIBLE, which keeps its layout space.
        boolean isLiving = followFindVideo.getAuthorInfo().getLiveStatus() == 1;
        liveUserIconView.updateUI(followFindVideo.getAuthorInfo().getAvatar(), isLiving);
        layoutReward.setVisibility(isLiving ? View.INVISIBLE : View.VISIBLE);
        liveStatus.setVisibility(isLiving ? View.VISIBLE : View.GONE);
        // For a wide video the player is constrained to the bottom of the top bar, and -1 clears
        // its link to the parent top, so the two no longer overlap.
        if (isMinHeight) {
            mAavLayoutTop.setBackgroundResource(R.drawable.shape_white_tr10);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mAtPlayerLayout.getLayoutParams();
            layoutParams.topToBottom = R.id.aav_layout_top;
            layoutParams.topToTop = -1;
            mAtPlayerLayout.setLayoutParams(layoutParams);
        }
        updateTopButton();
    }

    /**
     * Dark icons are used in min-height mode because the top bar is white there; back and share
     * keep their layout images otherwise, while a status of 1 always shows the selected icon.
     */
    private void updateTopButton() {
        if (isMinHeight) {
            mAavIvBack.setImageResource(R.mipmap.aav_nav_back_normal_black);
            mAavIvShare.setImageResource(R.mipmap.aav_nav_share_black);
        }
        if (followFindVideo.getVideoInfo().getLikeStatus() == 1) {
            mAavIvLove.setImageResource(R.mipmap.aav_nav_love_select);
        } else {
            mAavIvLove.setImageResource(isMinHeight ? R.mipmap.aav_nav_love_black : R.mipmap.aav_nav_love_normal);
        }
        if (followFindVideo.getVideoInfo().getCollectStatus() == 1) {
            mAavIvCollect.setImageResource(R.mipmap.aav_nav_collection_select);
        } else {
            mAavIvCollect.setImageResource(isMinHeight ? R.mipmap.aav_nav_collection_black : R.mipmap.aav_nav_collection_normal);
        }
    }

    private void initData() {
        // Cover and link come from the intent data; loadVideoInfo later refreshes the details but
        // does not set the player source again.
        mPlayerView.setCover(followFindVideo.getVideoInfo().getCover());
        mPlayerView.setUrl(followFindVideo.getVideoInfo().getLink());
        loadVideoInfo();
    }

    private void initListener() {
        mAavAppbarLayout.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> {
            System.out.println("verticalOffset >> " + verticalOffset + "  total>" + mAavAppbarLayout.getTotalScrollRange());
            // An offset of 0 with no scroll range means there is nothing to collapse, so nothing
            // is changed.
            if (verticalOffset == 0 && mAavAppbarLayout.getTotalScrollRange() == 0) {
                return;
            }
            // Drag-to-finish is only intercepted while the app bar is fully expanded, so a drag on
            // a collapsed bar stays a scroll.
            if (verticalOffset == 0) {
                mAavRootLayout.setNeedIntercept(true);
            } else {
                mAavRootLayout.setNeedIntercept(false);
            }
            if (needShowHideCommentBar) {
                // Once the bar has collapsed 100dp the comment bar slides in, and it slides out
                // when the user scrolls back; the flag inside each animation stops repeats on
                // every offset callback.
                int hideOffset = SizeUtils.dp2px(100);
                if (Math.abs(verticalOffset) >= hideOffset) {
                    showCommentAnimation();
                } else {
                    hideCommentAnimation();
                }
            }
            // The player loses height as the bar collapses, and width 0 with a "w,W:H" ratio lets
            // ConstraintLayout derive the width. Example: max 1080x1676 and offset -400 give
            // height 1276 and width about 1276*1080/1676 = 822.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mPlayerView.getVideoPlayerLayout().getLayoutParams();
            int height = videoMaxHeight - Math.abs(verticalOffset);
            // Layout params are set again only when the height changes, which avoids a layout pass
            // on repeated offsets.
            if (layoutParams.height != height) {
                layoutParams.height = height;
                layoutParams.width = 0;
                layoutParams.dimensionRatio = "w," + videoMaxWidth + ":" + videoMaxHeight;
                mPlayerView.getVideoPlayerLayout().setLayoutParams(layoutParams);
            }
        });
        mAavRootLayout.bind(this);
        // A finishing drag goes through onBackPressed, the same exit path as the back button.
        mAavRootLayout.setDragListener(this::onBackPressed);
        bottomComment.setOnClickListener(v -> {
            // Uses the field that instantiateItem keeps pointed at the fragment the pager actually
            // shows.
            commentFragment.showCommentInput();
        });
        mAavIvBack.setOnClickListener(v -> onBackPressed());
        layoutReward.setOnClickListener(v -> {
            // Checks the status again at click time, since loadVideoInfo may have changed it after
            // the layout was set up.
            if (followFindVideo.getAuthorInfo().getLiveStatus() == 1) {
                return;
            }
            reward();
        });
        mAavIvShare.setOnClickListener(v -> share());
        mAavIvLove.setOnClickListener(v -> like());
        mAavIvCollect.setOnClickListener(v -> collect());
        liveUserIconView.setOnClickListener(v -> jumpLiveOrHomePage());
    }

    /**
     * Lets other components switch the root layout's drag interception.
     */
    public void setNeedIntercept(boolean b) {
        mAavRootLayout.setNeedIntercept(b);
    }

    /**
     * Slides the bar from 55dp below its place up to 0 over 400ms; the flag is set at once so
     * later offset callbacks during the animation do not start another.
     */
    public void showCommentAnimation() {
        if (isShowComment) {
            return;
        }
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(SizeUtils.dp2px(55), 0);
        alphaAnimator.setDuration(400);
        alphaAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            bottomComment.setTranslationY(value);
        });
        alphaAnimator.start();
        isShowComment = true;
    }

    /**
     * Mirror of showCommentAnimation, moving the bar from 0 down to 55dp.
     */
    public void hideCommentAnimation() {
        if (!isShowComment) {
            return;
        }
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, SizeUtils.dp2px(55));
        alphaAnimator.setDuration(400);
        alphaAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            bottomComment.setTranslationY(value);
        });
        alphaAnimator.start();
        isShowComment = false;
    }

    public void loadVideoInfo() {
        // Disposes the earlier callback so that only the newest request's response updates the
        // screen.
        if (loadVideoInfoOnSuccess != null) {
            loadVideoInfoOnSuccess.dispose();
        }
        loadVideoInfoOnSuccess = new OnSuccess(this, new OnSuccess.OnSuccessListener() {

            @Override
            public void onSuccess(String responseInfo) {
                NetJsonBean<FollowFindVideo> json = GsonTool.json2Bean(responseInfo, new TypeToken<NetJsonBean<FollowFindVideo>>() {

                }.getType());
                // The stored video is replaced only when the response carries data, but the UI and
                // comment fragment are refreshed on any successful response; failures leave the
                // current data shown.
                if (json.isSuccess()) {
                    if (json.getData() != null) {
                        followFindVideo = json.getData();
                    }
                    updateUI();
                    commentFragment.setVideoInfo(followFindVideo);
                } else {
                    onFault(json.getMsg());
                }
            }

            @Override
            public void onFault(String fault) {
            }
        });
        anchorImpl.getVideoDetails(followFindVideo.getVideoInfo().getId(), loadVideoInfoOnSuccess);
    }

    /**
     * Sends the opposite of the current like status with likeType 1, then takes the new count from
     * the server and sets the local status to the sent value.
     */
    public void like() {
        FollowFindVideo.VideoInfoBean videoInfo = followFindVideo.getVideoInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("collectionId", videoInfo.getCollectionId());
        params.put("videoId", videoInfo.getId());
        params.put("likeType", 1);
        int likeStatus = videoInfo.getLikeStatus();
        //0 取消赞，1 赞
        int type;
        // A liked video (status 1) sends 0 to remove the like, and any other status sends 1.
        if (likeStatus == 1) {
            type = 0;
        } else {
            type = 1;
        }
        params.put("operationType", type);
        showLoadingDialog();
        anchorImpl.videoLove(params, new OnSuccess(AttentionVideoActivity.this, new OnSuccess.OnSuccessListener() {

            @Override
            public void onFault(String error) {
                ToastUtils.show(AttentionVideoActivity.this, error);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String responseInfo) {
                NetJsonBean<LikeTotalNum> json = GsonTool.json2Bean(responseInfo, new TypeToken<NetJsonBean<LikeTotalNum>>() {

                }.getType());
                // The loading dialog is dismissed here on success; a failed response goes through
                // onFault, which dismisses it and shows the message.
                if (json.isSuccess()) {
                    dismissLoadingDialog();
                    videoInfo.setLikeCount(json.getData().getLikeTotalNum());
                    videoInfo.setLikeStatus(type);
                    updateTopButton();
                    commentFragment.setVideoInfo(followFindVideo);
                } else {
                    onFault(json.getMsg());
                }
            }
        }));
    }

    /**
     * Same toggle as like: status 1 sends 0 and anything else sends 1; only the local collect
     * status and icons change on success.
     */
    public void collect() {
        FollowFindVideo.VideoInfoBean videoInfo = followFindVideo.getVideoInfo();
        int collectStatus = videoInfo.getCollectStatus();
        //1  收藏 0 取消收藏
        int type;
        if (collectStatus == 1) {
            type = 0;
        } else {
            type = 1;
        }
        showLoadingDialog();
        anchorImpl.userCollectionVideo(String.valueOf(videoInfo.getId()), type, new OnSuccess(this, new OnSuccess.OnSuccessListener() {

            @Override
            public void onFault(String error) {
                dismissLoadingDialog();
                ToastUtils.show(AttentionVideoActivity.this, error);
            }

            @Override
            public void onSuccess(String responseInfo) {
                // Parsed as a raw NetJsonBean because only the success flag and the message are
                // read.
                NetJsonBean json = GsonTool.json2Bean(responseInfo, NetJsonBean.class);
                if (json.isSuccess()) {
                    dismissLoadingDialog();
                    videoInfo.setCollectStatus(type);
                    updateTopButton();
                } else {
                    onFault(json.getMsg());
                }
            }
        }));
    }

    public void share() {
        FollowFindVideo.VideoInfoBean videoInfo = followFindVideo.getVideoInfo();
        // The share link is the base URL plus the video id; picking a platform shares it with the
        // video title, a fixed promo text and the cover.
        String url = Constants.getBaseUrl() + "app/share?id=" + videoInfo.getId();
        ShareDialog shareDialog = new ShareDialog(this, new ArrayList<>(), false);
        shareDialog.initData().showAtLocation().setListOnClick((platform) ->
                shareDialog.goShare(this, url, videoInfo.getTitle(), "上多球直播，专业的赛事直播，更多福利等您来领！", videoInfo.getCover(), platform));
    }

    public void reward() {
        // Opens the reward dialog for the current video under the "reward" tag.
        VideoRewardDialog.newInstance(followFindVideo).show(getSupportFragmentManager(), "reward");
    }

    public void jumpLiveOrHomePage() {
        FollowFindVideo.AuthorInfoBean authorInfo = followFindVideo.getAuthorInfo();
        // An author who is not live (status not 1) opens the profile page by uid; a live author
        // opens the live room with its input type, title, pull m3u8 address, uid and the video
        // cover.
        if (authorInfo.getLiveStatus() != 1) {
            IntentStart.toHomepage(this, String.valueOf(authorInfo.getUid()));
            return;
        }
        IntentStart.jumpLiveRoom(this, "" + authorInfo.getLiveInputType(), 1, authorInfo.getTitle(),
                authorInfo.getPullm3u8(), authorInfo.getUid() + "", followFindVideo.getVideoInfo().getCover());
    }

    public int getVideoWidth() {
        int videoWidth = followFindVideo.getVideoInfo().getVideoWidth();
        // A zero or negative width falls back to videoMaxWidth, the screen width once
        // resetViewSize has run.
        if (videoWidth <= 0) {
            videoWidth = videoMaxWidth;
        }
        return videoWidth;
    }

    public int getVideoHeight() {
        int videoHeight = followFindVideo.getVideoInfo().getVideoLength();
        // A zero or negative height falls back to videoMaxHeight. Example: a width of 1080 with no
        // height gives 1080/1676, which equals the space's ratio, so resetViewSize leaves the
        // height unchanged.
        if (videoHeight <= 0) {
            videoHeight = videoMaxHeight;
        }
        return videoHeight;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player pauses and resumes with the activity.
        mPlayerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPlayerView.resume();
    }

    public int getScreenHeight() {
        int screenHeight;
        // The navigation bar height is subtracted only when checkDeviceHasNavigationBar reports
        // one.
        if (checkDeviceHasNavigationBar()) {
            screenHeight = ScreenUtils.getScreenHeight() - BarUtils.getNavBarHeight();
        } else {
            screenHeight = ScreenUtils.getScreenHeight();
        }
        return screenHeight;
    }

    public boolean checkDeviceHasNavigationBar() {
        boolean hasNavigationBar = false;
        Resources resources = getResources();
        // Starts from the framework's config_showNavigationBar boolean and stays false when that
        // resource is absent.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id);
        }
        try {
            // "qemu.hw.mainkeys" overrides the resource value: "1" means hardware keys, "0" means a navigation bar
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending detail callback, like loadVideoInfo does before a new request.
        if (loadVideoInfoOnSuccess != null) {
            loadVideoInfoOnSuccess.dispose();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention_video;
    }
}
