/*
 * Holds a list of ReplyPushPdfInfoMode entries, exposed as competitiveLottery, plus an int
 * hasNextMark that is 0 when unset.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class ReplyPushPdfMode {
    private int hasNextMark;
    private List<ReplyPushPdfInfoMode> competitiveLottery;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public List<ReplyPushPdfInfoMode> getCompetitiveLottery() {
        return competitiveLottery;
    }
}
