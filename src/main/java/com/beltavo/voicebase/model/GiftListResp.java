/*
 * Read-only pair of the user's coin balance, held as a long, and the list of gifts offered.
 */
package com.beltavo.voicebase.model;

import java.util.List;

/**
 * 礼物列表与用户余额
 */
public class GiftListResp {
    private long userCoin;
    private List<GiftInfo> giftList;

    public long getUserCoin() {
        return userCoin;
    }

    public List<GiftInfo> getGiftList() {
        return giftList;
    }
}
