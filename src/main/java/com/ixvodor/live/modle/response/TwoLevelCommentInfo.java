/*
 * Holds a page of TwoCommentInfo entries with three int paging fields: hasNextMark,
 * nextPageQueryId and remainTotalNum. VideoCommentInfoBean embeds it as twoCommentData.
 */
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

    public int getNextPageQueryId() {
        return nextPageQueryId;
    }

    public int getRemainTotalNum() {
        return remainTotalNum;
    }

    public List<TwoCommentInfo> getTwoCommentList() {
        return twoCommentList;
    }
}
