/*
 * Holds one comment with its VideoCommentUserInfo and a nested TwoLevelCommentInfo page, so one
 * object carries two levels of comments.
 */
package com.ixvodor.live.modle.response;

public class VideoCommentInfoBean {
    private int commentId;
    private String commentContent;
    private String timeDistance;
    private int giveConditionDiamondNum;
    private int isCommentary;
    private int isLike;
    private int likeTotalCount;
    private TwoLevelCommentInfo twoCommentData;
    private VideoCommentUserInfo userInfo;

    public int getCommentId() {
        return commentId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getTimeDistance() {
        return timeDistance;
    }

    public int getGiveConditionDiamondNum() {
        return giveConditionDiamondNum;
    }

    public int getIsCommentary() {
        return isCommentary;
    }

    public int getIsLike() {
        return isLike;
    }

    /**
     * Each setter changes only its own field. Nothing here keeps isLike and likeTotalCount
     * consistent, so a caller that changes one must set the other itself.
     */
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeTotalCount() {
        return likeTotalCount;
    }

    public void setLikeTotalCount(int likeTotalCount) {
        this.likeTotalCount = likeTotalCount;
    }

    public TwoLevelCommentInfo getTwoCommentData() {
        return twoCommentData;
    }

    public VideoCommentUserInfo getUserInfo() {
        return userInfo;
    }
}
