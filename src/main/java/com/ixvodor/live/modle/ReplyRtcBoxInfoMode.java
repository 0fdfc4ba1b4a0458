package com.ixvodor.live.modle;

public class ReplyRtcBoxInfoMode {
    private ReplyRtcBoxMode boxInfo;

    public ReplyRtcBoxMode getBoxInfo() {
        return boxInfo;
    }

    public void setBoxInfo(ReplyRtcBoxMode boxInfo) {
        this.boxInfo = boxInfo;
    }
}
