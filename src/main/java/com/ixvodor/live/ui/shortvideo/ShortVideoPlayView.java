/*
 * A VideoPlayView that puts no comment panel inside the view; the comment list and the comment
 * input both go to mCommentListener with the current video.
 */
package com.ixvodor.live.ui.shortvideo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;

import com.ixvodor.live.modle.response.VideoListResp;
import com.ixvodor.live.ui.video.VideoPlayView;

/**
 * 嵌入式短视频播放（ShortVideoFragment）：没有评论面板，评论交给 CommentListener 打开的
 * ShortVideoCommentDialog。
 */
public class ShortVideoPlayView extends VideoPlayView {

    public ShortVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void installCommentPanel(FragmentManager fragmentManager) {
    }

    @Override
    protected void showComments(VideoListResp.ShortVideoList video) {
        if (mCommentListener != null) mCommentListener.onComment(video);
    }

    @Override
    protected void showCommentInput(VideoListResp.ShortVideoList video, boolean emoji) {
        // The emoji flag is ignored; this does the same as showComments.
        if (mCommentListener != null) mCommentListener.onComment(video);
    }
}
