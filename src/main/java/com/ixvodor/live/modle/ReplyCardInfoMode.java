/*
 * Groups a list of ReplyCardCouponInfoDTOSMode entries with one address object and an int
 * hasNextMark.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class ReplyCardInfoMode {
    private List<ReplyCardCouponInfoDTOSMode> cardCouponInfoDTOS;
    private ReplycardCouponUserAddressInfoVOMode cardCouponUserAddressInfoVO;
    /**
     * An int that is 0 when never assigned.
     */
    private int hasNextMark;

    public List<ReplyCardCouponInfoDTOSMode> getCardCouponInfoDTOS() {
        return cardCouponInfoDTOS;
    }

    public ReplycardCouponUserAddressInfoVOMode getCardCouponUserAddressInfoVO() {
        return cardCouponUserAddressInfoVO;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }
}
