package com.ixvodor.live.modle;

import java.util.List;

public class ReplyPushPdfMode {
    private int hasNextMark;
    private List<ReplyPushPdfInfoMode> competitiveLottery;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public List<ReplyPushPdfInfoMode> getCompetitiveLottery() {
        return competitiveLottery;
    }

    public void setCompetitiveLottery(List<ReplyPushPdfInfoMode> competitiveLottery) {
        this.competitiveLottery = competitiveLottery;
    }
}
