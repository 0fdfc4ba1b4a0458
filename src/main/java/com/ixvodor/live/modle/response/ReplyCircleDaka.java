/*
 * Combines one ReplyCircleClockOutMode with a page of PostDetails records and an int hasNextMark,
 * all read through getters only.
 */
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

    public List<PostDetails> getClockOutRecordList() {
        return clockOutRecordList;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }
}
