/*
 * Holds a list of AttentionList entries with two int flags, flag and lastPageFlag, both 0 when
 * unset.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class AttentionBean {
    private List<AttentionList> attentionList;
    private int flag;
    private int lastPageFlag;

    public List<AttentionList> getAttentionList() {
        return attentionList;
    }

    public int getFlag() {
        return flag;
    }

    public int getLastPageFlag() {
        return lastPageFlag;
    }
}
