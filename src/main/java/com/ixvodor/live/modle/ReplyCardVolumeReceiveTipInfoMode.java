/*
 * Wraps a single CardVolumeReceiveTipInfoMode, exposed only by a getter and null until assigned.
 */
package com.ixvodor.live.modle;

public class ReplyCardVolumeReceiveTipInfoMode {
    private CardVolumeReceiveTipInfoMode cardVolumeReceiveTipInfo;

    public CardVolumeReceiveTipInfoMode getCardVolumeReceiveTipInfo() {
        return cardVolumeReceiveTipInfo;
    }
}
