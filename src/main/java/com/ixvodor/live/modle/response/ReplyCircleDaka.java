package com.ixvodor.live.modle.response;

import com.ixvodor.live.modle.PostDetails;
import java.util.List;

public class ReplyCircleDaka {
    private ReplyCircleClockOutMode clockOutInfo;
    private List<PostDetails> clockOutRecordList;
    private int hasNextMark;

    public ReplyCircleClockOutMode getClockOutInfo() {
        return clockOutInfo;
    }

    public void setClockOutInfo(ReplyCircleClockOutMode clockOutInfo) {
        this.clockOutInfo = clockOutInfo;
    }

    public List<PostDetails> getClockOutRecordList() {
        return clockOutRecordList;
    }

    public void setClockOutRecordList(List<PostDetails> clockOutRecordList) {
        this.clockOutRecordList = clockOutRecordList;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }
}
