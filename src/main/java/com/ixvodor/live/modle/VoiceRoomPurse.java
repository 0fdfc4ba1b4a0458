package com.ixvodor.live.modle;

public class VoiceRoomPurse {
    private int redDiamond;
    private int voiceRoomCoin;

    public int getRedDiamond() {
        return redDiamond;
    }

    public void setRedDiamond(int redDiamond) {
        this.redDiamond = redDiamond;
    }

    public int getVoiceRoomCoin() {
        return voiceRoomCoin;
    }

    public void setVoiceRoomCoin(int voiceRoomCoin) {
        this.voiceRoomCoin = voiceRoomCoin;
    }
}
