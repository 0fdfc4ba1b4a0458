/*
 * Carries one int draw count, 0 when unset.
 */
package com.ixvodor.live.modle;

public class SaveUserReward {
    private int drawCount;

    public int getDrawCount() {
        return drawCount;
    }
}
