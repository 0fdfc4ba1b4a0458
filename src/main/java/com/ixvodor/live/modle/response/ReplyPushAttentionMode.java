package com.ixvodor.live.modle.response;

import com.ixvodor.live.modle.PushOrderBean;
import java.util.List;

public class ReplyPushAttentionMode {
    private int attentionNum;
    private List<AttentionList> attentionUserList;
    private int hasNextMark;
    private List<PushOrderBean> planListInfoList;
    private boolean hasAttentionUser;

    public int getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public List<AttentionList> getAttentionUserList() {
        return attentionUserList;
    }

    public void setAttentionUserList(List<AttentionList> attentionUserList) {
        this.attentionUserList = attentionUserList;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public List<PushOrderBean> getPlanListInfoList() {
        return planListInfoList;
    }

    public void setPlanListInfoList(List<PushOrderBean> planListInfoList) {
        this.planListInfoList = planListInfoList;
    }

    public boolean isHasAttentionUser() {
        return hasAttentionUser;
    }

    public void setHasAttentionUser(boolean hasAttentionUser) {
        this.hasAttentionUser = hasAttentionUser;
    }
}
