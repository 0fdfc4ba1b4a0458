package com.ixvodor.live.modle;

import com.ixvodor.live.modle.response.VideoCommentInfoBean;
import java.util.List;

public class PostCommentInfo {
    private int commentTotalCount;
    private int hasNextMark;
    private List<VideoCommentInfoBean> baseUserOneLevelCommentInfoDTOS;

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

    public List<VideoCommentInfoBean> getBaseUserOneLevelCommentInfoDTOS() {
        return baseUserOneLevelCommentInfoDTOS;
    }

    public void setBaseUserOneLevelCommentInfoDTOS(List<VideoCommentInfoBean> baseUserOneLevelCommentInfoDTOS) {
        this.baseUserOneLevelCommentInfoDTOS = baseUserOneLevelCommentInfoDTOS;
    }
}
