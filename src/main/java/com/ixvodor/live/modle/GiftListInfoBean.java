/*
 * Read-only wrapper around a list of GiftListBean entries.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class GiftListInfoBean {
    private List<GiftListBean> giftList;

    public List<GiftListBean> getGiftList() {
        return giftList;
    }
}
