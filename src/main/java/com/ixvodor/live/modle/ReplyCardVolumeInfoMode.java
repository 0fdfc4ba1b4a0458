package com.ixvodor.live.modle;

public class ReplyCardVolumeInfoMode {
    private String potTakeImageUrl;
    private int cardVolumeId;

    public String getPotTakeImageUrl() {
        return potTakeImageUrl;
    }

    public void setPotTakeImageUrl(String potTakeImageUrl) {
        this.potTakeImageUrl = potTakeImageUrl;
    }

    public int getCardVolumeId() {
        return cardVolumeId;
    }

    public void setCardVolumeId(int cardVolumeId) {
        this.cardVolumeId = cardVolumeId;
    }
}
