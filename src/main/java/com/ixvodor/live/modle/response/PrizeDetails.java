/*
 * Wraps a single LuckyInfoListBean under the name luckyInfo, read-only.
 */
package com.ixvodor.live.modle.response;

public class PrizeDetails {
    private LuckyInfoListBean luckyInfo;

    public LuckyInfoListBean getLuckyInfo() {
        return luckyInfo;
    }
}
