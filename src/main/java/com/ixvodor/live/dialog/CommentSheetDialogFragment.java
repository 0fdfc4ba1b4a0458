/*
 * Comment sheet for short videos. It inherits all list and posting behaviour and only adds
 * factories that pack videoId, collectionId and jumpPosition into the arguments Bundle.
 */
package com.ixvodor.live.dialog;

import android.os.Bundle;

import com.ixvodor.live.ui.shortvideo.hotlist.HotListCommentSheetDialogFragment;

/**
 * 短视频评论底部弹窗（合集、发现、乐看列表共用），评论列表与发表同热榜评论弹窗
 */
public class CommentSheetDialogFragment extends HotListCommentSheetDialogFragment {

    public static CommentSheetDialogFragment newInstance(int videoId, int collectionId) {
        // Passes a jumpPosition of 0, so the list does not scroll after loading.
        return newInstance(videoId, collectionId, 0);
    }

    /**
     * @param jumpPosition 首次加载后滚动到的评论位置，0 为不滚动
     */
    public static CommentSheetDialogFragment newInstance(int videoId, int collectionId, int jumpPosition) {
        CommentSheetDialogFragment sheetFragment = new CommentSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("collectionId", collectionId);
        bundle.putInt("videoId", videoId);
        bundle.putInt("jumpPosition", jumpPosition);
        sheetFragment.setArguments(bundle);
        return sheetFragment;
    }
}
