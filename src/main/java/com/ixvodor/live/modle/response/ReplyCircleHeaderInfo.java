/*
 * Wraps one ReplyCircleHeaderInfoMode object under the name circleHeaderInfo.
 */
package com.ixvodor.live.modle.response;

public class ReplyCircleHeaderInfo {
    private ReplyCircleHeaderInfoMode circleHeaderInfo;

    public ReplyCircleHeaderInfoMode getCircleHeaderInfo() {
        return circleHeaderInfo;
    }
}
