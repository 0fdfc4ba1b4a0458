package com.ixvodor.live.modle.response;

import java.util.List;

public class AttentionBean {
    private List<AttentionList> attentionList;
    private int flag;
    private int lastPageFlag;

    public List<AttentionList> getAttentionList() {
        return attentionList;
    }

    public void setAttentionList(List<AttentionList> attentionList) {
        this.attentionList = attentionList;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getLastPageFlag() {
        return lastPageFlag;
    }

    public void setLastPageFlag(int lastPageFlag) {
        this.lastPageFlag = lastPageFlag;
    }
}
