/*
 * Pairs a list of AllLuckDrawRecord rows with the int hasNextMark marker; the accessors store and
 * return both as given.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class LuckyLotteryRecord {

    private int hasNextMark;
    private List<AllLuckDrawRecord> list;

    public List<AllLuckDrawRecord> getList() {
        return list;
    }

    public void setList(List<AllLuckDrawRecord> list) {
        this.list = list;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

}
