/*
 * Puts NewHotListShortVideoCommentFragment into vpv_comment_container while the base constructor
 * runs. showComments loads that video's comments and expands the sheet through mBehavior.
 * showCommentInput sets the ids and opens the text or emoji input without loading the list or
 * expanding the sheet.
 */
package com.ixvodor.live.ui.shortvideo.hotlist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.response.VideoListResp;
import com.ixvodor.live.ui.video.VideoPlayView;

/**
 * 热榜视频播放：评论面板用 NewHotListShortVideoCommentFragment。
 */
public class HotListVideoPlayView extends VideoPlayView {
    // No initializer: installCommentPanel runs from the super constructor.
    private NewHotListShortVideoCommentFragment commentFragment;

    public HotListVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void installCommentPanel(FragmentManager fragmentManager) {
        // Created with -99 ids; the real ids come later from loadData or setData.
        commentFragment = NewHotListShortVideoCommentFragment.newInstance(-99, -99);
        // The fragment's close action collapses the panel.
        commentFragment.setCloseListener(this::collapseComments);
        // Comment totals from the fragment go to onCommentTotal.
        commentFragment.setCommentsListener(this::onCommentTotal);
        // Called from the base constructor; commitAllowingStateLoss runs asynchronously and does
        // not fail when state has already been saved.
        fragmentManager.beginTransaction().replace(R.id.vpv_comment_container, commentFragment).commitAllowingStateLoss();
    }

    @Override
    protected void showComments(VideoListResp.ShortVideoList video) {
        // loadData fetches the comments, while setData below only sets the ids.
        commentFragment.loadData(video.getVideoId(), video.getCollectionId());
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    protected void showCommentInput(VideoListResp.ShortVideoList video, boolean emoji) {
        commentFragment.setData(video.getVideoId(), video.getCollectionId());
        if (emoji) {
            commentFragment.showEmojiCommentInput();
        } else {
            commentFragment.showCommentInput();
        }
    }
}
