/*
 * Pairs an image URL String with an int card volume id, both read-only here.
 */
package com.ixvodor.live.modle;

public class ReplyCardVolumeInfoMode {
    private String potTakeImageUrl;
    private int cardVolumeId;

    public String getPotTakeImageUrl() {
        return potTakeImageUrl;
    }

    public int getCardVolumeId() {
        return cardVolumeId;
    }
}
