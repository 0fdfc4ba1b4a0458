/*
 * Binds each short video to one full-page item: it shows the cover, hides the error layer and
 * fills the info overlay from the item. Every button on the overlay passes its tap to one
 * OnItemBtnClick, together with the holder's current adapter position. The adapter only reports
 * taps. The handler decides what a like, collect or follow does, and it receives the exact views
 * it should restyle. MyHolder gives the cover, video container, error layer and rolling-comment
 * view to the base class through its overrides.
 */
package com.ixvodor.live.ui.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvodor.live.R;
import com.ixvodor.live.modle.response.VideoListResp;
import com.ixvodor.live.ui.video.videolist.BaseVideoListAdapter;
import com.ixvodor.live.utils.GlideUtil;

/**
 * 短视频播放列表 adapter：每页一个视频，封面加视频信息和操作按钮
 */
public class LittleVideoListAdapter extends BaseVideoListAdapter<LittleVideoListAdapter.MyHolder> {
    /**
     * Single receiver for all item button taps; while it is null, taps are ignored. Each listener
     * reads it at tap time, so it can be set or replaced after items are already bound.
     */
    private OnItemBtnClick mItemBtnClick;

    /**
     * Each callback gets the adapter position at the moment of the tap. Like, collect and follow
     * also get the overlay views the handler should update.
     */
    public interface OnItemBtnClick {
        void onDownloadClick(int mPosition);

        void onUserClick(int mPosition);

        void onSubjectClick(ImageView subjectIcon, int mPosition);

        void onLikeClick(TextView likeView, ImageView likeIcon, int mPosition);

        void onCommentClick(int mPosition);

        void onSendCommentClick(int mPosition);

        void onSendCommentEmojiClick(int mPosition);

        void onCollect(ImageView collectBtn, TextView checkView, int mPosition);

        void onShare(int mPosition);

        void onCommentListItemClick(VideoListResp.ShortVideoList videoItem, int pos);
    }

    public LittleVideoListAdapter(Context context, int sourcePage) {
        super(context);
    }

    public void setItemBtnClick(OnItemBtnClick itemBtnClick) {
        this.mItemBtnClick = itemBtnClick;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_little_video, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        VideoListResp.ShortVideoList item = list.get(position);
        // Both layers are reset on every bind, so a recycled holder does not keep a hidden cover
        // or a visible error layer from the video it showed before.
        holder.coverView.setVisibility(View.VISIBLE);
        holder.errorView.setVisibility(View.GONE);
        GlideUtil.setImg(context, item.getCoverImageUrl(), holder.coverView, R.mipmap.default_video);
        holder.videoInfoView.setVideoInfo(item);

        // The overlay's child views are looked up again on each bind and their listeners replaced,
        // so each button keeps exactly one listener for the current item.
        VideoInfoView info = holder.videoInfoView;
        ImageView subject = info.findViewById(R.id.btn_subject);
        ImageView collect = info.findViewById(R.id.iv_collect);
        TextView collectNumber = info.findViewById(R.id.tv_collect_number);
        info.findViewById(R.id.iv_user_icon).setOnClickListener(v -> {
            // The position is read with getAdapterPosition at click time rather than captured from
            // the bind argument, so it follows inserts and removals; it can be
            // RecyclerView.NO_POSITION (-1) while the holder is being removed.
            if (mItemBtnClick != null) mItemBtnClick.onUserClick(holder.getAdapterPosition());
        });
        subject.setOnClickListener(v -> {
            if (mItemBtnClick != null) mItemBtnClick.onSubjectClick(subject, holder.getAdapterPosition());
        });
        info.getLoveImageView().setOnClickListener(v -> {
            if (mItemBtnClick != null)
                mItemBtnClick.onLikeClick(info.getLoveTxt(), info.getLoveImageView(), holder.getAdapterPosition());
        });
        info.findViewById(R.id.comment_rl).setOnClickListener(v -> {
            if (mItemBtnClick != null) mItemBtnClick.onCommentClick(holder.getAdapterPosition());
        });
        info.findViewById(R.id.ll_collect).setOnClickListener(v -> {
            if (mItemBtnClick != null) mItemBtnClick.onCollect(collect, collectNumber, holder.getAdapterPosition());
        });
        info.findViewById(R.id.iv_video_share).setOnClickListener(v -> {
            if (mItemBtnClick != null) mItemBtnClick.onShare(holder.getAdapterPosition());
        });
        info.findViewById(R.id.tv_send_comment).setOnClickListener(v -> {
            if (mItemBtnClick != null) mItemBtnClick.onSendCommentClick(holder.getAdapterPosition());
        });
        info.findViewById(R.id.iv_send_emoji).setOnClickListener(v -> {
            if (mItemBtnClick != null) mItemBtnClick.onSendCommentEmojiClick(holder.getAdapterPosition());
        });
        holder.rollCommentView.setOnClickListener(v -> {
            // Unlike the other buttons, this passes the item captured at bind time as well as the
            // position read at click time.
            if (mItemBtnClick != null) mItemBtnClick.onCommentListItemClick(item, holder.getAdapterPosition());
        });
    }

    /**
     * Caches the item's views once per holder so binds and the base class avoid repeated lookups.
     */
    public static class MyHolder extends BaseVideoListAdapter.BaseHolder {
        private final FrameLayout containerView;
        private final ImageView coverView;
        private final VideoInfoView videoInfoView;
        private final RelativeLayout rollCommentView;
        private final FrameLayout errorView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.fl_video_container);
            coverView = itemView.findViewById(R.id.iv_video_cover);
            videoInfoView = itemView.findViewById(R.id.video_info_view);
            // Returned to the base class as its clear-comment view through getClearCommentView.
            rollCommentView = itemView.findViewById(R.id.rl_roll_comment);
            errorView = itemView.findViewById(R.id.fl_video_error);
        }

        public VideoInfoView getVideoInfoView() {
            return videoInfoView;
        }

        @Override
        public View getCoverView() {
            return coverView;
        }

        @Override
        public ViewGroup getContainerView() {
            return containerView;
        }

        @Override
        public RelativeLayout getClearCommentView() {
            return rollCommentView;
        }

        @Override
        public FrameLayout getErrorView() {
            return errorView;
        }
    }
}
