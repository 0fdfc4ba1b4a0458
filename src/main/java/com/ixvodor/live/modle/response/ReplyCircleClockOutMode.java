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

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public int getClockOutStatus() {
        return clockOutStatus;
    }

    public void setClockOutStatus(int clockOutStatus) {
        this.clockOutStatus = clockOutStatus;
    }

    public int getClockOutTotal() {
        return clockOutTotal;
    }

    public void setClockOutTotal(int clockOutTotal) {
        this.clockOutTotal = clockOutTotal;
    }

    public int getFansTotal() {
        return fansTotal;
    }

    public void setFansTotal(int fansTotal) {
        this.fansTotal = fansTotal;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }
}
