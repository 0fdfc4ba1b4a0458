package com.ixvodor.live.modle;

import java.util.List;

public class ReplyCardInfoMode {
    private List<ReplyCardCouponInfoDTOSMode> cardCouponInfoDTOS;
    private ReplycardCouponUserAddressInfoVOMode cardCouponUserAddressInfoVO;
    private int hasNextMark;

    public List<ReplyCardCouponInfoDTOSMode> getCardCouponInfoDTOS() {
        return cardCouponInfoDTOS;
    }

    public void setCardCouponInfoDTOS(List<ReplyCardCouponInfoDTOSMode> cardCouponInfoDTOS) {
        this.cardCouponInfoDTOS = cardCouponInfoDTOS;
    }

    public ReplycardCouponUserAddressInfoVOMode getCardCouponUserAddressInfoVO() {
        return cardCouponUserAddressInfoVO;
    }

    public void setCardCouponUserAddressInfoVO(ReplycardCouponUserAddressInfoVOMode cardCouponUserAddressInfoVO) {
        this.cardCouponUserAddressInfoVO = cardCouponUserAddressInfoVO;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }
}
