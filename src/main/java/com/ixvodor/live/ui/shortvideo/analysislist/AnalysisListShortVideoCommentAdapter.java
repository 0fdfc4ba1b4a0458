/*
 * Passes every argument unchanged to ShortVideoCommentAdapter and adds no behaviour of its own.
 */
package com.ixvodor.live.ui.shortvideo.analysislist;

import android.content.Context;

import com.ixvodor.live.modle.response.VideoCommentInfoBean;
import com.ixvodor.live.ui.adapter.ShortVideoCommentAdapter;

import java.util.List;

/**
 * 分析榜视频的评论列表，与短视频评论列表相同
 */
public class AnalysisListShortVideoCommentAdapter extends ShortVideoCommentAdapter {

    public AnalysisListShortVideoCommentAdapter(Context context, List<VideoCommentInfoBean> list, int videoId, int collectionId) {
        super(context, list, videoId, collectionId);
    }
}
