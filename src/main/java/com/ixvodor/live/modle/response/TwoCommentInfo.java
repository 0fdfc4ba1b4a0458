/*
 * Holds one entry of TwoLevelCommentInfo's list: commentId, oneCommentId, commentContent, and two
 * VideoCommentUserInfo objects of the same type, userInfo and recallUserInfo.
 */
package com.ixvodor.live.modle.response;

public class TwoCommentInfo {
    private int commentId;
    private int oneCommentId;
    private VideoCommentUserInfo recallUserInfo;
    private String commentContent;
    private VideoCommentUserInfo userInfo;

    public int getCommentId() {
        return commentId;
    }

    public int getOneCommentId() {
        return oneCommentId;
    }

    public VideoCommentUserInfo getRecallUserInfo() {
        return recallUserInfo;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public VideoCommentUserInfo getUserInfo() {
        return userInfo;
    }
}
