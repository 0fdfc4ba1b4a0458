/*
 * Read-only data for a card-received popup: a title, a gift name, an int card volume id and an
 * image address.
 */
package com.ixvodor.live.modle;

public class CardVolumeReceiveTipInfoMode {
    private String popTitle;
    private String giftName;
    private int cardVolumeId;
    private String popImageUrl;

    public String getPopTitle() {
        return popTitle;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getCardVolumeId() {
        return cardVolumeId;
    }

    public String getPopImageUrl() {
        return popImageUrl;
    }
}
