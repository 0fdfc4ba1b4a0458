/*
 * Holds one page of a post's comments: the total count, an int hasNextMark and the first-level
 * comments, using the video comment bean from the response package as the element type.
 */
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

    public int getHasNextMark() {
        return hasNextMark;
    }

    public List<VideoCommentInfoBean> getBaseUserOneLevelCommentInfoDTOS() {
        return baseUserOneLevelCommentInfoDTOS;
    }
}
