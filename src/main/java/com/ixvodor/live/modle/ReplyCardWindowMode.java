/*
 * Holds a list of ReplyCardVolumeInfoMode entries plus an int lottery flag; the list is null and
 * the flag 0 when nothing fills them.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class ReplyCardWindowMode {
    private List<ReplyCardVolumeInfoMode> cardVolumeInfoList;
    private int hasLotteryVolume;

    public List<ReplyCardVolumeInfoMode> getCardVolumeInfoList() {
        return cardVolumeInfoList;
    }

    public int getHasLotteryVolume() {
        return hasLotteryVolume;
    }
}
