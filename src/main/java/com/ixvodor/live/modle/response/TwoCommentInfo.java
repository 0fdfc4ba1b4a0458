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

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getOneCommentId() {
        return oneCommentId;
    }

    public void setOneCommentId(int oneCommentId) {
        this.oneCommentId = oneCommentId;
    }

    public VideoCommentUserInfo getRecallUserInfo() {
        return recallUserInfo;
    }

    public void setRecallUserInfo(VideoCommentUserInfo recallUserInfo) {
        this.recallUserInfo = recallUserInfo;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public VideoCommentUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(VideoCommentUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
