package com.ixvodor.live.modle.response;

public class ReplyCircleHeaderInfo {
    private ReplyCircleHeaderInfoMode circleHeaderInfo;

    public ReplyCircleHeaderInfoMode getCircleHeaderInfo() {
        return circleHeaderInfo;
    }

    public void setCircleHeaderInfo(ReplyCircleHeaderInfoMode circleHeaderInfo) {
        this.circleHeaderInfo = circleHeaderInfo;
    }
}
