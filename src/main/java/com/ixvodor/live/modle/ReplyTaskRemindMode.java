/*
 * Read-only points and diamonds counts as ints, both 0 when unset.
 */
package com.ixvodor.live.modle;

public class ReplyTaskRemindMode {
    private int points;
    private int diamonds;

    public int getPoints() {
        return points;
    }

    public int getDiamonds() {
        return diamonds;
    }
}
