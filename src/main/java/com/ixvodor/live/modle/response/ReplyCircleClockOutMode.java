/*
 * Holds an anchorId string with four read-only int fields: clockOutStatus, clockOutTotal,
 * fansTotal and isAttention. ReplyCircleDaka embeds it as clockOutInfo.
 */
package com.ixvodor.live.modle.response;

public class ReplyCircleClockOutMode {
    private String anchorId;
    private int clockOutStatus;
    private int clockOutTotal;
    private int fansTotal;
    private int isAttention;

    public String getAnchorId() {
        return anchorId;
    }

    public int getClockOutStatus() {
        return clockOutStatus;
    }

    public int getClockOutTotal() {
        return clockOutTotal;
    }

    public int getFansTotal() {
        return fansTotal;
    }

    public int getIsAttention() {
        return isAttention;
    }
}
