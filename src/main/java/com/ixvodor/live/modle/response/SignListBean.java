/*
 * Groups a sign rule text, two day counts, an award string and a list of SignRecordBean entries.
 * No member checks that the counts agree with the list.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class SignListBean {

    private String signRule;
    private int signedDays;
    private int canSignDays;
    private String gainedAward;
    /**
     * Null until setSignRecord is called; the getter returns the stored list itself, not a copy.
     */
    private List<SignRecordBean> signRecord;

    public String getSignRule() {
        return signRule;
    }

    public void setSignRule(String signRule) {
        this.signRule = signRule;
    }

    public int getSignedDays() {
        return signedDays;
    }

    public void setSignedDays(int signedDays) {
        this.signedDays = signedDays;
    }

    public int getCanSignDays() {
        return canSignDays;
    }

    public void setCanSignDays(int canSignDays) {
        this.canSignDays = canSignDays;
    }

    public String getGainedAward() {
        return gainedAward;
    }

    public void setGainedAward(String gainedAward) {
        this.gainedAward = gainedAward;
    }

    public List<SignRecordBean> getSignRecord() {
        return signRecord;
    }

    public void setSignRecord(List<SignRecordBean> signRecord) {
        this.signRecord = signRecord;
    }

}
