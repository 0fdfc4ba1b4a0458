/*
 * Exposes two read-only ints, applyStatus and showFlag, with no setters.
 */
package com.ixvodor.live.modle.response;

public class KingAppleStatusResp {
    private int applyStatus;
    private int showFlag;

    public int getApplyStatus() {
        return applyStatus;
    }

    public int getShowFlag() {
        return showFlag;
    }
}
