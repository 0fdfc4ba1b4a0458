/*
 * Holds one payload: an avatar and a user name, two integer relationship flags, and a list of
 * AnchorEnvelopeInfo entries. Only the two flags and the list have setters, so callers can update
 * those in place after loading, while avatar and name stay as they were loaded.
 */
package com.ixvodor.live.ui.liveplayer.redenvelope;

import java.util.List;

public class RedEnvelopeBean {
    private String avatar;
    private String userName;
    private int isAttention;
    private int isFans;
    private List<AnchorEnvelopeInfo> redEnvelopeList;

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getIsFans() {
        return isFans;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }

    public List<AnchorEnvelopeInfo> getRedEnvelopeList() {
        return redEnvelopeList;
    }

    public void setRedEnvelopeList(List<AnchorEnvelopeInfo> redEnvelopeList) {
        this.redEnvelopeList = redEnvelopeList;
    }
}
