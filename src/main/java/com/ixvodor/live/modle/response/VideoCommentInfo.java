package com.ixvodor.live.modle.response;

import java.util.List;

public class VideoCommentInfo {
    private int commentTotalCount;
    private int hasNextMark;
    private List<VideoCommentInfoBean> videoCommentInfo;

    public int getCommentTotalCount() {
        return commentTotalCount;
    }

    public void setCommentTotalCount(int commentTotalCount) {
        this.commentTotalCount = commentTotalCount;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public List<VideoCommentInfoBean> getVideoCommentInfo() {
        return videoCommentInfo;
    }

    public void setVideoCommentInfo(List<VideoCommentInfoBean> videoCommentInfo) {
        this.videoCommentInfo = videoCommentInfo;
    }
}
