/*
 * Holds two integer balances of a voice room purse, read only through its getters.
 */
package com.ixvodor.live.modle;

public class VoiceRoomPurse {
    private int redDiamond;
    private int voiceRoomCoin;

    public int getRedDiamond() {
        return redDiamond;
    }

    public int getVoiceRoomCoin() {
        return voiceRoomCoin;
    }
}
