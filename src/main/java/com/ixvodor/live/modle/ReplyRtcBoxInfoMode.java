/*
 * Wraps one ReplyRtcBoxMode as boxInfo, which can be read but not set here.
 */
package com.ixvodor.live.modle;

public class ReplyRtcBoxInfoMode {
    private ReplyRtcBoxMode boxInfo;

    public ReplyRtcBoxMode getBoxInfo() {
        return boxInfo;
    }
}
