/*
 * Combines an attentionNum count, a list of AttentionList users, a page of PushOrderBean entries
 * with an int hasNextMark, and a boolean hasAttentionUser.
 */
package com.ixvodor.live.modle.response;

import com.ixvodor.live.modle.PushOrderBean;
import java.util.List;

public class ReplyPushAttentionMode {
    /**
     * Nothing here ties attentionNum to the size of attentionUserList.
     */
    private int attentionNum;
    private List<AttentionList> attentionUserList;
    private int hasNextMark;
    private List<PushOrderBean> planListInfoList;
    private boolean hasAttentionUser;

    public int getAttentionNum() {
        return attentionNum;
    }

    public List<AttentionList> getAttentionUserList() {
        return attentionUserList;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public List<PushOrderBean> getPlanListInfoList() {
        return planListInfoList;
    }

    public boolean isHasAttentionUser() {
        return hasAttentionUser;
    }
}
