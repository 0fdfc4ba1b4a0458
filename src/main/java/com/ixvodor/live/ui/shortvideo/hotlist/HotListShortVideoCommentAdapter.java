/*
 * Passes every argument unchanged to ShortVideoCommentAdapter and adds no behaviour of its own.
 */
package com.ixvodor.live.ui.shortvideo.hotlist;

import android.content.Context;

import com.ixvodor.live.modle.response.VideoCommentInfoBean;
import com.ixvodor.live.ui.adapter.ShortVideoCommentAdapter;

import java.util.List;

/**
 * 热榜视频的评论列表，与短视频评论列表相同
 */
public class HotListShortVideoCommentAdapter extends ShortVideoCommentAdapter {

    public HotListShortVideoCommentAdapter(Context context, List<VideoCommentInfoBean> list, int videoId, int collectionId) {
        super(context, list, videoId, collectionId);
    }
}
