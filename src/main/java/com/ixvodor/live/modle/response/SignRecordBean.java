/*
 * Describes one sign record: a status code, an award id, score and coin amounts, free-text award
 * fields and two date strings. Each field has a plain getter and setter, with no validation and no
 * derived values.
 */
package com.ixvodor.live.modle.response;

public class SignRecordBean {

    /**
     * signStatus is a raw int whose allowed values this class does not define.
     */
    private int signStatus;
    private int awardId;
    /**
     * awardScore and awardCoin are separate int amounts with no check for negative values.
     */
    private int awardScore;
    private int awardCoin;
    private String awardOther;
    private String awardPictureTitle;
    private String awardPictureUrl;
    /**
     * signDate and showSignDate are stored separately; neither is computed from the other here, so
     * updating one leaves the other unchanged.
     */
    private String signDate;
    private String showSignDate;

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getShowSignDate() {
        return showSignDate;
    }

    public void setShowSignDate(String showSignDate) {
        this.showSignDate = showSignDate;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public int getAwardId() {
        return awardId;
    }

    public void setAwardId(int awardId) {
        this.awardId = awardId;
    }

    public int getAwardScore() {
        return awardScore;
    }

    public void setAwardScore(int awardScore) {
        this.awardScore = awardScore;
    }

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }

    public String getAwardOther() {
        return awardOther;
    }

    public void setAwardOther(String awardOther) {
        this.awardOther = awardOther;
    }

    public String getAwardPictureTitle() {
        return awardPictureTitle;
    }

    public void setAwardPictureTitle(String awardPictureTitle) {
        this.awardPictureTitle = awardPictureTitle;
    }

    public String getAwardPictureUrl() {
        return awardPictureUrl;
    }

    public void setAwardPictureUrl(String awardPictureUrl) {
        this.awardPictureUrl = awardPictureUrl;
    }
}
