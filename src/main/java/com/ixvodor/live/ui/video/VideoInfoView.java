/*
 * Shows one short video's author, follow, like, comment, collect and title overlay on top of the
 * player, with a loading indicator that takes the progress bar's place until playback is ready.
 * The constructor inflates the layout and caches its child views, and setVideoInfo then fills them
 * from a ShortVideoList each time the view is bound to a video. The author fields kept from the
 * last bind serve the live-avatar click, which opens that user's live room. Callers update the
 * like and comment views directly through the getters after the initial bind.
 */
package com.ixvodor.live.ui.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.response.VideoListResp;
import com.ixvodor.live.ui.video.allvideo.AllVideosListActivity;
import com.ixvodor.live.ui.widget.LiveUserIconView;
import com.ixvodor.live.ui.widget.UserPhotoView;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.NumberUtils;

import org.apache.commons.lang.StringUtils;

/**
 * 视频信息
 * <p>
 */
public class VideoInfoView extends RelativeLayout {

    private UserPhotoView userIcon;
    private FrameLayout liveUserIconLayout;
    private LiveUserIconView liveUserIcon;

    private TextView userNickName;
    private TextView title;
    private ImageView btnSubject;
    private ImageView iv_like;
    private TextView tv_like_number;
    private ImageView iv_comment;
    private TextView tv_comment_number;
    public ProgressBar videoProgressBar;
    public LoadingView videoLoading;
    private LinearLayout llCollect;
    private RelativeLayout commentRl;
    private ImageView ivCollect;
    private TextView tvCollectNumber;

    /**
     * Holds four drawable resource ids in a fixed order.
     */
    private static final Integer[] drawableIds = {R.mipmap.content_love_01, R.mipmap.content_love_02,
            R.mipmap.content_love_03
            , R.mipmap.icon_love_pre};
    private CommentListener onCommentListener;
    private LittleVideoListAdapter.OnItemBtnClick mItemBtnClick;

    /**
     * Replaced on every non-null setVideoInfo call, including with null, so the live-avatar click
     * always acts on the most recently bound author.
     */
    private VideoListResp.UserInfo userInfo;
    /**
     * videoId, collectionId and userId are only written when the bound video has user info, so a
     * video without one keeps the previous video's values.
     */
    private int videoId;
    private int collectionId;
    private String userId;

    public VideoInfoView(Context context) {
        this(context, null);
    }

    public VideoInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        // The layout is inflated with attachToRoot true, so the returned view is this layout
        // itself, which is why later lookups call findViewById on this directly with the same
        // result.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_cotent_view, this, true);
        userIcon = view.findViewById(R.id.iv_user_icon);
        liveUserIconLayout = view.findViewById(R.id.liveUserIconLayout);
        liveUserIcon = view.findViewById(R.id.liveUserIcon);
        userNickName = view.findViewById(R.id.tv_user_nick_name);
        title = view.findViewById(R.id.tv_title);
        btnSubject = view.findViewById(R.id.btn_subject);
        iv_like = view.findViewById(R.id.iv_like);
        tv_like_number = view.findViewById(R.id.tv_like_number);
        iv_comment = view.findViewById(R.id.iv_comment);
        tv_comment_number = view.findViewById(R.id.tv_comment_number);
        commentRl = findViewById(R.id.comment_rl);
        videoProgressBar = findViewById(R.id.sb_video_seek);
        videoLoading = findViewById(R.id.video_loading);
        llCollect = findViewById(R.id.ll_collect);
        ivCollect = findViewById(R.id.iv_collect);
        tvCollectNumber = findViewById(R.id.tv_collect_number);
        // The click does nothing until setVideoInfo has stored an author; otherwise it opens the
        // live room from that author's stored stream and cover fields.
        liveUserIconLayout.setOnClickListener(v -> {
            if (userInfo != null) {
                IntentStart.jumpLiveRoom(getContext(), userInfo.getLiveInputType(), 1, userInfo.getTitle(), userInfo.getPullm3u8(), userInfo.getUid(), userInfo.getCoverImage());
            }
        });
        // A freshly created view starts in the loading state, with the progress bar hidden until a
        // caller passes false.
        showHideLoading(true);
    }


    /**
     * Toggles between the two states so that exactly one of the loading animation and the progress
     * bar is visible; the animation is started or cancelled together with its visibility.
     */
    public void showHideLoading(boolean isLoading) {
        if (isLoading) {
            videoLoading.setVisibility(VISIBLE);
            videoLoading.start();
            videoProgressBar.setVisibility(GONE);
        } else {
            videoLoading.setVisibility(GONE);
            videoLoading.cancle();
            videoProgressBar.setVisibility(VISIBLE);
        }
    }

    /**
     * The like and comment getters hand out the live views so callers can change the icon and
     * counts after a like or comment without rebinding the whole video.
     */
    public TextView getLoveTxt() {
        return tv_like_number;
    }

    public ImageView getLoveImageView() {
        return iv_like;
    }

    public TextView getCommentNunberView() {
        return tv_comment_number;
    }


    /**
     * 设置视频详情
     */
    public void setVideoInfo(VideoListResp.ShortVideoList videoInfo) {

        // A null video leaves every view showing whatever was bound before.
        if (videoInfo == null) {
            return;
        }

        VideoListResp.UserInfo userInfo = videoInfo.getUserInfo();
        this.userInfo = userInfo;

        if (userInfo != null) {

            videoId = videoInfo.getVideoId();
            collectionId = videoInfo.getCollectionId();
            userId = userInfo.getUid();
            // The cast requires btnSubject's parent to be a FrameLayout; the margin is then
            // changed and written back below so the new value takes effect.
            FrameLayout.LayoutParams btnSubjectParams = (FrameLayout.LayoutParams) btnSubject.getLayoutParams();
            // Only the exact string "1" counts as live: the live avatar frame replaces the plain
            // photo and the follow button loses its right margin, while any other value shows the
            // photo and a 2.5dp right margin converted to pixels.
            if (!TextUtils.isEmpty(userInfo.getIsLive()) && TextUtils.equals(userInfo.getIsLive(), "1")) {
                liveUserIconLayout.setVisibility(VISIBLE);
                userIcon.setVisibility(GONE);
                liveUserIcon.updateUI(userInfo.getAvatar(), true);
                btnSubjectParams.setMargins(0, 0, 0, 0);
            } else {
                btnSubjectParams.setMargins(0, 0, SizeUtils.dp2px(2.5f), 0);
                liveUserIconLayout.setVisibility(GONE);
                userIcon.setVisibility(VISIBLE);
                userIcon.setPhotoData(userInfo.getAvatar(), userInfo.getIsKing());
            }
            btnSubject.setLayoutParams(btnSubjectParams);

            // An empty username falls back to the anonymous label; otherwise it is shown with an
            // "@" prefix, e.g. "abc" becomes "@abc".
            if (TextUtils.isEmpty(userInfo.getUsername())) {
                userNickName.setText("匿名");
            } else {
                userNickName.setText("@" + userInfo.getUsername());
            }

        } else {
            userNickName.setText("匿名");
        }

        VideoListResp.UserAction userAction = videoInfo.getUserAction();
        // Without user action data the follow, like and comment views keep their previous state.
        if (userAction != null) {

            // 关注
            if (userAction.getIsAttention() == 0) {
                // The follow button is only shown while the user does not follow the author (value
                // 0); any other value hides it.
                btnSubject.setVisibility(View.VISIBLE);
                btnSubject.setImageResource(R.mipmap.new_live_subject_def);
            } else {
                btnSubject.setVisibility(View.GONE);
                btnSubject.setImageResource(R.mipmap.new_live_subject_select);
            }

            // 点赞
            if (userAction.getIsLike() == 1) {
                iv_like.setImageResource(R.mipmap.new_live_love_select);
            } else {
                iv_like.setImageResource(R.mipmap.new_live_love_normal);
            }

            // Zero or negative counts show a text label instead of a number, so a count of 0 reads
            // as the action prompt rather than "0".
            if (userAction.getLikeTotalNum() <= 0) {
                tv_like_number.setText("点赞");
            } else {
                tv_like_number.setText(NumberUtils.formatNumber(userAction.getLikeTotalNum(), "w"));
            }

            if (userAction.getCommentTotalNum() <= 0) {
                tv_comment_number.setText("写评论");
            } else {
                tv_comment_number.setText(NumberUtils.formatNumber(userAction.getCommentTotalNum(), "w"));
            }
        }

        // 收藏
        ivCollect.setImageResource(videoInfo.getCollectStatus() == 1 ? R.mipmap.new_nav_collection_select : R.mipmap.new_nav_collection_normal);
        if (videoInfo.getCollectCount() <= 0) {
            tvCollectNumber.setText("收藏");
        } else {
            tvCollectNumber.setText(NumberUtils.formatNumber(videoInfo.getCollectCount(), "w"));
        }

        // 标题及合集
        String videoTitle = videoInfo.getVideoTitle();
        // An empty title is shown as "-" so the title line is never blank.
        String realVideoTitle = StringUtils.isEmpty(videoTitle) ? "-" : videoTitle;
        String videoCollectionTitle = videoInfo.getVideoCollectionTitle();

        SpanUtils spanUtils = SpanUtils.with(title).append(realVideoTitle);
        if (!StringUtils.isEmpty(videoCollectionTitle)) {
            // The collection name is appended as " #name" in white without underline; tapping it
            // opens the collection list for this video.
            spanUtils.append(" #" + videoCollectionTitle).setClickSpan(Color.WHITE, false, v -> {
                jumpVideoSet(videoInfo);
            })
                    .append(" ")
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                        }

                        @Override
                        public void onClick(@NonNull View widget) {
                        }
                    });
        }
        // Nothing is shown until create() runs, which applies the built text to the title view
        // given to with().
        spanUtils.create();
    }

    /**
     * The receiver must read exactly these extra keys, including the capitalised "CollectionId".
     */
    private void jumpVideoSet(VideoListResp.ShortVideoList videoInfo) {
        Intent intent = new Intent(getContext(), AllVideosListActivity.class);
        intent.putExtra("collectionName", videoInfo.getVideoCollectionTitle());
        intent.putExtra("CollectionId", videoInfo.getCollectionId());
        getContext().startActivity(intent);
    }

    public void setOnCommentListener(CommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }


    public interface CommentListener {
        void onComment(int videoId);
    }

}
