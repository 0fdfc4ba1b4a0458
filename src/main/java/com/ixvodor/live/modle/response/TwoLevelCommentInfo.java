package com.ixvodor.live.modle.response;

import java.util.List;

public class TwoLevelCommentInfo {
    private int hasNextMark;
    private int nextPageQueryId;
    private int remainTotalNum;
    private List<TwoCommentInfo> twoCommentList;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public int getNextPageQueryId() {
        return nextPageQueryId;
    }

    public void setNextPageQueryId(int nextPageQueryId) {
        this.nextPageQueryId = nextPageQueryId;
    }

    public int getRemainTotalNum() {
        return remainTotalNum;
    }

    public void setRemainTotalNum(int remainTotalNum) {
        this.remainTotalNum = remainTotalNum;
    }

    public List<TwoCommentInfo> getTwoCommentList() {
        return twoCommentList;
    }

    public void setTwoCommentList(List<TwoCommentInfo> twoCommentList) {
        this.twoCommentList = twoCommentList;
    }
}
