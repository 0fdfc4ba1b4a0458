/*
 * Carries the fields of a sign-in prompt: a title, an award name and picture, a sign date string
 * and three int status fields. It is a plain holder with one getter and setter per field and no
 * validation.
 */
package com.ixvodor.live.modle.response;

public class SignDialogInfo {

    private String promptTitle;
    private String awardName;
    private String awardPictureUrl;
    /**
     * gainStatus, isShowCountersign and isSign are ints, not booleans; this class gives their
     * values no meaning and keeps whatever the setters receive.
     */
    private int gainStatus;
    private int isShowCountersign;
    private String signDate;
    private int isSign;

    public String getPromptTitle() {
        return promptTitle;
    }

    public void setPromptTitle(String promptTitle) {
        this.promptTitle = promptTitle;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getAwardPictureUrl() {
        return awardPictureUrl;
    }

    public void setAwardPictureUrl(String awardPictureUrl) {
        this.awardPictureUrl = awardPictureUrl;
    }

    public int getGainStatus() {
        return gainStatus;
    }

    public void setGainStatus(int gainStatus) {
        this.gainStatus = gainStatus;
    }

    public int getIsShowCountersign() {
        return isShowCountersign;
    }

    public void setIsShowCountersign(int isShowCountersign) {
        this.isShowCountersign = isShowCountersign;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }
}
