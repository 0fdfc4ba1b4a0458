/*
 * Holds a page of VideoCommentInfoBean entries with an int commentTotalCount and an int
 * hasNextMark. The list field is named videoCommentInfo.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class VideoCommentInfo {
    private int commentTotalCount;
    private int hasNextMark;
    private List<VideoCommentInfoBean> videoCommentInfo;

    public int getCommentTotalCount() {
        return commentTotalCount;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public List<VideoCommentInfoBean> getVideoCommentInfo() {
        return videoCommentInfo;
    }
}
