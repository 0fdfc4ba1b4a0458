/*
 * Wraps a list of QuickEntryBall items, exposed through a single getter.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class QuickEntryBallList {
    private List<QuickEntryBall> quickEntryBallList;

    public List<QuickEntryBall> getQuickEntryBallList() {
        return quickEntryBallList;
    }
}
